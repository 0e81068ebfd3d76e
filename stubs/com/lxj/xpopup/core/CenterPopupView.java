// Stand-in for XPopup's CenterPopupView (not served): a popup whose content sits in the middle of
// the window.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

public class CenterPopupView extends BasePopupView {
    public CenterPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void addImplView(View implView) {
        LayoutParams lp = implView.getLayoutParams() instanceof LayoutParams
                ? (LayoutParams) implView.getLayoutParams()
                : new LayoutParams(implView.getLayoutParams() == null ? LayoutParams.WRAP_CONTENT : implView.getLayoutParams().width,
                implView.getLayoutParams() == null ? LayoutParams.WRAP_CONTENT : implView.getLayoutParams().height);
        lp.gravity = Gravity.CENTER;
        addView(implView, lp);
    }
}
