package com.lanvovo.dashi.me;

import android.os.Bundle;

import com.talvavan.lingjidashi.base.lib.RouterHelper;

/**
 * Opens the following / fans list (/mine/like). isLike true lists the users this user follows,
 * false lists the fans; name titles the page and id is the user whose list it is.
 */
public class UserFollowRouter {

    public static void follow(boolean isLike, String name, String id) {
        routerUserFollow(isLike, name, id, false);
    }

    public static void routerUserFollow(boolean isLike, String name, String id) {
        routerUserFollow(isLike, name, id, false);
    }

    public static void routerUserFollow(boolean isLike, String name, String id, boolean onlyTeacher) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("key_like", isLike);
        bundle.putString("extra_name", name);
        bundle.putString("extra_id", id);
        bundle.putBoolean("key_only_teacher", onlyTeacher);
        RouterHelper.navigation("/mine/like", bundle);
    }
}
