/*
 * Fills the topicDetail field of a PublishActivity from its launching Intent. The value is read as
 * a Serializable extra under the key "extra_topic_detail" and cast to TopicDetailModel, so it is
 * null when the extra is absent.
 */
package com.lanvovo.dashi.topic.publish.activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.lanvovo.dashi.topic.model.TopicDetailModel;

public class PublishActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // Looks up the SerializationService through ARouter each time inject runs; nothing below reads
    // it.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PublishActivity substitute = (PublishActivity)target;
    substitute.topicDetail = (TopicDetailModel)substitute.getIntent().getSerializableExtra("extra_topic_detail");
  }
}
