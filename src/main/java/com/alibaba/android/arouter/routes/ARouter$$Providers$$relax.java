/*
 * Registers RelaxServiceImpl under the RelaxService interface's full name, so a lookup by service
 * type finds it without a path; the path and group match the entry in the relaxs group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.lanvovo.dashi.relax.RelaxServiceImpl;

import java.util.Map;

/**
 * Provider index of the relax module: RelaxService by interface name.
 */
public class ARouter$$Providers$$relax implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.lanvovo.dashi.service.relax.RelaxService", RouteMeta.build(RouteType.PROVIDER, RelaxServiceImpl.class, "/relaxs/main", "relaxs", null, -1, Integer.MIN_VALUE));
  }
}
