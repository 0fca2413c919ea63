/*
 * Declares a GET to ApiEndpoints.indexChannelPath on the API base URL; it takes no params of its
 * own and returns a list of HomeChannelBean.
 */
package com.renlemex.common.api;

import androidx.annotation.Keep;

import com.pelsavo.novel.bean.home.HomeChannelBean;
import com.renlemex.base.http.retrofit.HttpMethod;
import com.nordebex.paopao.api.ApiEndpoints;

import java.util.ArrayList;

public class HomeChannelApi extends BaseApi<HomeChannelApi.Params, HomeChannelApi.Results> {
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
        return ApiEndpoints.indexChannelPath;
    }

    /**
     * Empty, so the request carries only whatever common params are added elsewhere.
     */
    @Keep
    public static class Params {
    }

    @Keep
    public static class Results extends BaseResults {
        public ArrayList<HomeChannelBean> data;
    }
}
