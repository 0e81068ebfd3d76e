/*
 * Injects MineService and UCenterService into a MineReserveTipItem, each fetched from ARouter by
 * its route path ("/mines/main" and "/ucenters/main") and cast to the field type.
 */
package com.lanvovo.dashi.answer.mine.item;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvovo.dashi.service.mine.MineService;
import com.lanvovo.dashi.service.ucenter.UCenterService;

public class MineAskReserveTipViewBinder$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MineReserveTipItem substitute = (MineReserveTipItem)target;
    substitute.mineService = (MineService) ARouter.getInstance().build("/mines/main").navigation();
    // If ARouter returns null, the cast accepts it and the field is left null instead of failing
    // here.
    substitute.uCenterService = (UCenterService) ARouter.getInstance().build("/ucenters/main").navigation();
  }
}
