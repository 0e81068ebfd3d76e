/*
 * Registers the single PROVIDER route of the "homes" group, mapping "/homes/main" to
 * HomeServiceImpl so the router can supply that service by path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lanvovo.dashi.home.HomeServiceImpl;

import java.util.Map;

public class ARouter$$Group$$homes implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/homes/main", RouteMeta.build(RouteType.PROVIDER, HomeServiceImpl.class, "/homes/main", "homes", null, -1, -2147483648));
  }
}
