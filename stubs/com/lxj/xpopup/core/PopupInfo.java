// Stand-in for XPopup's PopupInfo (not served): the options an XPopup.Builder gathers for one popup.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    public Boolean isDismissOnBackPressed = true;
    public Boolean isDismissOnTouchOutside = true;
    public Boolean autoDismiss = true;
    public Boolean hasShadowBg = true;
    public boolean enableDrag = true;
    public boolean isDestroyOnDismiss = false;
    public View atView;
    public int maxWidth;
    public int maxHeight;
    /** Vertical distance in pixels between an attached popup and its anchor. */
    public int offsetY;
    public XPopupCallback xPopupCallback;
}
