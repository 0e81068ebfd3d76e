/*
 * Base link of a chain in which each handler either deals with a popup or forwards the same
 * activity and filter to its successor. The chain ends when a handler has no successor or stops
 * forwarding.
 */
package com.lanvovo.dashi.home.popup;

import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.newuseractivity.model.NewUserStateModel;
import com.talvavan.lingjidashi.base.lib.view.banner.model.BannerModel;

import oms.mmc.fileutil.AppShareHelper;

public abstract class PopupHandler {

    private PopupHandler next;

    private PopupHandler getNext() {
        return next;
    }

    // Hands the request on to the next handler in the chain, if there is one.
    protected void passToNext(FragmentActivity activity, PopupFilter filter) {
        PopupHandler next = getNext();
        if (next != null) {
            next.process(activity, filter);
        }
    }

    /**
     * True when there is no activity or AppShareHelper reports it unusable; handlers return
     * without forwarding in that case.
     */
    protected boolean isUnavailable(FragmentActivity activity) {
        return activity == null || AppShareHelper.isActivityUnusable(activity);
    }

    public void setNext(PopupHandler next) {
        this.next = next;
    }

    public abstract void process(FragmentActivity activity, PopupFilter filter);

    public interface PopupFilter {
        boolean checkNewUser(NewUserStateModel state);

        boolean checkBanner(BannerModel.Banner banner);
    }
}
