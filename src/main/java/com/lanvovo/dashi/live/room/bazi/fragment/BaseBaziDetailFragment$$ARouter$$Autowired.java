/*
 * Fills a BaseBaziDetailFragment's gender and birthday fields from its argument Bundle, reading
 * int "extra_gender" and long "extra_birthday". A missing key leaves the Bundle default of 0. The
 * target must already have non-null arguments, or the calls on getArguments throw.
 */
package com.lanvovo.dashi.live.room.bazi.fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class BaseBaziDetailFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BaseBaziDetailFragment substitute = (BaseBaziDetailFragment)target;
    substitute.gender = substitute.getArguments().getInt("extra_gender");
    substitute.birthday = substitute.getArguments().getLong("extra_birthday");
  }
}
