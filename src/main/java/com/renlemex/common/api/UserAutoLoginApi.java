/*
 * Describes a GET to the auto-login path on the user base URL that sends token, uid and dev as
 * query parameters and reads the returned user record into Data.
 */
package com.renlemex.common.api;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.renlemex.base.http.retrofit.HttpMethod;
import com.nordebex.paopao.api.ApiEndpoints;

public class UserAutoLoginApi extends BaseApi<UserAutoLoginApi.Params, UserAutoLoginApi.Results> {
    @Override
    public String getBaseUrl() {
        return ApiEndpoints.userBaseUrl;
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String getPath() {
        return ApiEndpoints.userAutoLoginPath;
    }

    /**
     * Each non-null field is sent as a query parameter of the same name; Gson's serialization in
     * BaseApi.toParamMap leaves null fields out.
     */
    @Keep
    public static class Params {
        public String token;
        public String uid;
        public String dev;

    }

    @Keep
    public static class Results extends BaseResults {
        public Data data;
    }

    /**
     * Same fields and key mapping as the other user records: names are the JSON keys except
     * gToken, which is read from gtoken.
     */
    @Keep
    public static class Data {

        public int type = 0;
        public String token;
        public String uid;
        public String reg_time;
        public String country;
        public String prov;
        public String city;
        public String nick_name;
        public int sex;
        public int attribution;
        public String bind;
        public String tags;
        public String phone;
        public int score;
        public String money;
        public String avatar;
        public String login_time;
        public String dev;
        @SerializedName("gtoken")
        public String gToken;
    }

}
