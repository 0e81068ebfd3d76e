/*
 * Lifecycle contract for footer input states driven by FooterStateSwitcher.
 */
package com.lanvovo.dashi.answer.widget.footerbar;

public interface FooterInputState {
    void onActive(ChatFooterBar footerBar);

    void onInactive(ChatFooterBar footerBar);
}
