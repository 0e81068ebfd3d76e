/*
 * Serializable carrier that pairs one image URL with a list of image strings. The constructor sets
 * both, and the getters and setters read or replace each field on its own.
 */
package com.lanvovo.dashi.ucenter.model;

import java.io.Serializable;
import java.util.List;

/**
 * <b>功能描述：</b>证书模型<br>
 */
public class CredentialModel implements Serializable {

    private static final long serialVersionUID = -4926105306763631139L;

    /**
     * 资格证结果图url
     */
    private String credentialImgUrl;

    /**
     * Nothing ties this list to the single URL field, and neither field is checked for null.
     */
    private List<String> credentialImgList;

    /**
     * Stores the caller's list reference without copying it, so later changes to that list show
     * through here.
     */
    public CredentialModel(String credentialImgUrl, List<String> credentialImgList) {
        this.credentialImgUrl = credentialImgUrl;
        this.credentialImgList = credentialImgList;
    }

    public List<String> getCredentialImgList() {
        return credentialImgList;
    }

    public String getCredentialImgUrl() {
        return credentialImgUrl;
    }

    public void setCredentialImgList(List<String> credentialImgList) {
        this.credentialImgList = credentialImgList;
    }

    public void setCredentialImgUrl(String credentialImgUrl) {
        this.credentialImgUrl = credentialImgUrl;
    }
}
