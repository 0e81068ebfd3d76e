package com.lanvovo.dashi.relax.detail.model;

import java.io.Serializable;

/**
 * A record of one relax session (a scene the user went through); its id is what a share to a fans
 * group carries as the relax id.
 */
public class SceneRecordModel implements Serializable {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
