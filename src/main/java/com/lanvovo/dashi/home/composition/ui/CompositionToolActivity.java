/*
 * Acts as the hub of the plate feature. The user's name and avatar come from the local login store
 * once, in onBindView, and each entry button routes to another screen. The remaining counts and
 * the unread badge come from the index request made on every onResume, so coming back from any
 * screen opened here refreshes them.
 */
package com.lanvovo.dashi.home.composition.ui;

import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.home.R;
import com.lanvovo.dashi.home.composition.api.CompositionApi;
import com.lanvovo.dashi.home.composition.model.CompositionIndexModel;
import com.lanvovo.dashi.home.databinding.HomeFragmentCompositionToolBinding;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import mmc.image.ImageLoader;

/**
 * 合盘工具: the user's own card, the heartbeat and matching plates with what is left today, start a
 * plate with a friend, and the records/messages entry with its unread count.
 */
@Route(path = "/home/composition_tool")
public class CompositionToolActivity extends BaseLingJiActivity {

    private static final String TAG = "CompositionToolActivity";
    private HomeFragmentCompositionToolBinding binding;

    @Override
    public int getLayoutId() {
        return R.layout.home_fragment_composition_tool;
    }

    @Override
    public void onBindView(View root) {
        binding = HomeFragmentCompositionToolBinding.bind(((ViewGroup) root).getChildAt(0));
        // Filled from the stored login data without a request, so the name shows even when the
        // index call fails.
        binding.tvOwnName.setText(UserLoginStore.getName());
        ImageLoader.getInstance().displayAvatar(this, UserLoginStore.getAvatar(), binding.ivAvatar, R.drawable.base_def_img_min_button);
        binding.heartbeatAlloyPlateBg.setOnClickListener(v -> ServiceRouter.navigate("/home/composition/love_found"));
        binding.matchingAlloyPlateBg.setOnClickListener(v -> ServiceRouter.navigate("/home/composition/matching_alloy_plate"));
        binding.ivStartCompound.setOnClickListener(v -> ServiceRouter.navigate("/home/composition/friend_list"));
        binding.tvInviteCompoundTip.setOnClickListener(v -> ServiceRouter.navigate("/home/composition/invited"));
        binding.tvAlloyPlateOrMessage.setOnClickListener(v -> ServiceRouter.navigate("/home/composition/alloy_plate_or_message"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetched on every resume so counts used up on screens opened from here are current on
        // return.
        CompositionApi.getIndex(this, TAG)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDisposeUtils.bind(this))
                .subscribe(this::onIndexLoaded, error -> showNetError());
    }

    private void onIndexLoaded(HttpModel<CompositionIndexModel> model) {
        // A failed reply leaves the previous counts on screen and shows no toast.
        if (!HttpModel.dataSuccess(model)) {
            return;
        }
        CompositionIndexModel index = model.getData();
        // The remaining count is formatted into a string resource; a value of 3 fills that
        // resource's placeholder with 3.
        binding.tvHeartbeatAlloyPlateRemainCount.setText(getString(R.string.home_composition_remain_count, index.getHeartbeatRemain()));
        binding.tvMatchingAlloyPlateRemainCount.setText(getString(R.string.home_composition_remain_count, index.getMatchingRemain()));
        // The badge is hidden for zero or less and otherwise shows the exact number; 7 unread
        // shows 7.
        binding.tvUnreadCount.setVisibility(index.getUnreadCount() > 0 ? View.VISIBLE : View.GONE);
        binding.tvUnreadCount.setText(String.valueOf(index.getUnreadCount()));
    }
}
