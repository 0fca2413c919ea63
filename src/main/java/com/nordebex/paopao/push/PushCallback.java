/*
 * One-method callback that delivers a single result of type T.
 */
package com.nordebex.paopao.push;

public interface PushCallback<T> {
    void onResult(T t);
}
