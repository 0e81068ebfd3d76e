/*
 * Fills the fragment's @Autowired topicService field by resolving the /topics/main route through
 * ARouter and casting the result. inject must run on the fragment before that field is read.
 */
package com.lanvovo.dashi.topic.topicdetail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvovo.dashi.service.topic.TopicService;

public class TopicAnswerListFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TopicAnswerListFragment substitute = (TopicAnswerListFragment)target;
    // The route string must match the name in the field's @Autowired annotation.
    substitute.topicService = (TopicService) ARouter.getInstance().build("/topics/main").navigation();
  }
}
