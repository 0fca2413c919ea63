package com.nordebex.paopao.request;

import android.content.Context;

import com.nordebex.paopao.callback.ResponseCallback;
import com.renlemex.base.http.HttpCallback;

/**
 * A request of either API family: com.renlemex.api overrides send, com.renlemex.common.api
 * overrides request.
 */
public interface ApiRequest<P, R> {
    default void send(P request, HttpCallback<R> callback) {
    }

    default void request(Context context, P param, ResponseCallback<R> callback) {
    }
}
