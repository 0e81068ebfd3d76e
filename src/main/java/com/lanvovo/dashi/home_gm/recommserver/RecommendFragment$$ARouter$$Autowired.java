/*
 * Fills a RecommendFragment's two service fields by asking ARouter for the objects at routes
 * "/recoms/main" and "/topics/main"; inject casts its target to RecommendFragment, so any other
 * object fails, and it also looks up a SerializationService into its own field.
 */
package com.lanvovo.dashi.home_gm.recommserver;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.lanvovo.dashi.service.recommend.RecommendService;
import com.lanvovo.dashi.service.topic.TopicService;

public class RecommendFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RecommendFragment substitute = (RecommendFragment)target;
    substitute.recommendService = (RecommendService) ARouter.getInstance().build("/recoms/main").navigation();
    substitute.topicService = (TopicService) ARouter.getInstance().build("/topics/main").navigation();
  }
}
