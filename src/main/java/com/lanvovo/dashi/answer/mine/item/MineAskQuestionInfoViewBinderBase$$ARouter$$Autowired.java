/*
 * Sets the uCenterService field of a MineAskQuestionInfoViewBinderBase, looking the provider up by
 * its interface type rather than by route path as the other injectors here do.
 */
package com.lanvovo.dashi.answer.mine.item;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvovo.dashi.service.ucenter.UCenterService;

public class MineAskQuestionInfoViewBinderBase$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MineAskQuestionInfoViewBinderBase substitute = (MineAskQuestionInfoViewBinderBase)target;
    // The type lookup needs no cast, since navigation(Class) already returns a UCenterService.
    substitute.uCenterService = ARouter.getInstance().navigation(UCenterService.class);
  }
}
