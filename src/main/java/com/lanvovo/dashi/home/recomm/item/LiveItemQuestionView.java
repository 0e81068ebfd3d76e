/*
 * Shows a list of live questions one at a time as a fading marquee. The question is shown for
 * displayDuration, faded out over 500 ms, the index moves on with wraparound, and after
 * blankDuration the next question is faded in over 500 ms. The two Runnables post each other while
 * running is true. animating marks a fade in progress so start() does not break into it. The view
 * starts when data is set or when it is attached, and stops when it is detached.
 */
package com.lanvovo.dashi.home.recomm.item;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvovo.dashi.home.R;
import com.lanvovo.dashi.service.live.LiveInfoModel;

import java.util.List;
import java.util.Random;

import mmc.image.ImageLoader2;

public class LiveItemQuestionView extends FrameLayout {
    /**
     * The starting value is replaced in the constructor by a random pick from the array below;
     * setInterval can override it later.
     */
    private int displayDuration = 2500;
    private int blankDuration = 1000;

    /**
     * One index is drawn from each array on its own: 2 and 1 give 2000 ms on screen and 1400 ms
     * blank, so one question cycle is 2000 + 500 + 1400 + 500 = 4400 ms.
     */
    private int[] displayDurations = new int[]{1500, 1800, 2000, 2200};
    private int[] blankDurations = new int[]{1600, 1400, 1200, 1000};

    private LinearLayout questionLayout;
    private ImageView pictureView;
    private TextView textView;
    private int questionIndex = 0;

    /**
     * True from a fade animator's start until its end; the end listener uses it to keep the cycle
     * going on its own.
     */
    private boolean animating = false;
    private boolean running = false;
    /**
     * Prevents the first attach from restarting a cycle that setMarqueeData already began before
     * the view was in a window.
     */
    private boolean skipFirstAttach = true;

    private List<LiveInfoModel.QuestionModel> questions;
    private Runnable fadeOutTask = new Runnable() {
        @Override
        public void run() {
            ValueAnimator fadeOut = ValueAnimator.ofFloat(1f, 0f);
            fadeOut.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float alpha = (float) animation.getAnimatedValue();
                    questionLayout.setAlpha(alpha);
                }
            });
            fadeOut.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // If stop() ran during the fade, the index stays put and nothing is posted,
                    // which ends the cycle; animating is cleared in both cases.
                    if (running) {
                        questionIndex++;
                        wrapIndex();
                        postDelayed(fadeInTask, blankDuration);
                    }
                    animating = false;
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    animating = true;
                }
            });
            fadeOut.setDuration(500).setInterpolator(new LinearInterpolator());
            fadeOut.start();
        }
    };
    private Runnable fadeInTask = new Runnable() {
        @Override
        public void run() {
            // The next question's text is set while alpha is still 0, so it appears as it fades
            // in.
            showQuestion();
            ValueAnimator fadeIn = ValueAnimator.ofFloat(0f, 1f);
            fadeIn.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float alpha = (float) animation.getAnimatedValue();
                    questionLayout.setAlpha(alpha);
                }
            });
            fadeIn.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (running) {
                        postDelayed(fadeOutTask, displayDuration);
                    }
                    animating = false;
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    animating = true;
                }
            });
            fadeIn.setDuration(500).setInterpolator(new LinearInterpolator());
            fadeIn.start();
        }
    };
    private ImageLoader2 imageLoader;

    public LiveItemQuestionView(Context context) {
        this(context, null);
    }

    public LiveItemQuestionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveItemQuestionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        FrameLayout.inflate(context, R.layout.home_recomm_live_question_view, this);
        questionLayout = findViewById(R.id.ques_layout);
        pictureView = findViewById(R.id.ques_picture);
        textView = findViewById(R.id.ques_text);
        imageLoader = ImageLoader2.getInstance();
        // Two separate Random instances draw the two durations independently.
        Random random1 = new Random();
        displayDuration = displayDurations[random1.nextInt(4)];
        Random random2 = new Random();
        blankDuration = blankDurations[random2.nextInt(4)];
    }

    private void wrapIndex() {
        // Example: with 3 questions, index 3 goes back to 0. Because showQuestion also calls this,
        // a shorter list set through setMarqueeData is safe too, so index 4 with 2 questions
        // becomes 0.
        if (questionIndex > questions.size() - 1) {
            questionIndex = 0;
        }
    }

    private void showQuestion() {
        wrapIndex();
        LiveInfoModel.QuestionModel question = questions.get(questionIndex);
        // The avatar is loaded only for an Activity context and a non-empty avatar URL; otherwise
        // the picture view keeps its previous image.
        if (getContext() instanceof Activity && !TextUtils.isEmpty(question.getAvatar())) {
            imageLoader.loadImage((Activity) getContext(), question.getAvatar(), pictureView, R.drawable.base_avatar_round);
        }
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setText(question.getQuestion());
    }

    public void toggle() {
        if (running) {
            stop();
        } else {
            start();
        }
    }

    public void stop() {
        // Only pending posts are removed; a fade already running finishes, and its end listener
        // sees running is false and posts nothing more.
        removeCallbacks(fadeOutTask);
        removeCallbacks(fadeInTask);
        running = false;
    }

    public void start() {
        // With no questions nothing starts, and running is false.
        if (questions == null || questions.size() == 0) {
            stop();
            return;
        }
        // Removing pending steps first means repeated start() calls never run two cycles at once.
        removeCallbacks(fadeOutTask);
        removeCallbacks(fadeInTask);
        // During a fade, setting running is enough, because the animator's end listener posts the
        // next step.
        if (animating) {
            running = true;
            return;
        }
        running = true;
        // The current question is shown at once, and the fade-out is scheduled after
        // displayDuration.
        postDelayed(fadeOutTask, displayDuration);
        showQuestion();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // already started before the first attach, so don't start again
        if (running && skipFirstAttach) {
            skipFirstAttach = false;
            return;
        }
        start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes pending steps when the view leaves the window; the next attach restarts the
        // cycle through start().
        stop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    /**
     * Changes only the time on screen; the blank gap keeps its random value.
     */
    public void setInterval(int internal) {
        displayDuration = internal;
    }

    public void setMarqueeData(List<LiveInfoModel.QuestionModel> marqueeData) {
        // The list is stored by reference, and the cycle starts at once even if the view is not
        // yet attached. An empty or null list stops the marquee.
        this.questions = marqueeData;
        start();
    }
}
