/*
 * Fills the topicService field of a CollectFragment by navigating ARouter to the /topics/main
 * route and casting the result to TopicService; inject must receive a CollectFragment, or the cast
 * throws ClassCastException.
 */
package com.lanvovo.dashi.topic.collect;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.lanvovo.dashi.service.topic.TopicService;

public class CollectFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CollectFragment substitute = (CollectFragment)target;
    substitute.topicService = (TopicService) ARouter.getInstance().build("/topics/main").navigation();
  }
}
