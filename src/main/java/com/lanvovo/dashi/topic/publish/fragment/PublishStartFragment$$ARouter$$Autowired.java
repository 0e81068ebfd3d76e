/*
 * Fills PublishStartFragment's @Autowired field. It first looks up ARouter's SerializationService,
 * then casts the target and sets topicService to whatever ARouter returns for the "/topics/main"
 * route, cast to TopicService.
 */
package com.lanvovo.dashi.topic.publish.fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.lanvovo.dashi.service.topic.TopicService;

public class PublishStartFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PublishStartFragment substitute = (PublishStartFragment)target;
    substitute.topicService = (TopicService) ARouter.getInstance().build("/topics/main").navigation();
  }
}
