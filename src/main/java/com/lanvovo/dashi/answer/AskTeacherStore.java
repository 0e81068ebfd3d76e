/*
 * Opens the ask-teacher key-value store in MMKV multi-process mode under the ID
 * "dashi_ask_teacher".
 */
package com.lanvovo.dashi.answer;

import com.talvavan.lingjidashi.base.lib.base.PreferenceUtils;
import com.tencent.mmkv.MMKV;

/**
 * @Description 本地存储
 *
 */
public class AskTeacherStore extends PreferenceUtils {
    public static MMKV getMmkv() {
        return MMKV.mmkvWithID("dashi_ask_teacher", MMKV.MULTI_PROCESS_MODE);
    }
}
