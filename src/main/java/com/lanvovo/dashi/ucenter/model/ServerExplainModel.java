/*
 * A serializable holder for the list of explanation lines shown under the service list; it keeps
 * the list it is given and returns it as is.
 */
package com.lanvovo.dashi.ucenter.model;

import java.io.Serializable;
import java.util.List;

/**
 * Explanations shown under the service list.
 */
public class ServerExplainModel implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances readable while the class shape stays
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Stored by reference; it may be null if the caller passes null.
     */
    private List<String> explainList;

    public ServerExplainModel(List<String> explainList) {
        this.explainList = explainList;
    }

    public List<String> getExplainList() {
        return explainList;
    }

    public void setExplainList(List<String> explainList) {
        this.explainList = explainList;
    }

}
