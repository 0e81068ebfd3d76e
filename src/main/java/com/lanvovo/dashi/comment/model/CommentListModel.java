package com.lanvovo.dashi.comment.model;

import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;

import java.io.Serializable;
import java.util.List;

/**
 * One page of comments; the first page may also carry the hot comments.
 */
public class CommentListModel extends HttpListModel<CommentModel> implements Serializable {

    private List<CommentModel> hot;

    public List<CommentModel> getHot() {
        return hot;
    }

    public void setHot(List<CommentModel> hot) {
        this.hot = hot;
    }
}
