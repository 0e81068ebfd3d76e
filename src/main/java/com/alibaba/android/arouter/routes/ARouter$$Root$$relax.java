package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Route root of the relax module, in the form ARouter generates: the group "relaxs" holds the RelaxService provider
 * (@Route "/relaxs/main" on RelaxServiceImpl), the group "relax" its pages.
 */
public class ARouter$$Root$$relax implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("relax", ARouter$$Group$$relax.class);
    routes.put("relaxs", ARouter$$Group$$relaxs.class);
  }
}
