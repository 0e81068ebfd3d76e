// Stand-in for XPopup's BottomPopupView (not served): a popup whose content sits along the bottom
// of the window, full width.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

public class BottomPopupView extends BasePopupView {
    public BottomPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void addImplView(View implView) {
        int height = implView.getLayoutParams() == null ? LayoutParams.WRAP_CONTENT : implView.getLayoutParams().height;
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, height == LayoutParams.MATCH_PARENT ? LayoutParams.WRAP_CONTENT : height);
        lp.gravity = Gravity.BOTTOM;
        addView(implView, lp);
    }
}
