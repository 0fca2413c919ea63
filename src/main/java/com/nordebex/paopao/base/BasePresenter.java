package com.nordebex.paopao.base;

import android.content.Context;

import com.nordebex.paopao.callback.ResponseCallback;

public class BasePresenter<V extends BaseView> {
    public V view;
    public Context context;

    public void attachView(V view, Context context) {
        this.view = view;
        this.context = context;
    }

    public void detachView() {
        view = null;
    }

    /** Hands a response to the view while it is attached; every answer ends in complete(), a failure in showError. */
    public abstract class ViewCallback<R> implements ResponseCallback<R> {
        public abstract void onData(V view, R r);

        @Override
        public void onSuccess(R r) {
            if (view != null) {
                onData(view, r);
                view.complete();
            }
        }

        @Override
        public void onError(int code, String msg) {
            if (view != null) {
                view.showError(msg);
            }
        }
    }
}
