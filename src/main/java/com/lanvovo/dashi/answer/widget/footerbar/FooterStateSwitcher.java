/*
 * Keeps the footer's current input state and moves it to another by deactivating the old state
 * first, then activating the new one.
 */
package com.lanvovo.dashi.answer.widget.footerbar;

/**
 * 底部操作栏的状态切换
 */
public class FooterStateSwitcher {

    private FooterInputState currentState;
    private ChatFooterBar    footerBar;

    public FooterStateSwitcher(ChatFooterBar footerBar) {
        this.footerBar = footerBar;
        // The starting state is recorded but not activated here; its onActive runs only if a
        // switch brings it back.
        this.currentState = new EnabledInputState();
    }

    public void switchState(FooterInputState state) {
        // A null state here would throw on the following onActive call.
        this.currentState.onInactive(footerBar);
        this.currentState = state;
        this.currentState.onActive(footerBar);
    }
}
