// Stand-in for XPopup's BasePopupView (not served): a full-window FrameLayout shown in a plain
// Dialog. The first show inflates the subclass's layout and calls onCreate; back and a tap outside
// the content dismiss it when the options allow; the callback hears each step.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo;
    private Dialog mDialog;
    private boolean mCreated;
    private boolean mShowing;
    private View mImplView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public BasePopupView(@NonNull Context context) {
        super(context);
        setClickable(true);
    }

    /** Layout of the popup's own content; 0 when the subclass builds it otherwise. */
    protected int getImplLayoutId() {
        return 0;
    }

    protected int getMaxWidth() {
        return popupInfo == null ? 0 : popupInfo.maxWidth;
    }

    protected int getMaxHeight() {
        return popupInfo == null ? 0 : popupInfo.maxHeight;
    }

    /** Places the inflated content inside this view; subclasses choose where. */
    protected void addImplView(View implView) {
        addView(implView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Called once, after the content is inflated, before the first show. */
    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    public View getPopupImplView() {
        return mImplView;
    }

    /**
     * Returns the same view as getPopupImplView in this stub; in XPopup the content view is the
     * container that holds the implementation view, so the two can differ there.
     */
    public View getPopupContentView() {
        return mImplView;
    }

    private void createOnce() {
        if (mCreated) {
            return;
        }
        mCreated = true;
        if (popupInfo == null) {
            popupInfo = new PopupInfo();
        }
        int layoutId = getImplLayoutId();
        if (layoutId != 0) {
            mImplView = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
            int maxWidth = getMaxWidth();
            if (maxWidth > 0) {
                ViewGroup.LayoutParams lp = mImplView.getLayoutParams();
                if (lp != null && (lp.width > maxWidth || lp.width == ViewGroup.LayoutParams.MATCH_PARENT)) {
                    lp.width = maxWidth;
                }
            }
            addImplView(mImplView);
        }
        if (Boolean.TRUE.equals(popupInfo.hasShadowBg)) {
            setBackgroundColor(Color.parseColor("#7F000000"));
        }
        onCreate();
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onCreated(this);
        }
    }

    public BasePopupView show() {
        if (mShowing) {
            return this;
        }
        createOnce();
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.beforeShow(this);
        }
        if (mDialog == null) {
            mDialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setCancelable(false);
            mDialog.setOnKeyListener((dialog, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    if (popupInfo.xPopupCallback != null && popupInfo.xPopupCallback.onBackPressed(this)) {
                        return true;
                    }
                    if (Boolean.TRUE.equals(popupInfo.isDismissOnBackPressed)) {
                        dismiss();
                    }
                    return true;
                }
                return false;
            });
            if (getParent() instanceof ViewGroup) {
                ((ViewGroup) getParent()).removeView(this);
            }
            mDialog.setContentView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            Window window = mDialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
        mShowing = true;
        // The popup appears at once with no show animation, whereas XPopup animates the content in
        // and calls onShow only after that ends.
        mDialog.show();
        onShow();
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onShow(this);
        }
        return this;
    }

    public void dismiss() {
        if (!mShowing) {
            return;
        }
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.beforeDismiss(this);
        }
        mShowing = false;
        if (mDialog != null) {
            mDialog.dismiss();
        }
        onDismiss();
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onDismiss(this);
        }
        if (popupInfo.isDestroyOnDismiss) {
            mDialog = null;
        }
    }

    public void dismissWith(Runnable afterDismiss) {
        // The popup is already gone when afterDismiss runs in this stub; XPopup runs it only after
        // its dismiss animation has finished.
        dismiss();
        if (afterDismiss != null) {
            afterDismiss.run();
        }
    }

    public void delayDismiss(long delay) {
        mHandler.postDelayed(this::dismiss, Math.max(0, delay));
    }

    public void delayDismissWith(long delay, Runnable afterDismiss) {
        mHandler.postDelayed(() -> dismissWith(afterDismiss), Math.max(0, delay));
    }

    public boolean isShow() {
        return mShowing;
    }

    public boolean isDismiss() {
        return !mShowing;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && popupInfo != null
                && Boolean.TRUE.equals(popupInfo.isDismissOnTouchOutside)) {
            boolean inside = false;
            if (mImplView != null) {
                Rect rect = new Rect();
                mImplView.getHitRect(rect);
                inside = rect.contains((int) event.getX(), (int) event.getY());
            }
            if (!inside) {
                dismiss();
            }
        }
        return true;
    }
}
