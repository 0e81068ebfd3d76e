/*
 * Pairs an id with a voice room id, read by Gson from JSON or built directly through the
 * two-argument constructor; the no-argument constructor leaves both null.
 */
package com.lanvovo.dashi.call.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CreateConnectModel implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("voc_roomid")
    private String vocRoomid;

    public CreateConnectModel() {
    }

    public CreateConnectModel(String id, String vocRoomid) {
        this.id = id;
        this.vocRoomid = vocRoomid;
    }

    public String getId() {
        return id;
    }

    public String getVocRoomid() {
        return vocRoomid;
    }
}
