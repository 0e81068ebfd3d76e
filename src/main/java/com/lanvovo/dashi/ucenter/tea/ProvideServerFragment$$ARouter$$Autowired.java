/*
 * Injects ProvideServerFragment's @Autowired field: inject casts the given target to that fragment
 * and sets its answerService to the object ARouter navigates to for path /answers/main, so the
 * target must be that fragment type.
 */
package com.lanvovo.dashi.ucenter.tea;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.lanvovo.dashi.service.answer.AnswerService;

public class ProvideServerFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ProvideServerFragment substitute = (ProvideServerFragment)target;
    substitute.answerService = (AnswerService) ARouter.getInstance().build("/answers/main").navigation();
  }
}
