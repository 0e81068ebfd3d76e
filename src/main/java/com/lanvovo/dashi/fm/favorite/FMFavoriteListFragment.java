package com.lanvovo.dashi.fm.favorite;

import com.lanvovo.dashi.fm.program.ProgramFragment;
import com.talvavan.lingjidashi.base.lib.manager.UserManager;

/**
 * The favourite audios of the user (FMService.getFmFavFragment). The favourite list is the
 * play source of type "2" with the user's id, so a tap plays from that list.
 */
public class FMFavoriteListFragment extends ProgramFragment {
    private static final String TAG = "FMFavoriteListFragment";
    private static final String FAVORITE_TYPE = "2";

    @Override
    protected String sourceType() {
        return FAVORITE_TYPE;
    }

    @Override
    protected String sourceId() {
        return UserManager.getUserId();
    }

    @Override
    protected String tag() {
        return TAG;
    }
}
