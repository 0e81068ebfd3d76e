package com.talvavan.lingjidashi.base.lib.view.share.model;

import java.io.Serializable;

/**
 * What one share carries besides its content: the kind of content, its ident, and, when shared into a fans
 * group, the group and the report id.
 */
public class ShareOptions implements Serializable {

    private String shareType;
    private String ident;
    private String groupId;
    private String reportId;

    public String getShareType() {
        return shareType;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }

    public String getIdent() {
        return ident;
    }

    public void setIdent(String ident) {
        this.ident = ident;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getReportId() {
        return reportId;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }
}
