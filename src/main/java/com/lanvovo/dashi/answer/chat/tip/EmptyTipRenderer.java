/*
 * Clears the container on show and does nothing on hide, leaving no tip.
 */
package com.lanvovo.dashi.answer.chat.tip;

import android.view.ViewGroup;

public class EmptyTipRenderer implements TipRenderer {

    @Override
    public void show(ViewGroup group) {
        group.removeAllViews();
    }

    @Override
    public void hide(ViewGroup group) {

    }
}
