/*
 * Stores one on/off flag in a dedicated MMKV store; it reads as false until it is first set.
 */
package com.lanvovo.dashi.topic;

import com.talvavan.lingjidashi.base.lib.utils.MmkvUtils;
import com.tencent.mmkv.MMKV;

public class TopicShowRule {

    private static final String showRuleKey = "topic_show_rule";

    public static boolean isShowRule() {
        return MmkvUtils.getBoolean(getTopicMmkv(), showRuleKey, false);
    }

    /**
     * Opened by ID on every call in multi-process mode, so all processes share this flag.
     */
    public static MMKV getTopicMmkv() {
        return MMKV.mmkvWithID("dashi_topic", MMKV.MULTI_PROCESS_MODE);
    }

    public static void setShowRule(boolean show) {
        MmkvUtils.putBoolean(getTopicMmkv(), showRuleKey, show);
    }
}
