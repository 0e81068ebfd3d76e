/*
 * Copies the "extra_question_id" int extra from the launching Intent into
 * RewardMoneyActivity.questionId. Because the field's current value is passed as the default, the
 * field keeps that value when the extra is absent.
 */
package com.lanvovo.dashi.answer.reward;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class RewardMoneyActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(SerializationService.class);
    RewardMoneyActivity substitute = (RewardMoneyActivity)target;
    substitute.questionId = substitute.getIntent().getIntExtra("extra_question_id", substitute.questionId);
  }
}
