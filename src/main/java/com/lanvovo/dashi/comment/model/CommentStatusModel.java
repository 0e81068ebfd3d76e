package com.lanvovo.dashi.comment.model;

/**
 * Placeholder row of a comment list: "no comments yet" or "loading failed".
 */
public class CommentStatusModel {

    private final boolean error;

    public CommentStatusModel(boolean error) {
        this.error = error;
    }

    public static CommentStatusModel genNoneData() {
        return new CommentStatusModel(false);
    }

    public boolean isError() {
        return error;
    }
}
