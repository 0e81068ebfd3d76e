/*
 * A ChatTip that shows nothing: show empties the parent container and hide leaves it untouched.
 */
package com.lanvovo.dashi.answer.chat.ban;

import android.view.ViewGroup;

public class EmptyChatTip implements ChatTip {
    @Override
    public void show(ViewGroup parentView) {
        parentView.removeAllViews();
    }

    @Override
    public void hide(ViewGroup parentView) {

    }
}
