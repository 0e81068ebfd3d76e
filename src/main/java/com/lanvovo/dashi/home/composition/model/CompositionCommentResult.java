package com.lanvovo.dashi.home.composition.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The server's answer to a message left on a plate's board: the message as stored.
 */
public class CompositionCommentResult implements Serializable {
    @SerializedName("message")
    private CompositionMessageModel message;

    public CompositionMessageModel getMessage() {
        return message;
    }
}
