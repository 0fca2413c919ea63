/*
 * Builds an OkHttp request from a url, optional headers and a body that a subclass encodes, then
 * sends it asynchronously. IO failures go to onNetworkException. Non-2xx statuses go to onFail
 * with the status code. A 2xx response body is passed to onResponse as text.
 */
package com.renlemex.base.http;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends one request of com.renlemex.api: type 100 is a GET of the url, any other type a POST of
 * the body. The answer comes back on OkHttp's thread.
 */
public abstract class BaseOkHttpTask {

    public interface OkHttpCallback {
        void onResponse(String body);

        void onNetworkException(Exception e);

        void onFail(Exception e);
    }

    public final OkHttpClient client;

    public BaseOkHttpTask(OkHttpClient client) {
        this.client = client;
    }

    /** The body as it goes on the wire. */
    protected abstract String encodeBody(String requestData);

    public void sendHttpRequest(String url, int requestType, Map<String, String> headers, String requestData, final OkHttpCallback callback) {
        Request.Builder builder = new Request.Builder().url(url);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                // header() replaces any earlier value with the same name, so each map key adds a
                // single header.
                builder.header(header.getKey(), header.getValue());
            }
        }
        // With a requestType of 100 the builder stays a GET and encodeBody is not called at all.
        if (requestType != 100) {
            builder.post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encodeBody(requestData)));
        }
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onNetworkException(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The try-with-resources block closes the response on both branches, which frees
                // its connection.
                try (Response r = response) {
                    if (r.isSuccessful()) {
                        callback.onResponse(r.body().string());
                    } else {
                        // The message carries the status code; a 404, for example, gives "HTTP
                        // 404".
                        callback.onFail(new IOException("HTTP " + r.code()));
                    }
                }
            }
        });
    }
}
