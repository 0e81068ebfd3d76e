/*
 * A dialog that shows a pay success or failure message and icon, then closes itself about two
 * seconds after it is first drawn. onCreate binds the text view. showResult must show the dialog
 * before touching it.
 */
package com.lanvovo.dashi.pay;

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

    public void showResult(boolean payResult) {
        // On the first call, show() runs onCreate, which sets statusText; without this step
        // statusText would still be null below.
        super.show();
        int textId;
        if (payResult) {
            textId = R.string.base_pay_success;
        } else {
            textId = R.string.base_pay_fail;
        }
        statusText.setText(textId);


        int drawableId;
        if (payResult) {
            drawableId = R.drawable.pay_state_success;
        } else {
            drawableId = R.drawable.pay_state_fail;
        }
        ViewBadgeUtils.setTopDrawable(statusText, drawableId);

        // 首次绘制后，2秒自动关闭
        statusText.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener is removed at once, so each showResult call schedules one timer.
                statusText.getViewTreeObserver().removeOnPreDrawListener(this);
                statusText.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Skip dismissal if the dialog was already closed during the delay.
                        if (isShowing()) {
                            dismiss();
                        }
                    }
                }, 2000);
                // Returning true lets this frame draw.
                return true;
            }
        });

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_state_dialog);
        statusText = (TextView) findViewById(R.id.pay_state);

    }
}
