/*
 * Declares a GET to ApiEndpoints.typeTagPath on the API base URL; it takes a ch param and returns
 * a list of HomeClassTypeBean.
 */
package com.renlemex.common.api;

import androidx.annotation.Keep;

import com.pelsavo.novel.bean.home.HomeClassTypeBean;
import com.renlemex.base.http.retrofit.HttpMethod;
import com.nordebex.paopao.api.ApiEndpoints;

import java.util.ArrayList;

public class TypeTagApi extends BaseApi<TypeTagApi.Params, TypeTagApi.Results> {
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
        return ApiEndpoints.typeTagPath;
    }

    @Keep
    public static class Params {
        public String ch;
    }

    @Keep
    public static class Results extends BaseResults {
        public ArrayList<HomeClassTypeBean> data;
    }
}
