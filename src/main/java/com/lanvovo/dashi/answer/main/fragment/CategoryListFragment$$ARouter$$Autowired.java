/*
 * Gives the fragment its route-provided user-center service through ARouter's injection hook. It
 * first looks up the serialization service, then casts the target to the fragment and assigns the
 * service found at "/ucenters/main".
 */
package com.lanvovo.dashi.answer.main.fragment;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.lanvovo.dashi.service.ucenter.UCenterService;

public class CategoryListFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CategoryListFragment substitute = (CategoryListFragment)target;
    substitute.uCenterService = (UCenterService) ARouter.getInstance().build("/ucenters/main").navigation();
  }
}
