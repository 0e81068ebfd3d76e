// Stand-in for the maker's URL opener (not served): opens an address in the in-app browser.
package oms.mmc.web;

import android.content.Context;

import oms.mmc.app.WebBrowserActivity;

public final class UrlOpener {

    private UrlOpener() {
    }

    public static void openUrl(Context context, String url) {
        WebBrowserActivity.openUrl(context, url);
    }
}
