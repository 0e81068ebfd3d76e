package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lanvovo.dashi.message.interact.activity.InteractMessageActivity;
import com.lanvovo.dashi.message.interact.activity.InteractMsgSubActivity;
import com.lanvovo.dashi.message.live.LiveMessageChatListActivity;
import com.lanvovo.dashi.message.service.activity.ServerNoticeMessageActivity;

import java.util.Map;

/**
 * The message screens, all ACTIVITY with no declared extras (the interaction sub list as its @Route declares it). Callers use the keys, not the class
 * names; for example, "/message/server" opens ServerNoticeMessageActivity.
 */
public class ARouter$$Group$$message implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/message/interact", RouteMeta.build(RouteType.ACTIVITY, InteractMessageActivity.class, "/message/interact", "message", null, -1, -2147483648));
    atlas.put("/message/interact/sub_list", RouteMeta.build(RouteType.ACTIVITY, InteractMsgSubActivity.class, "/message/interact/sub_list", "message", null, -1, -2147483648));
    atlas.put("/message/live_chat_list", RouteMeta.build(RouteType.ACTIVITY, LiveMessageChatListActivity.class, "/message/live_chat_list", "message", null, -1, -2147483648));
    atlas.put("/message/server", RouteMeta.build(RouteType.ACTIVITY, ServerNoticeMessageActivity.class, "/message/server", "message", null, -1, -2147483648));
  }
}
