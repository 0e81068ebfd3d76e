package com.lanvovo.dashi.service.association;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Fans-group (association) module service, an ARouter provider at "/associations/main".
 */
public interface AssociationService extends IProvider {

    /** Opens the chat room of a fans group. */
    void routerFansGroupChatRoom(String groupNumber, String id);

    /** Opens the list of fans groups of a user. */
    void routeFansGroupList(String uid);
}
