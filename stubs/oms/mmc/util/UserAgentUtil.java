// Stand-in for the maker's user-agent helper (not served): the system WebView's default user agent, or the
// HTTP agent property when no WebView is available.
package oms.mmc.util;

import android.content.Context;
import android.webkit.WebSettings;

public final class UserAgentUtil {

    private UserAgentUtil() {
    }

    public static String getUserAgent(Context context) {
        try {
            return WebSettings.getDefaultUserAgent(context);
        } catch (RuntimeException e) {
            String agent = System.getProperty("http.agent");
            return agent == null ? "" : agent;
        }
    }
}
