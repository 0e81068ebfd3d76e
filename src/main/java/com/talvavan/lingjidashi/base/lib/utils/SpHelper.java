/*
 * Static typed get, put and remove calls over an MMKV instance that the caller passes in. Each
 * forwards one to one to MMKV's decode, encode or remove call, and a get returns the given default
 * when the key is absent. init must run before any MMKV instance is opened, because MMKV requires
 * initialize first. MmkvUtils extends this class to add string and multi-key variants.
 */
package com.talvavan.lingjidashi.base.lib.utils;

import android.content.Context;

import com.tencent.mmkv.MMKV;

/**
 * Typed reads and writes on an MMKV store. Each caller names its own store (usually a
 * multi-process MMKV by id); init sets up MMKV once at application start.
 */
public class SpHelper {

    /**
     * Root directory returned by MMKV.initialize. Once it is non-null, init has run and later
     * calls do nothing.
     */
    private static String rootDir;

    /**
     * Package-private, so MmkvUtils in this package can extend the class while other code cannot
     * create one.
     */
    SpHelper() {
    }

    public static void init(Context context) {
        if (rootDir == null) {
            // MMKV.initialize returns the storage root path, which marks initialisation as done.
            rootDir = MMKV.initialize(context);
        }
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

    public static int getInt(MMKV mmkv, String key, int defaultValue) {
        return mmkv.decodeInt(key, defaultValue);
    }

    public static void putInt(MMKV mmkv, String key, int value) {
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

    public static void removeKey(MMKV mmkv, String key) {
        // Removes one key; MmkvUtils.removeKeys removes several in one call.
        mmkv.removeValueForKey(key);
    }
}
