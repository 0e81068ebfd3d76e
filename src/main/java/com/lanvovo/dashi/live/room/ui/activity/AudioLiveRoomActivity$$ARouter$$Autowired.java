/*
 * Fills an AudioLiveRoomActivity's injected fields: it reads its live info from the launching
 * intent and looks up its home service by route path.
 */
package com.lanvovo.dashi.live.room.ui.activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.service.live.LiveInfoModel;

public class AudioLiveRoomActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AudioLiveRoomActivity substitute = (AudioLiveRoomActivity)target;
    // Reads the Serializable extra "extra_live_info"; liveInfo stays null when the extra is
    // absent, which the activity checks in initData.
    substitute.liveInfo = (LiveInfoModel) substitute.getIntent().getSerializableExtra("extra_live_info");
    // Resolves the service registered under "/homes/main"; the activity null-checks homeService
    // before each use.
    substitute.homeService = (HomeService) ARouter.getInstance().build("/homes/main").navigation();
  }
}
