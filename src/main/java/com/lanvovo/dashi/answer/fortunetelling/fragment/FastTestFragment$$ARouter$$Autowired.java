/*
 * Fills the fragment's two service fields through ARouter's injector interface. inject looks up
 * the service registered at each path and casts the result to the field's type. The fragment
 * checks these fields for null at its avatar click and its follow click.
 */
package com.lanvovo.dashi.answer.fortunetelling.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FastTestFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FastTestFragment substitute = (FastTestFragment)target;
    substitute.answerService = (com.lanvovo.dashi.service.answer.AnswerService) ARouter.getInstance().build("/answers/main").navigation();
    substitute.mineService = (com.lanvovo.dashi.service.mine.MineService) ARouter.getInstance().build("/mines/main").navigation();
  }
}
