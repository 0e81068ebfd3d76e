/*
 * Fills HotNewFragment's topicService field: inject casts the target to HotNewFragment, so any
 * other target throws ClassCastException. It then resolves the "/topics/main" route through
 * ARouter and casts the result to TopicService, after storing a SerializationService lookup in a
 * field.
 */
package com.lanvovo.dashi.topic.topiclist;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.lanvovo.dashi.service.topic.TopicService;

public class HotNewFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HotNewFragment substitute = (HotNewFragment)target;
    substitute.topicService = (TopicService) ARouter.getInstance().build("/topics/main").navigation();
  }
}
