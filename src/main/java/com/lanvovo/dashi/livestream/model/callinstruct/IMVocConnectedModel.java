/*
 * An IM message carrying a numeric id and the voice room id. Unlike IMUserVocCallInstructModel,
 * whose id is a String, this one parses id as an int.
 */
package com.lanvovo.dashi.livestream.model.callinstruct;

import com.google.gson.annotations.SerializedName;
import com.lanvovo.dashi.livestream.model.IIMBaseModel;
import java.io.Serializable;

public class IMVocConnectedModel extends IIMBaseModel {

    @SerializedName("id")
    private int id;
    @SerializedName("voc_roomid")
    private String vocRoomid;

    public int getId() {
        return id;
    }

    public String getVocRoomid() {
        return vocRoomid;
    }

}
