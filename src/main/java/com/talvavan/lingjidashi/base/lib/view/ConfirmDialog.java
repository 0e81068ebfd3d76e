/*
 * Single-button confirmation dialog with a title and a confirm label, sized to 80% of the screen
 * width and to the height of its content. Each setter stores its value and calls updateViews,
 * which writes both texts and binds the click handler again. The views are found during the
 * superclass constructor, so the setters work right after construction.
 */
package com.talvavan.lingjidashi.base.lib.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.talvavan.lingjidashi.base.R;
import com.talvavan.lingjidashi.base.lib.ViewCallbacks;

public class ConfirmDialog extends BaseDialog2 {
  private CharSequence confirmText;
  private CharSequence titleText;
  private OnConfirmListener confirmListener;

  protected TextView confirmView;
  private TextView titleView;

  public ConfirmDialog(@NonNull Context context, LifecycleOwner lifecycleOwner) {
    super(context, lifecycleOwner);
  }

  /**
   * A null title is shown as empty text, while a null or empty confirmText keeps the label from
   * the layout. A click closes the dialog before calling the listener, and with a null listener it
   * only closes.
   */
  private void updateViews() {
    titleView.setText(titleText == null ? "" : titleText);
    if (!TextUtils.isEmpty(confirmText)) {
      confirmView.setText(confirmText);
    }

    confirmView.setOnClickListener(new ViewCallbacks.OnClickCallback() {
      @Override
      public void onViewClick(View v) {
        ConfirmDialog.this.dismiss();
        if (confirmListener != null) {
          confirmListener.onConfirm();
        }
      }
    });
  }

  @Override
  public int getLayoutId() {
    return R.layout.base_confirm_single_dialog;
  }

  public void setTitleText(CharSequence title) {
    titleText = title;
    updateViews();
  }

  @Override
  public void onBindView(View contentView) {
    findViews(contentView);
  }

  @Override
  protected int[] computeWindowSize(int deviceWidth, int deviceHeight) {
    // For example, a screen 1080 pixels wide gives (int)(1080 * 0.8) = 864.
    return new int[]{(int) (deviceWidth * 0.8), WindowManager.LayoutParams.WRAP_CONTENT};
  }

  private void findViews(View contentView) {
    titleView = (TextView) contentView.findViewById(R.id.title);
    confirmView = (TextView) contentView.findViewById(R.id.confirm);
  }


  public void setConfirmText(CharSequence confirmText) {
    this.confirmText = confirmText;
    updateViews();
  }

  public void setConfirmListener(OnConfirmListener confirmListener) {
    this.confirmListener = confirmListener;
    updateViews();
  }

  public interface OnConfirmListener {
    void onConfirm();
  }
}
