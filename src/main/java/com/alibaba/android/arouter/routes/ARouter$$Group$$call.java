/*
 * Registers the five routes of the call group, each an activity with no typed parameters, priority
 * -1 and Integer.MIN_VALUE as extra.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lanvovo.dashi.call.chat.ChatCallActivity;
import com.lanvovo.dashi.call.main.CallActivity;
import com.lanvovo.dashi.call.setmeal.SetmealActivity;
import com.lanvovo.dashi.call.setmeal.VocpkgActivity;
import com.lanvovo.dashi.call.sort.CallListActivity;

import java.util.Map;

public class ARouter$$Group$$call implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/call/call", RouteMeta.build(RouteType.ACTIVITY, CallActivity.class, "/call/call", "call", null, -1, Integer.MIN_VALUE));
    // /call/chat_call and /call/call open separate activities from the chat and main packages.
    atlas.put("/call/chat_call", RouteMeta.build(RouteType.ACTIVITY, ChatCallActivity.class, "/call/chat_call", "call", null, -1, Integer.MIN_VALUE));
    // /call/recommend_list opens CallListActivity from the sort package; callers depend on the
    // path, not the class name.
    atlas.put("/call/recommend_list", RouteMeta.build(RouteType.ACTIVITY, CallListActivity.class, "/call/recommend_list", "call", null, -1, Integer.MIN_VALUE));
    atlas.put("/call/set_meal", RouteMeta.build(RouteType.ACTIVITY, SetmealActivity.class, "/call/set_meal", "call", null, -1, Integer.MIN_VALUE));
    // set_meal and voc_pkg share the setmeal package but are separate routes to SetmealActivity
    // and VocpkgActivity.
    atlas.put("/call/voc_pkg", RouteMeta.build(RouteType.ACTIVITY, VocpkgActivity.class, "/call/voc_pkg", "call", null, -1, Integer.MIN_VALUE));
  }
}
