/*
 * Loading dialog that shows an optional message, given either as a string or as a string resource
 * id.
 */
package com.talvavan.lingjidashi.base.lib.view;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.talvavan.lingjidashi.base.R;

public class LoadingDialog extends Dialog {
  private String message;

  public LoadingDialog(Context context) {
    super(context, R.style.base_dialog_style);
  }

  public void setMessage(int resId) {
    Resources resources = getContext().getResources();
    this.setMessage(resources.getString(resId));
  }

  /**
   * The message is written to the TextView only here, so it must be set before the dialog is first
   * created. A null or empty message keeps the layout's default text.
   */
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.base_loading_dialog);
    if (!TextUtils.isEmpty(this.message)) {
      TextView tv = (TextView) this.findViewById(R.id.loading_text);
      tv.setText(this.message);
    }
  }

  protected void onStart() {
    super.onStart();
  }

  public void setMessage(String message) {
    this.message = message;
  }
}
