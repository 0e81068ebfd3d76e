/*
 * Answers the seat-user dialog's callbacks for one applicant: the profile model captured at
 * construction drives both the chat action and the open-mic log, and the room component is reached
 * through the shared UserStatusHandler.
 */
package com.lanvovo.dashi.live.room.ui.component.impl;

import com.lanvovo.dashi.live.LiveApplication;
import com.lanvovo.dashi.live.LiveRoomStats;
import com.lanvovo.dashi.live.room.model.SeatUpUserProfileModel;
import com.lanvovo.dashi.live.room.ui.dialog.TarotCallback;

/**
 * Uses the applyInfo given at construction; the argument of onAvatarClick is never read.
 */
class ApplyInfoCallback implements TarotCallback {
    final UserStatusHandler userStatusHandler;
    final SeatUpUserProfileModel applyInfo;

    ApplyInfoCallback(final UserStatusHandler userStatusHandler, final SeatUpUserProfileModel applyInfo) {
        this.userStatusHandler = userStatusHandler;
        this.applyInfo = applyInfo;
    }

    @Override
    public void onAvatarClick(SeatUpUserProfileModel applyInfo) {

    }

    @Override
    public void onChatClick() {
        // Chat opens the captured applicant's profile from the room component's activity.
        LiveApplication.openUserProfile(userStatusHandler.roomTipComponent.getActivity(), applyInfo);
    }

    @Override
    public void onCancel() {
        // Cancel logs an open-mic click with the captured applicant's id and issue.
        LiveRoomStats.logOpenMicClick(userStatusHandler.roomTipComponent.getContext(), applyInfo.getId(), applyInfo.getIssue(), null);
    }
}
