/*
 * Checks the title and description of the publish form in two ways. The isXValid pair return a
 * plain boolean with a two-character minimum. The checkX pair show a toast naming the problem and
 * require at least four characters. So a two- or three-character title passes isTitleValid yet
 * fails checkTitle.
 */
package com.lanvovo.dashi.topic.publish.util;

import android.content.Context;
import android.text.TextUtils;

import com.lanvovo.dashi.topic.R;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;

public class TopicPublishValidator {
    /**
     * 标题不能为空，且大于等于2个字符
     *
     * @param title 标题
     * @return 是否符合规则
     */
    public static boolean isTitleValid(String title) {
        // isEmpty is tested first, so a null title returns false before length() is called; length
        // counts UTF-16 units, so each Chinese character counts as one.
        return !TextUtils.isEmpty(title) && title.length() >= 2;
    }

    /**
     * 描述不能为空，且大于等于2个字符
     *
     * @param desc 描述
     * @return 是否符合规则
     */
    public static boolean isDescriptionValid(String desc) {
        return !TextUtils.isEmpty(desc) && desc.length() >= 2;
    }

    /**
     * 校验标题是否符合规则
     *
     * @param context 上下文
     * @param title   标题
     * @return 是否符合规则
     */
    public static boolean checkTitle(Context context, String title) {
        if (TextUtils.isEmpty(title)) {
            ToastUtils.show(context, R.string.topic_publish_error_title_empty_tip);
            return false;
        }
        // Reached only with a non-empty string: "abc" (length 3) shows the not-enough-words toast
        // and returns false, while "abcd" passes.
        if (title.length() < 4) {
            ToastUtils.show(context, R.string.topic_publish_error_title_not_enough_number_of_words_tip);
            return false;
        }
        return true;
    }

    /**
     * 校验描述是否符合规则
     *
     * @param context 上下文
     * @param desc    描述
     * @return 是否符合规则
     */
    public static boolean checkDescription(Context context, String desc) {
        if (TextUtils.isEmpty(desc)) {
            ToastUtils.show(context, R.string.topic_publish_error_description_empty_tip);
            return false;
        }
        // Same rule as for the title: the empty case gets its own toast first, so this branch only
        // ever sees one to three characters.
        if (desc.length() < 4) {
            ToastUtils.show(context, R.string.topic_publish_error_description_not_enough_number_of_words_tip);
            return false;
        }
        return true;
    }
}
