/*
 * An IM message that adds only the voice room id, read from voc_roomid, to what IIMBaseModel
 * holds.
 */
package com.lanvovo.dashi.livestream.model.callinstruct;

import com.google.gson.annotations.SerializedName;
import com.lanvovo.dashi.livestream.model.IIMBaseModel;
import java.io.Serializable;

public class IMCallCreateInstuctModel extends IIMBaseModel {

    @SerializedName("voc_roomid")
    private String vocRoomid;

    public String getVocRoomid() {
        return vocRoomid;
    }

}
