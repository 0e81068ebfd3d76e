/*
 * Fills a TeacherInfoFragment's service fields through ARouter. inject casts the given target to
 * that fragment and assigns each service field from a navigation to its route path.
 */
package com.lanvovo.dashi.ucenter.tea;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.service.live.LiveService;

public class TeacherInfoFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TeacherInfoFragment substitute = (TeacherInfoFragment)target;
    // These paths match the fragment's @Autowired names, and each result is cast without a null
    // check.
    substitute.liveService = (LiveService) ARouter.getInstance().build("/lives/main").navigation();
    substitute.homeService = (HomeService) ARouter.getInstance().build("/homes/main").navigation();
  }
}
