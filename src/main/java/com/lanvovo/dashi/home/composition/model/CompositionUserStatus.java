package com.lanvovo.dashi.home.composition.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Whether the user may leave messages on a plate's board, and the server's reason when not.
 */
public class CompositionUserStatus implements Serializable {
    @SerializedName("info")
    private Info info;

    public Info getInfo() {
        return info;
    }

    public static class Info implements Serializable {
        @SerializedName("can_comment")
        private boolean canComment;
        @SerializedName("toast")
        private String toast;

        public boolean isCanComment() {
            return canComment;
        }

        public String getToast() {
            return toast;
        }
    }
}
