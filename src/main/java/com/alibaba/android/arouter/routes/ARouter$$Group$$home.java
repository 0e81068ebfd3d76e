/*
 * Registers the thirteen activity routes of the "home" group in the router's path table, so that
 * navigating to any "/home/..." path finds its destination class. The router passes its shared map
 * to loadInto, and each put keys an entry by its full path. The RouteMeta repeats that path and
 * the group name "home". Both must match the key and the path's first segment for lookups to
 * succeed. None of these routes declares typed extras.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lanvovo.dashi.home.composition.ui.AlloyPlateOrMessageActivity;
import com.lanvovo.dashi.home.composition.ui.CompositionDetailActivity;
import com.lanvovo.dashi.home.composition.ui.CompositionLoveFoundActivity;
import com.lanvovo.dashi.home.composition.ui.CompositionMessageActivity;
import com.lanvovo.dashi.home.composition.ui.CompositionToolActivity;
import com.lanvovo.dashi.home.composition.ui.FriendListActivity;
import com.lanvovo.dashi.home.composition.ui.InvitedActivity;
import com.lanvovo.dashi.home.composition.ui.MatchingAlloyPlateActivity;
import com.lanvovo.dashi.home.guide.GuideActivity;
import com.lanvovo.dashi.home.guide.WelcomeActivity;
import com.lanvovo.dashi.home.like.LikeActivity;
import com.lanvovo.dashi.home.main.HomeActivity;
import com.lanvovo.dashi.home.recomm.list.ConsultListActivity;

import java.util.Map;

public class ARouter$$Group$$home implements IRouteGroup {
  /**
   * Map.put replaces any earlier value for the same key, so if two routes share a path only the
   * one put last survives.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // RouteMeta.build takes the route type, destination class, path, group, parameter type map,
    // priority and extra, in that order. The null means no extras get type conversion. Every route
    // in this file fills the priority and extra slots with -1 and Integer.MIN_VALUE.
    atlas.put("/home/composition/alloy_plate_or_message", RouteMeta.build(RouteType.ACTIVITY, AlloyPlateOrMessageActivity.class, "/home/composition/alloy_plate_or_message", "home", null, -1, -2147483648));
    atlas.put("/home/composition/detail", RouteMeta.build(RouteType.ACTIVITY, CompositionDetailActivity.class, "/home/composition/detail", "home", null, -1, -2147483648));
    atlas.put("/home/composition/friend_list", RouteMeta.build(RouteType.ACTIVITY, FriendListActivity.class, "/home/composition/friend_list", "home", null, -1, -2147483648));
    atlas.put("/home/composition/invited", RouteMeta.build(RouteType.ACTIVITY, InvitedActivity.class, "/home/composition/invited", "home", null, -1, -2147483648));
    atlas.put("/home/composition/love_found", RouteMeta.build(RouteType.ACTIVITY, CompositionLoveFoundActivity.class, "/home/composition/love_found", "home", null, -1, -2147483648));
    atlas.put("/home/composition/matching_alloy_plate", RouteMeta.build(RouteType.ACTIVITY, MatchingAlloyPlateActivity.class, "/home/composition/matching_alloy_plate", "home", null, -1, -2147483648));
    atlas.put("/home/composition/message", RouteMeta.build(RouteType.ACTIVITY, CompositionMessageActivity.class, "/home/composition/message", "home", null, -1, -2147483648));
    // "/home/composition_tool" sits directly under "/home", while the other composition screens
    // use "/home/composition/...". Callers must use the key exactly, because the map matches whole
    // strings.
    atlas.put("/home/composition_tool", RouteMeta.build(RouteType.ACTIVITY, CompositionToolActivity.class, "/home/composition_tool", "home", null, -1, -2147483648));
    atlas.put("/home/guide", RouteMeta.build(RouteType.ACTIVITY, GuideActivity.class, "/home/guide", "home", null, -1, -2147483648));
    atlas.put("/home/home", RouteMeta.build(RouteType.ACTIVITY, HomeActivity.class, "/home/home", "home", null, -1, -2147483648));
    atlas.put("/home/like", RouteMeta.build(RouteType.ACTIVITY, LikeActivity.class, "/home/like", "home", null, -1, -2147483648));
    // The "/home/list" key opens ConsultListActivity from the recomm.list package, so this path
    // does not follow the class's package.
    atlas.put("/home/list", RouteMeta.build(RouteType.ACTIVITY, ConsultListActivity.class, "/home/list", "home", null, -1, -2147483648));
    atlas.put("/home/welcome", RouteMeta.build(RouteType.ACTIVITY, WelcomeActivity.class, "/home/welcome", "home", null, -1, -2147483648));
  }
}
