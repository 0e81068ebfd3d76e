package com.lanvovo.dashi.ucenter;

import android.app.Activity;
import android.content.Intent;

import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.ucenter.tcenter.UserHomePageActivity;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;

import standin.server.State;

/** Steps the home page tests share: one user signed in opens another's home page; the follows the server holds. */
final class UserHomeSteps {

    private UserHomeSteps() {
    }

    /** Signs in as the viewer and opens the user's home page with the extras UCenterServiceImpl.goUCenter passes. */
    static Activity openUserHome(String viewer, String user, String source) {
        State state = AppRunner.server().state();
        UserLoginStore.setToken(state.issueToken(viewer));
        UserLoginStore.setUid(viewer);
        Intent intent = new Intent(AppRunner.app(), UserHomePageActivity.class);
        intent.putExtra("key_user_id", user);
        intent.putExtra("key_user_source", source);
        return AppRunner.launch(intent);
    }

    /** How many follows of the user by the follower the server holds. */
    static int follows(String follower, String user) {
        return AppRunner.server().state().where("follows",
                f -> follower.equals(State.str(f, "uid")) && user.equals(State.str(f, "to_uid"))).size();
    }
}
