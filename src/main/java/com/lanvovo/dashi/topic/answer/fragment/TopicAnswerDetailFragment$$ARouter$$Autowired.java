/*
 * Fills the two @Autowired service fields of TopicAnswerDetailFragment: inject casts its target to
 * that fragment and resolves each field by building an ARouter navigation to the path named in the
 * field's annotation. The target must be that fragment type, or the cast throws.
 */
package com.lanvovo.dashi.topic.answer.fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.lanvovo.dashi.service.answer.AnswerService;
import com.lanvovo.dashi.service.topic.TopicService;

public class TopicAnswerDetailFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TopicAnswerDetailFragment substitute = (TopicAnswerDetailFragment)target;
    substitute.topicService = (TopicService) ARouter.getInstance().build("/topics/main").navigation();
    substitute.answerService = (AnswerService) ARouter.getInstance().build("/answers/main").navigation();
  }
}
