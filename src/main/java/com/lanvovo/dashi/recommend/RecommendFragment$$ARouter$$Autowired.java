/*
 * Fills the router-injected fields of a RecommendFragment. inject casts the target, then asks the
 * ARouter singleton to resolve the topic, recommend and live services by route path and writes
 * each one into the fragment's package-visible field of the same name.
 */
package com.lanvovo.dashi.recommend;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvovo.dashi.service.live.LiveService;
import com.lanvovo.dashi.service.recommend.RecommendService;
import com.lanvovo.dashi.service.topic.TopicService;

public class RecommendFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException unless target is a RecommendFragment, so inject must only
    // receive that fragment.
    RecommendFragment substitute = (RecommendFragment)target;
    substitute.topicService = (com.lanvovo.dashi.service.topic.TopicService) ARouter.getInstance().build("/topics/main").navigation();
    substitute.recommendService = (com.lanvovo.dashi.service.recommend.RecommendService) ARouter.getInstance().build("/recoms/main").navigation();
    substitute.liveService = (com.lanvovo.dashi.service.live.LiveService) ARouter.getInstance().build("/lives/main").navigation();
  }
}
