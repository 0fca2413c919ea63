/*
 * Runs the requests for every endpoint class. A subclass supplies base URL, path and HTTP method,
 * and request sends the parameters through RestClient on an IO thread, then handles the reply on
 * the Android main thread. ResultObserver forwards each body to handleResponse. That method checks
 * the JSON code, reacts to session codes, and either parses the body into the subclass's result
 * type or reports an error code through the callback.
 */
package com.renlemex.common.api;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.renlemex.base.http.retrofit.HttpMethod;
import com.renlemex.base.http.retrofit.RestClient;
import com.renlemex.base.util.SmLog;
import com.renlemex.common.QqjApiHelper;
import com.renlemex.common.UserInfoHelper;
import com.renlemex.common.http.BaseRequestParams;
import io.reactivex.annotations.NonNull;
import com.nordebex.paopao.api.ApiEndpoints.ResultCodes;
import com.nordebex.paopao.api.EventLogger;
import com.nordebex.paopao.callback.ResponseCallback;
import io.reactivex.disposables.Disposable;
import com.nordebex.paopao.log.DebugLogger;
import io.reactivex.Observer;
import com.nordebex.paopao.request.ApiRequest;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONObject;

/**
 * R must be a concrete class written directly in the subclass's extends clause, because
 * parseResult recovers it by reflection.
 */
public abstract class BaseApi<P, R> implements ApiRequest<P, R> {


    @Keep
    public static class BaseResults {
        public String msg;
        public int code;
    }

    public abstract String getPath();

    public abstract String getBaseUrl();

    public abstract HttpMethod getHttpMethod();

    @Override
    public void request(Context context, P param, ResponseCallback<R> callback) {

        // A non-empty login token goes in the token header and the gtoken header is then left out;
        // when both are empty, no auth header is sent.
        HashMap<String, String> header = new HashMap<>();
        if (!TextUtils.isEmpty(UserInfoHelper.getInstance().getToken(context))) {
            header.put("token", UserInfoHelper.getInstance().getToken(context));
        }else if(!TextUtils.isEmpty(UserInfoHelper.getInstance().getGToken(context))){
            header.put("gtoken", UserInfoHelper.getInstance().getGToken(context));
        }

        if (SmLog.isDebug()) {
            Gson gson = new Gson();
            String s = gson.toJson(BaseRequestParams.getParams(context, toParamMap(param)));

            SmLog.info("" + getPath() + "" + s);
        }
        // GET and POST differ only in the RestClient call, and both deliver the reply to a
        // ResultObserver. A method value that matches none of the four branches sends nothing and
        // never calls the callback.
        if (getHttpMethod() == HttpMethod.GET) {
            RestClient.create().url(getBaseUrl(), getPath())
                    .params((HashMap) BaseRequestParams.getParams(context, toParamMap(param)))
                    .headers(header)
                    .build()
                    .get()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResultObserver(context, callback));
        } else if (getHttpMethod() == HttpMethod.POST) {
            RestClient.create().url(getBaseUrl(), getPath())
                    .params((HashMap) BaseRequestParams.getParams(context, toParamMap(param)))
                    .headers(header)
                    .build()
                    .post()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResultObserver(context, callback));
        } else if (getHttpMethod() == HttpMethod.POST_RAW) {
            // The shared parameters go into the path as a query string built from getParams with a
            // null map, the form params are empty, and the body is param as JSON from createBody.
            RestClient.create()
                    .url(getBaseUrl(), BaseRequestParams.getUrlString(BaseRequestParams.getParams(context, null), getPath()))
                    .params(new HashMap<String, String>())
                    .raw(createBody(param))
                    .headers(header)
                    .build()
                    .postRaw()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResultObserver(context, callback));
        } else if (getHttpMethod() == HttpMethod.EVENT_GET) {
            // An observer whose methods do nothing swallows the reply, so the callback passed to
            // request is never invoked for this method.
            RestClient.create().url(getBaseUrl(), getPath())
                    .params((HashMap) BaseRequestParams.getParams(context, toParamMap(param)))
                    .headers(header)
                    .build()
                    .get()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(String s) {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
            if (SmLog.isDebug()) {
                try {
                    Gson gson = new Gson();
                    String s = gson.toJson(toParamMap(param));
                    SmLog.info("event===new===" + s);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Converts param by serializing it to JSON and reading that back as a raw HashMap. Gson omits
     * null fields by default, so token "abc" with uid null yields {token=abc}, and numbers come
     * back as Double. A null param gives null; a failure gives an empty map.
     */
    private HashMap toParamMap(P param) {
        HashMap<String, Object> mapCreate = null;
        if (param != null) {
            try {
                Gson gson = new GsonBuilder().create();
                String json = gson.toJson(param);
                mapCreate = gson.fromJson(json, new HashMap<String, Object>().getClass());
                SmLog.info("createMap=====" + gson.toJson(mapCreate));
            } catch (Exception e) {
                e.printStackTrace();
                return new HashMap<String, Object>();
            }
            return mapCreate;
        }
        return null;
    }

    /**
     * Created per request as an inner class, so it can reach getPath and handleResponse of the API
     * that issued the call.
     */
    public class ResultObserver implements Observer<String> {
        public Context context;
        public ResponseCallback<R> callback;

        public ResultObserver(Context context, ResponseCallback<R> callback) {
            this.context = context;
            this.callback = callback;
        }

        @Override
        public void onSubscribe(@NonNull Disposable d) {
        }

        @Override
        public void onNext(@NonNull String t) {
            SmLog.info("BaseApi===" + getPath() + "==" + t);
            BaseApi.dispatchResponse(BaseApi.this, context, getPath(), t, callback);
        }

        @Override
        public void onError(@NonNull Throwable e) {
            SmLog.error("BaseApi", e);
            if (callback == null) {
                return;
            }
            // Socket, unknown-host and timeout exceptions become errorCode314 and anything else
            // errorCode313, each with an empty message. A null callback returns early, which also
            // skips EventLogger.
            if (e instanceof SocketException
                    || e instanceof UnknownHostException
                    || e instanceof ConnectTimeoutException
                    || e instanceof SocketTimeoutException) {
                if (context != null) {
                    callback.onError(ResultCodes.errorCode314, "");
                }
            } else {
                if (context != null) {
                    callback.onError(ResultCodes.errorCode313, "");
                }
            }
            EventLogger.logError(context, getPath() + "" + e.toString());
        }

        @Override
        public void onComplete() {
        }
    }



    /**
     * Serializes param for the raw POST body. A null param becomes the text null, and a failure
     * leaves the body empty.
     */
    private String createBody(P param) {
        String json = "";
        try {
            Gson gson = new GsonBuilder().create();
            json = gson.toJson(param);
            DebugLogger.log("===createBody==" + json);
        } catch (Exception e) {
            e.toString();
        }
        return json;
    }

    /**
     * Static route to an instance's private handleResponse; it takes raw types, so the callback's
     * type parameter is not checked here.
     */
    public static void dispatchResponse(BaseApi api, Context context, String path, String body, ResponseCallback callback) {
        api.handleResponse(context, path, body, callback);
    }

    /**
     * A missing code reads as 0 and a missing msg as an empty string. Any exception is logged and
     * reported as errorCode315, including a malformed body, a failed cast in parseResult, or one
     * thrown inside callback.onSuccess.
     */
    private void handleResponse(Context context, String path, String body, ResponseCallback<R> callback) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            int code = jsonObject.optInt("code");
            String msg = jsonObject.optString("msg");

            // A success code whose body cannot be parsed into R is still reported as errorCode315.
            if (code == ResultCodes.successCode) {
                R result = parseResult(body);
                if (result != null) {
                    callback.onSuccess(result);
                } else {
                    callback.onError(ResultCodes.errorCode315, "");
                }
            } else {
                // errorCode101 restarts user login only when a token is stored. errorCode212
                // clears the stored user info before re-running app initialization. In both cases
                // the code and message still go to onError below.
                if (code == ResultCodes.errorCode101 && !TextUtils.isEmpty(UserInfoHelper.getInstance().getToken(context))) {
                    QqjApiHelper.getInstance().startUserLogin(context,null);
                }else if(code == ResultCodes.errorCode212 ){
                    UserInfoHelper.getInstance().clearUserInfo(context);
                    QqjApiHelper.getInstance().initApp(context,null);
                }
                DebugLogger.log(msg);
                // Errors reach the callback only with a non-null context, while onSuccess above is
                // called regardless of context.
                if (context != null) {
                    callback.onError(code, msg);
                }
            }
        } catch (Exception e) {
            EventLogger.logError(context, path + "" + e.toString());
            DebugLogger.log(e.toString());
            e.printStackTrace();
            if (context != null) {
                callback.onError(ResultCodes.errorCode315, "");
            }
        }
    }


    /**
     * Reads the second type argument of the runtime class's generic superclass, for AppInitApi
     * that is AppInitApi.Results, and Gson fills it from the whole body. If the superclass is not
     * parameterized, as with a subclass of a concrete API, the cast throws and handleResponse
     * reports errorCode315. A String R returns the body unparsed.
     */
    private R parseResult(String body) {
        if (body == null) {
            return null;
        }
        Type genType = getClass().getGenericSuperclass();
        if (genType == null) {
            return null;
        }
        Type type = ((ParameterizedType) genType).getActualTypeArguments()[1];
        Class<?> clz = (Class<?>) type;
        if (type.toString().endsWith("java.lang.String")) {
            return (R) clz.cast(body);
        }
        try {
            return (R) new Gson().fromJson(body, clz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
