/*
 * Fills the injected fields of a ReplyListFragment: inject looks up the TopicService registered
 * with ARouter at "/topics/main" and assigns it to topicService.
 */
package com.lanvovo.dashi.comment.reply;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvovo.dashi.service.topic.TopicService;

public class ReplyListFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast means inject may only be given a ReplyListFragment.
    ReplyListFragment substitute = (ReplyListFragment)target;
    substitute.topicService = (TopicService) ARouter.getInstance().build("/topics/main").navigation();
  }
}
