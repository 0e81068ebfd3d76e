package com.talvavan.lingjidashi.base.lib.base;

/**
 * Whether the user has posted a comment in this run of the app (set by the pages that comment).
 */
public final class CommentFlag {

    private static volatile boolean commented;

    private CommentFlag() {
    }

    public static void setCommented(boolean value) {
        commented = value;
    }

}
