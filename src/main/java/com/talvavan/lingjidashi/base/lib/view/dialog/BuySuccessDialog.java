/*
 * Shows a cancelable purchase-success dialog whose single confirm button only closes it, sized to
 * 65% of the screen width.
 */
package com.talvavan.lingjidashi.base.lib.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.talvavan.lingjidashi.base.R;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil;
import com.talvavan.lingjidashi.base.lib.view.BaseDialog;

public class BuySuccessDialog
extends BaseDialog
{
  public BuySuccessDialog(@NonNull Context context, LifecycleOwner lifecycleOwner)
  {
    super(context, lifecycleOwner);
  }
  
  @Override
  public int getLayoutId()
  {
    return R.layout.base_buy_success_layout;
  }
  
  @Override
  public void onBindView(View view)
  {
    super.onBindView(view);
    // Back press and a touch outside both close it, so the confirm button is not the only way out.
    setCancelable(true);
    setCanceledOnTouchOutside(true);
    ((TextView)view.findViewById(R.id.confirm)).setOnClickListener(new ViewClickUtil.LoginClickListener()
    {
      @Override
      public void onViewClick(View clickedView)
      {
        dismiss();
      }
    });
  }
  
  @Override
  protected int[] getDialogSize(int screenWidth, int screenHeight)
  {
    // Width is 65% of the screen, e.g. 1080 px gives 702, and -2 matches the platform's
    // WRAP_CONTENT value, which leaves the height to the layout.
    return new int[] { (int)(screenWidth * 0.65D), -2 };
  }
}
