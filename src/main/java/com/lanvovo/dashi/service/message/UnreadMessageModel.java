package com.lanvovo.dashi.service.message;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The unread message counts of the message centre: all of them, and those of the chat rooms.
 */
public class UnreadMessageModel implements Serializable {

    @SerializedName("total")
    private int total;
    @SerializedName("chat")
    private int chat;

    public int getTotal() {
        return total;
    }

    public int getChat() {
        return chat;
    }
}
