/*
 * Fills the mineService field of an EvaluationConsultServerFragment when ARouter calls inject with
 * that fragment as the target, by navigating to the "/mines/main" route and casting the result to
 * MineService.
 */
package com.lanvovo.dashi.answer.evaluate.fragment;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.lanvovo.dashi.service.mine.MineService;

public class EvaluationConsultServerFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be an EvaluationConsultServerFragment, or this cast throws
    // ClassCastException.
    EvaluationConsultServerFragment substitute = (EvaluationConsultServerFragment)target;
    substitute.mineService = (MineService) ARouter.getInstance().build("/mines/main").navigation();
  }
}
