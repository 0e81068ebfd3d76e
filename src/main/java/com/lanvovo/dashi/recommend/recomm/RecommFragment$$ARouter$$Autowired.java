/*
 * Generated injector that fills RecommFragment's @Autowired service fields by resolving their
 * router paths through ARouter.
 */
package com.lanvovo.dashi.recommend.recomm;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.service.mine.MineService;

public class RecommFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a RecommFragment or the cast fails; each field is set from the path its
    // @Autowired name gives.
    RecommFragment substitute = (RecommFragment)target;
    substitute.mineService = (MineService)ARouter.getInstance().build("/mines/main").navigation();
    substitute.homeService = (HomeService)ARouter.getInstance().build("/homes/main").navigation();
  }
}
