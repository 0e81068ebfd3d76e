/*
 * Shows a redeem code in a non-cancelable dialog and reports through an int callback whether the
 * user closed it or took the code. onBindView finds the code text and attaches the two button
 * listeners; showCode then fills in the text and stores the callback. Both buttons call the
 * callback before dismissing, and the window is 68% of the screen width with a height that wraps
 * its content.
 */
package com.lanvovo.dashi.home.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.home.R;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.FragmentClickListener;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.callback.IntCallback;
import com.talvavan.lingjidashi.base.lib.view.BaseDialog;

public class RedeemCodeDialog extends BaseDialog {

    private TextView codeView;
    private IntCallback callback;

    public RedeemCodeDialog(@NonNull Context context, LifecycleOwner lifecycleOwner) {
        super(context, lifecycleOwner);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_redeemcode_dialog;
    }


    /**
     * Needs onBindView to have run first, because codeView is only assigned there; the callback
     * passed here replaces any earlier one, and a null callback still lets both buttons dismiss.
     */
    public void showCode(String code,IntCallback listener){
        codeView.setText(code);
        callback = listener;
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);
        codeView = view.findViewById(R.id.code);
        ImageView closeView = view.findViewById(R.id.close);
        // 0 is reported when the dialog is closed, 1 when the code is taken
        closeView.setOnClickListener(new FragmentClickListener() {
            @Override
            public void onClickView(View v) {
                if(callback != null){
                    callback.onCallBack(0);
                }
                dismiss();
            }
        });
        // The take button uses a LoginClickListener while the close button uses a
        // FragmentClickListener, so the two taps go through different base click handlers before
        // onClickView.
        TextView getView = view.findViewById(R.id.get);
        getView.setOnClickListener(new LoginClickListener() {
            @Override
            public void onClickView(View v) {
                if(callback != null){
                    callback.onCallBack(1);
                }
                dismiss();
            }
        });
    }

    /**
     * Example: a 1080-pixel-wide screen gives 1080 * 0.68 = 734.4, truncated to 734, and the
     * height is left to wrap the content.
     */
    @Override
    protected int[] getDialogSize(int widthPixels, int heightPixels) {
         int width = (int)(widthPixels * 0.68);
         return new int[]{width, ViewGroup.LayoutParams.WRAP_CONTENT};
    }
}
