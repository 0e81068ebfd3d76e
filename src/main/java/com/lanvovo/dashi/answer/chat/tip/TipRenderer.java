/*
 * Contract for drawing a tip into a container and tearing it down.
 */
package com.lanvovo.dashi.answer.chat.tip;

import android.view.ViewGroup;

public interface TipRenderer {

    void show(ViewGroup group);

    void hide(ViewGroup group);
}
