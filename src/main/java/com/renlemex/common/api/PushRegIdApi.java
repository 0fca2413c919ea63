/*
 * Declares a GET to ApiEndpoints.pushRegIdPath on the API base URL that sends a registration id;
 * the result has only the fields of BaseResults.
 */
package com.renlemex.common.api;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.renlemex.base.http.retrofit.HttpMethod;
import com.nordebex.paopao.api.ApiEndpoints;

public class PushRegIdApi extends BaseApi<PushRegIdApi.Params, PushRegIdApi.Results> {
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
        return ApiEndpoints.pushRegIdPath;
    }

    @Keep
    public static class Params {
        /**
         * With Gson, this field reads and writes under the name reg_id.
         */
        @SerializedName("reg_id")
        public String regId;
    }

    /**
     * Adds nothing, so only the fields of BaseResults are read.
     */
    @Keep
    public static class Results extends BaseResults {
    }
}
