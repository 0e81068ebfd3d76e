/*
 * Fills a PhoneLoginFragment's homeService field by resolving the "/homes/main" route through
 * ARouter whenever the injector is run on that fragment.
 */
package com.lanvovo.dashi.login.gm;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvovo.dashi.service.home.HomeService;

public class PhoneLoginFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PhoneLoginFragment substitute = (PhoneLoginFragment)target;
    // The result is cast straight to HomeService, and the fragment checks the field for null
    // before using it.
    substitute.homeService = (HomeService) ARouter.getInstance().build("/homes/main").navigation();
  }
}
