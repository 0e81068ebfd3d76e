/*
 * Injector that ARouter's inject call uses for TeacherEvaluateListActivity. It copies the
 * "extra_teacher_uid" intent string into the activity's teacherUid field.
 */
package com.lanvovo.dashi.answer.evaluate.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TeacherEvaluateListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TeacherEvaluateListActivity substitute = (TeacherEvaluateListActivity)target;
    // When the extra is missing, teacherUid becomes null.
    substitute.teacherUid = substitute.getIntent().getStringExtra("extra_teacher_uid");
  }
}
