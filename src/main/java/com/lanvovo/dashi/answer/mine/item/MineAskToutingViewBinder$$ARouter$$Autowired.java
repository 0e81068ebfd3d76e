/*
 * Populates a ToutingItemBinder with MineService, UCenterService and AnswerService, each built
 * from its route path and navigated to, then cast to the declared field type.
 */
package com.lanvovo.dashi.answer.mine.item;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvovo.dashi.service.answer.AnswerService;
import com.lanvovo.dashi.service.mine.MineService;
import com.lanvovo.dashi.service.ucenter.UCenterService;

public class MineAskToutingViewBinder$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target is cast to ToutingItemBinder, so inject must only be handed that type or a
    // subclass.
    ToutingItemBinder substitute = (ToutingItemBinder)target;
    substitute.mineService = (MineService) ARouter.getInstance().build("/mines/main").navigation();
    substitute.uCenterService = (UCenterService) ARouter.getInstance().build("/ucenters/main").navigation();
    // Each assignment stands alone; a null result from one lookup does not stop the ones after it.
    substitute.answerService = (AnswerService) ARouter.getInstance().build("/answers/main").navigation();
  }
}
