/*
 * Sends each com.renlemex.api request through sendWithContext. The answer is reduced to a tag plus
 * the data, and the test waits on the main looper until one of the three callback methods has
 * fired. ok() also requires code 0 "ok". The tests cover a chain of calls that pass data to one
 * another, query building, the headers being rebuilt from the user store on every send, and the
 * routing of server, network and parse failures.
 */
package com.renlemex.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import com.pelsavo.novel.Await;
import com.renlemex.base.http.HttpCallback;
import com.renlemex.common.UserInfoHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import stub.StubServer;

/** The com.renlemex.api calls, at their real https URLs, answered by the stub. */
@RunWith(RobolectricTestRunner.class)
public class RewardApiTest {
    /**
     * Set after Await.stub, so it is this test's Application.
     */
    Application app;

    @Before
    public void setUp() {
        Await.stub();
        app = RuntimeEnvironment.getApplication();
    }

    /** "code msg" then the data, or "network"/"fail". */
    <P, R> Object[] send(BaseApi<P, R> api, P params) {
        // An effectively final holder that the callback writes and Await.until's check reads.
        AtomicReference<Object[]> got = new AtomicReference<>();
        api.sendWithContext(params, app, new HttpCallback<R>() {
            public void onResponse(int code, String msg, R data) {
                // Answers must be delivered on the main looper; Await.until's idling is what runs
                // them.
                assertTrue(Looper.myLooper() == Looper.getMainLooper());
                // The tag looks like "0 ok" or "-4 task already finished".
                got.set(new Object[]{code + " " + msg, data});
            }
            public void onNetworkException(Exception e) { got.set(new Object[]{"network", null}); }
            public void onFail(Exception e) { got.set(new Object[]{"fail", null}); }
        });
        // Gives up with "timed out" after 8 s if no callback fires.
        Await.until(() -> got.get() != null);
        return got.get();
    }

    <P, R> R ok(BaseApi<P, R> api, P params) {
        Object[] r = send(api, params);
        assertEquals("0 ok", r[0]);
        // Unchecked cast: r[1] is the R given to onResponse.
        return (R) r[1];
    }

    @Test
    public void eachCallReturnsTheStubsDataOnTheMainThread() {
        GuestRegApi.Data reg = ok(new GuestRegApi(), new GuestRegApi.Params()).data;
        // The registration's gtoken and uid are stored so that the guest login below sends them.
        UserInfoHelper.getInstance().save(app, null, reg.gtoken, reg.uid);
        assertEquals(reg.uid, ok(new GuestLoginApi(), new GuestLoginApi.Params()).data.uid);
        assertEquals("http://127.0.0.1/h5", ok(new AppLoadApi(), new AppLoadApi.Params()).data.h5_base_url);
        StartIncentiveVideoApi.Params start = new StartIncentiveVideoApi.Params();
        start.num = 1;
        start.type = 2;
        EndIncentiveVideoApi.Params end = new EndIncentiveVideoApi.Params();
        // The end call carries the st that the start call returned.
        end.st = ok(new StartIncentiveVideoApi(), start).data.st;
        end.num = 1;
        end.type = 2;
        EndIncentiveVideoApi.Data video = ok(new EndIncentiveVideoApi(), end).data;
        assertEquals(100, video.coin);
        // After this one video, the user's balance equals the 100 coins just earned.
        assertEquals(video.coin, video.userCoin);
        assertEquals(3, ok(new WelfareSdkTaskApi(), new WelfareSdkTaskApi.Params()).data.size());
        WelfareFinishTaskApi.Params finish = new WelfareFinishTaskApi.Params();
        finish.taskId = "2";
        // Finishing task "2" pays 100 gold, and after that the second task in the list has a
        // finishTime set.
        assertEquals(100, ok(new WelfareFinishTaskApi(), finish).data.rewardGold);
        assertTrue(ok(new WelfareSdkTaskApi(), new WelfareSdkTaskApi.Params()).data.get(1).finishTime > 0);
        // a non-zero code reaches the callback with null data
        Object[] again = send(new WelfareFinishTaskApi(), finish);
        // Finishing the same task again gives code -4, which still goes to onResponse.
        assertEquals("-4 task already finished", again[0]);
        assertNull(again[1]);
    }

    @Test
    public void buildUrlPutsFullParamsFirstUnderSerializedNames() {
        WelfareFinishTaskApi.Params params = new WelfareFinishTaskApi.Params();
        params.fullParams = "?v=1";
        params.taskId = "7";
        params.token = "t";
        // fullParams is put first, then each field under its serialized name, joined with &. A
        // Params with nothing set leaves the base unchanged.
        assertEquals("u?v=1&task_id=7&token=t", new WelfareFinishTaskApi().buildUrl("u", params));
        assertEquals("u", new AppLoadApi().buildUrl("u", new AppLoadApi.Params()));
    }

    @Test
    public void headersFollowTheStoreOnEachSend() {
        AppLoadApi api = new AppLoadApi();
        ok(api, new AppLoadApi.Params());
        // The same instance is reused, so headers shows what the most recent send read from the
        // store.
        assertTrue(api.headers.isEmpty());
        UserInfoHelper.getInstance().save(app, null, "g1", null);
        ok(api, new AppLoadApi.Params());
        // With only a gtoken stored, the only header is gtoken.
        assertEquals("{gtoken=g1}", api.headers.toString());
        UserInfoHelper.getInstance().save(app, "t1", null, null);
        ok(api, new AppLoadApi.Params());
        assertEquals("t1", api.headers.get("token"));
        // Saving a token with a null gtoken keeps the stored g1.
        assertEquals("g1", api.headers.get("gtoken"));
        UserInfoHelper.getInstance().clearUserInfo(app);
        ok(api, new AppLoadApi.Params());
        // clearUserInfo leaves no headers.
        assertTrue(api.headers.isEmpty());
    }

    @Test
    public void failuresReachTheirCallbacks() {
        StubServer.failing = true;
        try {
            assertEquals("fail", send(new AppLoadApi(), new AppLoadApi.Params())[0]);
        } finally {
            // Reset even if the assert throws.
            StubServer.failing = false;
        }
        AppLoadApi unreachable = new AppLoadApi() {
            public String getUrl() {
                return "http://127.0.0.1:1/app/load";
            }
        };
        // Nothing listens on port 1, so the connection is refused and onNetworkException is
        // called.
        assertEquals("network", send(unreachable, new AppLoadApi.Params())[0]);
        // a body that is not JSON, such as a gateway's error page, is a failure
        AtomicReference<String> got = new AtomicReference<>();
        new AppLoadApi().new ResponseCallback(new HttpCallback<AppLoadApi.Results>() {
            public void onResponse(int code, String msg, AppLoadApi.Results data) { got.set("response " + code); }
            public void onNetworkException(Exception e) { }
            public void onFail(Exception e) { got.set("fail"); }
        }).onResponse("<html>");
        Await.until(() -> got.get() != null);
        assertEquals("fail", got.get());
    }
}
