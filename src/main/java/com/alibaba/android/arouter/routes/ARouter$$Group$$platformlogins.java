/*
 * Registers the single PROVIDER route of the "platformlogins" group, mapping
 * "/platformlogins/main" to PlatformLoginServiceImpl so the router can supply that service by
 * path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lanvovo.dashi.platformlogin.PlatformLoginServiceImpl;

import java.util.Map;

public class ARouter$$Group$$platformlogins implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/platformlogins/main", RouteMeta.build(RouteType.PROVIDER, PlatformLoginServiceImpl.class, "/platformlogins/main", "platformlogins", null, -1, -2147483648));
  }
}
