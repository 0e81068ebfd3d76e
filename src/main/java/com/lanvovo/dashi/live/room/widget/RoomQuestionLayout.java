/*
 * A FrameLayout that shows one consultation card for a live room and slides it in and out as the
 * asker changes. showQuestion inflates the first card (video or voice layout chosen by videoLive).
 * Later calls hand off to replaceQuestion, which animates the old card up and out while the new
 * one rises into place. clearQuestion animates the card away and collapses the view. After each
 * card settles, updateTimeViews reveals the connect time and add-time controls and may start a
 * one-second timer. That timer is disposed on restart or when the view is detached. Clicks are
 * reported through the ActionCallback interface.
 */
package com.lanvovo.dashi.live.room.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.gcssloop.widget.RCImageView;
import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.RoomManager;
import com.lanvovo.dashi.live.room.model.RoomQuestionModel;
import com.lanvovo.dashi.livestream.model.IMOutSitModel;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil;
import com.talvavan.lingjidashi.base.lib.utils.AvatarSizeUtils;
import com.talvavan.lingjidashi.base.lib.utils.TimeFormatUtils;
import com.talvavan.lingjidashi.base.lib.utils.DensityUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import mmc.image.ImageLoader2;

import oms.mmc.util.ScreenUtils;

/**
 * 咨询房间
 *
 */
public class RoomQuestionLayout extends FrameLayout {
    /**
     * 动画执行毫秒
     */
    public static final int DURATION_MS = 400;

    // 是否视频房间
    private boolean videoLive;
    // 是否将显示开始咨询时间
    private boolean showTime;
    // 是否是师傅
    private boolean host;
    // 用户id
    private String questionUserId;
    // 用户回调
    private ActionCallback actionCallback;
    // 显示的高度
    private int translationHeight;
    // 计时器
    private Disposable timerDisposable;
    /**
     * Saved by showQuestion and used for image loading, string lookup and lifecycle binding of the
     * timer, so showQuestion must run before replaceQuestion or any bind method.
     */
    private FragmentActivity activity;

    public RoomQuestionLayout(@NonNull Context context) {
        super(context);
    }

    public RoomQuestionLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RoomQuestionLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Voice rooms only: video rooms return at once, and a voice room without an inflated card
     * returns because sl_left is not found yet.
     */
    public void setSoundLevels(float mineSoundLevel, float questionSoundLevel) {
        if (videoLive) {
            return;
        }
        SoundLevelView mineLevel = findViewById(R.id.sl_left);
        SoundLevelView questionLevel = findViewById(R.id.sl_right);
        if (mineLevel == null) {
            return;
        }
        mineLevel.setLevel(mineSoundLevel);
        questionLevel.setLevel(questionSoundLevel);
        // Only the right-hand meter is refreshed explicitly after its level is set.
        questionLevel.refresh();
    }

    /**
     * Stores the activity, time flag and host flag first, because the bind methods and
     * updateTimeViews read them later. With no child it builds and animates the first card;
     * otherwise it swaps cards.
     */
    public void showQuestion(FragmentActivity activity, RoomQuestionModel questionModel, boolean host, boolean showStartTime, IMSendUserModel hostInfo) {
        this.activity = activity;
        showTime = showStartTime;
        this.host = host;
        // 结构话布局
        if (getChildCount() == 0) {
            // Initial slide distance of 146dp. Once the view is laid out, onSizeChanged overwrites
            // it with the real height.
            translationHeight = ScreenUtils.dp2px(activity, 146);
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            // Re-applying the same params asks the view for a new layout pass before the card is
            // added.
            setLayoutParams(layoutParams);
            View questionView = createQuestionView(questionModel);
            // Animates translationY from translationHeight down to 0, so the card ends at its
            // laid-out position. With 146dp at a density of 3, it travels 438px over 400ms.
            ValueAnimator animator = ValueAnimator.ofFloat(translationHeight, 0);
            animator.setInterpolator(getInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    Float value = (Float) animation.getAnimatedValue();
                    questionView.setTranslationY(value);
                }
            });
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Time controls appear only after the slide-in ends, so the timer starts on a
                    // settled card.
                    updateTimeViews(questionModel);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animator.setDuration(DURATION_MS);
            animator.start();
        } else {
            replaceQuestion(questionModel, hostInfo);
        }
    }

    /**
     * Does nothing unless the teacher views exist in the inflated layout and teacherInfo is
     * non-null, so it must be called after a card has been shown.
     */
    public void updateTeacherInfo(IMSendUserModel teacherInfo) {
        ImageView teacherAvatar = findViewById(R.id.teacher_avatar);
        TextView teacherName = findViewById(R.id.teacher_name);
        if (teacherAvatar != null && teacherName != null && teacherInfo != null) {
            ImageLoader2.getInstance().loadImage(activity, teacherInfo.getAvatar(), teacherAvatar, R.drawable.base_avatar_round);
            teacherName.setText(teacherInfo.getNickname());
            teacherAvatar.setOnClickListener(new ViewClickUtil.OnSafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    if (actionCallback != null) {
                        actionCallback.onHostAvatarClick();
                    }
                }
            });
        }
    }


    /**
     * 更新相关时间布局是否显示
     */
    private void updateTimeViews(RoomQuestionModel questionModel) {
        // Both views are looked up across the whole layout. Without a connect_time view, nothing
        // here changes, including add_time.
        TextView connectTime = findViewById(R.id.connect_time);
        TextView addTime = findViewById(R.id.add_time);
        if (connectTime == null) {
            return;
        }
        connectTime.setVisibility(VISIBLE);
        if (addTime != null) {
            addTime.setOnClickListener(new com.talvavan.lingjidashi.base.lib.ViewClickUtil.OnSafeClickListener() {
                @Override
                public void onSafeClick(View view) {
                    if (actionCallback != null) {
                        actionCallback.onAddTimeClick();
                    }
                }
            });
            // This visibility is provisional; the host and paid-call check at the end decides the
            // final state.
            addTime.setVisibility(VISIBLE);
        }
        // 显示了计时
        if (showTime) {
            // 显示连接秒数
            startConnectTimer(connectTime, questionModel);
        } else if (RoomManager.getInstance().shouldHideConnectTime()) {
            connectTime.setVisibility(GONE);
        }
        if (addTime == null) {
            return;
        }
        // 添加延长时间
        if (host && !questionModel.isPaidCall()) {
            addTime.setVisibility(VISIBLE);
        } else {
            addTime.setVisibility(GONE);
        }
    }


    /**
     * 绑定视频咨询内容
     */
    private void bindVideoUserInfo(View itemView, RoomQuestionModel questionModel) {
        // Records the asker's uid, which getQuestionUserId returns and setQuestionUserId can
        // overwrite.
        questionUserId = questionModel.getQuestionInfo().getUid();
        ImageView userAvatar = itemView.findViewById(R.id.iv_avatar);
        TextView name = itemView.findViewById(R.id.name);
        ImageLoader2.getInstance().loadImage(activity, questionModel.getQuestionInfo().getAvatar()
                , userAvatar, -1);
        name.setText(questionModel.getQuestionInfo().getNickname());
        userAvatar.setOnClickListener(new ViewClickUtil.OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (actionCallback != null) {
                    // In the video layout, avatar clicks are ignored for secret askers. The voice
                    // layout's avatar listener has no such check.
                    if (!questionModel.getQuestionInfo().isSecret()) {
                        actionCallback.onQuestionAvatarClick(questionModel);
                    }
                }
            }
        });
    }

    /**
     * 绑定语音布局数据
     */
    private void bindQuestionItem(View itemView, RoomQuestionModel questionModel) {
        View bg = itemView.findViewById(R.id.bg);
        RCImageView userAvatar = itemView.findViewById(R.id.user_avatar);
        ImageView userAvatarWear = itemView.findViewById(R.id.user_avatar_wear);
        TextView name = itemView.findViewById(R.id.name);
        TextView question = itemView.findViewById(R.id.question);
        LinearLayout questionLayout = itemView.findViewById(R.id.ll_question);

        ImageLoader2 imageLoader2 = ImageLoader2.getInstance();
        IMOutSitModel questionInfo = questionModel.getQuestionInfo();
        AvatarSizeUtils.setViewSize(userAvatarWear, itemView.getResources().getDimensionPixelSize(R.dimen.base_dimen_56));
        name.setText(questionInfo.getNickname());
        imageLoader2.loadAvatar(activity, questionInfo.getAvatar(), userAvatar,
                R.drawable.base_avatar_round);
        // The text is always set through the format string, but the view is hidden below when the
        // raw question is empty, so the template alone never shows.
        question.setText(activity.getResources().getString(R.string.live_room_question_text, questionInfo.getQuestion()));
        // 如果有文字，则显示
        if (TextUtils.isEmpty(questionInfo.getQuestion())) {
            question.setVisibility(View.GONE);
        } else {
            question.setVisibility(View.VISIBLE);
        }
        // 有挂件 和 非保密
        if (!TextUtils.isEmpty(questionInfo.getFrameImage()) && !questionInfo.isSecret()) {
            bg.setPadding(bg.getPaddingLeft(), bg.getPaddingTop(), bg.getPaddingRight(), DensityUtils.dp2px(getContext(), 0));
            userAvatarWear.setVisibility(View.VISIBLE);
            imageLoader2.loadImage(activity, questionInfo.getFrameImage(), userAvatarWear, 0);
            userAvatar.setStrokeWidth(0);
        } else {
            // With no frame, the background gets 5dp of bottom padding and the avatar a 1.7dp
            // stroke.
            bg.setPadding(bg.getPaddingLeft(), bg.getPaddingTop(), bg.getPaddingRight(), DensityUtils.dp2px(getContext(), 5));
            userAvatarWear.setVisibility(View.GONE);
            userAvatar.setStrokeWidth(DensityUtils.dp2px(getContext(), 1.7f));
        }
        userAvatar.setOnClickListener(new ViewClickUtil.OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (actionCallback != null) {
                    actionCallback.onQuestionAvatarClick(questionModel);
                }
            }
        });
        questionLayout.setOnClickListener(new ViewClickUtil.OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (actionCallback != null) {
                    actionCallback.onQuestionItemClick(questionModel);
                }
            }
        });
    }


    /**
     * 启动计时
     *
     * @param connectTime        时间显示的文本
     * @param roomQuestionModel   问题咨询者
     */
    private void startConnectTimer(TextView connectTime, RoomQuestionModel roomQuestionModel) {
        if (connectTime == null) {
            return;
        }
        // Treated as epoch seconds, since it is subtracted from the current time in seconds.
        long lastTime = roomQuestionModel.getQuestionInfo().getSittingAt();
        connectTime.setVisibility(View.VISIBLE);
        // 开始计时
        final long[] currentElapsed = {System.currentTimeMillis() / 1000 - lastTime};
        // Disposes any earlier timer so only one subscription ever writes to connectTime.
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
        // Ticks once per second after one second. Results are delivered through SchedulerUtils and
        // auto-disposed with the activity's lifecycle.
        timerDisposable = RxViews.interval(1, 1, TimeUnit.SECONDS)
                .compose(SchedulerUtils.applySchedulers())
                .as(AutoDisposeUtils.bindLifecycle(activity))
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        // Each tick value is added to the base offset. A base of 60 and a tick of
                        // 5 formats 65 seconds.
                        String counterTimeStr = TimeFormatUtils.formatSeconds(currentElapsed[0] + integer);
                        String question = getContext().getString(R.string.live_room_connect_time, counterTimeStr);
                        // The first two characters of the formatted string are dropped before
                        // display. Errors are passed to RxViews.ignoreError, so a failure does not
                        // crash the view.
                        connectTime.setText(question.substring(2));
                    }
                }, RxViews.ignoreError());
    }

    private View createQuestionView(RoomQuestionModel questionModel) {
        // Inflates without attaching, then adds the card explicitly with MATCH_PARENT width and
        // WRAP_CONTENT height as a new last child.
        View questionView = LayoutInflater.from(getContext()).inflate(videoLive ?
                R.layout.live_room_video_question_item : R.layout.live_room_question_item, this, false);
        addView(questionView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        if (videoLive) {
            // 视频
            bindVideoUserInfo(questionView, questionModel);
        } else {
            // 语音数据
            bindQuestionItem(questionView, questionModel);
        }
        // Starts the card offset by one slide distance upward. The animators then set translationY
        // themselves on every frame.
        questionView.setTranslationY(-translationHeight);
        return questionView;
    }

    /**
     * 获取加减速动画插值器
     */
    private Interpolator getInterpolator() {
        return new AccelerateDecelerateInterpolator();
    }

    /**
     * 替换显示问题
     */
    public void replaceQuestion(RoomQuestionModel questionModel, IMSendUserModel userModel) {
        // Read before the new card is added, so index 0 is still the outgoing card and the new one
        // lands after it.
        View oldQuestionView = getChildAt(0);

        View newQuestionView = createQuestionView(questionModel);
        final float max = -translationHeight;
        AnimatorSet mAnimatorSet = new AnimatorSet();
        ValueAnimator outQuestionAnimator = ValueAnimator.ofFloat(0, max);
        outQuestionAnimator.setDuration(DURATION_MS);
        outQuestionAnimator.setInterpolator(getInterpolator());
        outQuestionAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value = (Float) animation.getAnimatedValue();
                oldQuestionView.setTranslationY(value);
                // Fades in step with the slide. With a max of -438 and a value of -219, alpha is 1
                // - 219/438 = 0.5, reaching 0 at the end.
                float i = 1 - Math.abs(value) / Math.abs(max) * 1.0f;
                oldQuestionView.setAlpha(i);
            }
        });
        outQuestionAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Removing the old card leaves only the new one, so getChildAt(0) again means the
                // current card.
                removeView(oldQuestionView);
            }
        });

        ValueAnimator inQuestionAnimator = ValueAnimator.ofFloat(translationHeight, 0);
        inQuestionAnimator.setInterpolator(getInterpolator());
        inQuestionAnimator.setDuration(DURATION_MS);
        inQuestionAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value = (Float) animation.getAnimatedValue();
                newQuestionView.setTranslationY(value);
            }
        });

        // Both slides share the same 400ms and interpolator. The set's end listener then shows the
        // time views for the new model once both have finished.
        mAnimatorSet.playTogether(outQuestionAnimator, inQuestionAnimator);
        mAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                updateTimeViews(questionModel);
            }
        });
        mAnimatorSet.start();
    }

    /**
     * 清理问题咨询
     */
    public void clearQuestion() {
        // With no card shown, it is a no-op.
        if (getChildCount() < 1) {
            return;
        }
        View oldQuestionView = getChildAt(0);
        final float max = -translationHeight;
        ValueAnimator outQuestionAnimator = ValueAnimator.ofFloat(0, max);
        outQuestionAnimator.setInterpolator(getInterpolator());
        outQuestionAnimator.setDuration(DURATION_MS);
        outQuestionAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value = (Float) animation.getAnimatedValue();
                oldQuestionView.setTranslationY(value);
                float i = 1 - Math.abs(value) / Math.abs(max) * 1.0f;
                oldQuestionView.setAlpha(i);
            }
        });
        outQuestionAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // All children are removed and the height returns to WRAP_CONTENT, so the empty
                // layout collapses. The next showQuestion then takes the first-card path.
                removeAllViews();
                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                layoutParams.height = LayoutParams.WRAP_CONTENT;
                setLayoutParams(layoutParams);
            }
        });
        outQuestionAnimator.start();
    }

    public String getQuestionUserId() {
        return questionUserId;
    }

    /**
     * Returns the TextureView with id surfaceView from the inflated card, or null when no card
     * with that view is present.
     */
    public TextureView getSurfaceView() {
        return findViewById(R.id.surfaceView);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the connect timer when the view leaves the window, in addition to the activity
        // lifecycle binding.
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Keeps the slide distance equal to the current height, so cards move fully out of the
        // visible area.
        translationHeight = h;
    }

    public void setOnActionCallback(ActionCallback clickCallback) {
        this.actionCallback = clickCallback;
    }

    public void setQuestionUserId(String uid) {
        questionUserId = uid;
    }

    /**
     * Must be set before the first card is built, because createQuestionView and setSoundLevels
     * branch on it.
     */
    public void setVideoLive(boolean videoLive) {
        this.videoLive = videoLive;
    }

    public interface ActionCallback {
        /**
         * 师傅头像点击
         */
        void onHostAvatarClick();

        /**
         * 添加时间的点击
         */
        void onAddTimeClick();

        /**
         * 问题者头像相关
         */
        void onQuestionAvatarClick(RoomQuestionModel questionModel);

        /**
         * Fired when the question text area of the voice layout is tapped.
         */
        void onQuestionItemClick(RoomQuestionModel questionModel);


    }
}
