/*
 * Fills the router's atlas with the five activity pages of group "mine", keyed by path; the me
 * root table maps the group name "mine" to this class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lanvovo.dashi.me.visithistory.VisitHistoryActivity;
import com.lanvovo.dashi.me_app.about.AboutActivity;
import com.lanvovo.dashi.me_app.follow.LikeOrFollowerActivity;
import com.lanvovo.dashi.me_app.notify.NotifySettingActivity;
import com.lanvovo.dashi.me_app.setting.SettingActivity;

import java.util.Map;

/**
 * Route group "mine", written in the generated form from the @Route annotations of the me and
 * me_app activities (no table for it came with the first commit).
 */
public class ARouter$$Group$$mine implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each entry repeats its key as the path and passes "mine", the first path segment, as the
    // group; -1 is the priority and Integer.MIN_VALUE the extra, the same for all five.
    atlas.put("/mine/about", RouteMeta.build(RouteType.ACTIVITY, AboutActivity.class, "/mine/about", "mine", null, -1, Integer.MIN_VALUE));
    atlas.put("/mine/history", RouteMeta.build(RouteType.ACTIVITY, VisitHistoryActivity.class, "/mine/history", "mine", null, -1, Integer.MIN_VALUE));
    // The only route with a parameter map, holding "key_like" with type code 0; every other route
    // here passes null.
    atlas.put("/mine/like", RouteMeta.build(RouteType.ACTIVITY, LikeOrFollowerActivity.class, "/mine/like", "mine", new java.util.HashMap<String, Integer>(){{put("key_like", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/mine/notify", RouteMeta.build(RouteType.ACTIVITY, NotifySettingActivity.class, "/mine/notify", "mine", null, -1, Integer.MIN_VALUE));
    atlas.put("/mine/setting", RouteMeta.build(RouteType.ACTIVITY, SettingActivity.class, "/mine/setting", "mine", null, -1, Integer.MIN_VALUE));
  }
}
