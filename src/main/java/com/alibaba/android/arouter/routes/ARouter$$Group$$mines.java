package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lanvovo.dashi.me_app.MineServiceImpl;

import java.util.Map;

/**
 * Route group "mines" (the MineService provider), written in the generated form from
 * MineServiceImpl's @Route (no table for it came with the first commit).
 */
public class ARouter$$Group$$mines implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/mines/main", RouteMeta.build(RouteType.PROVIDER, MineServiceImpl.class, "/mines/main", "mines", null, -1, Integer.MIN_VALUE));
  }
}
