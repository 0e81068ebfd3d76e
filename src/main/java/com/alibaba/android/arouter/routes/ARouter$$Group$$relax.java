package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lanvovo.dashi.relax.detail.RelaxDetailActivity;
import com.lanvovo.dashi.relax.index.RelaxIndexActivity;

import java.util.Map;

/**
 * Page group of the relax module, in the form ARouter generates: the relax tools and a tool's page.
 */
public class ARouter$$Group$$relax implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/relax/detail", RouteMeta.build(RouteType.ACTIVITY, RelaxDetailActivity.class, "/relax/detail", "relax", null, -1, -2147483648));
    atlas.put("/relax/index", RouteMeta.build(RouteType.ACTIVITY, RelaxIndexActivity.class, "/relax/index", "relax", null, -1, -2147483648));
  }
}
