/*
 * Drives the welfare and mine routes and pages under Robolectric, with StubServer answering
 * requests. Tests that need a user first sign in through initApp. Each test then starts
 * activities, reads started intents from the shadow application, and waits on asynchronous loads
 * with Await.until. The checks cover route targets and their extras, the three listed tasks,
 * finishing a task with its reward and a later refusal, a link task that opens the WebView without
 * a finish call, the error view with its retry, and the search page URL.
 */
package com.nordebex.paopao.welfare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.nordebex.paopao.api.ApiEndpoints;
import com.nordebex.paopao.callback.ResponseCallback;
import com.nordebex.paopao.mine.MineFragment;
import com.pelsavo.novel.Await;
import com.pelsavo.novel.R;
import com.pelsavo.novel.utils.other.IntentUtils;
import com.renlemex.common.QqjApiHelper;
import com.renlemex.common.RouteHelper;
import com.renlemex.common.UserInfoHelper;
import com.renlemex.welfare.ui.QqjWelfareActivity;
import com.renlemex.welfare.ui.QqjWelfareWebViewAppActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class WelfareRoutesTest {
    private Application app;

    @Before
    public void setUp() {
        Await.stub();
        app = RuntimeEnvironment.getApplication();
    }

    /** App start: app/load kept, then a guest registered. */
    private void signIn() {
        // A one-slot array lets the anonymous callback write the result; null means the call is
        // still pending.
        String[] uid = {null};
        QqjApiHelper.getInstance().initApp(app, new ResponseCallback<String>() {
            public void onSuccess(String r) { uid[0] = r; }
            // Errors are written as "error <code>", so the wait ends either way and the assertion
            // below tells the two cases apart.
            public void onError(int code, String msg) { uid[0] = "error " + code; }
        });
        Await.until(() -> uid[0] != null);
        assertFalse(uid[0].startsWith("error"));
    }

    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    private LinearLayout welfareList() {
        signIn();
        // setup() runs create, start and resume, so the page's load begins here.
        FragmentActivity page = Robolectric.buildActivity(QqjWelfareActivity.class).setup().get();
        LinearLayout list = page.findViewById(R.id.welfare_list);
        // The list fills asynchronously, and three rows is the number of tasks the stub returns.
        Await.until(() -> list.getChildCount() == 3);
        return list;
    }

    private static TextView button(LinearLayout list, int row) {
        return list.getChildAt(row).findViewById(R.id.task_btn);
    }

    @Test
    public void routesLeadToTheirDestinations() {
        RouteHelper.jumpPage("/qqjwelfare/activity");
        assertEquals(QqjWelfareActivity.class.getName(), nextStarted().getComponent().getClassName());
        // navigation(app) starts the activity from the application, so its intent and extras
        // appear in the shadow's started list.
        ARouter.getInstance().build("/qqjwelfare/web").withInt("type", 2).withString("url", "http://x/").greenChannel().navigation(app);
        Intent web = nextStarted();
        assertEquals(QqjWelfareWebViewAppActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(2, web.getIntExtra("type", 0));
        assertEquals("http://x/", web.getStringExtra("url"));
        // A fragment route navigated without a context returns a fragment instance instead of
        // starting anything.
        assertTrue(ARouter.getInstance().build("/qqjwelfare/welfare").navigation() instanceof WelfareFragment);
        MineFragment mine = (MineFragment) ARouter.getInstance().build("/mine/fragment").navigation();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so getView() is ready for the assertion.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        assertEquals(app.getString(R.string.mine_page), ((TextView) mine.getView()).getText().toString());
    }

    @Test
    public void welfarePageListsTheStubTasks() {
        LinearLayout list = welfareList();
        assertEquals("每日签到", ((TextView) list.getChildAt(0).findViewById(R.id.task_title)).getText().toString());
        assertEquals("领取", button(list, 0).getText().toString());
        assertEquals("去完成", button(list, 2).getText().toString());
    }

    @Test
    public void taskButtonFinishesTheTaskAndShowsItsReward() {
        LinearLayout list = welfareList();
        // The reward text view sits two levels above the list, outside it.
        TextView reward = ((View) list.getParent().getParent()).findViewById(R.id.welfare_reward);
        button(list, 1).performClick();
        Await.until(() -> reward.getText().toString().contains("100 金币"));
        assertEquals("获得 100 金币，0.10 元", reward.getText().toString());
        // StubServer records each request's params by path; the last entry belongs to this click.
        List<Map<String, String>> sent = StubServer.requests("welfare/finishTask");
        assertEquals("2", sent.get(sent.size() - 1).get("task_id"));
        // The finish request must carry the token that sign-in stored.
        assertEquals(UserInfoHelper.getInstance().getToken(app), sent.get(sent.size() - 1).get("token"));
        button(list, 1).performClick(); // a second finish is refused, and the server's message shows
        Await.until(() -> reward.getText().toString().equals("task already finished"));
    }

    @Test
    public void linkTaskOpensItsPageInTheWebView() {
        // Counted beforehand, so the test can show the link task sent no finish request.
        int finishes = StubServer.requests("welfare/finishTask").size();
        button(welfareList(), 2).performClick();
        Intent web = nextStarted();
        assertEquals(QqjWelfareWebViewAppActivity.class.getName(), web.getComponent().getClassName());
        String link = "http://127.0.0.1/h5/pages/welfare/luckyDraw";
        assertEquals(link, web.getStringExtra("url"));
        assertEquals(finishes, StubServer.requests("welfare/finishTask").size());
        // Launched with the captured intent, so the activity sees the same url extra.
        FragmentActivity page = Robolectric.buildActivity(QqjWelfareWebViewAppActivity.class, web).setup().get();
        // The activity's content is the WebView itself, the first child of android.R.id.content.
        WebView view = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(link, shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void failedLoadShowsErrorViewAndATapLoadsAgain() {
        signIn();
        // Set after sign-in, so only the page's own load fails.
        StubServer.failing = true;
        FragmentActivity page = Robolectric.buildActivity(QqjWelfareActivity.class).setup().get();
        View error = page.findViewById(R.id.welfare_error);
        LinearLayout list = page.findViewById(R.id.welfare_list);
        Await.until(() -> error.getVisibility() == View.VISIBLE);
        // Cleared before the tap, so the retry succeeds and the list fills.
        StubServer.failing = false;
        error.performClick();
        Await.until(() -> list.getChildCount() == 3);
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void searchIconOpensTheSearchPageUnderH5BaseUrl() {
        signIn();
        IntentUtils.jumpWeb(app, 1);
        Intent web = nextStarted();
        assertEquals(QqjWelfareWebViewAppActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(1, web.getIntExtra("type", 0));
        // The expected URL is the stub's h5 base joined with ApiEndpoints.searchPagePath.
        assertEquals("http://127.0.0.1/h5" + ApiEndpoints.searchPagePath, web.getStringExtra("url"));
    }
}
