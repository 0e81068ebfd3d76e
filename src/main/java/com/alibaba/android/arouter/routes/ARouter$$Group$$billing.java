/*
 * Registers the billing group with one provider route, /billing/pays/main, that resolves to
 * GMPayServiceImpl.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lanvovo.dashi.billing.GMPayServiceImpl;

import java.util.Map;

public class ARouter$$Group$$billing implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The same pays/main suffix also appears in the alipay group; the distinct first segment keeps
    // the two keys and their provider classes apart.
    atlas.put("/billing/pays/main", RouteMeta.build(RouteType.PROVIDER, GMPayServiceImpl.class, "/billing/pays/main", "billing", null, -1, Integer.MIN_VALUE));
  }
}
