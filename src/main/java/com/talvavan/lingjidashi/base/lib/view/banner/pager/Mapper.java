package com.talvavan.lingjidashi.base.lib.view.banner.pager;

import androidx.viewpager.widget.ViewPager;

/**
 * Turns a pager's raw scroll events into enter/leave progress for a PageChangeHandler. The page
 * the pager rests on decides the direction: scrolling from it towards the next page enters
 * position + 1, scrolling back enters position.
 */
class Mapper {
    private PageChangeHandler handler;
    private int restingPosition;
    private int selectedPosition;

    void setHandler(PageChangeHandler handler) {
        this.handler = handler;
    }

    void dispatchPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (handler == null || positionOffset <= 0f) {
            return;
        }
        if (position >= restingPosition) {
            handler.onScrollProgress(position + 1, position, positionOffset);
        } else {
            handler.onScrollProgress(position, position + 1, 1f - positionOffset);
        }
    }

    void dispatchPageSelected(int position) {
        selectedPosition = position;
        if (handler != null) {
            handler.onPageSelected(position);
        }
    }

    void dispatchPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            restingPosition = selectedPosition;
        }
        if (handler != null) {
            handler.onPageScrollStateChanged(state);
        }
    }
}
