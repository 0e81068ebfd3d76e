/*
 * Resolves the router-registered services for a LoginHolderFragment. inject looks up the
 * serialization service, then builds the /homes/main route and casts the result into the
 * fragment's homeService field, replacing any earlier value.
 */
package com.lanvovo.dashi.login.gm;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.lanvovo.dashi.service.home.HomeService;

public class LoginHolderFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LoginHolderFragment substitute = (LoginHolderFragment)target;
    substitute.homeService = (HomeService) ARouter.getInstance().build("/homes/main").navigation();
  }
}
