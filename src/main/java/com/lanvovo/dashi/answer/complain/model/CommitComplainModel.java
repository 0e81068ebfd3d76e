/*
 * Holds the id, reason and time sent when a complaint is submitted. Gson maps each field to the
 * JSON key of the same name. Each setter returns this, so a request can be built in one chained
 * expression.
 */
package com.lanvovo.dashi.answer.complain.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CommitComplainModel implements Serializable {

    /**
     * A fixed serialVersionUID keeps Java-serialized instances readable as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 2355699180454883181L;

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("reason")
    @Expose
    private String reason;
    @SerializedName("time")
    @Expose
    private String time;

    public String getId() {
        return id;
    }

    public String getReason() {
        return reason;
    }

    public String getTime() {
        return time;
    }

    /**
     * Time is kept as a String, unlike the long timestamps in ComplaintDetailModel, so callers
     * must format it before setting it.
     */
    public CommitComplainModel setId(String id) {
        this.id = id;
        return this;
    }

    public CommitComplainModel setReason(String reason) {
        this.reason = reason;
        return this;
    }

    public CommitComplainModel setTime(String time) {
        this.time = time;
        return this;
    }

}
