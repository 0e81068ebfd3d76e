package com.lanvovo.dashi.association_enter;

/**
 * What a {@link FansGroupEntry.FansJoinCallback} does when its owner adds nothing of its own.
 */
public final class FansJoinCallbackDefaults {

    private FansJoinCallbackDefaults() {
    }

    /**
     * After the user has left the group, the open pages reload so they show the join state again.
     */
    public static void onGroupQuit(FansGroupEntry.FansJoinCallback callback) {
        AssociationRouter.refreshAfterQuit(callback);
    }
}
