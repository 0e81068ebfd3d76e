/*
 * Custom frame view for a timed browse task: it inflates its own layout, moves a progress bar
 * forward on each countdown tick, and when the countdown ends hides the task group and shows the
 * finish group. Child views are bound in onFinishInflate, which runs when this view is itself
 * inflated from XML, and every other method relies on that binding. Call setTotalDuration before
 * setProgress or startCountdown, since both read it. Call setGetEnergyListener only after the
 * finish state shows, because it checks visibility once, at the time of the call.
 */
package com.lanvovo.dashi.fm;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import com.talvavan.lingjidashi.base.lib.ViewClickUtil.EnergyHelper.GetEnergyListener;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.FragmentClickListener;
import com.talvavan.lingjidashi.base.lib.base.KeyValueStore;

public class BrowseView extends FrameLayout {

    private FrameLayout rootLayout;
    private ImageView coverImage;
    private ProgressBar progressBar;
    private TextView tipText;
    private Group taskGroup;
    private Group finishGroup;
    private CountDownTimer countDownTimer;
    /**
     * Current progress value: setProgress sets it and each countdown tick advances it, so a new
     * countdown continues from where the last one left off.
     */
    private int progress;
    /**
     * Used both as the progress bar maximum and as the number in the tip text; it stays 15 unless
     * setTotalDuration changes it.
     */
    private int totalDuration = 15;

    public BrowseView(@NonNull Context context) {
        this(context, null);
    }

    public BrowseView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BrowseView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.fm_browse_view_layout, this, true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        rootLayout = findViewById(R.id.fl_root);
        coverImage = findViewById(R.id.iv_cover);
        progressBar = findViewById(R.id.progress_bar);
        tipText = findViewById(R.id.tv_tip);
        taskGroup = findViewById(R.id.group_task);
        finishGroup = findViewById(R.id.group_finish);

        finishGroup.setOnClickListener(new FragmentClickListener() {
            @Override
            public void onViewClick(View v) {

            }
        });
    }

    public void setTotalDuration(int duration) {
        this.totalDuration = duration;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        progressBar.setMax(totalDuration);
        progressBar.setProgress(progress);
    }

    public void startCountdown(int duration) {
        // The tip shows totalDuration, not the duration argument, so the two can differ.
        tipText.setText(getResources().getString(R.string.fm_finish_browse_task_name, totalDuration));
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer =
                new CountDownTimer(duration * 1000, 1000L) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        progressBar.setProgress(++progress);
                    }

                    @Override
                    public void onFinish() {
                        showFinishState();

                    }
                };
        countDownTimer.start();
    }

    public void stopCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            // Saves the bar's current value only if a timer was ever started; because the timer
            // reference is kept, a second stop saves again.
            KeyValueStore.saveProgress(progressBar.getProgress());
        }
    }

    private void showFinishState() {
        taskGroup.setVisibility(View.GONE);
        finishGroup.setVisibility(View.VISIBLE);
    }

    public void setGetEnergyListener(GetEnergyListener listener) {
        if (rootLayout != null && listener != null) {
            // The root click is attached only if the finish group is already visible at this call;
            // otherwise the listener is dropped.
            if (finishGroup.getVisibility() == View.VISIBLE) {
                rootLayout.setOnClickListener(new FragmentClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        listener.onGetEnergy();
                    }
                });
            }
        }

    }
}
