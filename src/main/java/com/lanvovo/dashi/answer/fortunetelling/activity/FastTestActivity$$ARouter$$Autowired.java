/*
 * Fills FastTestActivity.fastTestId from the int extra "extra_fast_test_id" of the launching
 * intent, casting the given target to FastTestActivity.
 */
package com.lanvovo.dashi.answer.fortunetelling.activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class FastTestActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FastTestActivity substitute = (FastTestActivity)target;
    // The field's current value is the fallback, so when the extra is absent the field is left
    // unchanged (0 on a fresh instance).
    substitute.fastTestId = substitute.getIntent().getIntExtra("extra_fast_test_id", substitute.fastTestId);
  }
}
