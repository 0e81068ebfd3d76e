/*
 * A notice popup that shows room notice text with a close button over a dimmed backdrop. show()
 * grows the card from zero scale and fades the mask in; hide() plays the reverse and sets both
 * views to GONE when it finishes, and the callback hears about each change. bindNotice sets the
 * text, can schedule a delayed first show, and starts the first auto-hide timer. The hidden flag
 * decides which timer applies: the bind-time timer before the first hide, and a 3-second timer on
 * every later show. Room-info and mic events rewrite the text with a red-highlighted prefix or
 * suffix.
 */
package com.lanvovo.dashi.live.room.widget.notice;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.model.RoomNoticeModel;
import com.lanvovo.dashi.live.room.widget.danmu.DanMuWidget;
import com.lanvovo.dashi.livestream.model.IMControlmicModel;
import com.lanvovo.dashi.livestream.model.IMRoomInfoModel;
import com.talvavan.lingjidashi.base.lib.OnlineParams;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;
import com.talvavan.lingjidashi.base.lib.login.AppConfig;
import com.talvavan.lingjidashi.base.lib.utils.DensityUtils;
import com.talvavan.lingjidashi.base.lib.utils.TextSpanUtils;

import oms.mmc.util.DisplayUtil;

/**
 * 公告入口
 */
public class NoticeFlowView extends FrameLayout implements DanMuWidget {

    /**
     * 默认自动隐藏时间
     */
    private static final int DEFAULT_HIDE_SECONDS = 5;

    /**
     * onFlowShown fires when the show animation starts; onFlowHidden fires when the scale-down
     * ends, or when onSizeChanged drops a visible popup.
     */
    public interface NoticeFlowCallback {
        void onFlowShown();

        /**
         * 公告已隐藏
         *
         * @param fromUser true - 是用户点击关闭；false - 自动关闭
         */
        void onFlowHidden(boolean fromUser);
    }

    /**
     * flowView is the card that gets scaled; dimMask is the backdrop whose alpha is faded.
     */
    private View flowView;
    private View dimMask;

    private TextView noticeTextView;
    private ImageView closeButton;

    /**
     * Both sets are kept so each direction can check isRunning, and show() can cancel a running
     * hide.
     */
    private AnimatorSet showAnimator;
    private AnimatorSet hideAnimator;

    /**
     * Set only in onSizeChanged: the offset is applied as flowView's translationY, and the height
     * comes from the new view height.
     */
    private int translationOffset;
    private int flowHeight;
    /**
     * flowVisible is true from the moment the show animation starts until the hide animation ends.
     */
    private boolean flowVisible;
    /**
     * 初始及重置后为 true，公告隐藏过一次后置为 false
     * <p>
     * 为 true 时绑定公告后按设定时间自动隐藏；为 false 时再次展示后 3 秒自动隐藏
     */
    private boolean hidden = true;

    /**
     * 是默认展示，是否尚未首次展示
     */
    private boolean pendingFirstShow = true;

    private NoticeFlowCallback callback;

    /**
     * Read from XML with a default of 5; the one-argument constructor skips attributes, so it
     * stays 0 and the bind-time auto-hide fires with no delay.
     */
    private int autoHideSeconds;

    private boolean defaultShow;

    /**
     * Set to false when the user closes the popup and to true when the 3-second timer closes it.
     */
    private boolean canAutoShow = true;

    /**
     * Plain notice text; setupViews replaces an empty value with the default title string.
     */
    private String notice = "";

    private int topInset;

    /**
     * 是否处于电话连线状态
     */
    private boolean inCall;

    /**
     * Every constructor routes to init, passing whatever attributes and default style it has.
     */
    public NoticeFlowView(@NonNull Context context) {
        super(context);
        init(null, 0);
    }

    public NoticeFlowView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public NoticeFlowView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    /**
     * The close listener is registered again on each call, which replaces the previous one; a
     * click goes through LoginClickListener and then hides with fromUser true.
     */
    private void setupViews() {
        if (TextUtils.isEmpty(notice)) {
            notice = getContext().getString(R.string.live_room_notice_default_title);
        }
        noticeTextView.setText(notice);
        closeButton.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View v) {
                canAutoShow = false;
                hide(true);
            }
        });
    }

    /**
     * The runnable is kept in a field so hide() can remove this same instance with
     * removeCallbacks.
     */
    private Runnable autoShowRunnable = () -> autoShow();

    /**
     * Closes the popup only if it is showing, so a timer that fires after a manual close does
     * nothing.
     */
    private void autoShow() {
        if (isFlowVisible()) {
            canAutoShow = true;
            hide(false);
        }
    }

    private void init(AttributeSet attrs, int defStyleAttr) {
        if (attrs != null) {
            // The attributes are read once and the TypedArray is recycled straight away.
            TypedArray ta = getContext().obtainStyledAttributes(
                    attrs, R.styleable.NoticeFlowView, defStyleAttr, 0
            );
            autoHideSeconds = ta.getInt(R.styleable.NoticeFlowView_nfv_auto_hide_time, DEFAULT_HIDE_SECONDS);
            defaultShow = ta.getBoolean(R.styleable.NoticeFlowView_nfv_default_show, false);
            ta.recycle();
        }

        // The layout must be attached before findViews, and setupViews needs noticeTextView to be
        // found already.
        LayoutInflater.from(getContext()).inflate(R.layout.live_room_notice_flow_view, this, true);
        findViews(this);

        setupViews();
    }

    /**
     * 查找布局文件中的View
     */
    private void findViews(View overlayNoticeFlowView) {
        closeButton = overlayNoticeFlowView.findViewById(R.id.close);
        noticeTextView = overlayNoticeFlowView.findViewById(R.id.notice);
        flowView = overlayNoticeFlowView.findViewById(R.id.flow_view);
        dimMask = overlayNoticeFlowView.findViewById(R.id.dim_mask);
    }

    /**
     * hide() sets hidden to false, so the flags are restored after it; the next bindNotice then
     * behaves like the first one.
     */
    @Override
    public void reset() {
        hide(false);
        pendingFirstShow = true;
        hidden = true;
    }

    /**
     * 展示公告弹窗
     */
    public void show() {
        // Cancelling a running hide also runs its end handlers, which set the views to GONE and
        // report a hide before this show begins.
        if (hideAnimator != null && hideAnimator.isRunning()) {
            hideAnimator.cancel();
        }
        // A show that is already running is not restarted, and in that case no 3-second timer is
        // posted either.
        if (showAnimator != null && showAnimator.isRunning()) {
            return;
        }

        showAnimator = new AnimatorSet();

        // Scaling pivots about the point (15dp, 17dp), so the card grows out of that point near
        // its top-left.
        flowView.setPivotX(DisplayUtil.dipToPx(getContext(), 15));
        flowView.setPivotY(DisplayUtil.dipToPx(getContext(), 17));

        // Scale goes from 0 to 1 over 400 ms, in step with the 400 ms mask fade below.
        ValueAnimator flowTranslationAnimator = ValueAnimator.ofFloat(0, 1);
        flowTranslationAnimator.setDuration(400);
        flowTranslationAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        flowTranslationAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value = (Float) animation.getAnimatedValue();
                flowView.setScaleX(value);
                flowView.setScaleY(value);
            }
        });

        flowTranslationAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                flowView.setVisibility(VISIBLE);
                flowVisible = true;
                if (callback != null) {
                    callback.onFlowShown();
                }
            }
        });

        ValueAnimator dimmingAlphaAnimator = ValueAnimator.ofFloat(0, 1);
        dimmingAlphaAnimator.setDuration(400);
        dimmingAlphaAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        dimmingAlphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value = (Float) animation.getAnimatedValue();
                dimMask.setAlpha(value);
            }
        });
        dimmingAlphaAnimator.addListener(new AnimatorListenerAdapter() {

            private void showDimMask() {
                dimMask.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                showDimMask();
            }
        });

        showAnimator.playTogether(flowTranslationAnimator, dimmingAlphaAnimator);
        showAnimator.start();

        // hidden is false once the popup has closed at least once, so each later show posts a 3000
        // ms auto-close; the first show relies on the timer from bindNotice.
        if (!hidden) {
            // 已隐藏过一次后再次展示，3 秒后自动隐藏
            postDelayed(autoShowRunnable, 3000);
        }
    }


    /**
     * During a call, the notice is formatted into a template, and sub is the template text left
     * after removing the notice; for example, "ABCHello" minus "Hello" gives "ABC". That part is
     * shown in red, and the popup is opened. inCall ensures the plain text is restored only once,
     * after the call ends.
     */
    public void updateForRoomInfo(IMRoomInfoModel roomInfoModel) {
        // 电话弹窗
        if (roomInfoModel.getVoc() != null
                && roomInfoModel.getVoc().isCall()) {
            inCall = true;
            String str = getContext().getString(R.string.live_room_notice_tea_call_phone, notice);
            String sub = str.replace(notice, "");
            TextSpanUtils.highlightSubstring(getContext(), this.noticeTextView, str, sub, R.color.base_txt_color_red);
            show();
        } else if (inCall) {
            inCall = false;
            this.noticeTextView.setText(notice);
        }
    }

    /**
     * 连麦时控制麦克风状态
     */
    public void onMicControl(IMRoomInfoModel roomInfoModel, IMControlmicModel controlMicModel) {
        if (controlMicModel == null) {
            return;
        }

        // Only events for the host's uid change the text: "on" restores the plain notice, "off"
        // highlights the template text around it, and any other event leaves it as it is.
        if (roomInfoModel.getHostInfo().getUid().equals(controlMicModel.getUid())) {
            boolean offLine = "off_line".equals(controlMicModel.getEvent());
            boolean micOn = "on".equals(controlMicModel.getEvent());
            boolean micOff = "off".equals(controlMicModel.getEvent());
            boolean reConnect = controlMicModel.getEvent().equals("reconntect");
            if (micOn) {
                this.noticeTextView.setText(notice);
            }

            if (micOff) {
                String str = getContext().getString(R.string.live_room_notice_tea_close_mic, notice);
                String sub = str.replace(notice, "");
                TextSpanUtils.highlightSubstring(getContext(), this.noticeTextView, str, sub, R.color.base_txt_color_red);
            }
        }
    }

    /**
     * 返回公告弹窗显示状态
     *
     * @return true-已显示，false-未显示
     */
    public boolean isFlowVisible() {
        return flowVisible;
    }

    /**
     * 隐藏公告弹窗
     *
     * @param byMannual 是否是用户主动关闭的，即用户点击了关闭按钮
     */
    public void hide(final boolean byMannual) {

        // Any pending 3-second close is dropped first, even when a hide is already running.
        removeCallbacks(autoShowRunnable);

        if (hideAnimator != null && hideAnimator.isRunning()) {
            return;
        }

        // Marks the popup as hidden once, so later shows post the 3-second timer and the bind-time
        // timer skips its hide.
        hidden = false;

        hideAnimator = new AnimatorSet();

        flowView.setPivotX(DisplayUtil.dipToPx(getContext(), 15));
        flowView.setPivotY(DisplayUtil.dipToPx(getContext(), 17));

        // The card shrinks over 300 ms while the mask fades over 400 ms, so the card is gone
        // before the mask.
        ValueAnimator flowTranslationAnimator = ValueAnimator.ofFloat(1, 0);
        flowTranslationAnimator.setDuration(300);
        flowTranslationAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        flowTranslationAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value = (Float) animation.getAnimatedValue();
                flowView.setScaleX(value);
                flowView.setScaleY(value);
            }
        });
        flowTranslationAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Runs at the end, or after a cancel from show(): GONE, the flag cleared, and the
                // callback told whether the user closed it.
                flowView.setVisibility(GONE);
                flowVisible = false;
                if (callback != null) {
                    callback.onFlowHidden(byMannual);
                }
            }
        });

        ValueAnimator dimmingAlphaAnimator = ValueAnimator.ofFloat(1, 0);
        dimmingAlphaAnimator.setDuration(400);
        dimmingAlphaAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        dimmingAlphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value = (Float) animation.getAnimatedValue();
                dimMask.setAlpha(value);
            }
        });
        dimmingAlphaAnimator.addListener(new AnimatorListenerAdapter() {

            private void hideDimMask() {
                dimMask.setVisibility(GONE);
            }

            // The mask is set to GONE whether the fade ends or is cancelled; show() makes it
            // visible again when its own fade starts.
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                hideDimMask();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                hideDimMask();
            }
        });

        hideAnimator.playTogether(flowTranslationAnimator, dimmingAlphaAnimator);
        hideAnimator.start();

    }

    /**
     * With defaultShow set, the first bind schedules show() after 2000 ms and clears
     * pendingFirstShow at once. Every call then updates the text and adds a new pre-draw listener.
     */
    public void bindNotice(RoomNoticeModel roomNoticeModel) {

        if (defaultShow && pendingFirstShow) {
            // 延期2秒展示
            new OnlineParams(getContext()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    show();
                }
            }, 2000);
            pendingFirstShow = false;
        }
        notice = roomNoticeModel.getNotice();
        setupViews();
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {

                // Returning false skips this frame and keeps the listener registered; because the
                // block above clears pendingFirstShow whenever defaultShow is true, this happens
                // only if reset runs before the next pre-draw.
                if (defaultShow && pendingFirstShow) {
                    return false;
                }
                // The listener removes itself, so the timer below is scheduled once per listener.
                getViewTreeObserver().removeOnPreDrawListener(this);
                // Before any hide, the popup closes after autoHideSeconds × 1000 ms, for example 5
                // → 5000 ms. The runnable checks hidden again because a close made in the meantime
                // sets it to false.
                if (hidden) {
                    new OnlineParams(getContext()).postDelayed(new Runnable() {
                                                                   @Override
                                                                   public void run() {
                                                                       if (!hidden) {
                                                                           return;
                                                                       }
                                                                       hide(false);
                                                                   }
                                                               },
                            autoHideSeconds * 1000
                    );
                }
                return true;
            }
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        flowHeight = h;

        topInset = DensityUtils.getStatusBarHeight((Activity) getContext());
        translationOffset = DisplayUtil.dipToPx(getContext(), AppConfig
                .getInstance().getTopOffsetDp() + 10);
        dimMask.setAlpha(0);
        dimMask.setVisibility(GONE);
        flowView.setVisibility(GONE);
        if (flowVisible) {
            flowVisible = false;
            if (callback != null) {
                callback.onFlowHidden(false);
            }
        }
        flowView.setTranslationY(translationOffset);
    }

    /**
     * Holds a single listener that is replaced on each call; null is allowed, since every use
     * checks for it.
     */
    public void setCallback(NoticeFlowCallback callback) {
        this.callback = callback;
    }

}
