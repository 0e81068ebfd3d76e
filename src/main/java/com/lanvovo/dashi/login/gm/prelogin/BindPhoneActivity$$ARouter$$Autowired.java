/*
 * Fills BindPhoneActivity's homeService field by building the "/homes/main" route with ARouter and
 * casting the navigation result to HomeService.
 */
package com.lanvovo.dashi.login.gm.prelogin;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvovo.dashi.service.home.HomeService;

public class BindPhoneActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BindPhoneActivity substitute = (BindPhoneActivity)target;
    // If navigation yields null, the field stays null, and the activity checks for that before
    // routing home.
    substitute.homeService = (HomeService) ARouter.getInstance().build("/homes/main").navigation();
  }
}
