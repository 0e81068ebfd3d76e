// Stand-in for XPopup's AttachPopupView (not served): a popup whose content is placed just below
// the view given to XPopup.Builder.atView (or above it when there is no room below).
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

public class AttachPopupView extends BasePopupView {
    public AttachPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void addImplView(View implView) {
        LayoutParams lp = new LayoutParams(
                implView.getLayoutParams() == null ? LayoutParams.WRAP_CONTENT : implView.getLayoutParams().width,
                implView.getLayoutParams() == null ? LayoutParams.WRAP_CONTENT : implView.getLayoutParams().height);
        addView(implView, lp);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View impl = getPopupImplView();
        View anchor = popupInfo == null ? null : popupInfo.atView;
        if (impl == null || anchor == null) {
            return;
        }
        int[] anchorLoc = new int[2];
        int[] selfLoc = new int[2];
        anchor.getLocationOnScreen(anchorLoc);
        getLocationOnScreen(selfLoc);
        int x = anchorLoc[0] - selfLoc[0];
        int offsetY = popupInfo.offsetY;
        int y = anchorLoc[1] - selfLoc[1] + anchor.getHeight() + offsetY;
        if (y + impl.getMeasuredHeight() > getHeight()) {
            y = anchorLoc[1] - selfLoc[1] - impl.getMeasuredHeight() - offsetY;
        }
        x = Math.max(0, Math.min(x, getWidth() - impl.getMeasuredWidth()));
        y = Math.max(0, y);
        impl.layout(x, y, x + impl.getMeasuredWidth(), y + impl.getMeasuredHeight());
    }
}
