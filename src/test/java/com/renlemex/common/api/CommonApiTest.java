/*
 * Exercises the com.renlemex.common.api requests and QqjApiHelper's startup flow against the stub.
 * call() turns a ResponseCallback into either the results or "code msg" and waits on the main
 * looper. The stub's log of each request is read through last(), where the test expects the stored
 * tokens under h.gtoken and h.token. Identity state lives in UserInfoHelper: the tests seed it,
 * read it back, and wait for background renewals to change it.
 */
package com.renlemex.common.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.nordebex.paopao.api.ApiEndpoints;
import com.nordebex.paopao.api.EventLogger;
import com.nordebex.paopao.callback.ResponseCallback;
import com.pelsavo.novel.Await;
import com.renlemex.base.http.retrofit.HttpMethod;
import com.renlemex.common.QqjApiHelper;
import com.renlemex.common.QqjInitInfoHelper;
import com.renlemex.common.UserInfoHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CommonApiTest {
    Application app;
    /**
     * Store of token, gtoken and uid, read by the requests and written by the tests.
     */
    UserInfoHelper user = UserInfoHelper.getInstance();

    /** index/channel answers a list: as an object it can't be parsed. */
    public static class BadChannelApi extends BaseApi<Object, BadChannelApi.Results> {
        public static class Results extends BaseResults {
            /**
             * Declared as a map while the stub answers a list, so parsing fails; this is the
             * source of -315.
             */
            public Map<String, String> data;
        }

        public String getPath() { return ApiEndpoints.indexChannelPath; }
        public String getBaseUrl() { return ApiEndpoints.apiBaseUrl; }
        public HttpMethod getHttpMethod() { return HttpMethod.GET; }
    }

    @Before
    public void setUp() {
        Await.stub();
        app = RuntimeEnvironment.getApplication();
    }

    /** The results, or "code msg" on error. */
    <P, R> Object call(BaseApi<P, R> api, P params) {
        AtomicReference<Object> got = new AtomicReference<>();
        api.request(app, params, new ResponseCallback<R>() {
            // Results arrive as R; errors arrive as a string, e.g. "-101 token expired".
            public void onSuccess(R r) { got.set(r); }
            public void onError(int code, String msg) { got.set(code + " " + msg); }
        });
        Await.until(() -> got.get() != null);
        return got.get();
    }

    <P, R> R ok(BaseApi<P, R> api, P params) {
        Object r = call(api, params);
        // On failure the message shows the error string.
        assertTrue(String.valueOf(r), r instanceof BaseApi.BaseResults);
        return (R) r;
    }

    @Test
    public void eachApiReachesItsPathWithTokenHeaderAndCommonParams() {
        GuestRegisterApi.Data reg = ok(new GuestRegisterApi(), new GuestRegisterApi.Params()).data;
        user.save(app, null, reg.gToken, reg.uid);
        GuestLoginApi.Data login = ok(new GuestLoginApi(), new GuestLoginApi.Params()).data;
        assertEquals(reg.uid, login.uid);
        // The guest login sends the stored gtoken as a header.
        assertEquals(reg.gToken, last("muser/guestLogin").get("h.gtoken"));
        user.save(app, login.token, null, null);
        assertEquals(reg.uid, ok(new GetUserInfoApi(), new GetUserInfoApi.Params()).data.uid);
        assertEquals(login.token, last("muser/info").get("h.token"));
        // uid is sent as a common parameter along with the token header.
        assertEquals(reg.uid, last("muser/info").get("uid"));
        // Asking for a gtoken returns a different one from registration's.
        assertNotEquals(reg.gToken, ok(new GetGTokenApi(), new GetGTokenApi.Params()).data.gToken);
        UserAutoLoginApi.Params auto = new UserAutoLoginApi.Params();
        auto.token = login.token;
        auto.uid = reg.uid;
        // Auto-login with the current token and uid returns a new token.
        String renewed = ok(new UserAutoLoginApi(), auto).data.token;
        assertNotEquals(login.token, renewed);
        user.save(app, renewed, null, null);
        assertEquals(1, ok(new AppInitApi(), new AppInitApi.Params()).data.welSw);
        ok(new LogOutApi(), new LogOutApi.Params());
        // After logout, the stored token is rejected with -101.
        assertEquals("-101 token expired", call(new GetUserInfoApi(), new GetUserInfoApi.Params()));
        EventLogApi<HashMap<String, String>> event = new EventLogApi<>();
        event.setEventName(ApiEndpoints.eventLogPath);
        HashMap<String, String> params = new HashMap<>();
        params.put("event_key", "api_test");
        // A null callback is accepted; the test checks the stub's log instead.
        event.request(app, params, null);
        Await.until(() -> "api_test".equals(last("event/log").get("event_key")));
        // The common parameter dev is added to event logs.
        assertNotNull(last("event/log").get("dev"));
    }

    @Test
    public void initAppRegistersOnceThenLogsTheGuestIn() {
        String uid = initApp();
        assertEquals(uid, user.getUid(app));
        String gToken = user.getGToken(app), token = user.getToken(app);
        assertNotNull(gToken);
        assertEquals("http://127.0.0.1/h5", QqjInitInfoHelper.getInstance().getInitInfo(app).h5BaseUrl);
        int logins = StubServer.requests("muser/guestLogin").size();
        // A second initApp keeps the uid and gtoken but performs exactly one more guest login,
        // which yields a new token.
        assertEquals(uid, initApp());
        assertEquals(logins + 1, StubServer.requests("muser/guestLogin").size());
        assertNotEquals(token, user.getToken(app));
        assertEquals(gToken, user.getGToken(app));
        token = user.getToken(app);
        AtomicReference<String> renewed = new AtomicReference<>();
        // startUserLogin passes the renewed token to the callback and stores it.
        QqjApiHelper.getInstance().startUserLogin(app, callback(renewed));
        Await.until(() -> renewed.get() != null);
        assertNotEquals(token, renewed.get());
        assertEquals(renewed.get(), user.getToken(app));
    }

    @Test
    public void expiredTokenIsRenewedByAutoLogin() {
        initApp();
        String token = user.getToken(app);
        // With a TTL of -1 every token counts as expired. The -101 then triggers a background
        // auto-login that replaces the stored token.
        StubServer.tokenTtl = -1;
        try {
            assertEquals("-101 token expired", call(new GetUserInfoApi(), new GetUserInfoApi.Params()));
            Await.until(() -> !token.equals(user.getToken(app)));
        } finally {
            // Restores 7 × 86400 = 604,800, the value the other tests rely on.
            StubServer.tokenTtl = 7 * 86400;
        }
        assertEquals(user.getUid(app), last("muser/autoLogin").get("uid"));
    }

    @Test
    public void minus101WithoutTokenDoesNotAutoLogin() {
        int autoLogins = StubServer.requests("muser/autoLogin").size();
        // Here no token is stored, so -101 triggers no autoLogin request.
        assertEquals("-101 token expired", call(new GetGTokenApi(), new GetGTokenApi.Params()));
        assertEquals(autoLogins, StubServer.requests("muser/autoLogin").size());
    }

    @Test
    public void unknownGuestGetsAFreshIdentity() {
        user.save(app, null, "gone", "u0");
        // -212 makes the client register again, which replaces the gtoken "gone" and the uid "u0".
        assertEquals("-212 guest not found", call(new GuestLoginApi(), new GuestLoginApi.Params()));
        Await.until(() -> user.getGToken(app) != null && !"gone".equals(user.getGToken(app)));
        assertNotEquals("u0", user.getUid(app));
    }

    @Test
    public void unreachableServerGives314AndReportsTheError() {
        // Nothing listens on port 1. The next test's Await.stub points this URL back at the stub.
        ApiEndpoints.userBaseUrl = "http://127.0.0.1:1/";
        assertEquals("-314 ", call(new GetUserInfoApi(), new GetUserInfoApi.Params()));
        // The failure is reported to event/err as app_err, with err_msg starting with the
        // request's path.
        Await.until(() -> String.valueOf(last("event/err").get("err_msg")).startsWith("muser/info"));
        assertEquals("app_err", last("event/err").get("event_key"));
    }

    @Test
    public void unparsableBodyGives315() {
        // -315 with an empty message.
        assertEquals("-315 ", call(new BadChannelApi(), null));
    }

    @Test
    public void errorEventsReachTheDataServer() {
        EventLogger.logError(app, "boom");
        Await.until(() -> "boom".equals(last("event/err").get("err_msg")));
        int errors = StubServer.requests("event/err").size();
        EventLogger.reportMissingUid(app, "u1");
        EventLogger.reportMissingUid(app, "");
        // Of the two calls, only one adds an event/err request, and the last one logged has an
        // empty err_msg.
        Await.until(() -> StubServer.requests("event/err").size() == errors + 1);
        assertEquals("", last("event/err").get("err_msg"));
    }

    String initApp() {
        AtomicReference<String> uid = new AtomicReference<>();
        QqjApiHelper.getInstance().initApp(app, callback(uid));
        // initApp gives the uid to the callback once it is done.
        Await.until(() -> uid.get() != null);
        return uid.get();
    }

    static ResponseCallback<String> callback(AtomicReference<String> got) {
        return new ResponseCallback<String>() {
            public void onSuccess(String s) { got.set(s); }
            // Errors become "error <code>", so waits on a value still end on failure.
            public void onError(int code, String msg) { got.set("error " + code); }
        };
    }

    static Map<String, String> last(String path) {
        List<Map<String, String>> all = StubServer.requests(path);
        // An empty map when nothing is logged yet, so a polled get() gives null instead of
        // throwing.
        return all.isEmpty() ? new HashMap<>() : all.get(all.size() - 1);
    }
}
