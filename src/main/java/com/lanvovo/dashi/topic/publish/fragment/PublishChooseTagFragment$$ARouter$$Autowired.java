/*
 * Fills the publishParams field of a PublishChooseTagFragment from the fragment's arguments. The
 * value is read as a Serializable under "extra_topic_publish_params" and cast to
 * TopicPublishParams, and arguments must be set or getArguments() returns null here.
 */
package com.lanvovo.dashi.topic.publish.fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.lanvovo.dashi.topic.publish.model.TopicPublishParams;

public class PublishChooseTagFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PublishChooseTagFragment substitute = (PublishChooseTagFragment)target;
    substitute.publishParams = (TopicPublishParams)substitute.getArguments().getSerializable("extra_topic_publish_params");
  }
}
