package com.talvavan.lingjidashi.base.lib.view.banner.pager;

/**
 * Hears a pager's page changes, with scrolling given as the page coming in, the page going out and
 * how far (0..1) the move has gone.
 */
public interface PageChangeHandler {
    void onScrollProgress(int enterPosition, int leavePosition, float percent);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
