package com.lanvovo.dashi.comment.model;

import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;

import java.io.Serializable;

/**
 * One page of replies to a comment, together with the comment itself.
 */
public class CommentReplyListModel extends HttpListModel<CommentReplyModel> implements Serializable {

    private CommentModel comment;

    public CommentModel getComment() {
        return comment;
    }

    public void setComment(CommentModel comment) {
        this.comment = comment;
    }
}
