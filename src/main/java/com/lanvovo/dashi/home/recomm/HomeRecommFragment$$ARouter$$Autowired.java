/*
 * Fills the homeService field of a HomeRecommFragment target: inject casts the target and assigns
 * whatever ARouter's navigation returns for the "/homes/main" path, cast to HomeService, after
 * first fetching a SerializationService into this helper's own field.
 */
package com.lanvovo.dashi.home.recomm;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvovo.dashi.service.home.HomeService;

public class HomeRecommFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HomeRecommFragment substitute = (HomeRecommFragment)target;
    substitute.homeService = (HomeService) ARouter.getInstance().build("/homes/main").navigation();
  }
}
