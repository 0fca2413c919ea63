/*
 * Adds the three routes of the "qqjwelfare" group to a caller-supplied map when loadInto runs: two
 * activity routes and one fragment route, each keyed by the same path string it records.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.renlemex.welfare.ui.QqjWelfareActivity;
import com.renlemex.welfare.ui.QqjWelfareWebViewAppActivity;
import com.nordebex.paopao.welfare.WelfareFragment;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$qqjwelfare implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/qqjwelfare/activity", RouteMeta.build(RouteType.ACTIVITY, QqjWelfareActivity.class, "/qqjwelfare/activity", "qqjwelfare", null, -1, Integer.MIN_VALUE));
    // This is the only route here that declares parameters: the anonymous HashMap maps the
    // parameter names "type" and "url" to the type codes stored in its RouteMeta.
    atlas.put("/qqjwelfare/web", RouteMeta.build(RouteType.ACTIVITY, QqjWelfareWebViewAppActivity.class, "/qqjwelfare/web", "qqjwelfare", new HashMap<String, Integer>() {{put("type", 3); put("url", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/qqjwelfare/welfare", RouteMeta.build(RouteType.FRAGMENT, WelfareFragment.class, "/qqjwelfare/welfare", "qqjwelfare", null, -1, Integer.MIN_VALUE));
  }
}
