/*
 * Footer state that, on becoming active, turns input off and shows the disabled-input hint text.
 */
package com.lanvovo.dashi.answer.widget.footerbar;

import com.lanvovo.dashi.answer.R;

/**
 * 当输入禁用时底部操作栏的状态
 */
public class DisabledInputState implements FooterInputState {

    @Override
    public void onActive(ChatFooterBar bar) {
        bar.setInputEnabled(false, R.string.answer_ask_room_input_disable_tip);
    }

    /**
     * Nothing to undo here, since the next state's onActive sets input again.
     */
    @Override
    public void onInactive(ChatFooterBar footerBar) {

    }
}
