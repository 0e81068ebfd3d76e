/*
 * Copies the "key_user_id" and "key_tab_type" intent extras into the matching fields of a
 * UCenterActivity. It must run before those fields are read.
 */
package com.lanvovo.dashi.ucenter;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.lanvovo.dashi.service.ucenter.UCenterTabTypeEnum;

public class UCenterActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UCenterActivity substitute = (UCenterActivity)target;
    substitute.userId = substitute.getIntent().getStringExtra("key_user_id");
    // If the extra is missing, getSerializableExtra returns null, so tabType can be null and later
    // code checks for that.
    substitute.tabType = (UCenterTabTypeEnum) substitute.getIntent().getSerializableExtra("key_tab_type");
  }
}
