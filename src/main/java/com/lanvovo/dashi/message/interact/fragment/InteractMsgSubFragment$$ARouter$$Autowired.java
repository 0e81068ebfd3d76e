/*
 * Fills the fragment's TopicService field by asking ARouter for the service at route
 * "/topics/main" whenever inject is called.
 */
package com.lanvovo.dashi.message.interact.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvovo.dashi.service.topic.TopicService;

public class InteractMsgSubFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be an InteractMsgSubFragment; any other object makes this cast throw
    // ClassCastException.
    InteractMsgSubFragment substitute = (InteractMsgSubFragment)target;
    substitute.topicService = (TopicService) ARouter.getInstance().build("/topics/main").navigation();
  }
}
