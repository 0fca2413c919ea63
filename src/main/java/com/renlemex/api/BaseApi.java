/*
 * Base for the endpoint classes: a subclass names its URL and its request and reply types. This
 * class turns the request into JSON and, for request type 100, into a query string, then hands it
 * to an encrypted or plain OkHttp task. ResponseCallback moves the reply to the UI thread, reads
 * code and msg, and parses the body into the reply type only when code is 0. Use sendWithContext
 * when the token headers should be refreshed, since send uses the headers map as it stands.
 */
package com.renlemex.api;

import android.content.Context;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.renlemex.base.http.BaseOkHttpTask;
import com.renlemex.base.http.EncryptedTask;
import com.renlemex.base.http.HttpCallback;
import com.renlemex.base.http.NonEncryptedTask;
import com.renlemex.base.http.OkHttpManager;
import com.renlemex.base.thread.HandlerManager;
import com.nordebex.paopao.account.TokenStore;
import com.nordebex.paopao.request.ApiRequest;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * HTTP请求
 *
 */
public abstract class BaseApi<P,R> implements ApiRequest<P,R> {

    /**
     * One map per instance: sendWithContext clears and refills it, so overlapping calls on one
     * instance share it.
     */
    public HashMap<String, String> headers = new HashMap<>();

    public boolean isEncrypted() {
        return false;
    }

    @Keep
    public static class Params {
        public String fullParams;
    }

    @Keep
    public static class Results {
        public int code;
        public String msg;
    }

    /** 请求地址 */
    public abstract String getUrl();

    /** 请求类型，为100时参数拼接到URL */
    public int getRequestType() {
        // The default 100 makes send append the request fields to the URL through buildUrl; any
        // other value keeps getUrl unchanged. The JSON body is passed to the task in both cases.
        return 100;
    }

    /**
     * Tokens are read from the context on every call, and a header is added only when its token is
     * not null.
     */
    public void sendWithContext(P request, Context context, HttpCallback<R> callback) {
        if(this.headers != null){
            this.headers.clear();
        }
        String gtoken = TokenStore.getGuestToken(context);
        if(gtoken != null){
            this.headers.put("gtoken",gtoken);
        }
        String token = TokenStore.getToken(context);
        if(token != null){
            this.headers.put("token",token);
        }
        send(request,callback);
    }

    @Override
    public void send(P request, HttpCallback<R> callback) {
        String requestData = null;
        if(request instanceof String){
            requestData = request.toString();
        }else{
            requestData = new Gson().toJson(request);
        }
        int requestType = getRequestType();
        String url;
        if(requestType == 100){
            url = buildUrl(getUrl(),request);
        }else{
            url = getUrl();
        }
        if (isEncrypted()) {
            new EncryptedTask(OkHttpManager.getInstance().getNormalClient()).sendHttpRequest(url, requestType, headers, requestData, new ResponseCallback(callback));
        } else {
            new NonEncryptedTask(OkHttpManager.getInstance().getNormalClient()).sendHttpRequest(url, requestType, headers, requestData, new ResponseCallback(callback));
        }
    }

    public class ResponseCallback implements BaseOkHttpTask.OkHttpCallback {
        public HttpCallback<R> callback;

        public ResponseCallback(HttpCallback<R> callback) {
            this.callback = callback;
        }

        @Override
        public void onResponse(final String body) {
            // Only this success path hops to the UI thread; onNetworkException and onFail below
            // forward on whatever thread the task calls them from.
            HandlerManager.getInstance().postUiThread(new Runnable() {
                @Override
                public void run() {
                    // A body that is not JSON goes to onFail. One with no code key leaves code at
                    // 0, so parseBody is still tried. A missing msg reads as an empty string.
                    int code = 0;
                    String msg = null;
                    try {
                        JSONObject object = new JSONObject(body);
                        code = object.optInt("code");
                        msg = object.optString("msg"); //类型：String  必有字段  备注：消息返回
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callback.onFail(e);
                        return;
                    }
                    R data = null;
                    // Any nonzero code reaches the caller with null data, so callers check code
                    // first.
                    if(code == 0){
                        data = BaseApi.this.parseBody(body);
                    }
                    callback.onResponse(code,msg,data);
                }
            });
        }

        @Override
        public void onNetworkException(Exception e) {
            callback.onNetworkException(e);
        }

        @Override
        public void onFail(Exception e) {
            callback.onFail(e);
        }
    }

    private R parseBody(String body) {
        if(body == null){
            return null;
        }
        // The reply class is the second type argument of the direct generic superclass, so
        // AppLoadApi extends BaseApi<Params, Results> yields AppLoadApi.Results. This needs the
        // subclass itself to name concrete type arguments.
        Type superClass = getClass().getGenericSuperclass();
        if (superClass == null)
            return null;

        Type resultType = ((ParameterizedType) superClass).getActualTypeArguments()[1];
        Class<R> resultClass = (Class<R>) resultType;

        // Class.toString gives "class java.lang.String", so a String reply type returns the raw
        // body. A Gson failure is printed and yields null.
        if(resultType.toString().endsWith("java.lang.String")){
            return resultClass.cast(body);
        }else{
            try {
                return new Gson().fromJson(body,resultClass);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Builds fullParams followed by &key=value for each other field in the request's Gson JSON.
     * For example, fullParams "?uid=7" with num 1 and type 2 gives url + "?uid=7&num=1&type=2".
     * Gson drops null fields, so an unset fullParams adds nothing and the first pair starts with
     * &.
     */
    public String buildUrl(String url,P requestParams){
        String reqdata = new Gson().toJson(requestParams);
        StringBuilder sb1 = new StringBuilder("");
        //先拼接fullParams
        try {
            JSONObject jsonObject = new JSONObject(reqdata);
            String fullparams = jsonObject.optString("fullParams");
            sb1.append(fullparams);
            Iterator<String> it = jsonObject.keys();
            while (it.hasNext()){
                String key = it.next();
                String value = jsonObject.optString(key);
                // optString never returns null, so this skips only the fullParams key, which was
                // appended first.
                if(!("fullParams".equals(key) && value != null)){
                    sb1.append("&");
                    sb1.append(key);
                    sb1.append("=");
                    sb1.append(value);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return url+sb1.toString();
    }

}
