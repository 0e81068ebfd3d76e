package com.lanvovo.dashi.login.info.fragment;

import android.view.View;

import com.lanvovo.dashi.login.R;
import com.lanvovo.dashi.service.login.model.UserFrameImageModels;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.utils.ListStringUtils;
import com.talvavan.lingjidashi.base.lib.utils.HttpResultUtils;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Fills the frame list from the frames response. On success with data, a no-frame entry goes first
 * and the server's selected item sets selectedFrameId. Only five items show until the list is
 * expanded.
 */
class UserInformationEditFragment$AvatarWearListConsumer implements Consumer<HttpModel<List<UserFrameImageModels>>> {
    final UserInformationEditFragment fragment;
    final RAdapter adapter;

    UserInformationEditFragment$AvatarWearListConsumer(UserInformationEditFragment fragment, RAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public void accept(HttpModel<List<UserFrameImageModels>> model) throws Exception {
        if (HttpResultUtils.isSuccess(model)) {
            List<UserFrameImageModels> modelList = model.getData();
            if (!ListStringUtils.isListEmpty(modelList)) {
                // add default no-wear
                UserFrameImageModels noFrameModel = new UserFrameImageModels();
                noFrameModel.setDefault(true);
                // Index 0 is the no-frame entry and is counted in totalCount, so 6 server frames
                // give a total of 7.
                modelList.add(0, noFrameModel);
                // check selected
                for (UserFrameImageModels item : modelList) {
                    // If several items are marked selected, the last one wins.
                    if (item.getIsSelected()) {
                        fragment.selectedFrameId = item.getAvatarFrameId();
                    }
                }
            }

            fragment.avatarWearFrames.clear();
            if (modelList != null) {
                fragment.avatarWearFrames.addAll(modelList);
            }

            if (!ListStringUtils.isListEmpty(fragment.avatarWearFrames)) {
                int totalCount = fragment.avatarWearFrames.size();
                int count = totalCount;
                adapter.setItems(fragment.avatarWearFrames.subList(0, Math.min(count, 5)));
                adapter.notifyDataSetChanged();
                fragment.avatarWearTitleText.setText(fragment.getString(R.string.login_user_avatar_wear_count, totalCount));
                fragment.avatarWearsLayout.setVisibility(View.VISIBLE);
                // "More" appears only with more than five items; e.g. 7 items shows 5 plus the
                // link.
                fragment.avatarWearMoreText.setVisibility(totalCount > 5 ? View.VISIBLE : View.GONE);
                fragment.avatarWearMoreText.setOnClickListener(new UserInformationEditFragment$AvatarWearListConsumer$ExpandToggleListener(this));
            } else {
                fragment.avatarWearsLayout.setVisibility(View.GONE);
            }
        }
    }
}
