/*
 * Supplies InputAskBaziInfoDialog.answerService by routing ARouter to "/answers/main" and casting
 * the result to AnswerService. The dialog's confirm handler ignores clicks while that field is
 * null.
 */
package com.lanvovo.dashi.answer.fortunetelling.dialog;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.lanvovo.dashi.service.answer.AnswerService;

public class InputAskBaziInfoDialog$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    InputAskBaziInfoDialog substitute = (InputAskBaziInfoDialog)target;
    substitute.answerService = (AnswerService)ARouter.getInstance().build("/answers/main").navigation();
  }
}
