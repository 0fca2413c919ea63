/*
 * View callbacks the home presenter drives: channels loaded, push register id uploaded, and
 * onSignResult with a SignBean.
 */
package com.nordebex.paopao.homecontract;

import com.nordebex.paopao.base.BaseView;
import com.pelsavo.novel.bean.home.HomeChannelBean;
import com.pelsavo.novel.bean.user.SignBean;

import java.util.ArrayList;

public interface HomeContract {
    interface HomeView extends BaseView {
        void onChannelsLoaded(ArrayList<HomeChannelBean> data);

        void onRegisterSuccess();

        void onSignResult(SignBean bean);
    }
}
