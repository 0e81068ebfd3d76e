package com.lanvovo.dashi.comment.model;

import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;

import java.io.Serializable;

/**
 * The "reply_list" object of a comment: its first replies and their pager.
 */
public class CommentReplyInfoModel extends HttpListModel<CommentReplyModel> implements Serializable {
}
