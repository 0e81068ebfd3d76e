/*
 * Hosts one server-list fragment in a bare container. The injected room id decides which of two
 * fragments is shown, and both get the intent extras.
 */
package com.lanvovo.dashi.live.room.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.ui.fragment.RoomServerFragment;
import com.lanvovo.dashi.live.room.ui.fragment.RoomRecommendServerFragment;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;

@Route(path = "/live/room_server")
public class RoomServerActivity extends BaseLingJiActivity {

    /**
     * Filled from "extra_room_id"; only emptiness matters in this class, and the id reaches the
     * fragment through the extras.
     */
    @Autowired(name = "extra_room_id")
    String roomId;

    @Override
    public int getLayoutId() {
        return R.layout.base_container;
    }

    @Override
    public void initData() {

        // A null or empty extra_room_id shows RoomServerFragment, and a room id shows
        // RoomRecommendServerFragment. Both get the full intent extras. The tag checks avoid a
        // duplicate after recreation.
        if (TextUtils.isEmpty(roomId)) {
            if (findFragmentByTag(RoomServerFragment.class.getName()) == null) {
                addFragment(R.id.base_container, RoomServerFragment.newInstance(getIntent().getExtras()));
            }
        } else {
            if (findFragmentByTag(RoomRecommendServerFragment.class.getName()) == null) {
                addFragment(R.id.base_container, RoomRecommendServerFragment.newInstance2(getIntent().getExtras()));
            }
        }
    }

    /**
     * Left empty: all setup happens in initData.
     */
    @Override
    public void onBindView(View view) {

    }
}
