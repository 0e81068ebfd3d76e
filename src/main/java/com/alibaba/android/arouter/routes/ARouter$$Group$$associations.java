/*
 * Registers the associations group, whose single route /associations/main resolves to the
 * AssociationServiceImpl provider.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lanvovo.dashi.association.AssociationServiceImpl;

import java.util.Map;

public class ARouter$$Group$$associations implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // As a PROVIDER entry, navigating here returns a service object rather than launching a
    // screen.
    atlas.put("/associations/main", RouteMeta.build(RouteType.PROVIDER, AssociationServiceImpl.class, "/associations/main", "associations", null, -1, Integer.MIN_VALUE));
  }
}
