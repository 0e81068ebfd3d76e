package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.lanvovo.dashi.me_app.MineServiceImpl;

import java.util.Map;

/**
 * Provider table of the me module, written in the generated form (none came with the first commit).
 */
public class ARouter$$Providers$$me implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.lanvovo.dashi.service.mine.MineService", RouteMeta.build(RouteType.PROVIDER, MineServiceImpl.class, "/mines/main", "mines", null, -1, Integer.MIN_VALUE));
  }
}
