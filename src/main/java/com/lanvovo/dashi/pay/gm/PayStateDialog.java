/*
 * Shows a one-shot payment result. showResult opens the dialog, sets the success or failure text
 * with a matching top icon, and schedules an automatic close.
 */
package com.lanvovo.dashi.pay.gm;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.talvavan.lingjidashi.base.lib.utils.ViewBadgeUtils;

public class PayStateDialog extends Dialog {
    private TextView statusText;

    public PayStateDialog(Context context) {
        super(context, R.style.pay_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_state_dialog);
        statusText = (TextView) findViewById(R.id.pay_state);
    }

    public void showResult(boolean isSuccess) {
        // The first show runs onCreate, which assigns statusText. Setting the text before this
        // would dereference a null view.
        super.show();

        int stringResId = isSuccess ? R.string.base_pay_success : R.string.base_pay_fail;
        statusText.setText(stringResId);

        int drawableResId = isSuccess ? R.drawable.pay_success : R.drawable.pay_fail;
        ViewBadgeUtils.setTopDrawable(statusText, drawableResId);

        // Dismiss the dialog automatically two seconds after it is first drawn
        statusText.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removing the listener keeps it to one timer per showResult call. Returning true
                // lets this frame draw.
                statusText.getViewTreeObserver().removeOnPreDrawListener(this);
                statusText.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The user may close the dialog within the two seconds, so it is dismissed
                        // only while it is still showing.
                        if (isShowing()) {
                            dismiss();
                        }
                    }
                }, 2000);
                return true;
            }
        });
    }
}
