/*
 * Fills the injected fields of a LiveFragment: inject casts the target to LiveFragment and sets
 * its homeService by building and navigating the ARouter route "/homes/main", cast to HomeService.
 */
package com.lanvovo.dashi.live.home;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvovo.dashi.service.home.HomeService;

public class LiveFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LiveFragment substitute = (LiveFragment)target;
    substitute.homeService = (com.lanvovo.dashi.service.home.HomeService) ARouter.getInstance().build("/homes/main").navigation();
  }
}
