package com.lanvovo.dashi.home.web;

/**
 * What the in-app web activities offer their web fragment: they create the fragment
 * (initFragment) and take the title of the page it loads (setTitle).
 */
public interface LoggingInterceptor extends OnWebTitleListener {

    void setTitle(String title);

    void initFragment();

    @Override
    default void onWebTitle(String title) {
        setTitle(title);
    }
}
