/*
 * Shows one channel page of the home pager: a SmartRefreshLayout around a RecyclerView driven by
 * vlayout's DelegateAdapter. The adapters stack a selected-books grid, a line, a hot-list title
 * row, a hot-books grid and a load-more footer. A page whose "index" argument matches the tab
 * saved in QqjInitInfoHelper builds and loads at once; other pages wait for onTabShown or, for
 * channel 0, a type-2 HomeTabEvent. Presenter callbacks fill the selectedBooks and hotBooks lists
 * the grids hold. Pull-to-refresh restarts at page 1, load-more advances the page, and scrolling
 * posts position and state events on EventBus.
 */
package com.pelsavo.novel.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.MarginLayoutHelper;
import com.renlemex.base.factory.CreatePresenter;
import com.renlemex.common.QqjInitInfoHelper;
import com.renlemex.common.utils.AppReadFiled;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelsavo.novel.MainActivity;
import com.pelsavo.novel.R;
import com.pelsavo.novel.bean.book.BookItemBean;
import com.pelsavo.novel.bean.home.HomeClassTypeBean;
import com.renlemex.welfare.widget.QqjWelfareNetWorkErrorView;
import com.pelsavo.novel.customview.vp.MyDefaultItemAnimator;
import com.pelsavo.novel.pagereader.utils.ScreenUtils;
import com.pelsavo.novel.precenter.home.v2.HomeHotPrecenterV2;
import com.pelsavo.novel.utils.StateHelper;
import com.pelsavo.novel.utils.book.EventUtils;
import com.pelsavo.novel.utils.other.TypefaceUtils;
import com.pelsavo.novel.utils.time.SubstepDelayedLoad;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.nordebex.paopao.hotcontract.HomeHotContract;
import com.nordebex.paopao.homeevent.HomeHeaderEvent;
import com.nordebex.paopao.homeevent.HomeStateEvent;
import com.nordebex.paopao.homeevent.HomeTabEvent;
import com.nordebex.paopao.listevent.HeaderBgEvent;
import com.nordebex.paopao.listevent.ListPositionEvent;
import com.nordebex.paopao.listevent.ListScrollEvent;
import com.nordebex.paopao.listevent.ScrollStateEvent;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.nordebex.paopao.base.BaseMvpFragment;
import com.nordebex.paopao.loadmore.LoadMoreAdapter;
import com.nordebex.paopao.bookadapter.BookGridAdapter;
import com.nordebex.paopao.vlayout.SingleLayoutAdapter;
import com.nordebex.paopao.viewholder.BaseViewHolder;
import com.nordebex.paopao.commonevent.ScrollHomeEvent;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

@CreatePresenter(HomeHotPrecenterV2.class)
public class BubleHomeHotFragment extends BaseMvpFragment<HomeHotContract.HomeHotView, HomeHotPrecenterV2> implements HomeHotContract.HomeHotView {
    @BindView(R.id.home_hot_recycler)
    public RecyclerView recyclerView;
    @BindView(R.id.home_hot_refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.homehead_view)
    public ClassicsHeader classicsHeader;
    public DelegateAdapter delegateAdapter;
    public List<DelegateAdapter.Adapter> adapters;

    public BookGridAdapter selectedAdapter, hotAdapter;
    public LoadMoreAdapter loadMoreAdapter;

    /**
     * View-type ids passed to the layout adapters; typeSelected also keys the recycled-view pool
     * limit.
     */
    public int
            typeSingle = 1,
            typeTitle = 2,
            typeBanner = 3,
            typeSelected = 8,
            typeLine = 4,
            typeCover = 10,
            typeBlock = 11,
            typeSpacer = 5,
            typeFooter = 6,
            typeHot = 7,
            titleSpan = 9,
            typeLoadMore = 12;

    /**
     * Set from the "index" argument in initRecyclerView and sent with every presenter request.
     */
    public int channelIndex = 0;

    /**
     * Passed with hotBooks to EventUtils.appEventShow on each idle scroll; resetFragment clears
     * it.
     */
    public ArrayList<String> reportedBookIds = new ArrayList<>();

    public SubstepDelayedLoad delayedLoad = new SubstepDelayedLoad();

    /**
     * Replaces the selected list in place, so selectedAdapter must already exist, which only
     * buildAdapters ensures.
     */
    @Override
    public void onSelectedBooks(ArrayList<BookItemBean> books) {
        selectedBooks.clear();
        selectedBooks.addAll(books);
        selectedAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClassTypes(ArrayList<HomeClassTypeBean> data) {

    }

    @Override
    public void onClassTypesExtra(ArrayList<HomeClassTypeBean> data) {

    }

    @Override
    public void onNoData() {

    }

    /**
     * Requests banners, titles, books and class types for this channel; only the book request uses
     * page. Nothing is sent before the presenter exists.
     */
    private void requestData() {
        if (getPresenter() != null) {
            getPresenter().loadBanners("" + channelIndex);
            getPresenter().loadTitles("" + channelIndex);
            getPresenter().loadBooks(channelIndex, page);
            getPresenter().loadClassTypes("" + channelIndex);
        }
    }

    /**
     * Page of hot books, starting at 1; page 1 means the next result replaces the list instead of
     * appending.
     */
    public int page = 1;

    public ArrayList<BookItemBean> selectedBooks = new ArrayList<>();
    public ArrayList<BookItemBean> hotBooks = new ArrayList<>();

    /**
     * The tab saved in the preference when the page was created; comparing it with channelIndex
     * shows whether adapters were already built.
     */
    public int currentTab = 0;




    /**
     * Keeps channel 0 from loading twice: once it is set, a type-2 HomeTabEvent no longer
     * schedules a load.
     */
    public boolean hotLoaded = false;

    /**
     * Queues two steps on delayedLoad, with delays of 1 and then 10. The first builds adapters
     * only for a page that is not the saved tab, since initRecyclerView already built that one.
     * The second requests the data.
     */
    private void scheduleLoad() {
        delayedLoad.delayed(1).run(new Runnable() {
            @Override
            public void run() {
                if (currentTab != channelIndex) {
                    buildAdapters();
                }
            }
        }).delayed(10).run(new Runnable() {
            @Override
            public void run() {
                requestData();
            }
        }).start();
    }

    /**
     * The order of adapters.add sets the vertical order of the sections; both grids get 15 dpUnit
     * side margins.
     */
    private void buildAdapters() {
        SingleLayoutAdapter lineAdapter = new SingleLayoutAdapter(getContext(), new LinearLayoutHelper(), R.layout.home_vlayout_line, 1, typeLine);
        MarginLayoutHelper selectedLayoutHelper = new LinearLayoutHelper();
        selectedLayoutHelper.setMargin(MainActivity.dpUnit * 15, 0, MainActivity.dpUnit * 15, 0);
        selectedAdapter = new BookGridAdapter(getContext(), selectedLayoutHelper, selectedBooks, R.layout.book__home_buble_selected_item_layout, typeSelected);
        selectedAdapter.setChannelIndex(channelIndex);

        MarginLayoutHelper hotTitleLayoutHelper = new LinearLayoutHelper();
        hotTitleLayoutHelper.setMargin(0, ScreenUtils.dpToPx(10), 0, 0);
        // The title row gets 16 dp of left padding, a fixed text and the title typeface on every
        // bind.
        SingleLayoutAdapter hotTitleAdapter = new SingleLayoutAdapter(getContext(), hotTitleLayoutHelper, R.layout.home_vlayout_v2_title, 1, typeTitle) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                holder.getView(R.id.home_v2_title_tv).setPadding(ScreenUtils.dpToPx(16), 0, 0, 0);
                holder.setText(R.id.home_v2_title_tv, "热门推荐");
                TypefaceUtils.setTitleTtf(BubleHomeHotFragment.this.getContext(), (TextView) holder.getView(R.id.home_v2_title_tv));
            }
        };

        MarginLayoutHelper hotLayoutHelper = new LinearLayoutHelper();
        hotLayoutHelper.setMargin(MainActivity.dpUnit * 15, 0, MainActivity.dpUnit * 15, 0);
        hotAdapter = new BookGridAdapter(getContext(), hotLayoutHelper, hotBooks, R.layout.book__home_buble_selected_item_layout, typeHot);
        hotAdapter.setChannelIndex(channelIndex);

        loadMoreAdapter = new LoadMoreAdapter(getContext(), new LinearLayoutHelper(), R.layout.loadtitle_titletv_layout, 1, typeLoadMore);
        adapters.add(selectedAdapter);
        adapters.add(lineAdapter);
        adapters.add(hotTitleAdapter);
        adapters.add(hotAdapter);
        adapters.add(loadMoreAdapter);
        delegateAdapter.setAdapters(adapters);
        // The loading view stays until complete() or an error hides it.
        showLoading();
    }


    /**
     * For a page other than the saved tab, each showing shows the loading view and schedules the
     * build and the load. Channel 0 also sets hotLoaded so the type-2 event does not load it
     * again.
     */
    @Override
    public void onTabShown() {
        if (currentTab != channelIndex) {
            showLoading();
            scheduleLoad();
        }
        if (channelIndex == 0 && currentTab != 0) {
            hotLoaded = true;
        }
    }

    private void initRecyclerView() {
        EventBus.getDefault().register(this);
        // Expects the arguments bundle set by newInstance.
        channelIndex = getArguments().getInt("index");
        adapters = new LinkedList<>();
        VirtualLayoutManager manager = new VirtualLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(pool);
        // Keeps up to 100 recycled holders of the selected-books grid.
        pool.setMaxRecycledViews(typeSelected, 100);
        delegateAdapter = new DelegateAdapter(manager, true);
        recyclerView.setAdapter(delegateAdapter);
        recyclerView.setItemAnimator(new MyDefaultItemAnimator());
        classicsHeader.setArrowResource(R.mipmap.home_refresh);
        classicsHeader.setAccentColor(getResources().getColor(R.color.c989fa6));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                resetFragment();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Pre-increment, so the first load-more asks for page 2.
                getPresenter().loadBooks(channelIndex, ++page);
            }
        });
        currentTab = QqjInitInfoHelper.getInstance().getPreference(getContext());
        // Only the page that matches the saved tab builds and loads here; the others stay empty
        // until shown.
        if (channelIndex == currentTab) {
            buildAdapters();
            scheduleLoad();
        }
        // When the saved tab is 0, the channel-0 page is loaded right above, so hotLoaded is set
        // to skip the later type-2 event.
        if (currentTab == 0) {
            hotLoaded = true;
        }
        addScrollListener(manager);
    }

    /**
     * A type-1 event whose tab equals the saved tab switches the refresh arrow and accent colour
     * to the white variants.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeRefreshBg(HeaderBgEvent event) {
        if (event == null) {
            return;
        } else if (event.type == 1) {
            if (event.tab == currentTab) {
                classicsHeader.setArrowResource(R.mipmap.icon_write_refresh);
                classicsHeader.setAccentColor(getResources().getColor(R.color.ffffff));
            }
        }
    }

    /**
     * Ends both refresh and load-more, because either one may have started the finished request.
     * Only a page-1 result scrolls back to the top.
     */
    @Override
    public void complete() {
        super.complete();
        if (page == 1) {
            recyclerView.scrollToPosition(0);
        }
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        dismissLoading();
        finishLoad();
    }

    /**
     * State 2 on the footer marks the end of the list; onHotBooksLoaded sets it back to 1.
     */
    @Override
    public void showLoadEnd() {
        if (loadMoreAdapter != null) {
            loadMoreAdapter.setState(2);
        }
    }

    /**
     * Type 2 starts the first load of channel 0 only; type 3 scrolls to the top; any other case,
     * including type 2 for other channels, hides the loading view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mainEvent(HomeTabEvent event) {
        if (event == null) {
            return;
        }
        if (event.getType() == 2 && channelIndex == 0) {
            if (!hotLoaded) {
                hotLoaded = true;
                showLoading();
                scheduleLoad();
            }
        } else if (event.getType() == 3) {
            recyclerView.scrollToPosition(0);
        } else {
            dismissLoading();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissLoading();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_hot_layout;
    }

    @Override
    public void initView() {
        initRecyclerView();
    }

    @Override
    public Class getFragmentClass() {
        return BubleHomeHotFragment.class;
    }

    @Override
    public void showError(String error) {
        dismissLoading();
        // Retrying hides the error view and restarts from page 1 through resetFragment.
        showErrorView(new QqjWelfareNetWorkErrorView(getContext()), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                hideError();
                resetFragment();
            }
        });
    }

    /**
     * Shared by pull-to-refresh and error retry: starts again at page 1, requests every section,
     * and posts HomeStateEvent(1) and HomeHeaderEvent(0) to listeners elsewhere.
     */
    private void resetFragment() {
        reportedBookIds.clear();
        page = 1;
        requestData();
        EventBus.getDefault().post(new HomeStateEvent(1));
        EventBus.getDefault().post(new HomeHeaderEvent(0));
    }


    /**
     * Stores the channel position under "index" and its tab title under "channel".
     */
    public static BubleHomeHotFragment newInstance(int index, String tabText) {
        BubleHomeHotFragment fragment = new BubleHomeHotFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putString("channel", tabText);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Page 1 replaces the list and later pages append; 20 books plus a page-2 result of 10 gives
     * 30. Books are added only once hotAdapter exists.
     */
    @Override
    public void onHotBooksLoaded(ArrayList<BookItemBean> books) {
        if (page == 1) {
            hotBooks.clear();
        }
        if (hotAdapter != null) {
            hotBooks.addAll(books);
            hotAdapter.notifyDataSetChanged();
        }
        if (loadMoreAdapter != null) {
            loadMoreAdapter.setState(1);
        }
    }

    /**
     * When scrolling stops, reports the shown hot books and posts ListScrollEvent(1). Every scroll
     * posts the first visible position. It posts ScrollStateEvent 2 once that position reaches 1,
     * else 1.
     */
    private void addScrollListener(VirtualLayoutManager layoutManager) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    EventUtils.appEventShow(21, hotBooks, reportedBookIds, channelIndex);
                    EventBus.getDefault().post(new ListScrollEvent(1));
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstPosition = layoutManager.findFirstVisibleItemPosition();
                EventBus.getDefault().post(new ListPositionEvent(2, "", channelIndex, firstPosition));
                // A downward move of more than 1 pixel while StateHelper.isScrollHome is false
                // saves "dongyixtag" = 1 and posts ScrollHomeEvent.
                if (dy > 1 && !StateHelper.isScrollHome(getContext())) {
                    AppReadFiled.getInstance().saveInt(getContext(), "dongyixtag", 1);
                    EventBus.getDefault().post(new ScrollHomeEvent("mine_have_scroll_home"));
                }
                try {
                    int position = layoutManager.findFirstVisibleItemPosition();
                    if (position >= 1) {
                        EventBus.getDefault().post(new ScrollStateEvent(2));
                    } else {
                        EventBus.getDefault().post(new ScrollStateEvent(1));
                    }
                } catch (Exception e) {
                    e.toString();
                }
            }
        });
    }
}
