package com.lanvovo.dashi.association_enter;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.lanvovo.dashi.livestream.model.GroupInfo;
import com.lanvovo.dashi.service.association.AssociationService;

/**
 * Fans-group entry of the teacher home page, carried out by a {@link FansGroupEntry}: a joined
 * user goes to the chat room, anyone else gets the fans-group dialog; teachers stay blocked as
 * there. When the IM reports that the user joined, {@link Callback#onEnterChatRoom} is called;
 * when the user left, {@link Callback#onJoinClick}, since the join button applies again.
 */
public class FansGroupEnterHelper {

    public interface Callback {
        void onEnterChatRoom(String groupId, String imGroupId);

        void onJoinClick();
    }

    private final FansGroupEntry entry;

    public FansGroupEnterHelper(View rootView, Fragment fragment, Callback callback, AssociationService associationService) {
        entry = new FansGroupEntry(rootView, fragment, new FansGroupEntry.FansJoinCallback() {
            @Override
            public void onGroupJoined(String groupId, String imGroupId) {
                callback.onEnterChatRoom(groupId, imGroupId);
            }

            @Override
            public void onGroupQuit() {
                callback.onJoinClick();
            }
        }, associationService);
    }

    public void enterFansGroup(GroupInfo groupInfo, String teacherId, String source) {
        entry.enterGroup(groupInfo, teacherId, source);
    }

    /**
     * Called when the page shows again: the entry listens to IM messages again if it had stopped.
     */
    public void refresh() {
        entry.onResume();
    }
}
