/*
 * Serializable wrapper around one list of credentials that the credentials row binder iterates.
 * The list is stored by reference and may be null, which that binder shows as an empty row.
 */
package com.lanvovo.dashi.ucenter.tcenter.model;

import com.lanvovo.dashi.ucenter.model.CredentialModel;
import java.io.Serializable;
import java.util.List;

/**
 * Row of the teacher's credential images.
 */
public class CredentialsModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<CredentialModel> credentials;

    public CredentialsModel(List<CredentialModel> credentials) {
        this.credentials = credentials;
    }

    public List<CredentialModel> getCredentials() {
        return credentials;
    }

    public void setCredentials(List<CredentialModel> credentials) {
        this.credentials = credentials;
    }

}
