/*
 * Registers the single PROVIDER route of the "messages" group, mapping "/messages/main" to
 * MessageServiceImpl so the router can supply that service by path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lanvovo.dashi.message.MessageServiceImpl;

import java.util.Map;

public class ARouter$$Group$$messages implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/messages/main", RouteMeta.build(RouteType.PROVIDER, MessageServiceImpl.class, "/messages/main", "messages", null, -1, -2147483648));
  }
}
