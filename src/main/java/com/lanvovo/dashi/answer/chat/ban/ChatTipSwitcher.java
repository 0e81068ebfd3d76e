package com.lanvovo.dashi.answer.chat.ban;

import android.view.ViewGroup;

/**
 * Shows one ChatTip at a time in the given parent: the tip shown before is hidden first.
 */
public class ChatTipSwitcher {
    private final ViewGroup parentView;
    private ChatTip currentTip;

    public ChatTipSwitcher(ViewGroup parentView) {
        this.parentView = parentView;
    }

    public void showTip(ChatTip tip) {
        if (currentTip != null) {
            currentTip.hide(parentView);
        }
        currentTip = tip;
        tip.show(parentView);
    }
}
