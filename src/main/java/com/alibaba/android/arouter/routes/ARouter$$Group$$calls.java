/*
 * Registers the calls group, whose only route /calls/main resolves to the CallServiceImpl
 * provider.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lanvovo.dashi.call.CallServiceImpl;

import java.util.Map;

public class ARouter$$Group$$calls implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Navigating to this PROVIDER path yields the service instance; the group string "calls"
    // matches the path's first segment.
    atlas.put("/calls/main", RouteMeta.build(RouteType.PROVIDER, CallServiceImpl.class, "/calls/main", "calls", null, -1, Integer.MIN_VALUE));
  }
}
