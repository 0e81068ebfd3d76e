/*
 * Stores whether the topic rule should be shown as one boolean in the "dashi_topic" MMKV store,
 * opened in multi-process mode on every call; a value never set reads as false.
 */
package com.lanvovo.dashi.topic;

import com.talvavan.lingjidashi.base.lib.utils.SpHelper;
import com.tencent.mmkv.MMKV;

/**
 * <p>
 * 规则展示偏好设置。
 * <p>
 */
public class TopicRulePrefs {
    private static final String SHOW_RULE_KEY = "topic_show_rule";

    public static void setShowRule(boolean isShow) {
        SpHelper.putBoolean(getTopicMmkv(), SHOW_RULE_KEY, isShow);
    }

    public static boolean isShowRule() {
        return SpHelper.getBoolean(getTopicMmkv(), SHOW_RULE_KEY, false);
    }

    public static MMKV getTopicMmkv() {
        return MMKV.mmkvWithID("dashi_topic", MMKV.MULTI_PROCESS_MODE);
    }
}
