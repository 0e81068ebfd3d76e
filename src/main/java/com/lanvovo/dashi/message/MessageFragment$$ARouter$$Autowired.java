/*
 * Fills MessageFragment's @Autowired service fields through ARouter. inject casts the target to
 * MessageFragment and sets answerService and homeService from the providers registered at
 * "/answers/main" and "/homes/main". The cast throws ClassCastException for any other object.
 */
package com.lanvovo.dashi.message;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvovo.dashi.service.answer.AnswerService;
import com.lanvovo.dashi.service.home.HomeService;

public class MessageFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MessageFragment substitute = (MessageFragment)target;
    substitute.answerService = (AnswerService) ARouter.getInstance().build("/answers/main").navigation();
    substitute.homeService = (HomeService) ARouter.getInstance().build("/homes/main").navigation();
  }
}
