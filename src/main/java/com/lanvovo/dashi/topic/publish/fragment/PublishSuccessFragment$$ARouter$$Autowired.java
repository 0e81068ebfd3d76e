/*
 * Fills PublishSuccessFragment's topicDetail from the Serializable stored under
 * "extra_topic_detail" in its arguments, after looking up ARouter's SerializationService.
 * getArguments() is dereferenced directly, so the fragment must already have arguments.
 */
package com.lanvovo.dashi.topic.publish.fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.lanvovo.dashi.topic.model.TopicDetailModel;

public class PublishSuccessFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PublishSuccessFragment substitute = (PublishSuccessFragment)target;
    substitute.topicDetail = (com.lanvovo.dashi.topic.model.TopicDetailModel)substitute.getArguments().getSerializable("extra_topic_detail");
  }
}
