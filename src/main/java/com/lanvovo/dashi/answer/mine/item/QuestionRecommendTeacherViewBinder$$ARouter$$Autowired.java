/*
 * Wires a RecommendTeacherViewBinder to MineService and UCenterService, each obtained from ARouter
 * by route path; the path strings must match those the providers register under.
 */
package com.lanvovo.dashi.answer.mine.item;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvovo.dashi.service.mine.MineService;
import com.lanvovo.dashi.service.ucenter.UCenterService;

public class QuestionRecommendTeacherViewBinder$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast requires a RecommendTeacherViewBinder; any other object passed to inject throws
    // ClassCastException.
    RecommendTeacherViewBinder substitute = (RecommendTeacherViewBinder)target;
    substitute.mineService = (MineService) ARouter.getInstance().build("/mines/main").navigation();
    substitute.uCenterService = (UCenterService) ARouter.getInstance().build("/ucenters/main").navigation();
  }
}
