/*
 * Shows a success toast, using the owning dialog's context, when the follow request sent from the
 * reward dialog reports true, and does nothing when it reports false.
 */
package com.lanvovo.dashi.live.room.listener.action;

import com.lanvovo.dashi.live.R;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;

import io.reactivex.functions.Consumer;

class FollowResultConsumer implements Consumer<Boolean> {
    final RewardTeacherDialog dialog;

    FollowResultConsumer(RewardTeacherDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void accept(Boolean aBoolean) throws Exception {
        if (aBoolean) {
            ToastUtils.show(dialog.getContext(), R.string.live_room_follow_success);
        }
    }
}
