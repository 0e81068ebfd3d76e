/*
 * Copies two Serializable entries from a RoomUserFragment's arguments bundle into its fields:
 * "extra_user_manager_type" goes into userManagerType and "extra_room_info" into roomInfo, each
 * cast to the field's type.
 */
package com.lanvovo.dashi.live.room.user.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvovo.dashi.live.enums.UserManagerTypeEnum;
import com.lanvovo.dashi.livestream.model.IMRoomInfoModel;

public class RoomUserFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RoomUserFragment substitute = (RoomUserFragment)target;
    // The arguments must be set before inject runs. An absent key leaves the field null, and a
    // value of the wrong type throws at the cast.
    substitute.userManagerType = (UserManagerTypeEnum) substitute.getArguments().getSerializable("extra_user_manager_type");
    substitute.roomInfo = (IMRoomInfoModel) substitute.getArguments().getSerializable("extra_room_info");
  }
}
