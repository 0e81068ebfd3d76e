/*
 * Base dialog that builds all of its content from the constructor through createContent, calling
 * hooks that subclasses fill in. createContent registers the dialog with RouterHelper.Registry and
 * runs onPrepare. It then makes the window background transparent, sizes the window from
 * computeWindowSize, and inflates getLayoutId. Finally it passes the inflated view to onBindView
 * and calls onInitComplete. Because this runs inside the constructor, subclass overrides run
 * before the subclass's own constructor body and field initializers. dismiss calls onDismissed
 * after the window has closed.
 */
package com.talvavan.lingjidashi.base.lib.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.talvavan.lingjidashi.base.R;
import com.talvavan.lingjidashi.base.lib.router.RouterHelper;
import com.talvavan.lingjidashi.base.lib.base.fragment.DialogLifecycle;

public abstract class BaseDialog2 extends Dialog implements DialogLifecycle {
  protected LifecycleOwner lifecycleOwner;
  private View contentView;

  /**
   * Unlike the other two constructors, this one does not call createContent, so no layout is
   * inflated and lifecycleOwner stays null.
   */
  public BaseDialog2(Context context) {
    super(context, R.style.BaseDialog);
  }

  private void initDialog() {
    setTransparentBackground();
    applyWindowSize();
  }

  /**
   * Returns early when there is no window. computeWindowSize returns a two-element array holding
   * the width at index 0 and the height at index 1. The decor padding is cleared so the content
   * spans the whole requested size.
   */
  private void applyWindowSize() {
    Window dialogWindow = this.getWindow();
    if (dialogWindow == null) {
      return;
    }

    DisplayMetrics dm = new DisplayMetrics();
    this.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
    int[] windowSize = computeWindowSize(dm.widthPixels, dm.heightPixels);
    dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
    lp.width = windowSize[0];
    lp.height = windowSize[1];
    dialogWindow.setAttributes(lp);
  }

  protected abstract int[] computeWindowSize(int deviceWidth, int deviceHeight);

  protected abstract int getLayoutId();

  private void setTransparentBackground() {
    final Window dialogWindow = getWindow();
    if (dialogWindow == null)
      return;

    dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
  }

  protected void createContent() {
    RouterHelper.Registry.register(this);
    onPrepare();
    initDialog();
    this.contentView = getLayoutInflater().inflate(getLayoutId(), null);
    this.setContentView(contentView);
    onBindView(contentView);
    onInitComplete();
    setCanceledOnTouchOutside(false);
  }

  public LifecycleOwner getLifecycleOwner() {
    return lifecycleOwner;
  }

  public View getContentView() {
    return contentView;
  }

  public Context getDialogContext() {
    return getContext();
  }

  /**
   * Unwraps only one level of ContextThemeWrapper. A wrapper directly around an Activity gives
   * that Activity, while a deeper chain or a non-Activity context gives null.
   */
  public Activity getActivity() {
    Context context = getContext();
    if (context instanceof Activity) {
      return (Activity) context;
    } else if (context instanceof ContextThemeWrapper) {
      ContextThemeWrapper contextThemeWrapper = (ContextThemeWrapper) context;
      if (contextThemeWrapper.getBaseContext() instanceof Activity) {
        return ((Activity) contextThemeWrapper.getBaseContext());
      }
    }
    return null;
  }

  public void close() {
    dismiss();
  }

  @Override
  public void dismiss() {
    super.dismiss();
    onDismissed();
  }

  protected void onDismissed() {

  }

  public BaseDialog2(@NonNull Context context, LifecycleOwner lifecycleOwner) {
    super(context, R.style.BaseDialog);
    this.lifecycleOwner = lifecycleOwner;
    createContent();
  }

  public BaseDialog2(@NonNull Context context, LifecycleOwner lifecycleOwner, int themResId) {
    super(context, themResId);
    this.lifecycleOwner = lifecycleOwner;
    createContent();
  }

  @Override
  public void onPrepare() {
    // no-op
  }

  @Override
  public void onBindView(View contentView) {
    // no-op
  }

  @Override
  public void onInitComplete() {
    // no-op
  }
}
