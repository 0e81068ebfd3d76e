/*
 * Fills RecommendPicFragment.everUseCover from its arguments bundle under "extra_ever_use_cover".
 * getBoolean yields false when the key is absent. This must run after the arguments are set and
 * before the fragment reads the flag in loadData or onBindView.
 */
package com.lanvovo.dashi.live.applyfor.officpic;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RecommendPicFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService      serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RecommendPicFragment substitute = (RecommendPicFragment)target;
    Bundle extras = substitute.getArguments();
    substitute.everUseCover = extras.getBoolean("extra_ever_use_cover");
  }
}
