/*
 * Pairs an action name with content whose shape varies.
 */
package com.lanvovo.dashi.call.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RandLiveModel implements Serializable {
    @SerializedName("action")
    private String action;
    /**
     * Declared Object, so Gson picks a map, list, Double or String from the JSON value.
     */
    @SerializedName("action_content")
    private Object actionContent;

    public String getAction() {
        return action;
    }

    public Object getActionContent() {
        return actionContent;
    }
}
