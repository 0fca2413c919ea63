/*
 * Fills BubleHomeFragment's view fields from the inflated layout: the constructor looks up each
 * required view by id and casts it to the field's type, and unbind sets those fields back to null.
 * unbind works once, because it clears its fragment reference first and a second call throws.
 */
package com.pelsavo.novel.ui.home;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.pelsavo.novel.R;
import butterknife.internal.Utils;

public class BubleHomeFragment_ViewBinding implements Unbinder {
  public BubleHomeFragment fragment;

  @UiThread
  public BubleHomeFragment_ViewBinding(BubleHomeFragment fragment, View source) {
    this.fragment = fragment;
    // ButterKnife's findRequiredViewAsType throws, naming the quoted field, when the id is missing
    // or the view has another type.
    fragment.mTabLayout = Utils.findRequiredViewAsType(source, R.id.home_tl2, "field 'mTabLayout'", SlidingTabLayout.class);
    fragment.vp = Utils.findRequiredViewAsType(source, R.id.home_vp2, "field 'vp'", ViewPager.class);
    fragment.searchIv = Utils.findRequiredViewAsType(source, R.id.home_search_iv2, "field 'searchIv'", ImageView.class);
    fragment.welfareIv = Utils.findRequiredViewAsType(source, R.id.iv_welfare_home, "field 'welfareIv'", ImageView.class);
    fragment.marginView = Utils.findRequiredView(source, R.id.view_margin_home2, "field 'marginView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BubleHomeFragment fragment = this.fragment;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;
    fragment.mTabLayout = null;
    fragment.vp = null;
    fragment.searchIv = null;
    fragment.welfareIv = null;
    fragment.marginView = null;
  }
}
