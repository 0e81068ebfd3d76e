/*
 * Passes updated user info between components by broadcast. sendUserInfo puts a User under
 * extra_user_info and sends it on action_update_user_info. observe registers a receiver through a
 * BroadcastRegistry bound to a LifecycleOwner, and that receiver takes the User back out, marks it
 * as mine and hands it to an OnUserInfoListener. The remaining static methods forward follow
 * statistics to FollowReporter.
 */
package com.lanvovo.dashi.service.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.LifecycleOwner;

import com.talvavan.lingjidashi.base.lib.utils.BroadcastHelper;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastRegistry;

public class LoginStatistics {
    public static LoginStatistics observe(LifecycleOwner owner, OnUserInfoListener listener) {
        return new LoginStatistics(owner, listener);
    }

    /**
     * The listener is stored before the receiver is registered, and the receiver reads the field
     * each time a broadcast arrives.
     */
    private LoginStatistics(LifecycleOwner owner, OnUserInfoListener listener) {
        this.callback = listener;
        BroadcastRegistry broadcastRegistry = new BroadcastRegistry(owner);
        broadcastRegistry.register(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (callback != null) {
                    // Reads back the value that sendUserInfo stored under the same key, so a
                    // broadcast that carries no user never reaches the listener.
                    User user = (User) intent.getExtras().getSerializable("extra_user_info");
                    if (user != null) {
                        // Every User delivered along this path reaches the listener with its mine
                        // flag set to true.
                        user.setMine(true);
                        callback.onUserInfoChanged(user);
                    }
                }
            }
        }, "action_update_user_info");
    }

    public static void sendUserInfo(User user) {
        Intent intent = new Intent();
        // The extra key and the action must match the ones the constructor's receiver uses, or
        // observers receive nothing.
        intent.putExtra("extra_user_info", user);
        BroadcastHelper.send("action_update_user_info", intent);
    }

    /**
     * 关注统计（只在新关注时调用），同 FollowReporter.reportFollow
     */
    public static void reportFollow(UserFollowSourceEnum source, String uid) {
        FollowReporter.reportFollow(source, uid);
    }

    /**
     * Behaves exactly like reportFollow and passes both arguments through unchanged.
     */
    public static void reportFollowSource(UserFollowSourceEnum source, String uid) {
        FollowReporter.reportFollow(source, uid);
    }

    /** Same as reportFollow. */
    public static void recordFollow(UserFollowSourceEnum source, String uid) {
        reportFollow(source, uid);
    }

    private OnUserInfoListener callback;

    public interface OnUserInfoListener {
        void onUserInfoChanged(User user);
    }
}
