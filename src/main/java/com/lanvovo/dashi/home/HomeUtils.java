package com.lanvovo.dashi.home;

import com.talvavan.lingjidashi.base.lib.base.BaseSettings;

/**
 * Small helpers of the home module.
 */
public class HomeUtils {

    /**
     * The pasted command saved from the clipboard at start. The dispatcher dictionary is only
     * asked for while one is kept.
     */
    public static String getCache() {
        String content = BaseSettings.getClipboardContent();
        return content == null ? "" : content;
    }
}
