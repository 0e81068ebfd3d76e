// Stand-in for the Tencent IM SDK (not served): group membership of the logged-in user, kept in this
// process; joining a group always succeeds, the IM service (the stand-in server, when one stands behind it) holds
// the user as the group's member, and the user then follows the group's messages (TIMManager); quitting a group
// takes the user out of the service's members.
package com.tencent.imsdk;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import standin.net.StandInService;

public class TIMGroupManager {
    private static final TIMGroupManager INSTANCE = new TIMGroupManager();

    private final Set<String> joined = new HashSet<>();

    public static TIMGroupManager getInstance() {
        return INSTANCE;
    }

    public void applyJoinGroup(String groupId, String reason, TIMCallBack callback) {
        if (groupId == null || groupId.isEmpty()) {
            TIMManager.getInstance().post(callback, 10015, "invalid group id");
            return;
        }
        synchronized (joined) {
            joined.add(groupId);
        }
        TIMManager.getInstance().getConversation(TIMConversationType.Group, groupId);
        if (StandInService.available()) {
            Map<String, String> member = new HashMap<>();
            member.put("group_id", groupId);
            member.put("member", TIMManager.getInstance().getLoginUser());
            StandInService.post("/im/group_join", member);
        }
        TIMManager.getInstance().followGroup(groupId);
        TIMManager.getInstance().post(callback, 0, null);
    }

    public void quitGroup(String groupId, TIMCallBack callback) {
        synchronized (joined) {
            joined.remove(groupId);
        }
        if (StandInService.available()) {
            Map<String, String> member = new HashMap<>();
            member.put("group_id", groupId);
            member.put("member", TIMManager.getInstance().getLoginUser());
            StandInService.post("/im/group_quit", member);
        }
        TIMManager.getInstance().post(callback, 0, null);
    }
}
