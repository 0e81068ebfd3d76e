/*
 * Fills the fragment's fields from its argument Bundle under the keys named in its @Autowired
 * annotations, and looks up the HomeService by its ARouter path. The fragment's arguments must be
 * set before inject runs. A missing key leaves the Bundle default: 0, null or false.
 */
package com.lanvovo.dashi.live.room.reward;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;
import com.lanvovo.dashi.service.home.HomeService;

/**
 * ARouter自动解析
 */
public class RewardRankingListFragment$$ARouter$$Autowired implements ISyringe {

  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a RewardRankingListFragment, or this cast throws ClassCastException.
    RewardRankingListFragment substitute = (RewardRankingListFragment)target;

    substitute.typeIndex = substitute.getArguments().getInt("ext_data");
    substitute.linkId = substitute.getArguments().getString("extra_l_id");
    substitute.liveId = substitute.getArguments().getString("extra_live_id");
    substitute.userId = substitute.getArguments().getString("extra_u_id");
    substitute.targetUid = substitute.getArguments().getString("extra_t_uid");
    substitute.isHost = substitute.getArguments().getBoolean("extra_is_host");
    substitute.hostInfo = (IMSendUserModel)substitute.getArguments().getSerializable("extra_host_info");

    substitute.homeService = (HomeService) ARouter.getInstance().build("/homes/main").navigation();
  }
}
