/*
 * Fills the fm group of the router's path table with thirteen activity routes. Every entry follows
 * one pattern: key equal to the path, group "fm", null parameter types, priority -1 and
 * Integer.MIN_VALUE as extra. The router reads these entries back by full path when one is
 * navigated, so a path can be renamed only together with every caller that uses it.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lanvovo.dashi.fm.broadcaststation.MyBroadcastStationActivity;
import com.lanvovo.dashi.fm.broadcaststation.MySubscribeAlbumActivity;
import com.lanvovo.dashi.fm.classified.ClassifiedFmActivity;
import com.lanvovo.dashi.fm.course.CourseActivity;
import com.lanvovo.dashi.fm.course.mine.MyCourseActivity;
import com.lanvovo.dashi.fm.favorite.FMFavoriteActivity;
import com.lanvovo.dashi.fm.list.FMListActivity;
import com.lanvovo.dashi.fm.live.FMLiveActivity;
import com.lanvovo.dashi.fm.live.commend.CommendActivity;
import com.lanvovo.dashi.fm.main.recommend.VideoPlayerActivity;
import com.lanvovo.dashi.fm.program.ProgramsActivity;
import com.lanvovo.dashi.fm.recommend.RecommendListActivity;
import com.lanvovo.dashi.fm.reward.RewardActivity;

import java.util.Map;

public class ARouter$$Group$$fm implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/fm/classified", RouteMeta.build(RouteType.ACTIVITY, ClassifiedFmActivity.class, "/fm/classified", "fm", null, -1, Integer.MIN_VALUE));
    // /fm/commend opens CommendActivity from the live.commend package, while /fm/recommend_list
    // opens RecommendListActivity; the names are close but the routes are separate.
    atlas.put("/fm/commend", RouteMeta.build(RouteType.ACTIVITY, CommendActivity.class, "/fm/commend", "fm", null, -1, Integer.MIN_VALUE));
    atlas.put("/fm/course", RouteMeta.build(RouteType.ACTIVITY, CourseActivity.class, "/fm/course", "fm", null, -1, Integer.MIN_VALUE));
    atlas.put("/fm/favorite", RouteMeta.build(RouteType.ACTIVITY, FMFavoriteActivity.class, "/fm/favorite", "fm", null, -1, Integer.MIN_VALUE));
    atlas.put("/fm/list", RouteMeta.build(RouteType.ACTIVITY, FMListActivity.class, "/fm/list", "fm", null, -1, Integer.MIN_VALUE));
    atlas.put("/fm/live", RouteMeta.build(RouteType.ACTIVITY, FMLiveActivity.class, "/fm/live", "fm", null, -1, Integer.MIN_VALUE));
    // /fm/live_list_program resolves to ProgramsActivity, so the route name and the class name
    // differ.
    atlas.put("/fm/live_list_program", RouteMeta.build(RouteType.ACTIVITY, ProgramsActivity.class, "/fm/live_list_program", "fm", null, -1, Integer.MIN_VALUE));
    atlas.put("/fm/my_broadcast_station", RouteMeta.build(RouteType.ACTIVITY, MyBroadcastStationActivity.class, "/fm/my_broadcast_station", "fm", null, -1, Integer.MIN_VALUE));
    atlas.put("/fm/my_course", RouteMeta.build(RouteType.ACTIVITY, MyCourseActivity.class, "/fm/my_course", "fm", null, -1, Integer.MIN_VALUE));
    // This path opens MySubscribeAlbumActivity, not MyBroadcastStationActivity, even though both
    // classes sit in the broadcaststation package.
    atlas.put("/fm/my_subscribe_broadcast_station", RouteMeta.build(RouteType.ACTIVITY, MySubscribeAlbumActivity.class, "/fm/my_subscribe_broadcast_station", "fm", null, -1, Integer.MIN_VALUE));
    atlas.put("/fm/recommend_list", RouteMeta.build(RouteType.ACTIVITY, RecommendListActivity.class, "/fm/recommend_list", "fm", null, -1, Integer.MIN_VALUE));
    atlas.put("/fm/reward", RouteMeta.build(RouteType.ACTIVITY, RewardActivity.class, "/fm/reward", "fm", null, -1, Integer.MIN_VALUE));
    // VideoPlayerActivity comes from the main.recommend package yet is registered as
    // /fm/video_player; the path, not the package, decides how callers reach it.
    atlas.put("/fm/video_player", RouteMeta.build(RouteType.ACTIVITY, VideoPlayerActivity.class, "/fm/video_player", "fm", null, -1, Integer.MIN_VALUE));
  }
}
