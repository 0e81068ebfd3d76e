/*
 * Fills the four route-annotated service fields of DaShiHomeFragment. inject casts the target,
 * then resolves each path, such as /messages/main, through ARouter's build(path).navigation() and
 * casts the result to that field's service type. It must run before the fragment reads those
 * fields.
 */
package com.lanvovo.dashi.home.dashi.home.fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.lanvovo.dashi.service.answer.AnswerService;
import com.lanvovo.dashi.service.live.LiveService;
import com.lanvovo.dashi.service.message.MessageService;
import com.lanvovo.dashi.service.mine.MineService;

public class DaShiHomeFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // Any target that is not a DaShiHomeFragment throws ClassCastException here, before any field
    // is set.
    DaShiHomeFragment substitute = (DaShiHomeFragment)target;
    substitute.messageService = (MessageService) ARouter.getInstance().build("/messages/main").navigation();
    substitute.mineService = (MineService) ARouter.getInstance().build("/mines/main").navigation();
    substitute.liveService = (LiveService) ARouter.getInstance().build("/lives/main").navigation();
    substitute.answerService = (AnswerService) ARouter.getInstance().build("/answers/main").navigation();
  }
}
