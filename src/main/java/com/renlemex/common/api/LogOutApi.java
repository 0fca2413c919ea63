/*
 * Describes a parameterless GET to the logout path on the user base URL. Only the code and msg of
 * the reply carry information, because Data has no fields.
 */
package com.renlemex.common.api;

import androidx.annotation.Keep;

import com.renlemex.base.http.retrofit.HttpMethod;
import com.nordebex.paopao.api.ApiEndpoints;

public class LogOutApi extends BaseApi<LogOutApi.Params,LogOutApi.Results> {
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
        return ApiEndpoints.userLogoutPath;
    }

    @Keep
    public static class Params{

    }

    @Keep
    public static class Results extends BaseResults{
        public Data data;
    }

    @Keep
    public static class Data{

    }

}
