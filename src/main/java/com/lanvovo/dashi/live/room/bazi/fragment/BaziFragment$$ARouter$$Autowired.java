/*
 * Fills a BaziFragment's gender, birthday and isBaziUser fields from its argument Bundle, under
 * "extra_gender", "extra_birthday" and "extra_is_bazi_user". Missing keys give 0, 0 and false. The
 * fragment must have non-null arguments, or the calls on getArguments throw.
 */
package com.lanvovo.dashi.live.room.bazi.fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class BaziFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BaziFragment substitute = (BaziFragment)target;
    substitute.gender = substitute.getArguments().getInt("extra_gender");
    substitute.birthday = substitute.getArguments().getLong("extra_birthday");
    substitute.isBaziUser = substitute.getArguments().getBoolean("extra_is_bazi_user");
  }
}
