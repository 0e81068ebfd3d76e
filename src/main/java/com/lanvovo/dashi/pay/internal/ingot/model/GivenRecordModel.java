/*
 * Holds one given-coin record that Gson fills from JSON through the SerializedName keys on its
 * fields. The counts initial_num and num arrive as strings, expire_time as a long and status as an
 * int. The class is Serializable, so a record can be passed whole between components.
 */
package com.lanvovo.dashi.pay.internal.ingot.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GivenRecordModel implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("source")
    private String source;
    /**
     * Kept as the server's string, so comparing or adding it to num means parsing it first.
     */
    @SerializedName("initial_num")
    private String initialNum;
    @SerializedName("num")
    private String num;
    /**
     * A missing expire_time key leaves the Java default of 0 rather than null, so an absent value
     * cannot be told apart from a zero one.
     */
    @SerializedName("expire_time")
    private long expireTime;
    /**
     * A missing status key likewise reads as 0.
     */
    @SerializedName("status")
    private int status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getInitialNum() {
        return initialNum;
    }

    public void setInitialNum(String initialNum) {
        this.initialNum = initialNum;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
