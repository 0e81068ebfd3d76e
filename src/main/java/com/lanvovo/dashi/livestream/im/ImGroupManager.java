package com.lanvovo.dashi.livestream.im;

/**
 * Leaves a live room's IM group.
 */
public final class ImGroupManager {

    private ImGroupManager() {
    }

    public static void quitImGroup(String groupId) {
        ImClient.quitGroup(groupId);
    }
}
