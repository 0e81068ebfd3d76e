/*
 * Records a purchase of a service in a room: the buyer's uid, the teacher's uid, an order id and
 * the service's id, name and price.
 */
package com.lanvovo.dashi.livestream.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class IMUserBuyServerModel extends IIMBaseModel implements Serializable {

    @SerializedName("teacher_uid")
    private String teacherUid;

    public String getTeacherUid() {
        return teacherUid;
    }

    public void setTeacherUid(String teacherUid) {
        this.teacherUid = teacherUid;
    }



    /**
     * uid and orderId are plain Strings with no checks; a missing key leaves them null.
     */
    @SerializedName("uid")
    private String uid;
    @SerializedName("order_id")
    private String orderId;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * serverId, serverName and price have setters but no getters in this class. price is a String,
     * so no numeric check happens when it is set.
     */
    @SerializedName("server_id")
    private String serverId;
    @SerializedName("server_name")
    private String serverName;
    @SerializedName("price")
    private String price;

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
