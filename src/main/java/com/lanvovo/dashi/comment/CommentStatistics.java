/*
 * Sends the tracking event fired when a comment is published successfully, carrying the content id
 * and grade as parameters through the inherited sendEvent.
 */
package com.lanvovo.dashi.comment;

import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;

import java.util.HashMap;

/**
 * 埋点收集
 *
 */
public class CommentStatistics extends EventTracker {

    public static void trackDiscussPublished(String contentId, String grade) {
        HashMap<String, String> params = createParams(2);
        params.put("content_id", contentId);
        params.put("grade", grade);
        sendEvent(
                "article_detail_discuss_input_success", "文章_详情页_评论框_发布成功", params
        );
    }
}
