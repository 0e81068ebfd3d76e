package com.lanvovo.dashi.login.info.fragment;

import android.view.View;

import com.lanvovo.dashi.login.R;
import com.talvavan.lingjidashi.base.lib.utils.ViewBadgeUtils;

import oms.mmc.tools.SingleClickListener;

/**
 * Switches the frame list between all items and the first five, and changes the link's text and
 * arrow to match.
 */
class UserInformationEditFragment$AvatarWearListConsumer$ExpandToggleListener extends SingleClickListener {
    final UserInformationEditFragment$AvatarWearListConsumer consumer;

    UserInformationEditFragment$AvatarWearListConsumer$ExpandToggleListener(UserInformationEditFragment$AvatarWearListConsumer consumer) {
        super();

        this.consumer = consumer;
    }

    @Override
    protected void onSingleClick(View v) {
        consumer.fragment.avatarWearExpanded = !consumer.fragment.avatarWearExpanded;
        if (consumer.fragment.avatarWearExpanded){
            ViewBadgeUtils.setRightDrawable(
                    consumer.fragment.avatarWearMoreText,
                    R.drawable.base_btn_up_arrow_small_black);
            consumer.fragment.avatarWearMoreText.setText(R.string.login_close);
            consumer.adapter.setItems(consumer.fragment.avatarWearFrames);
        } else {
            ViewBadgeUtils.setRightDrawable(
                    consumer.fragment.avatarWearMoreText,
                    R.drawable.base_btn_bottom_arrow_small_black);
            consumer.fragment.avatarWearMoreText.setText(R.string.base_more);
            // Collapsing shows the first five again; the link is visible only when there are more
            // than five items.
            consumer.adapter.setItems(consumer.fragment.avatarWearFrames.subList(0, 5));
        }
        consumer.adapter.notifyDataSetChanged();
    }
}
