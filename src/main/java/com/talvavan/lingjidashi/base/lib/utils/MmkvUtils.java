package com.talvavan.lingjidashi.base.lib.utils;

import com.tencent.mmkv.MMKV;

/**
 * Typed reads and writes on an MMKV store named by the caller.
 */
public class MmkvUtils {

    private MmkvUtils() {
    }

    public static String get(MMKV mmkv, String key, String defaultValue) {
        return mmkv.decodeString(key, defaultValue);
    }

    public static void put(MMKV mmkv, String key, String value) {
        mmkv.encode(key, value);
    }

    public static String getString(MMKV mmkv, String key, String defaultValue) {
        return mmkv.decodeString(key, defaultValue);
    }

    public static void putString(MMKV mmkv, String key, String value) {
        mmkv.encode(key, value);
    }

    public static boolean getBoolean(MMKV mmkv, String key, boolean defaultValue) {
        return mmkv.decodeBool(key, defaultValue);
    }

    public static void putBoolean(MMKV mmkv, String key, boolean value) {
        mmkv.encode(key, value);
    }

    public static long getLong(MMKV mmkv, String key, long defaultValue) {
        return mmkv.decodeLong(key, defaultValue);
    }

    public static void putLong(MMKV mmkv, String key, long value) {
        mmkv.encode(key, value);
    }

    public static double getDouble(MMKV mmkv, String key, double defaultValue) {
        return mmkv.decodeDouble(key, defaultValue);
    }

    public static void putDouble(MMKV mmkv, String key, double value) {
        mmkv.encode(key, value);
    }

    public static void removeKeys(MMKV mmkv, String[] keys) {
        mmkv.removeValuesForKeys(keys);
    }
}
