package com.lanvovo.dashi.association_enter;

/**
 * What a {@link FansGroupEnterHelper.Callback} does when its owner adds nothing of its own.
 */
public final class FansGroupCallbackDefaults {

    private FansGroupCallbackDefaults() {
    }

    /**
     * Called once the user has left the group and the join button applies again: the open pages
     * reload so they show it.
     */
    public static void handleJoinClick(FansGroupEnterHelper.Callback callback) {
        AssociationRouter.refreshAfterQuit(callback);
    }
}
