package com.lanvovo.dashi.association;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.service.association.AssociationService;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;

/**
 * Fans-group module service: opens a group's chat room and a user's list of fans groups.
 */
@Route(path = "/associations/main")
public class AssociationServiceImpl implements AssociationService {

    @Override
    public void init(Context context) {
    }

    /**
     * Opens the chat room of the group: its server id and its IM group id.
     */
    @Override
    public void routerFansGroupChatRoom(String groupId, String imGroupId) {
        Bundle bundle = new Bundle();
        bundle.putString("key_group_id", groupId);
        bundle.putString("key_im_group_id", imGroupId);
        ServiceRouter.navigate("/association/chat_room", bundle);
    }

    /**
     * Opens the list of fans groups of the given user.
     */
    @Override
    public void routeFansGroupList(String uid) {
        Bundle bundle = new Bundle();
        bundle.putString("key_uid", uid);
        ServiceRouter.navigate("/associations_enter/fans_group", bundle);
    }
}
