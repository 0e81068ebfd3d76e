/*
 * Handles the reply to a follow toggle. On success it shows a toast, records unfollows with the
 * tracker, updates the shared User, broadcasts the change and refreshes the fragment's follow
 * button; a reply that fails the success check changes nothing.
 */
package com.lanvovo.dashi.answer.fortunetelling.fragment;

import android.content.Intent;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.service.login.UserFollowSourceEnum;
import com.lanvovo.dashi.service.login.FollowTracker;
import com.lanvovo.dashi.service.mine.FollowTeaRrequestModel;
import com.talvavan.lingjidashi.base.lib.base.BaseClient;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpCallback;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastHelper;

import java.util.List;

 class FollowRequestCallback implements HttpCallback<HttpModel<List<FollowTeaRrequestModel>>> {

    final FollowClickListener followClickListener;
    private final boolean requestedFollow;

    FollowRequestCallback(FollowClickListener followClickListener) {
        this.followClickListener = followClickListener;
        // Captured at construction, before any reply can change the user's flag, so the outcome is
        // judged against the action that was requested rather than the current state.
        this.requestedFollow = !followClickListener.user.isFollow();
    }

    @Override
    public void onResponse(HttpModel<List<FollowTeaRrequestModel>> httpModels) {
        if (BaseClient.checkSuccess(httpModels)) {
            // 言语信息提醒
            if (!requestedFollow) { // 原来的
                // 取消关注
                FollowTracker.trackUnfollow(UserFollowSourceEnum.FAST_TEST, followClickListener.user.getId());
                followClickListener.outerFragment.showToast(R.string.answer_ask_question_cancel_follow_tip_success);
            } else {
                followClickListener.outerFragment.showToast(R.string.answer_ask_question_follow_tip_succes);
            }
            // Set to the state this request asked for, so a second reply does not flip it back.
            followClickListener.user.setFollow(requestedFollow);
            Intent intent = new Intent();
            intent.putExtra("extra_user_id", followClickListener.user.getId());
            intent.putExtra("extra_user_is_follow", true);
            BroadcastHelper.sendBroadcast("action_modify_follow_user_state", intent);
            // Hides the button when the user is now followed; otherwise it resets the label to
            // follow.
            followClickListener.outerFragment.updateFollowState(followClickListener.user);
        }
    }
}
