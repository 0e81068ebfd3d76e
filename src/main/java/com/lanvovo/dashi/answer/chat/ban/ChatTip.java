package com.lanvovo.dashi.answer.chat.ban;

import android.view.ViewGroup;

/**
 * A tip shown in the chat's bottom area in place of the input bar.
 */
public interface ChatTip {
    void show(ViewGroup parentView);

    void hide(ViewGroup parentView);
}
