/*
 * Mutable serializable holder for one group of advanced service cards. The constructor sets all
 * three values, and the getters and setters read and replace them with no checks and no copying of
 * the list.
 */
package com.lanvovo.dashi.ucenter.tcenter.model;

import com.lanvovo.dashi.livestream.model.IMServerCardModel;
import java.io.Serializable;
import java.util.List;

/**
 * One group of advanced service cards: group name, its cards, and whether the group can be expanded.
 */
public class AdvancedServicesModel implements Serializable {

    /**
     * Fixed version id for Java serialization; changing it makes previously serialized instances
     * fail to read.
     */
    private static final long serialVersionUID = 1L;

    private String groupName;
    /**
     * Stored as given, so the caller and this model share the same list object; null is accepted.
     */
    private List<IMServerCardModel> advancedServiceList;
    /**
     * A plain flag with no logic here; whoever renders the group reads it.
     */
    private boolean needExpand;

    public AdvancedServicesModel(String groupName, List<IMServerCardModel> advancedServiceList, boolean needExpand) {
        this.groupName = groupName;
        this.advancedServiceList = advancedServiceList;
        this.needExpand = needExpand;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public List<IMServerCardModel> getAdvancedServiceList() {
        return advancedServiceList;
    }

    public void setAdvancedServiceList(List<IMServerCardModel> advancedServiceList) {
        this.advancedServiceList = advancedServiceList;
    }

    public boolean isNeedExpand() {
        return needExpand;
    }

    public void setNeedExpand(boolean needExpand) {
        this.needExpand = needExpand;
    }

}
