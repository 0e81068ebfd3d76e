/*
 * Base of a chain of dialog checks. Each subclass's check either shows its own dialog and stops
 * the chain, or calls proceedToNext so the linked next check runs with the same activity. The
 * links are wired with setNextCheck.
 */
package com.lanvovo.dashi.home.dialog.handle;

import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;

import oms.mmc.util.ActivityUtils;

public abstract class AbstractDialogCheck {
    private AbstractDialogCheck nextCheck;

    public abstract void check(FragmentActivity activity);

    private AbstractDialogCheck getNextCheck() {
        return nextCheck;
    }

    public void setNextCheck(AbstractDialogCheck nextCheck) {
        this.nextCheck = nextCheck;
    }

    /**
     * When no next check is set, the chain simply ends here.
     */
    protected void proceedToNext(FragmentActivity activity) {
        AbstractDialogCheck next = getNextCheck();
        if (next != null) {
            next.check(activity);
        }
    }

    boolean isActivityGone(FragmentActivity activity) {
        return activity == null || ActivityUtils.isActivityFinished(activity);
    }

    /**
     * A null dialog counts as not showing, so the first check on a fresh instance always gets past
     * this guard.
     */
    boolean isDialogShowing(Dialog dialog) {
        return dialog != null && dialog.isShowing();
    }

}
