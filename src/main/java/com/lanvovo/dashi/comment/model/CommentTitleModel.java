/*
 * Holds the heading text for a comment list section. Each static factory builds an empty instance
 * through the private constructor and fills it from one of three formatted string resources, with
 * the count inserted as text. A factory result therefore always has a title, and the setters can
 * rewrite it later, for example to refresh a count.
 */
package com.lanvovo.dashi.comment.model;

import android.content.Context;

import com.lanvovo.dashi.comment.R;

import java.io.Serializable;

public class CommentTitleModel implements Serializable {

    private static final long serialVersionUID = 2932989961173590753L;
    private CharSequence title;

    /**
     * Leaves title null; only the factories use this constructor, and each sets the title right
     * away.
     */
    private CommentTitleModel() {
    }

    public CommentTitleModel(String title) {
        this.title = title;
    }

    public static CommentTitleModel genHot2Title(Context context, int count) {
        CommentTitleModel title = new CommentTitleModel();
        title.setHot2Title(context, count);
        return title;
    }

    public static CommentTitleModel genHotTitle(Context context, int count) {
        CommentTitleModel title = new CommentTitleModel();
        title.setHotTitle(context, count);
        return title;
    }

    public static CommentTitleModel genNorTitle(Context context, int count) {
        CommentTitleModel title = new CommentTitleModel();
        title.setNorTitle(context, count);
        return title;
    }

    public CharSequence getTitle() {
        return title;
    }

    public void setHot2Title(Context context, int count) {
        // count is turned into a string before formatting, so for 12 the resource receives the
        // argument "12" rather than a number.
        this.title = context.getString(R.string.comment_hot_comment, String.valueOf(count));
    }

    public void setHotTitle(Context context, int count) {
        this.title = context.getString(R.string.comment_hot_count_string, String.valueOf(count));
    }

    public void setNorTitle(Context context, int count) {
        this.title = context.getString(R.string.comment_count_string, String.valueOf(count));
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }
}
