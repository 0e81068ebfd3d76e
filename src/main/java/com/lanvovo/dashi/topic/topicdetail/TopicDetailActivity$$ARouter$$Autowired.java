/*
 * Fills TopicDetailActivity's router-injected fields: the "extra_topic_id" string extra from its
 * intent is copied into topicId. The serialization service is looked up on each inject call.
 */
package com.lanvovo.dashi.topic.topicdetail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TopicDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TopicDetailActivity substitute = (TopicDetailActivity)target;
    // Leaves topicId null when the intent has no such extra.
    substitute.topicId = substitute.getIntent().getStringExtra("extra_topic_id");
  }
}
