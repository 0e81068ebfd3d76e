package com.lanvovo.dashi.live.room.ui.component.impl;

import android.view.View;
import android.view.ViewGroup;

/**
 * The free-chat tips above the bottom bar: hidden while the host's bar shows, shown again for
 * the audience's bar, and placed to end at a given pixel.
 */
public final class RoomTipsHelper {

    private final BottomBarComponent bar;
    private final View tipsView;
    private boolean teacherBar;

    public RoomTipsHelper(BottomBarComponent bar, View tipsView) {
        this.bar = bar;
        this.tipsView = tipsView;
    }

    /** The tips end this many pixels from the bar's end. */
    public void setEndPixel(int endPixel) {
        if (tipsView != null && tipsView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) tipsView.getLayoutParams();
            params.setMarginEnd(endPixel);
            tipsView.setLayoutParams(params);
        }
    }

    public void onTeacherBarShown() {
        teacherBar = true;
        bar.hideFreeChatTips();
    }

    public void onNormalBarShown() {
        teacherBar = false;
    }

    /** Shows the tips again, except on the host's bar. */
    public void refreshTips() {
        if (!teacherBar) {
            bar.showFreeChatTips();
        }
    }
}
