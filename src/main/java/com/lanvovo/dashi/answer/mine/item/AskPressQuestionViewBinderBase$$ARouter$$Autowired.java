/*
 * Assigns the mineService field of an AskPressQuestionViewBinderBase by asking ARouter for the
 * provider registered at route path "/mines/main".
 */
package com.lanvovo.dashi.answer.mine.item;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvovo.dashi.service.mine.MineService;

public class AskPressQuestionViewBinderBase$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if inject is handed any object that is not an
    // AskPressQuestionViewBinderBase.
    AskPressQuestionViewBinderBase substitute = (AskPressQuestionViewBinderBase)target;
    // A path lookup returns Object, so the explicit cast to MineService is needed.
    substitute.mineService = (MineService) ARouter.getInstance().build("/mines/main").navigation();
  }
}
