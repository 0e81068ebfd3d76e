/*
 * Reads the current locale and can force the app's resources to Simplified Chinese. forceChinese
 * stores the locale's country in a static field the first time it finds a non-empty one, so
 * getCountry reports the country in effect before the override. It then rewrites the configuration
 * whenever the language is not "zh".
 */
package com.talvavan.lingjidashi.base.lib.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.util.Locale;

public class LocaleUtils {

    private static String country = "";

    /**
     * Compares the configuration locale's country exactly with "CN", so a zh locale with no
     * country returns false.
     */
    public static boolean isChina(Context mContext) {
        String country = mContext.getResources().getConfiguration().locale.getCountry();
        return country.equals("CN");
    }

    /**
     * On API 24 and up it takes the first entry of the locale list, returning Locale.CHINA when
     * the list is empty.
     */
    private static Locale getLocale(Configuration configuration) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList list = configuration.getLocales();
            if (list.size() > 0) {
                return list.get(0);
            }
        } else {
            return configuration.locale;
        }
        return Locale.CHINA;
    }

    public static String getCountry() {
        return country;
    }

    public static void forceChinese(Context context) {
        if (context == null) {
            return;
        }
        Resources res = context.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration config = res.getConfiguration();
        Locale locale = getLocale(config);
        String language = locale.getLanguage();
        if (TextUtils.isEmpty(country)) {
            country = locale.getCountry();
        }

        if (TextUtils.isEmpty(language) || !language.equals("zh")) {
            config.setLocale(Locale.SIMPLIFIED_CHINESE);
            res.updateConfiguration(config, dm);
        }
    }
}
