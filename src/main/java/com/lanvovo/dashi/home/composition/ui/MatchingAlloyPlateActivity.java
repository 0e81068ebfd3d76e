/*
 * Asks the server for a match, shows the matched user's avatar and name, and opens that plate's
 * detail when the avatar is tapped. match runs once when the view is bound and again on each tap
 * of the again button. Each run hides the previous result and shows the searching image until
 * onMatched or the error handler hides it. The last successful match is kept in matched, which
 * openDetail reads.
 */
package com.lanvovo.dashi.home.composition.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.home.R;
import com.lanvovo.dashi.home.composition.api.CompositionApi;
import com.lanvovo.dashi.home.composition.model.CompositionUser;
import com.lanvovo.dashi.home.databinding.HomeFragmentMatchingAlloyPlateBinding;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import mmc.image.ImageLoader;

/**
 * 匹配合盘: the server picks a match and makes a plate with them; the avatar opens its reading,
 * "again" asks for another match (the server counts what is left).
 */
@Route(path = "/home/composition/matching_alloy_plate")
public class MatchingAlloyPlateActivity extends BaseLingJiActivity {

    private static final String TAG = "MatchingAlloyPlateActivity";
    private HomeFragmentMatchingAlloyPlateBinding binding;
    /**
     * Null until the first successful match; a later failed match does not clear it.
     */
    private CompositionUser matched;

    @Override
    public int getLayoutId() {
        return R.layout.home_fragment_matching_alloy_plate;
    }

    @Override
    public void onBindView(View root) {
        // Binds to the first child of the root, so the layout must be a ViewGroup whose first
        // child holds the bound views.
        binding = HomeFragmentMatchingAlloyPlateBinding.bind(((ViewGroup) root).getChildAt(0));
        binding.tvMatchingAgain.setOnClickListener(v -> match());
        binding.ivAvatar.setOnClickListener(v -> openDetail());
        match();
    }

    private void match() {
        // The old match is hidden first so it never shows together with the searching image.
        binding.groupAvatar.setVisibility(View.GONE);
        binding.ivMatching.setVisibility(View.VISIBLE);
        CompositionApi.match(this, TAG)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDisposeUtils.bind(this))
                .subscribe(this::onMatched, error -> {
                    binding.ivMatching.setVisibility(View.GONE);
                    showNetError();
                });
    }

    private void onMatched(HttpModel<CompositionUser> model) {
        binding.ivMatching.setVisibility(View.GONE);
        // On a failed reply only the toast appears; the avatar group stays hidden and matched
        // keeps its previous value.
        if (!HttpModel.dataSuccess(model)) {
            showToast(model.getMsg());
            return;
        }
        matched = model.getData();
        binding.groupAvatar.setVisibility(View.VISIBLE);
        binding.tvName.setText(matched.getNickname());
        ImageLoader.getInstance().displayAvatar(this, matched.getAvatar(), binding.ivAvatar, R.drawable.base_def_img_min_button);
    }

    private void openDetail() {
        // A tap before any successful match does nothing.
        if (matched == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("alloyPlateId", matched.getAlloyPlateId());
        ServiceRouter.navigate("/home/composition/detail", bundle);
    }
}
