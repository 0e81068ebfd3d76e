/*
 * Registers the fms group, whose one route /fms/main resolves to the FMServiceImpl provider.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lanvovo.dashi.fm.FMServiceImpl;

import java.util.Map;

public class ARouter$$Group$$fms implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // A PROVIDER route returns the service object on navigation, and null means no typed
    // parameters are recorded.
    atlas.put("/fms/main", RouteMeta.build(RouteType.PROVIDER, FMServiceImpl.class, "/fms/main", "fms", null, -1, Integer.MIN_VALUE));
  }
}
