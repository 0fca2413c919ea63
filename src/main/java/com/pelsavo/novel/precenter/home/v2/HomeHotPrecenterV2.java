/*
 * Presenter for one channel's hot page, issuing four independent requests keyed by channel. Each
 * answer passes through ViewCallback, so it is dropped after detachView; otherwise onData ends in
 * complete(), and errors go to showError. Banners feed onSelectedBooks, and recommended books feed
 * onHotBooksLoaded or showLoadEnd. The two type-tag requests feed onClassTypes and
 * onClassTypesExtra. The calls may come in any order, and they share nothing but the attached view
 * and context.
 */
package com.pelsavo.novel.precenter.home.v2;

import com.nordebex.paopao.base.BasePresenter;
import com.nordebex.paopao.hotcontract.HomeHotContract;
import com.renlemex.common.api.BoutiqueRcmApi;
import com.renlemex.common.api.HomeBannerApi;
import com.renlemex.common.api.TypeTagApi;
import com.renlemex.common.api.TypeTagListApi;

public class HomeHotPrecenterV2 extends BasePresenter<HomeHotContract.HomeHotView> {
    public void loadBanners(String ch) {
        HomeBannerApi.Params params = new HomeBannerApi.Params();
        params.ch = ch;
        new HomeBannerApi().request(context, params, new ViewCallback<HomeBannerApi.Results>() {
            @Override
            public void onData(HomeHotContract.HomeHotView view, HomeBannerApi.Results r) {
                // Banner results reach the view through onSelectedBooks.
                view.onSelectedBooks(r.data);
            }
        });
    }

    // An empty page means the list has ended.
    public void loadBooks(int ch, int page) {
        BoutiqueRcmApi.Params params = new BoutiqueRcmApi.Params();
        // Both numbers go out as strings: ch 2 and page 3 become "2" and "3".
        params.ch = "" + ch;
        params.page = "" + page;
        new BoutiqueRcmApi().request(context, params, new ViewCallback<BoutiqueRcmApi.Results>() {
            @Override
            public void onData(HomeHotContract.HomeHotView view, BoutiqueRcmApi.Results r) {
                // complete() still follows showLoadEnd, since ViewCallback calls it after every
                // onData.
                if (r.data == null || r.data.isEmpty()) {
                    view.showLoadEnd();
                } else {
                    view.onHotBooksLoaded(r.data);
                }
            }
        });
    }

    public void loadClassTypes(String ch) {
        TypeTagApi.Params params = new TypeTagApi.Params();
        params.ch = ch;
        new TypeTagApi().request(context, params, new ViewCallback<TypeTagApi.Results>() {
            @Override
            public void onData(HomeHotContract.HomeHotView view, TypeTagApi.Results r) {
                view.onClassTypes(r.data);
            }
        });
    }

    public void loadTitles(String ch) {
        TypeTagListApi.Params params = new TypeTagListApi.Params();
        params.ch = ch;
        new TypeTagListApi().request(context, params, new ViewCallback<TypeTagListApi.Results>() {
            @Override
            public void onData(HomeHotContract.HomeHotView view, TypeTagListApi.Results r) {
                // TypeTagListApi answers go to onClassTypesExtra, kept apart from TypeTagApi's
                // onClassTypes.
                view.onClassTypesExtra(r.data);
            }
        });
    }
}
