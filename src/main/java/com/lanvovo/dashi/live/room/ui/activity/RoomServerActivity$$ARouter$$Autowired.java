/*
 * Fills a RoomServerActivity's roomId from the intent's "extra_room_id" string extra.
 */
package com.lanvovo.dashi.live.room.ui.activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class RoomServerActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RoomServerActivity substitute = (RoomServerActivity)target;
    // roomId is null when the extra is absent, which selects RoomServerFragment in the activity.
    substitute.roomId = substitute.getIntent().getStringExtra("extra_room_id");
  }
}
