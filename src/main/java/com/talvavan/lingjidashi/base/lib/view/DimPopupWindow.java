/*
 * Full-width popup that can dim the activity behind it. Showing the popup does not dim anything by
 * itself. dimBackground lowers the activity window's alpha to 0.2, and the dismiss listener set in
 * setupPopup puts it back to 1.
 */
package com.talvavan.lingjidashi.base.lib.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.talvavan.lingjidashi.base.R;

public class DimPopupWindow extends PopupWindow {

  private Activity activity;

  public DimPopupWindow(Activity activity) {
    super(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    this.activity = activity;
    setupPopup(activity);
  }

  public void setupPopup(final Activity activity) {
    setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    setAnimationStyle(R.style.WindowAnimation);
    setOutsideTouchable(true);
    setClippingEnabled(false);
    setFocusable(true);

    setOnDismissListener(new OnDismissListener() {
      @Override
      public void onDismiss() {
        setWindowAlpha(activity, 1f);
      }
    });
  }

  public void dimBackground() {
    setWindowAlpha(activity, 0.2f);
  }

  /**
   * Changes the alpha of the activity's whole window and adds FLAG_DIM_BEHIND. The flag stays set
   * when the alpha returns to 1.
   */
  private void setWindowAlpha(Activity activity, Float alpha) {
    WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
    lp.alpha = alpha;
    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    activity.getWindow().setAttributes(lp);
  }
}
