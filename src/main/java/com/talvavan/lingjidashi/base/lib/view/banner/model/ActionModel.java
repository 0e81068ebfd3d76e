package com.talvavan.lingjidashi.base.lib.view.banner.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A jump protocol sent by the server: the action code and its content (a URL, an id or a JSON
 * text), handed to the scheme dispatcher.
 */
public class ActionModel implements Serializable {
    private static final long serialVersionUID = 1L;

    private String action;
    @SerializedName("action_content")
    private String actionContent;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getActionContent() {
        return actionContent;
    }

    public void setActionContent(String actionContent) {
        this.actionContent = actionContent;
    }
}
