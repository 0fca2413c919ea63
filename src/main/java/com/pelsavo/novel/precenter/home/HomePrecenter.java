/*
 * Presenter for the home page. loadChannels passes the channel list to the view and ends with
 * complete(). uploadRegisterId sends the push register id and tells the view only on success. Both
 * need attachView first, since they read the presenter's context.
 */
package com.pelsavo.novel.precenter.home;

import com.nordebex.paopao.base.BasePresenter;
import com.nordebex.paopao.callback.ResponseCallback;
import com.nordebex.paopao.homecontract.HomeContract;
import com.renlemex.common.api.HomeChannelApi;
import com.renlemex.common.api.PushRegIdApi;

public class HomePrecenter extends BasePresenter<HomeContract.HomeView> {
    public void loadChannels() {
        new HomeChannelApi().request(context, new HomeChannelApi.Params(), new ViewCallback<HomeChannelApi.Results>() {
            @Override
            public void onData(HomeContract.HomeView view, HomeChannelApi.Results r) {
                view.onChannelsLoaded(r.data);
            }
        });
    }

    // A failed upload is left for the next start: it shows nothing.
    public void uploadRegisterId(String registerId) {
        PushRegIdApi.Params params = new PushRegIdApi.Params();
        params.regId = registerId;
        new PushRegIdApi().request(context, params, new ResponseCallback<PushRegIdApi.Results>() {
            @Override
            public void onSuccess(PushRegIdApi.Results results) {
                // Checked here because this plain callback lacks ViewCallback's guard; a detached
                // view gets nothing.
                if (view != null) {
                    view.onRegisterSuccess();
                }
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }
}
