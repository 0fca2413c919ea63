/*
 * Builds the home screen's channel tabs: a SlidingTabLayout bound to a ViewPager whose pages are
 * BubleHomeHotFragment instances, one per channel for the first three channels. initView registers
 * on EventBus, creates the pager adapter over the shared fragments and titles lists, then after a
 * 100 delay loads cached channels (only for tab index 0) and uploads the push register id. Channel
 * lists come from the JSON cache under "homechannel" or from the presenter through
 * onChannelsLoaded, which also rewrites that cache. EventBus events switch pages, trigger loads
 * and clear the loading indicator, and onDestroy unregisters the fragment.
 */
package com.pelsavo.novel.ui.home;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renlemex.base.factory.CreatePresenter;
import com.renlemex.common.QqjInitInfoHelper;
import com.renlemex.common.RouteHelper;
import com.renlemex.common.utils.AppReadFiled;
import com.pelsavo.novel.R;
import com.pelsavo.novel.bean.home.HomeChannelBean;
import com.pelsavo.novel.bean.user.SignBean;
import com.renlemex.welfare.widget.QqjWelfareNetWorkErrorView;
import com.pelsavo.novel.pagereader.utils.ScreenUtils;
import com.pelsavo.novel.pagereader.utils.SharedPreUtils;
import com.pelsavo.novel.precenter.home.HomePrecenter;
import com.pelsavo.novel.utils.StateHelper;
import com.pelsavo.novel.utils.other.IntentUtils;
import com.pelsavo.novel.utils.other.UIUtils;
import com.pelsavo.novel.utils.time.SubstepDelayedLoad;
import com.pelsavo.novel.utils.user.AppEventHttpUtils;
import com.nordebex.paopao.homeevent.ChannelEvent;
import com.nordebex.paopao.homeevent.HomeReloadEvent;
import com.nordebex.paopao.homeevent.HomeTabEvent;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.nordebex.paopao.push.PushCallback;
import com.nordebex.paopao.push.PushUtils;
import com.nordebex.paopao.base.BaseMvpFragment;
import com.nordebex.paopao.pager.HomePagerAdapter;
import com.nordebex.paopao.log.DebugLogger;
import com.nordebex.paopao.homecontract.HomeContract;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

@CreatePresenter(HomePrecenter.class)
public class BubleHomeFragment extends BaseMvpFragment<HomeContract.HomeView, HomePrecenter> implements ViewPager.OnPageChangeListener, HomeContract.HomeView, View.OnClickListener {
    /**
     * Argument key for the tab position; newInstance writes it and isIndexZero reads it.
     */
    public static String TAB_TAG = "home_tab_tag";
    @BindView(R.id.home_tl2)
    public SlidingTabLayout mTabLayout;
    @BindView(R.id.home_vp2)
    public ViewPager vp;
    @BindView(R.id.home_search_iv2)
    public ImageView searchIv;
    public HomePagerAdapter pagerAdapter;
    /**
     * Both lists are handed by reference to HomePagerAdapter in initViewPager, so pages appear
     * after they are filled here and notifyDataSetChanged is called.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public ArrayList<String> titles = new ArrayList<>();
    @BindView(R.id.view_margin_home2)
    public View marginView;
    public SubstepDelayedLoad delayedLoad = new SubstepDelayedLoad();
    /**
     * Index of the visible page, restored from the QqjInitInfoHelper preference in setupChannels
     * and updated in onPageSelected.
     */
    public int currentPage = 0;

    /**
     * Once the presenter finishes a request, hides the loading view and broadcasts
     * HomeReloadEvent.
     */
    @Override
    public void complete() {
        super.complete();
        dismissLoading();
        EventBus.getDefault().post(new HomeReloadEvent());
    }


    /**
     * Adds a title for every channel but creates pages only for indexes 0 to 2; with 5 channels,
     * titles gets 5 entries and fragments gets 3. An empty or null list still rebinds the tabs
     * with no pages.
     */
    private void setupChannels(ArrayList<HomeChannelBean> channelBeans) {
        fragments.clear();
        if (channelBeans != null && channelBeans.size() > 0) {
            for (int i = 0; i < channelBeans.size(); i++) {
                titles.add(channelBeans.get(i).getVal());
                if (i <= 2)
                    fragments.add(BubleHomeHotFragment.newInstance(i, channelBeans.get(i).getVal()));
            }
        }
        // The pager already has its adapter from initViewPager, so the tab strip can read its
        // pages here.
        mTabLayout.setViewPager(vp);
        pagerAdapter.notifyDataSetChanged();
        // The offscreen limit equals the page count, so with 3 pages every channel page stays
        // alive while swiping.
        vp.setOffscreenPageLimit(fragments.size());
        // BubleHomeHotFragment reads the same preference as its current tab to decide whether to
        // load immediately.
        currentPage = QqjInitInfoHelper.getInstance().getPreference(getContext());
        vp.setCurrentItem(currentPage);
    }

    /**
     * Looks searchIv up by hand when binding left it null, and sets the header background alpha to
     * 230 of 255. mutate() keeps that alpha off other users of the same drawable.
     */
    private void initViewPager() {
        if (searchIv == null){
            if (rootView != null) {
                searchIv = rootView.findViewById(R.id.home_search_iv2);
                RelativeLayout relativeLayout = rootView.findViewById(R.id.home_wirte_lay2);
                Drawable background = relativeLayout.getBackground().mutate();
                background.setAlpha(230);
                relativeLayout.setBackgroundDrawable(background);
            }
        }

        if (searchIv != null) {
            searchIv.setOnClickListener(this);
        }

        pagerAdapter = new HomePagerAdapter(getChildFragmentManager(), fragments, titles);
        vp.setAdapter(pagerAdapter);
        vp.addOnPageChangeListener(this);
    }

    /**
     * "homechanneltype1" and "homechanneltype2" jump to pages 1 and 2, but only when at least 3
     * pages exist. "home_load" loads channels only while no page has been built.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mainEvent(ChannelEvent event) {
        if (event.getChannel().equals("homechanneltype1")) {
            if (fragments.size() > 2) {
                vp.setCurrentItem(1);
            }
        } else if (event.getChannel().equals("homechanneltype2")) {
            if (fragments.size() > 2) {
                vp.setCurrentItem(2);
            }
        } else if (event.getChannel().equals("home_load")) {
            if (fragments.size() == 0) {
                loadCachedChannels();
            }
        }
    }

    /**
     * Bundle.getInt returns 0 for a missing key, so arguments without TAB_TAG also count as index
     * zero; null arguments give false.
     */
    private boolean isIndexZero() {
        Bundle bundle = getArguments();
        if (bundle != null && bundle.getInt(TAB_TAG) == 0) {
            return true;
        }
        return false;
    }

    /**
     * Any non-null tab event hides the loading view, whatever its type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mainEvent(HomeTabEvent event) {
        if (event != null) {
            dismissLoading();
        }
    }

    /**
     * The stored time is what uploadRegisterId compares against to space uploads 30 days apart.
     */
    @Override
    public void onRegisterSuccess() {
        DebugLogger.log("推送注册ID成功");
        long time = System.currentTimeMillis();
        SharedPreUtils.getInstance().putLong("registerId", time);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.home_search_iv2) {
            IntentUtils.jumpWeb(getContext(), 1);
            AppEventHttpUtils.event(18, "");
        } else if (v.getId() == R.id.iv_welfare_home) {
            RouteHelper.jumpPage("/qqjwelfare/activity");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Selecting page 0 posts HomeTabEvent type 2, which lets the channel-0 page start its first
     * load if it has not loaded yet.
     */
    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        mTabLayout.setCurrentTab(position);
        if (position == 0) {
            HomeTabEvent event = new HomeTabEvent();
            event.setType(2);
            EventBus.getDefault().post(event);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_buble_home_layout;
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        // The margin view is the status bar height plus 8 dp, so the content starts below the
        // status bar.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.height = UIUtils.getBarHeight(getActivity()) + ScreenUtils.dpToPx(8);
        marginView.setLayoutParams(layoutParams);
        // The adapter must exist before any setupChannels call, because setupChannels calls
        // notifyDataSetChanged on it.
        showLoading();
        fragments.clear();
        initViewPager();

        // Delays the channel load and register-id upload by 100 after the view is set up. Only the
        // tab with index zero loads cached channels here.
        delayedLoad.delayed(100).run(new Runnable() {
            @Override
            public void run() {
                if (isIndexZero()) {
                    loadCachedChannels();
                }
                uploadRegisterId();
            }
        }).start();

        welfareIv.setOnClickListener(this);
        // The welfare icon is made visible only when StateHelper reports it open; otherwise it
        // keeps its layout visibility.
        if (StateHelper.isOpenWelfare(getContext())) {
            welfareIv.setVisibility(View.VISIBLE);
        }
    }

    @BindView(R.id.iv_welfare_home)
    public ImageView welfareIv;

    /**
     * Builds pages only when none exist yet, but always rewrites the "homechannel" cache so the
     * next start shows this list. Serialization or write errors are printed and ignored.
     */
    @Override
    public void onChannelsLoaded(ArrayList<HomeChannelBean> data) {
        hideError();
        dismissLoading();
        if (fragments.size() == 0) {
            setupChannels(data);
        }
        try {
            Gson gson = new Gson();
            AppReadFiled.getInstance().saveString(getContext(), "homechannel", gson.toJson(data));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showError(String error) {
        super.showError(error);
        dismissLoading();
        // The full-screen error view with its retry click is shown only when no page exists; with
        // pages present the error only hides the loading view.
        if (fragments.size() == 0) {
            showErrorView(new QqjWelfareNetWorkErrorView(getContext()));
            errorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLoading();
                    getPresenter().loadChannels();
                }
            });
        }
    }

    @Override
    public void onSignResult(SignBean bean) {

    }

    @Override
    public Class getFragmentClass() {
        return BubleHomeFragment.class;
    }

    public static BubleHomeFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt(TAB_TAG, position);
        BubleHomeFragment fragment = new BubleHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Uploads only when more than 30L * 24 * 60 * 60 * 1000 = 2,592,000,000 ms have passed since
     * the stored time. Long arithmetic is needed because that value exceeds the int maximum of
     * 2,147,483,647. With no stored time the default 0 always passes, and empty ids are skipped.
     */
    private void uploadRegisterId() {
        PushUtils.getRegisterId(new PushCallback<String>() {
            @Override
            public void onResult(String registerId) {
                DebugLogger.log("hhhhhhhhhhhhhh==========" + registerId);
                long registerId_lastTime = SharedPreUtils.getInstance().getLong("registerId", 0);
                long current_time = System.currentTimeMillis();
                if ((current_time - registerId_lastTime) > 30L * 24 * 60 * 60 * 1000) {
                    if (!TextUtils.isEmpty(registerId)) {
                        getPresenter().uploadRegisterId(registerId);
                    }
                } else {
                    DebugLogger.log("30天事件没到");
                }
            }
        });
    }

    /**
     * Requests a fresh list first, then shows the cached one right away. Loading is hidden only
     * when the cache parses, so an empty cache keeps the spinner until the presenter answers.
     */
    private void loadCachedChannels() {
        getPresenter().loadChannels();
        String cacheData = AppReadFiled.getInstance().getString(getContext(), "homechannel");
        if (!TextUtils.isEmpty(cacheData)) {
            try {
                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<HomeChannelBean>>() {
                }.getType();
                ArrayList<HomeChannelBean> channels = gson.fromJson(cacheData, type);
                if (channels != null) {
                    setupChannels(channels);
                }
                dismissLoading();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
