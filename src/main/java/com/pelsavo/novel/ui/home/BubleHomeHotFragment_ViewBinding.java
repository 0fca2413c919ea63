/*
 * Binding between BubleHomeHotFragment and its layout: the constructor looks up the recycler,
 * refresh layout and header by id and stores them in the fragment's fields, and unbind clears them
 * again.
 */
package com.pelsavo.novel.ui.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelsavo.novel.R;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class BubleHomeHotFragment_ViewBinding implements Unbinder {
  public BubleHomeHotFragment fragment;

  @UiThread
  public BubleHomeHotFragment_ViewBinding(BubleHomeHotFragment fragment, View source) {
    this.fragment = fragment;
    // Each lookup fails at once if the id is missing from source or the view is not of the given
    // class.
    fragment.recyclerView = Utils.findRequiredViewAsType(source, R.id.home_hot_recycler, "field 'recyclerView'", RecyclerView.class);
    fragment.refreshLayout = Utils.findRequiredViewAsType(source, R.id.home_hot_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    fragment.classicsHeader = Utils.findRequiredViewAsType(source, R.id.homehead_view, "field 'classicsHeader'", ClassicsHeader.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BubleHomeHotFragment fragment = this.fragment;
    // A second unbind finds fragment already null and throws.
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the fields lets the views be released while the fragment outlives its view.
    this.fragment = null;
    fragment.recyclerView = null;
    fragment.refreshLayout = null;
    fragment.classicsHeader = null;
  }
}
