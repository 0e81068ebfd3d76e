// Stand-in for the Tencent IM SDK (not served): a group tips element (someone joined, left, ...).
package com.tencent.imsdk;

public class TIMGroupTipsElem extends TIMElem {
    private String groupId;
    private String opUser;

    public TIMGroupTipsElem() {
        type = TIMElemType.GroupTips;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getOpUser() {
        return opUser;
    }
}
