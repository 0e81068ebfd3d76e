/*
 * Shows a scheduled live that has not started yet, built from the room info in the fragment
 * arguments. If that info is missing or of another type, the host activity is closed instead.
 * Otherwise the cover, title, host line and announcement are filled in once when the view is
 * bound, and the close button finishes the activity.
 */
package com.lanvovo.dashi.live.room.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.livestream.model.IMRoomInfoModel;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;

import mmc.image.ImageLoader2;

/**
 * A scheduled live (status WAIT) before it starts: shows its cover, title, host and
 * announcement from the room info the activity fetched ("extra_room_info").
 */
public class LiveForeshowFragment extends BaseLingJiFragment {

    public static LiveForeshowFragment newInstance(Bundle bundle) {
        LiveForeshowFragment fragment = new LiveForeshowFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_room_foreshow_layout;
    }

    @Override
    public void onBindView(View view) {
        // The close button is wired before the argument check, but when the check fails the
        // activity finishes on its own anyway.
        view.findViewById(R.id.foreshow_close).setOnClickListener(v -> getHostActivity().finish());
        Bundle args = getArguments();
        Object room = args == null ? null : args.getSerializable("extra_room_info");
        // instanceof is false for null too, so missing arguments, a missing key and a value of the
        // wrong type all end the screen the same way.
        if (!(room instanceof IMRoomInfoModel)) {
            getHostActivity().finish();
            return;
        }
        IMRoomInfoModel roomInfo = (IMRoomInfoModel) room;
        // The drawable passed last is the default image for the cover view when no cover can be
        // shown.
        ImageLoader2.getInstance().loadImage(getHostActivity(), roomInfo.getCover(),
                (ImageView) view.findViewById(R.id.foreshow_cover), R.drawable.base_def_img_rect);
        ((TextView) view.findViewById(R.id.foreshow_title)).setText(roomInfo.getTitle());
        IMSendUserModel host = roomInfo.getHostInfo();
        TextView hostView = view.findViewById(R.id.foreshow_host);
        // Without host info the host line is hidden rather than filled from the format string with
        // an empty name.
        if (host != null) {
            hostView.setText(getString(R.string.live_room_foreshow_host, host.getNickname()));
        } else {
            hostView.setVisibility(View.GONE);
        }
        ((TextView) view.findViewById(R.id.foreshow_announcement)).setText(roomInfo.getAnnouncement());
    }
}
