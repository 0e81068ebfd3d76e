/*
 * Registers the single PROVIDER route of the "logins" group, mapping "/logins/main" to
 * LoginServiceImpl so the router can supply it by path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lanvovo.dashi.login.LoginServiceImpl;

import java.util.Map;

public class ARouter$$Group$$logins implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/logins/main", RouteMeta.build(RouteType.PROVIDER, LoginServiceImpl.class, "/logins/main", "logins", null, -1, -2147483648));
  }
}
