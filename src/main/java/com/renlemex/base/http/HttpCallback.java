/*
 * Listener for a parsed reply with its code and message, or for one of two kinds of failure.
 */
package com.renlemex.base.http;

public interface HttpCallback<R> {
    void onResponse(int code, String msg, R data);

    void onNetworkException(Exception e);

    void onFail(Exception e);
}
