/*
 * Footer state that, on becoming active, turns input on and shows the normal input hint.
 */
package com.lanvovo.dashi.answer.widget.footerbar;

import com.lanvovo.dashi.answer.R;

/**
 * 输入未禁用时底部操作栏的状态
 */
public class EnabledInputState implements FooterInputState {
    @Override
    public void onActive(ChatFooterBar bar) {
        bar.setInputEnabled(true, R.string.answer_ask_room_input_tip);
    }

    @Override
    public void onInactive(ChatFooterBar bar) {

    }
}
