/*
 * ARouter calls inject with a MineFragment so that its two service fields are filled. Each field
 * gets the provider registered under the same path as its @Autowired name.
 */
package com.lanvovo.dashi.me_app;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.service.live.LiveService;

public class MineFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MineFragment substitute = (MineFragment)target;
    // The returned object is cast straight to the field type, so a path bound to another type
    // fails here with a ClassCastException.
    substitute.homeService = (HomeService) ARouter.getInstance().build("/homes/main").navigation();
    substitute.liveService = (LiveService) ARouter.getInstance().build("/lives/main").navigation();
  }
}
