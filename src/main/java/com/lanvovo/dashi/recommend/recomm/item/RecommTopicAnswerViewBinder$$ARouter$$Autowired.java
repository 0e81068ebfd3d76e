/*
 * Fills the two service fields of a RecommTopicAnswerViewBinder with the objects ARouter returns
 * for "/ucenters/main" and "/topics/main", the paths named in its @Autowired annotations.
 */
package com.lanvovo.dashi.recommend.recomm.item;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvovo.dashi.service.topic.TopicService;
import com.lanvovo.dashi.service.ucenter.UCenterService;

public class RecommTopicAnswerViewBinder$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // Any other target type throws ClassCastException; the fields are package-private, so this
    // class must share their package.
    RecommTopicAnswerViewBinder substitute = (RecommTopicAnswerViewBinder)target;
    substitute.uCenterService = (UCenterService) ARouter.getInstance().build("/ucenters/main").navigation();
    substitute.topicService = (TopicService) ARouter.getInstance().build("/topics/main").navigation();
  }
}
