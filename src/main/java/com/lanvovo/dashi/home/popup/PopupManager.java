/*
 * Builds a fixed two-step chain, new-user popup then banner popup, and starts it at its head on
 * each dispatch.
 */
package com.lanvovo.dashi.home.popup;

import androidx.fragment.app.FragmentActivity;

public class PopupManager {

    private PopupHandler handler;

    public PopupManager() {
        handler = new NewUserPopup();
        handler.setNext(new BannerPopup());
    }

    public void dispatch(FragmentActivity activity, PopupHandler.PopupFilter filter) {
        if (handler != null) {
            handler.process(activity, filter);
        }
    }
}
