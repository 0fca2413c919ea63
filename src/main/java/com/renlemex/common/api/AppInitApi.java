/*
 * Describes a GET request to the app-load path on the API base URL and the shape of its reply.
 * BaseApi.request sends it with an empty parameter object. BaseApi.parseResult fills Results from
 * the JSON body by reading the second type argument declared on this class. Data holds the reply
 * as flat fields, most of them integers keyed by snake_case names.
 */
package com.renlemex.common.api;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.renlemex.base.http.retrofit.HttpMethod;
import com.nordebex.paopao.api.ApiEndpoints;

import java.util.ArrayList;

public class AppInitApi extends BaseApi<AppInitApi.Params, AppInitApi.Results> {

    @Override
    public String getBaseUrl() {
        return ApiEndpoints.apiBaseUrl;
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String getPath() {
        return ApiEndpoints.appLoadPath;
    }

    /**
     * Has no fields, so its JSON is an empty object and toParamMap turns it into an empty map that
     * adds no entries of its own.
     */
    @Keep
    public static class Params {
    }

    @Keep
    public static class Results extends BaseResults {
        public Data data;
    }
    /**
     * Gson builds Data through its implicit no-argument constructor, so a key missing from the
     * reply leaves an int at 0 and a String or tabHideSw at null. The explicit = 0 initializers
     * give the same value as the default.
     */
    @Keep
    public static class Data {
        @SerializedName("ad_sw")
        public int adSw;
        @SerializedName("welf_sw")
        public int welSw;
        @SerializedName("ck_sw")
        public int ckSw;
        @SerializedName("gps_sw")
        public int gpsSw = 0;
        @SerializedName("tab_hide_sw")
        public ArrayList<Integer> tabHideSw;
        @SerializedName("favor_tag")
        public int favorTag;
        @SerializedName("favor_coin")
        public int favorCoin;
        @SerializedName("ad_view_num")
        public int adViewNum;
        @SerializedName("ad_start_t")
        public int adStartT;
        @SerializedName("ad_read_down")
        public int adReadDown = 0;
        @SerializedName("xy_sw")
        public int xySw;
        @SerializedName("dev_sw")
        public int devSw;
        public int home = 0;
        public String dev;
        @SerializedName("file_sw")
        public int fileSw;
        public int rash = 0;
        public String kfqqq;
        public String kfqq;
        @SerializedName("favor_sw")
        public int favorSw;
        @SerializedName("read_sw")
        public int readSw;
        @SerializedName("guess_up")
        public int guessUp;

        @SerializedName("pay_sw")
        public int paySw;

        @SerializedName("reg_coin")
        public int regCoin;
        @SerializedName("share_url")
        public String shareUrl;
        @SerializedName("yszc_url")
        public String yszcUrl;
        @SerializedName("yhxy_url")
        public String yhxyUrl;

        @SerializedName("log_level")
        public int logLevel = 0;

        public int backstage = 0;

        @SerializedName("h5_base_url")
        public String h5BaseUrl;
        @SerializedName("game_sw")
        public int gameSw = 0;
    }
}
