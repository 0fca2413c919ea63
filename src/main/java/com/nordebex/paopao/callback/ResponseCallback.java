/*
 * Outcome of a request: data on success, else a code and a message.
 */
package com.nordebex.paopao.callback;

public interface ResponseCallback<R> {
    void onSuccess(R r);

    void onError(int code, String msg);
}
