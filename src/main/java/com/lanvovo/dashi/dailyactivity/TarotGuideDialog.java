/*
 * Shows a tarot promotion dialog with a background image and a countdown of hours, minutes and
 * seconds. onBindView finds the views and wires the confirm button. bindData then loads the image,
 * shows the starting time and runs a one-second CountDownTimer that decrements remainingSeconds
 * and redraws the digits. The dialog closes itself when the timer finishes. The timer is stopped
 * when the user confirms or cancels.
 */
package com.lanvovo.dashi.dailyactivity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvovo.dashi.dailyactivity.model.TarotVerifyModel;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;
import com.talvavan.lingjidashi.base.lib.view.BaseDialog;

import mmc.image.ImageLoader2;

public class TarotGuideDialog extends BaseDialog {

    private ImageView backgroundImage;
    private TextView hoursText;
    private TextView minutesText;
    private TextView secondsText;
    private View.OnClickListener confirmClickListener;
    private CountDownTimer countDownTimer;
    /**
     * Counted down once per tick instead of being derived from the timer's reported time left.
     */
    private int remainingSeconds;

    public TarotGuideDialog(Context context, View.OnClickListener onClickListener) {
        super(context, null);
        confirmClickListener = onClickListener;
    }

    /**
     * Splits a count of seconds into two-digit parts. For example, 3725 gives 62 minutes, so hour
     * 1, minute 2 and second 5, shown as "01", "02", "05". Hours above 99 show with more than two
     * digits.
     */
    private void updateCountdownText(int second) {
        int minute = second / 60;
        int hour = minute / 60;
        minute %= 60;
        second = second % 60;
        String hour_text = String.valueOf(hour);
        if (hour < 10) {
            hour_text = "0" + hour;
        }
        String minuteText = String.valueOf(minute);
        if (minute < 10) {
            minuteText = "0" + minute;
        }
        String secondText = String.valueOf(second);
        if (second < 10) {
            secondText = "0" + second;
        }
        hoursText.setText(hour_text);
        minutesText.setText(minuteText);
        secondsText.setText(secondText);
    }

    /**
     * Invoked from the cancel listener; the dialog argument is not used.
     */
    private void cancelCountdown(DialogInterface dialog) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dailyactivity_tarot_guide_dialog;
    }

    /**
     * Writes into views that onBindView assigns, so it must run after onBindView. The timer runs
     * for popTime seconds.
     */
    public void bindData(TarotVerifyModel model) {
        ImageLoader2.getInstance().displayImage(getActivity(), model.getPopImage(), backgroundImage, 0);
        updateCountdownText(model.getPopTime());
        remainingSeconds = model.getPopTime();
        // Because the first tick is skipped, a popTime of N gives at most N-1 decrements before
        // onFinish closes the dialog.
        countDownTimer = new CountDownTimer(remainingSeconds * 1000, 1000) {
            private boolean firstTick = true;

            @Override
            public void onTick(long left) {
                if (firstTick) {
                    // The first tick arrives as soon as the timer starts, before a second has passed.
                    firstTick = false;
                    return;
                }
                // While the dialog is not showing, ticks still pass but neither the count nor the
                // digits change.
                if (TarotGuideDialog.this.isShowing()) {
                    remainingSeconds--;
                    updateCountdownText(remainingSeconds);
                }
            }

            @Override
            public void onFinish() {
                if (TarotGuideDialog.this.isShowing()) {
                    dismiss();
                }
            }
        };
        countDownTimer.start();
    }

    @Override
    protected int[] getDialogSize(int screenWidth, int screenHeight) {
        return new int[]{-2, -2};
    }

    /**
     * Runs super first, then wires the button and finds the countdown views that bindData needs.
     */
    @Override
    public void onBindView(View v) {
        super.onBindView(v);
        Button yesBtn = v.findViewById(R.id.btn_go);
        yesBtn.setOnClickListener(new LoginClickListener() {
            @Override
            public void onViewClick(View v) {
                if (confirmClickListener != null) {
                    confirmClickListener.onClick(v);
                }
                dismiss();
                // dismiss does not trigger the cancel listener, so the confirm path has to stop
                // the timer itself.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
            }
        });
        // Covers closing by cancel, such as the back key, which would otherwise leave the timer
        // running.
        setOnCancelListener(dialog -> cancelCountdown(dialog));
        backgroundImage = v.findViewById(R.id.iv_bg);
        hoursText = v.findViewById(R.id.tv_hour);
        minutesText = v.findViewById(R.id.tv_min);
        secondsText = v.findViewById(R.id.tv_s);
    }
}
