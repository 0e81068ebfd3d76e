package com.lanvovo.dashi.fm;

import com.talvavan.lingjidashi.base.lib.utils.SpHelper;
import com.tencent.mmkv.MMKV;

/**
 * The local flag telling whether the user has unlocked FM audios, kept in the "dashi_fm" store.
 */
public class FMUnlockState {
    private static final String KEY_UNLOCKED = "fm_unlocked";

    private FMUnlockState() {
    }

    private static MMKV getStore() {
        return MMKV.mmkvWithID("dashi_fm", MMKV.MULTI_PROCESS_MODE);
    }

    public static void setUnlocked(boolean unlocked) {
        SpHelper.putBoolean(getStore(), KEY_UNLOCKED, unlocked);
    }

    public static boolean isUnlocked() {
        return SpHelper.getBoolean(getStore(), KEY_UNLOCKED, false);
    }
}
