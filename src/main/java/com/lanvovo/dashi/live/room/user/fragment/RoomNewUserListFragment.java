package com.lanvovo.dashi.live.room.user.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * The room's user list under the /live/new_user route: the same list, search and user operations
 * as RoomCurrentUserFragment, with the same arguments.
 */
@Route(path = "/live/new_user")
public class RoomNewUserListFragment extends RoomCurrentUserFragment {
}
