/*
 * Shared codes and string keys for the comment module: event codes, Bundle extra keys and action
 * names. Senders and receivers must use the same constant, because the string values are matched
 * exactly, spelling included.
 */
package com.lanvovo.dashi.comment;

/**
 * <p>Description  : 评论模块常量.</p>
 *
 */
public interface CommentConstants {

    /**
     * 评论2级编辑bar
     */
    int CODE_PLACEHOLDER = 10003;
    /**
     * 更新评论列表2级评论点赞状态
     */
    int EVENT_CODE_10004 = 10004;
    /**
     * 更新评论列表回复评论状态
     */
    int EVENT_CODE_10002 = 10002;

    /**
     * Keys for values passed between screens in a Bundle. CommentRouter stores EXTRA_EVALUATE as a
     * String in one route and as a Serializable model in another, so the reader must know which
     * route it came from.
     */
    interface CommentExtraKeys {
        /**
         * 评论数据
         */
        String COMMENT_DATA = "comment_data";
        /**
         * 是否已点赞
         */
        String COMMENT_LIKED = "comment_liked";
        /**
         * 已回复列表数目
         */
        String REPLY_COUNT = "reply_count";
        /**
         * 二级评论数据
         */
        String REPLY_DATA = "reply_data";
        /**
         * 点击更新item
         */
        String UPDATE_ITEM_ID = "upadate_item_id";
        /**
         * 是否显示去查看原文按钮
         */
        String SHOW_GO_ARTICLE_BTN = "showGoArticleBtn";
        /**
         * 评论id
         */
        String COMMENT_ID = "comment_id";
        /**
         * 回复文章
         */
        String SUBJECT_ID = "subject_id";
        /**
         * 编辑框id
         */
        String EDIT_BAR_ID = "edit_bar_id";
        /**
         * 打开老师界面
         */
        String EXTRA_TEACHER_UID = "extra_teacher_uid";
        /**
         * 打开老师评论界面
         */
        String EXTRA_EVALUATE = "extra_evaluate";
    }

    /**
     * Action names used to tell listeners what changed in a comment list.
     */
    interface CommentAction {
        /**
         * 更新item
         */
        String ACTION_UPDATE_ITEM = "action_update_item";
        /**
         * 回复一级评论/回复
         */
        String ACTION_REPLY_ADDED = "ACTION_REPLY_ADDED";

        /**
         * Action for a change in a comment's like state.
         */
        String ACTION_COMMENT_LIKE = "ACTION_COMMENT_LIKE";
    }
}
