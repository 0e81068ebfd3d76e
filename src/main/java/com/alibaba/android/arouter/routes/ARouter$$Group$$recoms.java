/*
 * Registers the single PROVIDER route of the "recoms" group, mapping "/recoms/main" to
 * RecommendServiceImpl so the router can supply it by path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lanvovo.dashi.recommend.RecommendServiceImpl;

import java.util.Map;

public class ARouter$$Group$$recoms implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/recoms/main", RouteMeta.build(RouteType.PROVIDER, RecommendServiceImpl.class, "/recoms/main", "recoms", null, -1, -2147483648));
  }
}
