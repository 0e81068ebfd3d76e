/*
 * A listener with empty callbacks, so subclasses can override only the one they need.
 */
package com.talvavan.lingjidashi.base.lib.widget;

import android.view.View;

public class EmptyAttachStateListener implements View.OnAttachStateChangeListener{
    @Override
    public void onViewAttachedToWindow(View v) {

    }

    @Override
    public void onViewDetachedFromWindow(View v) {

    }
}
