/*
 * Registers the association group's two routes, a chat room and a creation page, each an activity
 * with no typed parameters.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lanvovo.dashi.association.chat.FansGroupChatRoomActivity;
import com.lanvovo.dashi.association.create.CreateFansGroupActivity;

import java.util.Map;

public class ARouter$$Group$$association implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // /association/chat_room and /answer/chat_room differ only in their first segment, so they are
    // separate keys that open different activities.
    atlas.put("/association/chat_room", RouteMeta.build(RouteType.ACTIVITY, FansGroupChatRoomActivity.class, "/association/chat_room", "association", null, -1, Integer.MIN_VALUE));
    atlas.put("/association/create", RouteMeta.build(RouteType.ACTIVITY, CreateFansGroupActivity.class, "/association/create", "association", null, -1, Integer.MIN_VALUE));
  }
}
