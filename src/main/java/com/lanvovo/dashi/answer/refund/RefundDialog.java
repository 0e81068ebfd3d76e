/*
 * Shows the refund-submitted notice, with the user's nickname in its description and one button
 * that dismisses it. RefundFragment closes its page when this dialog is dismissed.
 */
package com.lanvovo.dashi.answer.refund;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.answer.R;
import com.talvavan.lingjidashi.base.lib.view.BaseDialog;

public class RefundDialog extends BaseDialog {
  private TextView descTextView;
  private TextView knowTextView;
  private String nickName;

  public RefundDialog(@NonNull Context context, LifecycleOwner lifecycleOwner) {
    super(context, lifecycleOwner);
  }

  @Override
  public int getLayoutId() {
    return R.layout.answer_refund_dialog;
  }

  public void setNickName(String nickName) {
    // A null or empty name becomes "", so the format argument is never null. The text is written
    // only when descTextView is already bound; otherwise the name is just kept in the field.
    this.nickName = TextUtils.isEmpty(nickName) ? "" : nickName;
    if (this.descTextView != null)
      this.descTextView.setText(getContext().getResources().getString(R.string.answer_refund_dialog_desc, new Object[] { this.nickName }));
  }

  @Override
  public void onBindView(View view) {
    this.descTextView = ((TextView)view.findViewById(R.id.desc));
    this.knowTextView = ((TextView)view.findViewById(R.id.know_tv));
    this.knowTextView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        RefundDialog.this.dismiss();
      }
    });
  }

  @Override
  protected int[] getDialogSize(int screenWidth, int screenHeight) {
    // The width is 83% of the screen width, cast to int: for example 1080 gives 896.4, truncated
    // to 896. The -2 equals Android's WRAP_CONTENT value.
    return new int[] { (int)(screenWidth * 0.83D), -2 };
  }
}
