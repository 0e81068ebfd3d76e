package com.talvavan.lingjidashi.base.lib.utils;

import com.tencent.mmkv.MMKV;

/**
 * Typed reads and writes on an MMKV store named by the caller: SpHelper's, with get/put for
 * strings and removal of several keys.
 */
public class MmkvUtils extends SpHelper {

    private MmkvUtils() {
    }

    public static String get(MMKV mmkv, String key, String defaultValue) {
        return mmkv.decodeString(key, defaultValue);
    }

    public static void put(MMKV mmkv, String key, String value) {
        mmkv.encode(key, value);
    }

    public static void removeKeys(MMKV mmkv, String[] keys) {
        mmkv.removeValuesForKeys(keys);
    }
}
