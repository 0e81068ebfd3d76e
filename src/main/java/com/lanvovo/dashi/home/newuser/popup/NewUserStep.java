/*
 * Base of a chain of popup steps. Each step holds an optional successor set through setNext, and
 * in process it decides whether to stop or to call handleNext.
 */
package com.lanvovo.dashi.home.newuser.popup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.newuseractivity.model.NewUserStateModel;

import oms.mmc.fileutil.AppShareHelper;

public abstract class NewUserStep {

    private NewUserStep next = null;

    private NewUserStep getNext() {
        return next;
    }

    protected void handleNext(FragmentActivity activity) {
        NewUserStep next = getNext();
        if (null != next) {
            // The successor always receives null state, so later steps cannot rely on it.
            next.process(activity, null);
        }
    }

    boolean isUnusable(FragmentActivity activity) {
        return activity == null || AppShareHelper.isActivityUnusable(activity);
    }

    public void setNext(NewUserStep next) {
        this.next = next;
    }

    public abstract void process(final FragmentActivity activity, @Nullable NewUserStateModel res);
}
