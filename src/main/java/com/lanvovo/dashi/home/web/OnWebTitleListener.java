package com.lanvovo.dashi.home.web;

/**
 * A host of the web fragment that shows the page's title.
 */
public interface OnWebTitleListener {
    void onWebTitle(String title);
}
