/*
 * Fills EvaluaterFragment's AnswerService field with whatever the ARouter singleton returns for
 * the route "/answers/main". The target is cast without a check, so inject must be given an
 * EvaluaterFragment.
 */
package com.lanvovo.dashi.ucenter.tea;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvovo.dashi.service.answer.AnswerService;

public class EvaluaterFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    EvaluaterFragment substitute = (EvaluaterFragment)target;
    substitute.answerService = (AnswerService) ARouter.getInstance().build("/answers/main").navigation();
  }
}
