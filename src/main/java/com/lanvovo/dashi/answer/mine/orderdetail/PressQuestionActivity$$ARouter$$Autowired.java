/*
 * Copies the routed intent extras into the fields of a PressQuestionActivity when ARouter injects
 * it. inject casts the target and reads two string extras and two int extras under the same names
 * that the activity's @Autowired annotations declare.
 */
package com.lanvovo.dashi.answer.mine.orderdetail;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class PressQuestionActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PressQuestionActivity substitute = (PressQuestionActivity)target;
    substitute.teacherUid = substitute.getIntent().getStringExtra("extra_teacher_uid");
    substitute.questionId = substitute.getIntent().getStringExtra("extra_question_id");
    // For the int extras, the field's current value is the default, so an absent extra leaves it
    // unchanged; absent string extras give null.
    substitute.imgNum = substitute.getIntent().getIntExtra("extra_img_num", substitute.imgNum);
    substitute.isPressOver = substitute.getIntent().getIntExtra("extra_is_press_over", substitute.isPressOver);
  }
}
