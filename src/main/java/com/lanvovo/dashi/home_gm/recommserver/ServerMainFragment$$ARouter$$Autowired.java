/*
 * Fills the three service fields of a ServerMainFragment when inject is called with it. Each field
 * is resolved through ARouter by building its route path and navigating, so a field receives
 * whatever that path yields. A SerializationService is also fetched before the fields are set.
 */
package com.lanvovo.dashi.home_gm.recommserver;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvovo.dashi.service.recommend.RecommendService;
import com.lanvovo.dashi.service.topic.TopicService;
import com.lanvovo.dashi.service.ucenter.UCenterService;

public class ServerMainFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target is cast without a type check, so any object other than a ServerMainFragment fails
    // here with a ClassCastException.
    ServerMainFragment substitute = (ServerMainFragment)target;
    substitute.uCenterService = (UCenterService) ARouter.getInstance().build("/ucenters/main").navigation();
    substitute.recommendService = (RecommendService) ARouter.getInstance().build("/recoms/main").navigation();
    substitute.topicService = (TopicService) ARouter.getInstance().build("/topics/main").navigation();
  }
}
