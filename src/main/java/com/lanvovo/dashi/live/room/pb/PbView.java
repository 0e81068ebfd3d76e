/*
 * Renders a timed grab-the-packet widget whose state the host drives with updateState and
 * updateTime. updateState maps a state string to onStart, onCrazed, onExtract or onEnd, while
 * updateTime reacts to round begin and finish messages. Each handler sets the shared currentState
 * and restyles the label through the yellow, red or grey helpers; only the red style leaves the
 * label enabled. Two Rx subscriptions run the timers, one for the text countdown and one for the
 * image level; each is disposed before it is replaced, and both are disposed on detach. A click
 * reaches pbListener with the current round only when the label is enabled and the state is
 * EXTRACT.
 */
package com.lanvovo.dashi.live.room.pb;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringDef;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.livestream.model.IMPbStateUpdateModel;
import com.lanvovo.dashi.livestream.model.IMPbTimeUpdateModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.OnCallback;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.TimeFormatUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.concurrent.TimeUnit;

import oms.mmc.listener.OnViewClickListener;

public class PbView extends FrameLayout implements PbStateCallback {

    /**
     * The first four values are the states accepted by updateState; START, NEXT, LAST and GONE are
     * countdown kinds for showCountdown.
     */
    public static final String WAIT = "wait";
    public static final String CRAZED = "crazed";
    public static final String EXTRACT = "extract";
    public static final String END = "end";
    public static final String START = "start";
    public static final String NEXT = "next";
    public static final String LAST = "last";
    public static final String GONE = "gone";
    private ImageView pbImage;
    private TextView stateView;
    private TextView timeCounter;

    /**
     * Drives the text in timeCounter; each showCountdown call replaces it.
     */
    private Disposable countdownDisposable;
    /**
     * Drives the image level during the crazed phase; startProgress replaces it.
     */
    private Disposable leftSecondDisposable;

    private OnCallback<Integer> pbListener;
    /**
     * Read by the click handler, where only EXTRACT lets a click reach pbListener.
     */
    private String currentState = WAIT;
    /**
     * Round number copied from the last EXTRACT state and handed to pbListener on click.
     */
    private int round = 1;
    /**
     * Set once the user is picked in the last round and never reset here, so later last-round
     * begin messages keep timeCounter hidden.
     */
    private boolean pickedOnLastRound = false;
    /**
     * Copied from EXTRACT states before onExtract runs, because onExtract reads it.
     */
    private boolean lastRound = false;

    @Retention(RetentionPolicy.SOURCE)
    @StringDef({WAIT, CRAZED, EXTRACT, END})
    public @interface StateDef {
    }

    @Retention(RetentionPolicy.SOURCE)
    @StringDef({START, NEXT, LAST, GONE})
    public @interface RoundDef {
    }

    public PbView(@NonNull Context context) {
        this(context, null);
    }

    public PbView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PbView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Cancels any running countdown first so only one ticks at a time; GONE hides the counter
     * without starting a new one.
     */
    private void showCountdown(Integer timesecond, @RoundDef String countdownType) {
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
        if (countdownType.equals(GONE)) {
            timeCounter.setVisibility(INVISIBLE);
            return;
        } else {
            timeCounter.setVisibility(VISIBLE);
        }
        countdownDisposable = RxViews.countdown(0L, 1L, timesecond, TimeUnit.SECONDS)
                .compose(SchedulerUtils.applySchedulers())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer countdownTime) throws Exception {
                        // The tick is multiplied into milliseconds for the mm:ss pattern, so a
                        // tick of 75 is passed as 75000.
                        String timeText = TimeFormatUtils.format("mm:ss", countdownTime * 1000);
                        // A kind other than START, NEXT or LAST yields empty text; GONE never
                        // reaches here because it returns above.
                        String tipText = countdownType.equals(START)
                                ? getResources().getString(R.string.live_room_pb_before_count, timeText) :
                                countdownType.equals(NEXT) ? getResources().getString(R.string.live_room_pb_next_count, timeText) :
                                        countdownType.equals(LAST) ? getResources().getString(R.string.live_room_pb_end_count, timeText) : "";
                        timeCounter.setText(tipText);
                    }
                }, RxViews.errorConsumer());

    }

    private void setStateYellow(@StringRes int content) {
        // The yellow style disables the label, so the click handler ignores clicks before any
        // toast.
        stateView.setEnabled(false);
        stateView.setText(content);
        stateView.setBackgroundResource(R.drawable.live_room_pb_yellow);
        stateView.setTextColor(ContextCompat.getColor(getContext(), R.color.base_txt_color_normal));
    }

    private void setStateRed(@StringRes int content) {
        // The red style is the only one that enables the label, which is what allows a click to
        // claim.
        stateView.setEnabled(true);
        stateView.setText(content);
        stateView.setTextColor(Color.WHITE);
        stateView.setBackgroundResource(R.drawable.live_room_pb_red);
    }

    private void setStateGrey(@StringRes int content) {
        stateView.setEnabled(false);
        stateView.setText(content);
        stateView.setTextColor(ContextCompat.getColor(getContext(), R.color.base_text_color_primary));
        stateView.setBackgroundResource(R.drawable.live_room_pb_grey);
    }

    private void initView() {
        // Inflated without a parent and then added, so the root's layout params from XML are not
        // applied.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.live_room_pb_layout, null, false);
        addView(view);
        pbImage = view.findViewById(R.id.pb);
        stateView = view.findViewById(R.id.state);
        timeCounter = view.findViewById(R.id.time_counter);
        // Level 0 shows an empty image and 10000, the Drawable maximum, a full one.
        pbImage.setImageLevel(0);
        currentState = WAIT;
        setOnClickListener(new OnViewClickListener() {
            @Override
            protected void onViewClick(View v) {
                // A disabled label swallows the click silently; an enabled label outside EXTRACT
                // shows the forbid toast.
                if (!stateView.isEnabled()) {
                    return;
                }
                if (currentState.equals(EXTRACT)) {
                    if (pbListener != null) {
                        pbListener.onCallback(round);
                    }
                } else {
                    ToastUtils.show(PbView.this.getContext(), R.string.live_room_pb_forbid);
                }
            }
        });
    }

    /**
     * Ticks over the remaining seconds but scales against the whole phase length, so joining late
     * starts partway up.
     */
    private void startProgress(Integer totalSecond, Integer leftSecond) {
        if (leftSecondDisposable != null && !leftSecondDisposable.isDisposed()) {
            leftSecondDisposable.dispose();
        }
        leftSecondDisposable = RxViews.countdown(0L, 1L, leftSecond, TimeUnit.SECONDS)
                .compose(SchedulerUtils.applySchedulers())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer countdownTime) throws Exception {
                        updateProgress(countdownTime, totalSecond);
                    }
                }, RxViews.errorConsumer());
    }

    private float calculateProgress(Integer countdownTime, Integer timesecond) {
        // Eases the elapsed fraction through a quarter sine wave into 0 to 10000: with 60 total
        // and 30 left, 1 - 0.5 gives 0.5, sin(0.25π) is about 0.707, so the level is about 7071.
        return (float) (Math.sin((1 - countdownTime * 1.0f / timesecond) * Math.PI / 2) * 10000);
    }

    private void setCurrentState(@StateDef String currentState) {
        this.currentState = currentState;
    }

    public void updateTime(IMPbTimeUpdateModel pbTimeUpdateModel) {
        long pbTime = pbTimeUpdateModel.getPbTime();
        // pbTime is treated as epoch seconds, and remainSecond is its distance from the device
        // clock.
        long nowSecond = System.currentTimeMillis() / 1000;
        // A begin message restarts the countdown for the next round, or for the last round unless
        // the user was already picked there.
        if (pbTimeUpdateModel.begin()) {
            long remainSecond = pbTime - nowSecond;
            if (pbTimeUpdateModel.isLastRound()) {
                if (pickedOnLastRound) {
                    timeCounter.setVisibility(INVISIBLE);
                } else {
                    showCountdown((int) remainSecond, LAST);
                }
            } else {
                showCountdown((int) remainSecond, NEXT);
            }
        } else if (pbTimeUpdateModel.finish()) {
            if (pbTimeUpdateModel.isLastRound()) {
                onFinish(true);
            } else {
                onFinish(false);
            }
        }
    }

    /**
     * When fromIm is true, EXTRACT only shows the claimable red label; otherwise the picked,
     * sold-out and countdown details are applied too.
     */
    public void updateState(IMPbStateUpdateModel status, boolean fromIm) {
        if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
        }
        String state = status.getState();
        long nowSecond = System.currentTimeMillis() / 1000;
        // Both values are whole seconds: begin 100, end 160 and now 130 give total 60 and remain
        // 30.
        int remain = (int) (status.getEnd() - nowSecond);
        int total = (int) (status.getEnd() - status.getBegin());
        // A state string outside the four cases changes nothing beyond making the view visible.
        switch (state) {
            case WAIT:
                onStart(remain);
                break;
            case CRAZED:
                onCrazed(total, remain);
                break;
            case EXTRACT:
                round = status.getRound();
                lastRound = status.isLastRound();
                if (!fromIm) {
                    onExtract(status.isPicked());
                    // Sold out replaces the label onExtract just set with the grey finished style.
                    if (status.isSellOut()) {
                        onFinish(status.isLastRound());
                    }
                    if (status.isLastRound()) {
                        // The last-round countdown shows only while time remains and the user can
                        // still claim.
                        if (status.getEnd() > nowSecond && !status.isPicked() && !status.isSellOut()) {
                            showCountdown(remain, LAST);
                        }
                    } else if (status.getEnd() > nowSecond) {
                        showCountdown(remain, NEXT);
                    }
                } else {
                    onExtract(false);
                }
                break;
            case END:
                onEnd();
                break;
        }

    }

    public void updateProgress(Integer countdownTime, Integer timesecond) {
        float progress = calculateProgress(countdownTime, timesecond);
        // Any level above 10000 is clamped to the maximum.
        if (progress <= 10000) {
            pbImage.setImageLevel((int) progress);
        } else {
            pbImage.setImageLevel(10000);
        }
    }

    @Override
    public void onFinish(boolean last) {
        // Returning to WAIT makes later clicks toast rather than claim, and the grey label is
        // disabled as well.
        setCurrentState(WAIT);
        setStateGrey(R.string.live_room_pb_this_finished);
    }

    @Override
    public void onEnd() {
        setCurrentState(END);
        setStateGrey(R.string.live_room_pb_this_end);
        // Unlike onFinish, the end state also hides any countdown text.
        timeCounter.setVisibility(INVISIBLE);
    }

    @Override
    public void onStart(Integer timesecond) {
        // Empties the image and starts the before-start countdown of timesecond seconds.
        pbImage.setImageLevel(0);
        setCurrentState(WAIT);
        setStateYellow(R.string.live_room_pb_before);
        showCountdown(timesecond, START);
    }


    @Override
    public void onExtract(boolean isPicked) {
        // Fills the image fully because the crazed phase is over.
        pbImage.setImageLevel(10000);
        setCurrentState(EXTRACT);
        if (isPicked) {
            if (!TextUtils.equals(currentState, END)) {
                setStateYellow(R.string.live_room_pb_got);
            }
            // In the last round a pick hides the counter and, through pickedOnLastRound,
            // suppresses later last-round countdowns.
            if (lastRound) {
                pickedOnLastRound = true;
                timeCounter.setVisibility(INVISIBLE);
            }
        } else {
            setStateRed(R.string.live_room_pb_can_get);
        }
    }

    @Override
    public void onCrazed(Integer allSecond, Integer timesecond) {
        // Resets the image so startProgress can animate it upward while the text counter is
        // hidden.
        pbImage.setImageLevel(0);
        setCurrentState(CRAZED);
        setStateYellow(R.string.live_room_pb_begin);
        timeCounter.setVisibility(INVISIBLE);
        startProgress(allSecond, timesecond);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops both timers so their ticks no longer update the views; nothing here restarts them
        // on reattach.
        if (leftSecondDisposable != null && !leftSecondDisposable.isDisposed()) {
            leftSecondDisposable.dispose();
        }
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
    }

    /**
     * The callback receives the round number when the red label is clicked; with no listener set,
     * such clicks do nothing.
     */
    public void setOnGetPbListener(OnCallback<Integer> onGetPbListener) {
        this.pbListener = onGetPbListener;
    }
}
