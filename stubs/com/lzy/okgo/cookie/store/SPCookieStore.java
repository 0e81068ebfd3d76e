// Stand-in for OkGo's SPCookieStore (OkGo is not served): cookies kept in the "okgo_cookie" preferences,
// per host and cookie (name, domain, path), dropped when they expire.
package com.lzy.okgo.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Unlike OkGo's SPCookieStore, which loads the stored cookies into an in-memory map when
 * constructed and answers reads from that map, this stub reads and parses the preferences again on
 * every load.
 */
public class SPCookieStore implements CookieStore {

    private static final String PREFS = "okgo_cookie";
    private static final String HOSTS = "hosts";
    private final SharedPreferences prefs;

    public SPCookieStore(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String cookieKey(String host, Cookie cookie) {
        return "c|" + host + "|" + cookie.name() + "@" + cookie.domain() + cookie.path();
    }

    @Override
    public synchronized void saveCookie(HttpUrl url, List<Cookie> cookies) {
        String host = url.host();
        Set<String> hosts = new HashSet<>(prefs.getStringSet(HOSTS, new HashSet<>()));
        hosts.add(host);
        SharedPreferences.Editor editor = prefs.edit().putStringSet(HOSTS, hosts);
        long now = System.currentTimeMillis();
        for (Cookie cookie : cookies) {
            if (cookie.expiresAt() < now) {
                editor.remove(cookieKey(host, cookie));
            } else {
                editor.putString(cookieKey(host, cookie), url.scheme() + "://" + host + "/\n" + cookie);
            }
        }
        editor.apply();
    }

    @Override
    public synchronized List<Cookie> loadCookie(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        for (Cookie cookie : readAll("c|" + url.host() + "|")) {
            if (cookie.matches(url)) result.add(cookie);
        }
        return result;
    }

    private List<Cookie> readAll(String prefix) {
        List<Cookie> result = new ArrayList<>();
        long now = System.currentTimeMillis();
        SharedPreferences.Editor editor = null;
        for (Map.Entry<String, ?> e : prefs.getAll().entrySet()) {
            if (!e.getKey().startsWith(prefix) || !(e.getValue() instanceof String)) continue;
            String stored = (String) e.getValue();
            int split = stored.indexOf('\n');
            HttpUrl origin = split < 0 ? null : HttpUrl.parse(stored.substring(0, split));
            Cookie cookie = origin == null ? null : Cookie.parse(origin, stored.substring(split + 1));
            if (cookie == null || cookie.expiresAt() < now) {
                if (editor == null) editor = prefs.edit();
                editor.remove(e.getKey());
            } else {
                result.add(cookie);
            }
        }
        if (editor != null) editor.apply();
        return result;
    }

    @Override
    public synchronized List<Cookie> getAllCookie() {
        return readAll("c|");
    }

    @Override
    public synchronized boolean removeAllCookie() {
        prefs.edit().clear().apply();
        return true;
    }
}
