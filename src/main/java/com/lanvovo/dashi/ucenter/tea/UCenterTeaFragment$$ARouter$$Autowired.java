/*
 * Fills the fragment's answerService field by building a router request for the "/answers/main"
 * path and casting what navigation returns. Any target other than a UCenterTeaFragment fails the
 * cast.
 */
package com.lanvovo.dashi.ucenter.tea;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvovo.dashi.service.answer.AnswerService;

public class UCenterTeaFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UCenterTeaFragment substitute = (UCenterTeaFragment)target;
    // The field is set on each inject call, replacing any earlier value.
    substitute.answerService = (AnswerService) ARouter.getInstance().build("/answers/main").navigation();
  }
}
