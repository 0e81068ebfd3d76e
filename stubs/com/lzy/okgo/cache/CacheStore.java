// Part of the OkGo stand-in (OkGo is not served): keeps response bodies under their cache keys, in memory
// and in the "okgo_cache" preferences when OkGo has a context, with the time each was stored.
package com.lzy.okgo.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.lzy.okgo.OkGo;

import org.json.JSONObject;

import java.util.concurrent.ConcurrentHashMap;

public final class CacheStore {

    /** One stored body. */
    public static final class Entry {
        public final long savedAt;
        public final int code;
        public final String contentType;
        public final String body;

        Entry(long savedAt, int code, String contentType, String body) {
            this.savedAt = savedAt;
            this.code = code;
            this.contentType = contentType;
            this.body = body;
        }

        /** Fresh while younger than cacheTime; a negative cacheTime never expires. */
        public boolean isFresh(long cacheTime, long now) {
            return cacheTime < 0 || now - savedAt < cacheTime;
        }
    }

    private static final String PREFS = "okgo_cache";
    private static final ConcurrentHashMap<String, Entry> MEMORY = new ConcurrentHashMap<>();

    private CacheStore() {
    }

    /**
     * OkGo keeps its cache in a SQLite database; this stub uses SharedPreferences instead, and
     * before OkGo.init gives it a context it keeps entries only in memory.
     */
    private static SharedPreferences prefs() {
        Context context = OkGo.getInstance().getContext();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static Entry get(String key) {
        if (key == null) return null;
        Entry entry = MEMORY.get(key);
        if (entry != null) return entry;
        SharedPreferences prefs = prefs();
        String json = prefs == null ? null : prefs.getString(key, null);
        if (json == null) return null;
        try {
            JSONObject o = new JSONObject(json);
            entry = new Entry(o.getLong("time"), o.optInt("code", 200), o.optString("type", null), o.getString("body"));
            MEMORY.put(key, entry);
            return entry;
        } catch (Exception e) {
            return null;
        }
    }

    public static void put(String key, int code, String contentType, String body) {
        if (key == null || body == null) return;
        Entry entry = new Entry(System.currentTimeMillis(), code, contentType, body);
        MEMORY.put(key, entry);
        SharedPreferences prefs = prefs();
        if (prefs == null) return;
        try {
            JSONObject o = new JSONObject();
            o.put("time", entry.savedAt);
            o.put("code", code);
            if (contentType != null) o.put("type", contentType);
            o.put("body", body);
            prefs.edit().putString(key, o.toString()).apply();
        } catch (Exception ignored) {
        }
    }

    public static void remove(String key) {
        if (key == null) return;
        MEMORY.remove(key);
        SharedPreferences prefs = prefs();
        if (prefs != null) prefs.edit().remove(key).apply();
    }

    public static void clear() {
        MEMORY.clear();
        SharedPreferences prefs = prefs();
        if (prefs != null) prefs.edit().clear().apply();
    }
}
