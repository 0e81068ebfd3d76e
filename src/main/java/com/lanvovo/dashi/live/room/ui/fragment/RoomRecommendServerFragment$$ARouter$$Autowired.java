/*
 * Copies the fragment's serverId and roomId out of its arguments bundle under the keys
 * extra_server_id and extra_room_id; the target must be a RoomRecommendServerFragment whose
 * getArguments() is non-null.
 */
package com.lanvovo.dashi.live.room.ui.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RoomRecommendServerFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RoomRecommendServerFragment substitute = (RoomRecommendServerFragment)target;
    substitute.serverId = substitute.getArguments().getString("extra_server_id");
    substitute.roomId = substitute.getArguments().getString("extra_room_id");
  }
}
