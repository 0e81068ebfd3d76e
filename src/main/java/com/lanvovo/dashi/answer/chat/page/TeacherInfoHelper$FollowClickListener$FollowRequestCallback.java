package com.lanvovo.dashi.answer.chat.page;

import android.app.Activity;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.service.mine.FollowTeaRrequestModel;
import com.lanvovo.dashi.answer.chat.model.response.RoomUserModel;
import com.talvavan.lingjidashi.base.lib.base.BaseClient;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpCallback;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;

import java.util.List;

/**
 * Applies a successful follow request: sets the local flag to the requested state, refreshes the button, shows a toast
 * and broadcasts the change.
 */
class FollowRequestCallback implements HttpCallback<HttpModel<List<FollowTeaRrequestModel>>> {
    final FollowClickListener listener;
    private final boolean requestedFollow;

    FollowRequestCallback(final FollowClickListener listener) {
        this.listener = listener;
        this.requestedFollow = !listener.teacher.isFollow();
    }

    @Override
    public void onResult(HttpModel<List<FollowTeaRrequestModel>> httpModel) {
        // A failed response leaves the local state, button and broadcast untouched.
        if (!BaseClient.checkSuccess(httpModel)) {
            return;
        }

        RoomUserModel teacher = listener.teacher;
        Activity activity = listener.activity;
        // Sets the local flag to the state requested when this request was made, instead of reading
        // the response body.
        teacher.setFollow(requestedFollow);
        listener.helper.updateFollowButton(activity, teacher.isFollow());
        if (teacher.isFollow()) {
            ToastUtils.showToast(activity, activity.getString(R.string.base_followed));
        } else {
            ToastUtils.showToast(activity, activity.getString(R.string.base_followe_un));
        }
        // Broadcasts after the local update, so receivers get the new value.
        listener.helper.broadcastFollowState(teacher.getId(), teacher.isFollow());

    }
}
