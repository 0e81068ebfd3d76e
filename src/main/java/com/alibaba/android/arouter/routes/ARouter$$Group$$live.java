/*
 * Fills the router's table for the "live" group with twelve routes: nine activities and three
 * fragments. Three of the activity routes also carry a map from extra key to type code. The router
 * uses these codes to convert values passed as URI query parameters before they reach the
 * destination.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lanvovo.dashi.live.applyfor.MyLiveActivity;
import com.lanvovo.dashi.live.ranking.RankingActivity;
import com.lanvovo.dashi.live.room.bazi.BaziActivity;
import com.lanvovo.dashi.live.room.recommend.RoomDefaultServerDialogFragment;
import com.lanvovo.dashi.live.room.reward.RewardRankingDialogActivity;
import com.lanvovo.dashi.live.room.ui.activity.AudioLiveRoomActivity;
import com.lanvovo.dashi.live.room.ui.activity.LiveOverActivity;
import com.lanvovo.dashi.live.room.ui.activity.RoomServerActivity;
import com.lanvovo.dashi.live.room.upseat.UpseatApplyActivity;
import com.lanvovo.dashi.live.room.user.fragment.RoomNewUserListFragment;
import com.lanvovo.dashi.live.room.user.fragment.RoomSeatUpUserFragment;
import com.lanvovo.dashi.live.tarot.TarotDetailActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$live implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each parameter map is an anonymous HashMap subclass filled in its initializer block. The key
    // names the extra, and the number is the type code the router converts that extra's value
    // with.
    atlas.put("/live/audio_room", RouteMeta.build(RouteType.ACTIVITY, AudioLiveRoomActivity.class, "/live/audio_room", "live", new HashMap<String, Integer>() {{put("extra_live_info", 9); }}, -1, -2147483648));
    // This route declares four extras with three different codes. Changing the type an extra is
    // read as means changing its code here as well.
    atlas.put("/live/live_bazi", RouteMeta.build(RouteType.ACTIVITY, BaziActivity.class, "/live/live_bazi", "live", new HashMap<String, Integer>() {{put("extra_analyze_type", 9); put("extra_gender", 3); put("extra_has_send", 0); put("extra_birthday", 4); }}, -1, -2147483648));
    atlas.put("/live/live_reward_list_dialog", RouteMeta.build(RouteType.ACTIVITY, RewardRankingDialogActivity.class, "/live/live_reward_list_dialog", "live", null, -1, -2147483648));
    atlas.put("/live/live_up_apply_for", RouteMeta.build(RouteType.ACTIVITY, UpseatApplyActivity.class, "/live/live_up_apply_for", "live", null, -1, -2147483648));
    atlas.put("/live/my_live", RouteMeta.build(RouteType.ACTIVITY, MyLiveActivity.class, "/live/my_live", "live", null, -1, -2147483648));
    // A FRAGMENT route resolves to a fragment instance instead of starting a screen, so the caller
    // must place the returned fragment itself. This applies to "/live/new_user",
    // "/live/room_server_dialog" and "/live/room_user".
    atlas.put("/live/new_user", RouteMeta.build(RouteType.FRAGMENT, RoomNewUserListFragment.class, "/live/new_user", "live", null, -1, -2147483648));
    atlas.put("/live/over", RouteMeta.build(RouteType.ACTIVITY, LiveOverActivity.class, "/live/over", "live", null, -1, -2147483648));
    atlas.put("/live/ranking", RouteMeta.build(RouteType.ACTIVITY, RankingActivity.class, "/live/ranking", "live", null, -1, -2147483648));
    // "extra_room_id" uses code 8, the same code that "search_keyword" uses in the "recom" group.
    atlas.put("/live/room_server", RouteMeta.build(RouteType.ACTIVITY, RoomServerActivity.class, "/live/room_server", "live", new HashMap<String, Integer>() {{put("extra_room_id", 8); }}, -1, -2147483648));
    atlas.put("/live/room_server_dialog", RouteMeta.build(RouteType.FRAGMENT, RoomDefaultServerDialogFragment.class, "/live/room_server_dialog", "live", null, -1, -2147483648));
    atlas.put("/live/room_user", RouteMeta.build(RouteType.FRAGMENT, RoomSeatUpUserFragment.class, "/live/room_user", "live", null, -1, -2147483648));
    atlas.put("/live/tarot_detail", RouteMeta.build(RouteType.ACTIVITY, TarotDetailActivity.class, "/live/tarot_detail", "live", null, -1, -2147483648));
  }
}
