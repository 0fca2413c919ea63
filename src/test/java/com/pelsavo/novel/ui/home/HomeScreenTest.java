/*
 * Drives the home screen under Robolectric: each test starts MainActivity against the stub server,
 * takes the home fragment from the content container, and waits for the channel tabs and the
 * channel pages' book lists to fill. Waiting means advancing the main looper while real time
 * passes, so answers from background requests can be posted and run. Request counts are read
 * before an action and compared after it, so the checks hold however many requests were already
 * logged on a path. The controllers that were started are torn down after each test, and the
 * stub's failing flag is reset.
 */
package com.pelsavo.novel.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.nordebex.paopao.api.ApiEndpoints;
import com.nordebex.paopao.homeevent.ChannelEvent;
import com.nordebex.paopao.homeevent.HomeTabEvent;
import com.nordebex.paopao.listevent.HeaderBgEvent;
import com.nordebex.paopao.push.PushUtils;
import com.pelsavo.novel.Await;
import com.pelsavo.novel.MainActivity;
import com.pelsavo.novel.pagereader.utils.SharedPreUtils;
import com.renlemex.common.QqjInitInfoHelper;
import com.renlemex.common.utils.AppReadFiled;
import com.renlemex.welfare.ui.QqjWelfareActivity;
import com.renlemex.welfare.ui.QqjWelfareWebViewAppActivity;
import com.renlemex.welfare.widget.QqjWelfareNetWorkErrorView;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000. It is used to back-date the
     * stored registerId time to 29 and to 31 days.
     */
    static final long DAY = 24L * 60 * 60 * 1000;
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every controller made by start(), so stop() can tear all of them down. One test starts
     * three.
     */
    final List<ActivityController<MainActivity>> started = new ArrayList<>();

    @Before
    public void stub() {
        // Points every ApiEndpoints base URL at the stub, turns off failing, and gives ARouter
        // this test's Application.
        Await.stub();
    }

    @After
    public void stop() {
        // A test that throws before turning failing off itself would otherwise leave the stub
        // failing.
        StubServer.failing = false;
        for (ActivityController<MainActivity> c : started) c.pause().stop().destroy();
    }

    BubleHomeFragment start() {
        // setup() runs the activity through create, start and resume. The cast below fails if the
        // content container holds anything other than the home fragment.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        started.add(c);
        return (BubleHomeFragment) c.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /**
     * Runs whatever is due on the main looper within the next 20 ms of looper time. It then sleeps
     * 20 ms of real time so network threads can post their answers.
     */
    static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        Thread.sleep(20);
    }

    static void settle() throws InterruptedException {
        // Fifteen rounds: about 300 ms of looper time and at least 300 ms of wall time.
        for (int i = 0; i < 15; i++) idle();
    }

    static int count(String path) {
        return StubServer.requests(path).size();
    }

    static BubleHomeHotFragment page(BubleHomeFragment home, int i) {
        return (BubleHomeHotFragment) home.fragments.get(i);
    }

    BubleHomeHotFragment loadedPage() throws InterruptedException {
        BubleHomeFragment home = start();
        // Ready once there are three channel pages and the first page holds 6 hot books and 3
        // selected books, the sizes the stub's first answers give here.
        Await.until(() -> home.fragments.size() == 3 && page(home, 0).hotBooks.size() == 6 && page(home, 0).selectedBooks.size() == 3);
        return page(home, 0);
    }

    // a pull as the user makes it, once every answer so far has come (each one finishes the pull)
    static void pull(BubleHomeHotFragment page, boolean refresh) throws InterruptedException {
        settle();
        // Waits until the previous pull has fully finished. The assertTrue then fails if the
        // layout refuses to start the new pull.
        Await.until(() -> page.refreshLayout.getState() == RefreshState.None);
        assertTrue(refresh ? page.refreshLayout.autoRefresh() : page.refreshLayout.autoLoadMore());
    }

    /**
     * Walks the views depth-first in child order, so out lists texts in the order they sit in the
     * hierarchy.
     */
    static void texts(View v, List<String> out) {
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }

    @Test
    public void channelsShowAsTabsAndAreCached() throws Exception {
        BubleHomeFragment home = start();
        // The three tabs come from the stub's channel list, which is also stored under
        // "homechannel".
        Await.until(() -> home.mTabLayout.getTabCount() == 3);
        assertEquals("男生", home.mTabLayout.getTitleView(0).getText());
        assertEquals("出版", home.mTabLayout.getTitleView(2).getText());
        assertTrue(AppReadFiled.getInstance().getString(app, "homechannel").contains("听书"));
    }

    @Test
    public void cachedChannelsShowWhenTheServerFails() throws Exception {
        // Two cached channels are seeded before the start, and every request then fails.
        AppReadFiled.getInstance().saveString(app, "homechannel", "[{\"id\":\"0\",\"val\":\"缓存一\"},{\"id\":\"1\",\"val\":\"缓存二\"}]");
        StubServer.failing = true;
        BubleHomeFragment home = start();
        // The home builds its two pages from the cache. Only the first page shows an error view,
        // because its own lists fail, and the home's error view stays null.
        Await.until(() -> home.fragments.size() == 2 && page(home, 0).errorView != null);
        settle();
        assertEquals("缓存二", home.mTabLayout.getTitleView(1).getText());
        assertNull(home.errorView);
        // the channel page's own error view retries its lists
        StubServer.failing = false;
        // Once the server answers again, the page's error view reloads that page's books.
        page(home, 0).errorView.performClick();
        Await.until(() -> page(home, 0).errorView == null && page(home, 0).hotBooks.size() == 6);
    }

    @Test
    public void errorViewRetriesAndHomeLoadLoads() throws Exception {
        StubServer.failing = true;
        BubleHomeFragment home = start();
        // Nothing is seeded in the cache here, so the home fragment shows its own network error
        // view.
        Await.until(() -> home.errorView instanceof QqjWelfareNetWorkErrorView);
        int n = count("index/channel");
        // A "home_load" ChannelEvent makes exactly one more index/channel request.
        EventBus.getDefault().post(new ChannelEvent("home_load"));
        Await.until(() -> count("index/channel") == n + 1);
        StubServer.failing = false;
        home.errorView.performClick();
        // Retrying after the stub recovers builds the three tabs and removes the error view.
        Await.until(() -> home.mTabLayout.getTabCount() == 3 && home.errorView == null);
    }

    @Test
    public void eventsMovePagesHideLoadingScrollAndRecolour() throws Exception {
        BubleHomeHotFragment page = loadedPage();
        BubleHomeFragment home = (BubleHomeFragment) page.getParentFragment();
        page.recyclerView.scrollToPosition(10);
        idle();
        HomeTabEvent top = new HomeTabEvent();
        // Type 3 scrolls the page back to its first item.
        top.setType(3);
        EventBus.getDefault().post(top);
        idle();
        assertEquals(0, ((VirtualLayoutManager) page.recyclerView.getLayoutManager()).findFirstVisibleItemPosition());
        EventBus.getDefault().post(new ChannelEvent("homechanneltype2"));
        // The assert follows post() with no idling, so the subscriber ran inside post on this
        // thread.
        assertEquals(2, home.vp.getCurrentItem());
        EventBus.getDefault().post(new ChannelEvent("homechanneltype1"));
        assertEquals(1, home.vp.getCurrentItem());
        home.showLoading();
        // A HomeTabEvent with no type set hides the loading view that showLoading just showed.
        EventBus.getDefault().post(new HomeTabEvent());
        assertEquals(View.GONE, home.loadingView.getVisibility());
        EventBus.getDefault().post(new HeaderBgEvent(1, 0));
        TextView title = page.classicsHeader.findViewById(com.scwang.smart.refresh.header.classics.R.id.srl_classics_title);
        // After HeaderBgEvent(1, 0), the pull header's title is opaque white.
        assertEquals(0xFFFFFFFF, title.getCurrentTextColor());
    }

    @Test
    public void searchAndWelfareIconsOpenTheirRoutes() throws Exception {
        BubleHomeFragment home = start();
        // The search URL is built on the h5 base URL from the init info, so the test waits for
        // that info.
        Await.until(() -> QqjInitInfoHelper.getInstance().getInitInfo(app) != null);
        int n = count("event/log");
        home.searchIv.performClick();
        // Takes the next intent recorded by the shadow Application.
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(QqjWelfareWebViewAppActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1/h5" + ApiEndpoints.searchPagePath, web.getStringExtra("url"));
        Await.until(() -> count("event/log") == n + 1);
        // The search tap is logged with type "18".
        assertEquals("18", StubServer.requests("event/log").get(n).get("type"));
        home.welfareIv.performClick();
        assertEquals(QqjWelfareActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void registerIdIsUploadedAgainOnlyAfter30Days() throws Exception {
        int n = count("push/regId");
        start();
        // The first start uploads the push id and stores its time under "registerId".
        Await.until(() -> SharedPreUtils.getInstance().getLong("registerId", 0) > 0
                && QqjInitInfoHelper.getInstance().getInitInfo(app) != null);
        String[] id = new String[1];
        PushUtils.getRegisterId(r -> id[0] = r);
        List<Map<String, String>> sent = StubServer.requests("push/regId");
        assertEquals(n + 1, sent.size());
        assertEquals(id[0], sent.get(n).get("reg_id"));
        // An upload 29 days old is recent enough: after a second start and settling, the count
        // stays at n + 1.
        SharedPreUtils.getInstance().putLong("registerId", System.currentTimeMillis() - 29 * DAY);
        BubleHomeFragment later = start();
        Await.until(() -> later.mTabLayout.getTabCount() == 3);
        settle();
        assertEquals(n + 1, count("push/regId"));
        // app/load's welf_sw 1, stored by the first start, shows the welfare icon
        assertEquals(View.VISIBLE, later.welfareIv.getVisibility());
        // At 31 days old, a third start uploads the id again (n + 2).
        SharedPreUtils.getInstance().putLong("registerId", System.currentTimeMillis() - 31 * DAY);
        start();
        Await.until(() -> count("push/regId") == n + 2);
    }

    @Test
    public void channelPageShowsBooksAndReportsTaps() throws Exception {
        BubleHomeHotFragment page = loadedPage();
        idle();
        List<String> shown = new ArrayList<>();
        texts(page.recyclerView, shown);
        // The first text on the page is the first selected book.
        assertEquals("玄幻剑之1", shown.get(0));
        assertTrue(shown.contains("热门推荐") && shown.contains("玄幻热书1"));
        int n = count("event/clickBook");
        // Tapping the first row sends one clickBook event carrying book_id b101 and ch "0".
        page.recyclerView.getChildAt(0).performClick();
        Await.until(() -> count("event/clickBook") == n + 1);
        assertEquals("b101", StubServer.requests("event/clickBook").get(n).get("book_id"));
        assertEquals("0", StubServer.requests("event/clickBook").get(n).get("ch"));
    }

    @Test
    public void loadMoreAppendsThenEndsAndRefreshReplaces() throws Exception {
        BubleHomeHotFragment page = loadedPage();
        // The first load-more appends 4 books (6 → 10), with "玄幻热书7" at index 6, and leaves
        // loadMoreAdapter.state at 1.
        pull(page, false);
        Await.until(() -> page.hotBooks.size() == 10 && page.loadMoreAdapter.state == 1);
        assertEquals("玄幻热书7", page.hotBooks.get(6).bookName);
        // The next load-more adds nothing: the count stays 10 and the state becomes 2.
        pull(page, false);
        Await.until(() -> page.loadMoreAdapter.state == 2);
        assertEquals(10, page.hotBooks.size());
        // A refresh goes back to page 1, replaces the list with the first 6 books and sets the
        // state back to 1.
        pull(page, true);
        Await.until(() -> page.page == 1 && page.hotBooks.size() == 6 && page.loadMoreAdapter.state == 1);
    }

    @Test
    public void aPageLoadsWhenShown() throws Exception {
        BubleHomeFragment home = (BubleHomeFragment) loadedPage().getParentFragment();
        BubleHomeHotFragment second = page(home, 1);
        // The second page has no adapter until it is shown.
        assertNull(second.hotAdapter);
        home.vp.setCurrentItem(1);
        // Selecting it makes the page load its own channel's list.
        Await.until(() -> second.hotBooks.size() == 6);
        assertEquals("言情热书1", second.hotBooks.get(0).bookName);
    }

    @Test
    public void shownBooksAreReportedOnce() throws Exception {
        BubleHomeHotFragment page = loadedPage();
        int n = count("event/showBook");
        // Scrolling 200 px sends the six visible hot books in one showBook request and stores 1
        // under "dongyixtag".
        page.recyclerView.smoothScrollBy(0, 200);
        Await.until(() -> count("event/showBook") == n + 1);
        assertEquals("b111,b112,b113,b114,b115,b116", StubServer.requests("event/showBook").get(n).get("book_ids"));
        assertEquals(1, AppReadFiled.getInstance().getInt(app, "dongyixtag"));
        // Scroll back up so the later load-more starts from the top.
        page.recyclerView.smoothScrollBy(0, -200);
        settle();
        pull(page, false);
        Await.until(() -> page.hotBooks.size() == 10);
        page.recyclerView.smoothScrollBy(0, 200);
        Await.until(() -> count("event/showBook") == n + 2);
        // After load-more and another scroll, only the four new books are reported, so the first
        // six are not sent twice.
        assertEquals("b117,b118,b119,b120", StubServer.requests("event/showBook").get(n + 1).get("book_ids"));
    }
}
