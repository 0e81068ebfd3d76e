/*
 * Registers the single PROVIDER route of the "pays" group, mapping "/pays/main" to PayServiceImpl
 * so the router can supply that service by path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lanvovo.dashi.pay.PayServiceImpl;

import java.util.Map;

public class ARouter$$Group$$pays implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/pays/main", RouteMeta.build(RouteType.PROVIDER, PayServiceImpl.class, "/pays/main", "pays", null, -1, -2147483648));
  }
}
