/*
 * Chains the start-up calls. AppInitApi goes first and its data is stored through
 * QqjInitInfoHelper. Then GuestRegisterApi runs when no guest token is stored, or GuestLoginApi
 * runs when one is. Every success goes through keep(), which saves the token, guest token and uid
 * in UserInfoHelper before telling the caller, and every error goes through fail(). startUserLogin
 * instead sends the stored token and uid, with the device id, to UserAutoLoginApi.
 */
package com.renlemex.common;

import android.content.Context;
import android.text.TextUtils;

import com.nordebex.paopao.api.ApiEndpoints.ResultCodes;
import com.nordebex.paopao.callback.ResponseCallback;
import com.renlemex.common.api.AppInitApi;
import com.renlemex.common.api.GuestLoginApi;
import com.renlemex.common.api.GuestRegisterApi;
import com.renlemex.common.api.UserAutoLoginApi;
import com.renlemex.common.http.BaseRequestParams;

/**
 * App start and sign-in: app/load, then a guest identity; autoLogin renews the token.
 */
public class QqjApiHelper {
    private static final QqjApiHelper instance = new QqjApiHelper();

    public static QqjApiHelper getInstance() {
        return instance;
    }

    /** Loads app/load, then registers a guest when none is stored, else logs the guest in; onSuccess gets the uid. */
    public void initApp(final Context context, final ResponseCallback<String> callback) {
        // Register or login starts only after app/load succeeds; an app/load error ends the chain
        // and passes on its code.
        new AppInitApi().request(context, new AppInitApi.Params(), new ResponseCallback<AppInitApi.Results>() {
            @Override
            public void onSuccess(AppInitApi.Results results) {
                // Saved before the guest step, so the config is kept even if that step then fails.
                QqjInitInfoHelper.getInstance().setInitInfo(context, results.data);
                // isEmpty is true for a missing key (null) and for an empty string, and either
                // case leads to registration.
                if (TextUtils.isEmpty(UserInfoHelper.getInstance().getGToken(context))) {
                    new GuestRegisterApi().request(context, new GuestRegisterApi.Params(), new ResponseCallback<GuestRegisterApi.Results>() {
                        @Override
                        public void onSuccess(GuestRegisterApi.Results r) {
                            // Both guest paths report the uid as their result.
                            keep(context, r.data.token, r.data.gToken, r.data.uid, r.data.uid, callback);
                        }

                        @Override
                        public void onError(int code, String msg) {
                            fail(callback, code, msg);
                        }
                    });
                } else {
                    new GuestLoginApi().request(context, new GuestLoginApi.Params(), new ResponseCallback<GuestLoginApi.Results>() {
                        @Override
                        public void onSuccess(GuestLoginApi.Results r) {
                            keep(context, r.data.token, r.data.gToken, r.data.uid, r.data.uid, callback);
                        }

                        @Override
                        public void onError(int code, String msg) {
                            fail(callback, code, msg);
                        }
                    });
                }
            }

            @Override
            public void onError(int code, String msg) {
                fail(callback, code, msg);
            }
        });
    }

    /** autoLogin with the stored token, uid and dev; onSuccess gets the new token, which is kept. */
    public void startUserLogin(final Context context, final ResponseCallback<String> callback) {
        UserAutoLoginApi.Params params = new UserAutoLoginApi.Params();
        params.token = UserInfoHelper.getInstance().getToken(context);
        params.uid = UserInfoHelper.getInstance().getUid(context);
        params.dev = BaseRequestParams.getDev(context);
        new UserAutoLoginApi().request(context, params, new ResponseCallback<UserAutoLoginApi.Results>() {
            @Override
            public void onSuccess(UserAutoLoginApi.Results r) {
                // This path reports the new token, not the uid; save() leaves unchanged any field
                // the server returned as null.
                keep(context, r.data.token, r.data.gToken, r.data.uid, r.data.token, callback);
            }

            @Override
            public void onError(int code, String msg) {
                // Only errorCode101 clears the stored token; any other error leaves it stored.
                if (code == ResultCodes.errorCode101) {
                    UserInfoHelper.getInstance().clearToken(context);
                }
                fail(callback, code, msg);
            }
        });
    }

    /**
     * Saves first, so the new identity is already stored by the time onSuccess runs.
     */
    private void keep(Context context, String token, String gToken, String uid, String result, ResponseCallback<String> callback) {
        UserInfoHelper.getInstance().save(context, token, gToken, uid);
        // A null callback is allowed; the identity is still saved.
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    private void fail(ResponseCallback<String> callback, int code, String msg) {
        if (callback != null) {
            callback.onError(code, msg);
        }
    }
}
