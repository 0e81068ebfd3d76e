/*
 * Copies the launching intent's extras into the answer editor's fields, telling the screen whether
 * it is re-editing an existing answer or writing a new one.
 */
package com.lanvovo.dashi.topic.answer.activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class AnswerEditActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AnswerEditActivity substitute = (AnswerEditActivity)target;
    // A missing flag keeps the field's current value, so it stays false unless the launcher sets
    // it. Each string field below becomes null when its extra is absent.
    substitute.editAgain = substitute.getIntent().getBooleanExtra("topic_answer_is_edit_again", substitute.editAgain);
    substitute.topicId = substitute.getIntent().getStringExtra("extra_topic_id");
    substitute.title = substitute.getIntent().getStringExtra("extra_title");
    substitute.answerId = substitute.getIntent().getStringExtra("extra_topic_answer_id");
    substitute.answerContent = substitute.getIntent().getStringExtra("extra_topic_answer_content");
  }
}
