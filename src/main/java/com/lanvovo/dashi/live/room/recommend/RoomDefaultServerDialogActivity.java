/*
 * Registered under a router path, this activity shows a dialog-style screen: it inflates its
 * layout, makes two top areas close it on tap, and loads a fragment built from the launching
 * intent's extras into the container view.
 */
package com.lanvovo.dashi.live.room.recommend;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.live.R;
import com.talvavan.lingjidashi.base.lib.ViewCallbacks.OnClickCallback;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;

import me.yokeyword.fragmentation.SupportFragment;

import oms.mmc.fileutil.AppShareHelper;

@Route(path = "/live/room_server_dialog")
public class RoomDefaultServerDialogActivity extends BaseLingJiActivity {

    @Override
    public int getLayoutId() {
        return R.layout.live_room_im_recommend_list;
    }

    @Override
    public void initData() {
    }

    /**
     * Finishes the hosting activity, but skips the call when AppShareHelper.isActivityUnusable
     * reports true for it.
     */
    private OnClickCallback closeClickListener = new OnClickCallback() {

        @Override
        public void onClick(View view) {
            if (!AppShareHelper.isActivityUnusable(RoomDefaultServerDialogActivity.this.getActivity())) {
                RoomDefaultServerDialogActivity.this.getActivity().finish();
            }
        }
    };

    @Override
    public void onBindView(View rootView) {
        // Both top areas share one listener, so a tap on either closes the screen.
        rootView.findViewById(R.id.top_container).setOnClickListener(closeClickListener);
        rootView.findViewById(R.id.top_container2).setOnClickListener(closeClickListener);
        // The extras are passed through unchanged, and the cast requires newInstance to return a
        // SupportFragment.
        loadRootFragment(R.id.container,
                (SupportFragment) RoomDefaultServerDialogFragment.newInstance(getIntent().getExtras()));
    }
}
