package com.lanvovo.dashi.answer.chat.page;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.answer.AnswerNavigator;
import com.lanvovo.dashi.service.mine.MineService;
import com.lanvovo.dashi.answer.chat.model.response.RoomUserModel;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;
import com.talvavan.lingjidashi.base.lib.store.AppStateStore;

import java.util.Collections;

/**
 * Sends a follow or unfollow request for the single teacher. The requested state is the inverse of
 * the current isFollow.
 */
class FollowClickListener extends LoginClickListener {
    final MineService mineService;
    final FragmentActivity activity;
    final RoomUserModel teacher;
    final TeacherInfoHelper helper;


    FollowClickListener(TeacherInfoHelper helper, MineService mineService, FragmentActivity activity, RoomUserModel teacher) {
        this.helper = helper;
        this.mineService = mineService;
        this.activity = activity;
        this.teacher = teacher;
    }

    @Override
    public void onLoginClick(View view) {
        // Does nothing, not even tracking, when following is disabled or no MineService is
        // registered.
        if (AppStateStore.isFollowDisabled() || mineService == null) {
            return;
        }
        AnswerNavigator.onFollowClick();
        // The request tag is this class's simple name, FollowClickListener.
        mineService.reqFollow(activity, getClass().getSimpleName(), Collections.singletonList(teacher.getId()), !teacher.isFollow(), new FollowRequestCallback(this));
    }
}
