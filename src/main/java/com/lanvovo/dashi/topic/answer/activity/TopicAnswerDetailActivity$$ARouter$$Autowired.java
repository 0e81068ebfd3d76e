/*
 * Fills the answer detail screen's answer id and article flag from its launching intent. The id is
 * null without its extra, while the flag keeps its current value, which is false by default.
 */
package com.lanvovo.dashi.topic.answer.activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class TopicAnswerDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TopicAnswerDetailActivity substitute = (TopicAnswerDetailActivity)target;
    substitute.answerId = substitute.getIntent().getStringExtra("extra_topic_answer_id");
    substitute.isArticle = substitute.getIntent().getBooleanExtra("extra_is_article", substitute.isArticle);
  }
}
