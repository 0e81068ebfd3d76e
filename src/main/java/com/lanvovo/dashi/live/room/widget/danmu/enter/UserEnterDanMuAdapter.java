/*
 * Fills the single entry-danmu layout for each EnterDanMuModel the road shows. onCreateView
 * inflates it once, because getViewType returns 0 for every entry. onBindView then rewrites every
 * part on each call, because the road reuses that one view for all entries and nothing may be left
 * over from the previous one.
 */
package com.lanvovo.dashi.live.room.widget.danmu.enter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.databinding.LiveRoomDynamicUserEnterRoomDanMuViewBinding;
import com.lanvovo.dashi.live.room.widget.danmu.DanMuAdapter;
import com.talvavan.lingjidashi.base.lib.image.LingJiImageLoader;

/**
 * A user's entry danmu: the avatar (hidden for a secret user) and "name entered the room", with
 * the SVIP background for SVIP users. Names longer than 8 characters are shortened.
 */
public class UserEnterDanMuAdapter extends DanMuAdapter<EnterDanMuModel> {

    private final Activity activity;

    public UserEnterDanMuAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // Not attached here, because the road adds the view itself with addView.
        return LiveRoomDynamicUserEnterRoomDanMuViewBinding.inflate(inflater, parent, false).getRoot();
    }

    @Override
    public void onBindView(View view, int viewType, EnterDanMuModel item) {
        // Binds to the children of the reused view instead of inflating a new one.
        LiveRoomDynamicUserEnterRoomDanMuViewBinding binding = LiveRoomDynamicUserEnterRoomDanMuViewBinding.bind(view);
        String name = item.getNickname() == null ? "" : item.getNickname();
        // Names of up to 8 characters stay whole. A 10-character name keeps its first 5
        // characters, which go into the shortened-name string. Lengths are counted in Java chars.
        if (name.length() > 8) {
            name = view.getResources().getString(R.string.live_user_enter_user_name_omit, name.substring(0, 5));
        }
        binding.tip.setText(view.getResources().getString(R.string.live_room_user_enter_room_tip, name));
        // Hidden on every bind, whatever the item.
        binding.tip2.setVisibility(View.GONE);
        binding.avatar2.setVisibility(View.GONE);
        if (item.isSecret()) {
            binding.avatar.setVisibility(View.GONE);
        } else {
            // Made visible explicitly, because an earlier secret entry may have hidden the avatar
            // on this same view.
            binding.avatar.setVisibility(View.VISIBLE);
            LingJiImageLoader.getInstance().loadUrlImageToRound(activity, binding.avatar, item.getAvatar(), 0);
        }
        binding.vipBg.setVisibility(item.isSVip() ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getViewType(EnterDanMuModel item) {
        // One layout for every entry.
        return 0;
    }
}
