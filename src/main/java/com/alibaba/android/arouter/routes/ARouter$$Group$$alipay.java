/*
 * Registers a single route in the alipay group: the path /alipay/pays/main resolves to
 * AliPayServiceImpl as a provider.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lanvovo.dashi.alipay.AliPayServiceImpl;

import java.util.Map;

public class ARouter$$Group$$alipay implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // PROVIDER means navigating here yields an AliPayServiceImpl instance instead of opening a
    // screen, and null records no typed parameters.
    atlas.put("/alipay/pays/main", RouteMeta.build(RouteType.PROVIDER, AliPayServiceImpl.class, "/alipay/pays/main", "alipay", null, -1, Integer.MIN_VALUE));
  }
}
