/*
 * Describes a parameterless GET to the gtoken path on the user base URL. @SerializedName maps the
 * reply's gtoken key to Data.gToken.
 */
package com.renlemex.common.api;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.renlemex.base.http.retrofit.HttpMethod;
import com.nordebex.paopao.api.ApiEndpoints;

public class GetGTokenApi extends BaseApi<GetGTokenApi.Params,GetGTokenApi.Results> {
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
        return ApiEndpoints.userGTokenPath;
    }


    /**
     * Empty, so toParamMap yields an empty map and the request adds no parameters of its own.
     */
    @Keep
    public static class Params{
        
    }

    @Keep
    public static class Results extends BaseResults{
        public Data data;
    }

    @Keep
    public static class Data{
        @SerializedName("gtoken")
        public String gToken;
    }
}
