/*
 * Base page for the MVP screens. onCreateView wraps the subclass layout in a FrameLayout with a
 * hidden spinner, binds the views, and builds and attaches the presenter. Only then does it run
 * initView, so initView can use both. onViewCreated and setUserVisibleHint both go through showTab
 * to fire onTabShown. The presenter is detached in onDestroyView, and EventBus is unregistered in
 * onDetach.
 */
package com.nordebex.paopao.base;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.renlemex.base.factory.CreatePresenter;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;

/**
 * Inflates getLayoutId() into a frame that also holds the loading spinner and the error view, binds
 * the views, creates the presenter named by @CreatePresenter, then calls initView().
 */
public abstract class BaseMvpFragment<V extends BaseView, P extends BasePresenter<V>> extends Fragment implements BaseView {
    public View rootView;
    /**
     * At most one error view sits in the frame at a time; null when none is shown.
     */
    public View errorView;
    public FrameLayout frame;
    public ProgressBar loadingView;
    public P presenter;
    /**
     * Set by showTab and never cleared here, so onTabShown fires at most once per instance.
     */
    public boolean tabShown;

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract Class getFragmentClass();

    public P getPresenter() {
        return presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        frame = new FrameLayout(inflater.getContext());
        // Inflating against frame gives the root FrameLayout layout params, while false leaves the
        // attaching to the next line.
        rootView = inflater.inflate(getLayoutId(), frame, false);
        frame.addView(rootView);
        loadingView = new ProgressBar(inflater.getContext());
        loadingView.setVisibility(View.GONE);
        // Added after rootView so it draws on top; -2 is wrap_content, centred in the frame.
        frame.addView(loadingView, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        ButterKnife.bind(this, rootView);
        // The presenter class comes from @CreatePresenter on getFragmentClass() and needs a no-arg
        // constructor; any reflective failure becomes an IllegalStateException that stops the
        // page.
        CreatePresenter create = (CreatePresenter) getFragmentClass().getAnnotation(CreatePresenter.class);
        try {
            presenter = (P) create.value().newInstance();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // Attached before initView so initView may already start requests; the fragment itself
        // serves as the view.
        presenter.attachView((V) this, getContext());
        initView();
        // Returning frame makes getView() the frame, not the inflated layout.
        return frame;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Covers the case where the visible hint arrived before the view existed: rootView was
        // null then, so showTab waited until now.
        showTab();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Covers the later case where the view already exists and the page becomes current; a
        // false hint does nothing.
        showTab();
    }

    // onTabShown runs once, the first time the page is the pager's current one with its view made.
    private void showTab() {
        if (getUserVisibleHint() && rootView != null && !tabShown) {
            tabShown = true;
            onTabShown();
        }
    }

    public void onTabShown() {
    }

    public void showLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
            // bringToFront lifts the spinner above an error view that was added after it.
            loadingView.bringToFront();
        }
    }

    public void dismissLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(String error) {
    }

    public void showErrorView(View view) {
        // Removing any earlier error view first keeps at most one in the frame; frame must exist,
        // so call this only after onCreateView.
        hideError();
        errorView = view;
        // -1 is match_parent, so the error view covers the whole page.
        frame.addView(view, new FrameLayout.LayoutParams(-1, -1));
    }

    public void showErrorView(View view, View.OnClickListener listener) {
        showErrorView(view);
        view.setOnClickListener(listener);
    }

    public void hideError() {
        if (errorView != null) {
            frame.removeView(errorView);
            errorView = null;
        }
    }

    @Override
    public void complete() {
    }

    public void finishLoad() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching nulls the presenter's view, so a response arriving later is dropped by the
        // presenter's null checks instead of touching a dead view.
        presenter.detachView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pages register in initView and do not all unregister themselves.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
