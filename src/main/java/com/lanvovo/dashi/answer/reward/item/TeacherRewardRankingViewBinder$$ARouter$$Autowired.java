/*
 * Fills the two routed service fields of a TeacherRewardRankingViewBinder. inject casts the target
 * and resolves each service through ARouter's build(path).navigation(), using the same paths as
 * the binder's @Autowired names. Until this runs, both fields stay null and the binder's click
 * filters drop every tap.
 */
package com.lanvovo.dashi.answer.reward.item;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvovo.dashi.service.mine.MineService;
import com.lanvovo.dashi.service.ucenter.UCenterService;

public class TeacherRewardRankingViewBinder$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if the target is any other type.
    TeacherRewardRankingViewBinder substitute = (TeacherRewardRankingViewBinder)target;
    // Each navigation() result is cast to the declared service interface, so a route bound to
    // another type fails here.
    substitute.uCenterService = (com.lanvovo.dashi.service.ucenter.UCenterService) ARouter.getInstance().build("/ucenters/main").navigation();;
    substitute.mineService = (com.lanvovo.dashi.service.mine.MineService) ARouter.getInstance().build("/mines/main").navigation();;
  }
}
