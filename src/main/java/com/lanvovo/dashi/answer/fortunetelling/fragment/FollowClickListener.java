/*
 * Sends a follow or unfollow request for the teacher when the top-bar button is tapped, asking for
 * the opposite of the user's current follow flag. Nothing happens if the mine service was not
 * injected. The reply goes to FollowRequestCallback, which updates the button.
 */
package com.lanvovo.dashi.answer.fortunetelling.fragment;

import android.view.View;

import com.lanvovo.dashi.service.login.User;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.FragmentClickListener;

import java.util.Collections;

class FollowClickListener extends FragmentClickListener {
    final FastTestFragment outerFragment;

    final User user;

    FollowClickListener(FastTestFragment fastTestFragment, User user) {
        this.outerFragment = fastTestFragment;
        this.user = user;
    }

    @Override
    public void onViewClick(View v) {
        if (outerFragment.mineService == null) {
            return;
        }
        outerFragment.mineService.reqFollow(outerFragment.getHostActivity(), FastTestFragment.FRAGMENT_TAG, Collections.singletonList(user.getId()), !user.isFollow(), new FollowRequestCallback(this));
    }
}
