/*
 * Declares a GET to ApiEndpoints.appBannerPath on the API base URL; it takes a ch param and
 * returns a list of BookItemBean.
 */
package com.renlemex.common.api;

import androidx.annotation.Keep;

import com.pelsavo.novel.bean.book.BookItemBean;
import com.renlemex.base.http.retrofit.HttpMethod;
import com.nordebex.paopao.api.ApiEndpoints;

import java.util.ArrayList;

public class HomeBannerApi extends BaseApi<HomeBannerApi.Params, HomeBannerApi.Results> {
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
        return ApiEndpoints.appBannerPath;
    }

    @Keep
    public static class Params {
        public String ch;
    }

    @Keep
    public static class Results extends BaseResults {
        public ArrayList<BookItemBean> data;
    }
}
