/*
 * Cycles through a list of questions in one row, showing each question's avatar and text and
 * fading the row out and back in at a steady pace. Two Runnables hand off to each other through
 * postDelayed. fadeOutTask fades alpha from 1 to 0, moves the index on (wrapping it) and posts
 * fadeInTask after fadeDelay. fadeInTask binds the current question, fades alpha back to 1 and
 * posts fadeOutTask after interval. setMarqueeData, window attach and toggleMarquee start the
 * loop, while detach and stopMarquee remove any pending posts.
 */
package com.lanvovo.dashi.home_gm.recommserver.item;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvovo.dashi.home_gm.R;
import com.lanvovo.dashi.service.live.LiveInfoModel;

import java.util.List;

import mmc.image.ImageLoader;

public class LiveItemQuestionView extends FrameLayout {

    private List<LiveInfoModel.QuestionModel> questions;
    /**
     * Milliseconds a question stays fully visible before it fades out; startMarquee also uses it
     * as the delay before the first fade-out.
     */
    private int interval = 2500;
    /**
     * Pause in milliseconds between the end of a fade-out and the start of the next fade-in.
     */
    private int fadeDelay = 1000;
    /**
     * Position in questions; it is reset to 0 once it passes the last element.
     */
    private int index = 0;

    /**
     * True while a 500 ms fade is running; startMarquee returns early during a fade, so it cannot
     * post a second chain in the middle of one.
     */
    private boolean animating = false;
    /**
     * Set by startMarquee and cleared by stopMarquee; toggleMarquee chooses its branch from this
     * flag.
     */
    private boolean running = false;

    private LinearLayout quesLayout;
    private ImageView picture;
    private TextView text;
    private ImageLoader imageLoader;

    /**
     * Lets the first attach skip startMarquee when setMarqueeData already started the loop before
     * the view was attached.
     */
    private boolean firstAttach = true;

    public LiveItemQuestionView(@NonNull Context context) {
        this(context, null);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The marquee already started before the first attach, so it is not started again
        if (running && firstAttach) {
            firstAttach = false;
            return;
        }

        // Later attaches restart the loop, because the detach before them removed the pending
        // tasks.
        startMarquee();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopMarquee();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * The new value applies only to posts made after this call; a fadeOutTask that is already
     * posted keeps its old delay.
     */
    public void setInterval(int interval) {
        this.interval = interval;
    }

    /**
     * The index is not reset here; if the new list is shorter, showCurrent wraps the index back to
     * 0.
     */
    public void setMarqueeData(List<LiveInfoModel.QuestionModel> questions) {
        this.questions = questions;
        startMarquee();
    }

    public LiveItemQuestionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public LiveItemQuestionView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates the layout into this FrameLayout, so the findViewById calls below search this
        // view's own children.
        inflate(context, R.layout.home_live_question_view, this);

        quesLayout = findViewById(R.id.ques_layout);
        picture = findViewById(R.id.ques_picture);
        text = findViewById(R.id.ques_text);

        imageLoader = ImageLoader.getInstance();
    }

    // Fades the current question out, then advances to the next one
    private Runnable fadeOutTask = new Runnable() {

        @Override
        public void run() {
            // Fades quesLayout out linearly over 500 ms; the listener below moves to the next
            // question only after the fade ends.
            ValueAnimator alphaAnim = ValueAnimator.ofFloat(1f, 0f);
            alphaAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float progress = (float) animation.getAnimatedValue();
                    quesLayout.setAlpha(progress);
                }
            });

            alphaAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // For example, with 3 questions, index 2 becomes 3, which is greater than size
                    // - 1 = 2, so it goes back to 0.
                    index++;
                    if (index > questions.size() - 1) {
                        index = 0;
                    }
                    postDelayed(fadeInTask, fadeDelay);
                    animating = false;
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    animating = true;

                }
            });
            alphaAnim.setDuration(500).setInterpolator(new LinearInterpolator());
            alphaAnim.start();
        }
    };

    /**
     * A replaced, shorter list can leave index past the end; for example, index 4 with a new list
     * of 2 becomes 0 rather than 4 mod 2.
     */
    private void wrapIndex() {
        if (index > questions.size() - 1) {
            index = 0;
        }
    }

    /**
     * Needs a non-empty list, which startMarquee checks before its first call. The avatar loads
     * only when the context is an Activity and the URL is non-empty; otherwise picture keeps the
     * image it already had.
     */
    private void showCurrent() {
        wrapIndex();
        final LiveInfoModel.QuestionModel question = questions.get(index);
        if (getContext() instanceof Activity) {
            if (!TextUtils.isEmpty(question.getAvatar())) {
                imageLoader.loadImage(((Activity) getContext()), question.getAvatar(), picture, R.drawable.base_avatar_round);
            }
        }

        text.setText(question.getQuestion());
    }

    // Shows the current question and fades it in
    private Runnable fadeInTask = new Runnable() {

        @Override
        public void run() {
            showCurrent();

            // The new question is bound while alpha is still 0 after the fade-out, so the text
            // swap is not visible before it fades in.
            ValueAnimator alphaAnim = ValueAnimator.ofFloat(0f, 1f);
            alphaAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float progress = (float) animation.getAnimatedValue();
                    quesLayout.setAlpha(progress);
                }
            });

            alphaAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Keeps the question fully visible for interval ms before the next fade-out,
                    // which closes the loop.
                    postDelayed(fadeOutTask, interval);
                    animating = false;
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    animating = true;

                }
            });
            alphaAnim.setDuration(500).setInterpolator(new LinearInterpolator());
            alphaAnim.start();
        }
    };

    public void toggleMarquee() {
        if (running) {
            stopMarquee();
        } else {
            startMarquee();
        }
    }

    /**
     * Both tasks are removed because either one may be pending, depending on which phase the loop
     * is in.
     */
    public void stopMarquee() {
        removeCallbacks(fadeOutTask);
        removeCallbacks(fadeInTask);
        running = false;
    }

    /**
     * With a null or empty list there is nothing to show, so the loop is not started.
     */
    public void startMarquee() {
        if (questions == null || questions.size() == 0)
            return;
        if (animating)
            return;

        running = true;
        postDelayed(fadeOutTask, interval);
        // The current question appears at once, and the first fade-out comes interval ms later.
        showCurrent();
    }
}
