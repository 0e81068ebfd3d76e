/*
 * Custom FrameLayout showing a live room teacher's avatar, name, mic state, online count,
 * popularity, follow button and join-group area. bindData stores the model and redraws everything,
 * and updateMicState, onPopularityUpdate and updateFollow later change parts of it. The online and
 * reconnecting flags set by updateMicState decide how the counters are filled. A countdown started
 * in the constructor reports the teacher offline when it delivers 0, unless an updateMicState call
 * cancels it first. Taps go to the ClickCallback from setCallback and are dropped while none is
 * set.
 */
package com.lanvovo.dashi.live.room.widget.infoview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.airbnb.lottie.LottieAnimationView;
import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.LiveRoomStats;
import com.lanvovo.dashi.live.room.RoomManager;
import com.lanvovo.dashi.live.room.widget.JoinGroupStaticView;
import com.lanvovo.dashi.livestream.model.GroupInfo;
import com.lanvovo.dashi.livestream.model.IMRoomPopularityModel;
import com.lanvovo.dashi.service.live.LiveStatusEnum;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.FragmentClickListener;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;
import com.talvavan.lingjidashi.base.lib.login.UserManager;
import com.talvavan.lingjidashi.base.lib.utils.ViewBadgeUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import mmc.image.ImageLoader2;

import oms.mmc.listener.BaseClickListener;

public class RoomInfoAreaView extends FrameLayout {
    private ImageView avatarView;
    private TextView nameView;
    private ImageView teacherMicView;
    private TextView onlineCountView;
    private TextView popularityView;
    private LottieAnimationView lottieView;
    private JoinGroupStaticView joinGroupView;
    private TextView followView;
    /**
     * Set only by updateMicState when not reconnecting; while false, showLottieAnim does nothing
     * and the counters use the offline layout.
     */
    private boolean online = false;
    /**
     * Starts true, so until the first updateMicState call the counters only update the popularity
     * text.
     */
    private boolean reconnecting = true;
    private RoomInfoAreaModel model;
    private Disposable timerDisposable;
    private FragmentActivity activity;
    private ClickCallback clickCallback;

    public RoomInfoAreaView(@NonNull Context context, LifecycleOwner lifecycleOwner) {
        super(context);
        initViews(lifecycleOwner);
    }

    /**
     * Reconnecting updates only popularity and keeps the reconnect text set by updateMicState;
     * online shows both counts with the people icon; offline with status WAIT shows the foreshow
     * text and hides popularity; any other offline status shows both counts. The offline path
     * reads model, so it must be bound first.
     */
    private void updateOnlineAndPopularity(String onlineNum, String popularity) {
        if (reconnecting) {
            popularityView.setVisibility(VISIBLE);
            popularityView.setText(popularity);
            return;
        }
        String formatOnlineNum = String.valueOf(onlineNum);
        if (online) {
            popularityView.setVisibility(VISIBLE);
            popularityView.setText(popularity);
            onlineCountView.setText(formatOnlineNum);
            ViewBadgeUtils.setLeftDrawable(onlineCountView, R.drawable.live_room_info_people_icon);
        } else {
            boolean isForeshow = model.getStatus() == LiveStatusEnum.WAIT.getCode();
            if (isForeshow) {
                onlineCountView.setText(R.string.live_room_foreshow);
                popularityView.setVisibility(GONE);
                ViewBadgeUtils.setLeftDrawable(onlineCountView, R.drawable.live_room_info_area_offline_dot);
            } else {
                popularityView.setVisibility(VISIBLE);
                onlineCountView.setText(formatOnlineNum);
                popularityView.setText(popularity);
                ViewBadgeUtils.setLeftDrawable(onlineCountView, R.drawable.live_room_info_people_icon);
            }
        }
    }

    /**
     * 如果已经关注: 关注隐藏，有群信息且自己不是老师时显示入群区域
     * 如果没有关注: 关注显示，入群隐藏
     */
    private void updateFollowState(boolean isFollow) {
        if (isFollow) {
            followView.setVisibility(GONE);
            // The join area appears only when group info exists and the current user is not a
            // teacher; otherwise it is hidden even while following.
            boolean shouldAskJoin = model.getGroupInfo() != null //不为空
                    && !UserManager.getInstance().isTeacher(); // 不是老师
            if (shouldAskJoin) {
                // Join text only for a viewer who is not self and has not joined; self or an
                // already joined member gets the gold icon.
                if (!model.isSelf() && !model.getGroupInfo().getIsJoin()) {
                    joinGroupView.showJoinText();
                } else {
                    joinGroupView.showGoldIcon();
                }
                joinGroupView.setVisibility(VISIBLE);
            } else {
                joinGroupView.setVisibility(GONE);
            }
            // 关注隐藏，入群显示
        } else {
            // 关注显示，入群隐藏
            followView.setText(R.string.base_follow1);
            followView.setVisibility(VISIBLE);
            joinGroupView.setVisibility(GONE);
        }
    }

    private void refreshInfo() {
        // Own room or a teacher account: both follow and join controls are hidden and
        // updateFollowState is skipped, so this refresh cannot show them again.
        boolean hideFollow = model.isSelf() || UserManager.getInstance().isTeacher();
        if (hideFollow) {
            followView.setVisibility(GONE);
            joinGroupView.setVisibility(GONE);
        }
        ImageLoader2.getInstance().loadImage(activity, model.getAvatarUrl(), avatarView, -1);
        nameView.setText(model.getName());
        updateOnlineAndPopularity(String.valueOf(model.getOnlineNum()), model.getPopularityCount());
        if (!hideFollow) {
            updateFollowState(model.isFollow());
        }

        if (RoomManager.getInstance().isQuestionVideo()) {
            findViewById(R.id.area_view_layout).setBackgroundResource(R.drawable.live_room_question_video_bg);
        }
    }

    /**
     * Called for each value the countdown emits; only 0 acts, reporting the teacher offline, which
     * also disposes the countdown through cancelTimer.
     */
    private void onCountdownTick(Integer c) throws Exception {
        if (c == 0) {
            // 倒计时结束，显示为离线状态
            updateMicState(false, true, false);
        }
    }

    private void initViews(LifecycleOwner lifecycleOwner) {
        // Inflating first is needed because bindViews looks the children up by id, and
        // setClickListeners uses the views bindViews found.
        LayoutInflater.from(getContext()).inflate(R.layout.live_room_info_area_view, this, true);
        bindViews();
        setClickListeners();

        // Bound to lifecycleOwner so the countdown is disposed with it even if no mic state ever
        // arrives; the disposable is kept so cancelTimer can end it sooner.
        timerDisposable = RxViews.countdown(0L, 1L, 2, TimeUnit.SECONDS)
                .compose(SchedulerUtils.applySchedulers())
                .as(AutoDisposeUtils.bindLifecycle(lifecycleOwner))
                .subscribe(c -> onCountdownTick(c));
    }

    private void bindViews() {
        joinGroupView = findViewById(R.id.follow_join_group);
        joinGroupView.setOnClickListener(new BaseClickListener() {
            @Override
            protected void onViewClick(View v) {
                if (clickCallback != null) {
                    clickCallback.onJoinGroupClick(model.getGroupInfo(), model.getTuid(), model.getLid());
                }
            }
        });
        avatarView = findViewById(R.id.avatar);
        lottieView = findViewById(R.id.cuv_anim);
        teacherMicView = findViewById(R.id.teacher_mic);
        nameView = findViewById(R.id.name);
        onlineCountView = findViewById(R.id.online_count);
        followView = findViewById(R.id.follow);
        popularityView = findViewById(R.id.popularity);
    }

    public void cancelTimer() {
        // Called at the start of every updateMicState, so the first mic report ends the offline
        // fallback; the checks make repeated calls do nothing.
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
    }

    private void setClickListeners() {
        avatarView.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View view) {
                if (clickCallback != null) {
                    clickCallback.onAvatarClick();
                }
            }
        });
        nameView.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View view) {
                if (clickCallback != null) {
                    clickCallback.onNameClick();
                }
            }
        });

        followView.setOnClickListener(new FragmentClickListener() {
            @Override
            public void onValidClick(View v) {
                if (model == null) {
                    return;
                }
                boolean isFollow = model.isFollow();
                // Already following: only onUnfollow is reported; model and button stay as they
                // are until updateFollow is called.
                if (isFollow) {
                    if (clickCallback != null) {
                        clickCallback.onUnfollow(model.getTuid());
                    }
                } else {
                    LiveRoomStats.logTopFollowClick(getContext(), model.getLid(), model.getTuid());
                    // Here isFollow is false, so the model becomes followed and onFollowChanged
                    // receives true; the button itself is not redrawn in this handler.
                    model.setFollow(!isFollow);
                    boolean follow = model.isFollow();
                    if (clickCallback != null) {
                        clickCallback.onFollowChanged(follow);
                    }
                }
            }
        });
    }

    /**
     * 更新老师的麦克风状态
     *
     * @param opened  老师是否打开了麦克风
     * @param offline 标识老师此时是不是离线了
     */
    public void updateMicState(boolean opened, boolean offline, boolean reconnecting) {
        // Stored first so the updateOnlineAndPopularity call below, and later popularity updates,
        // see the new value.
        this.reconnecting = reconnecting;
        // 每次更新状态都取消倒计时
        cancelTimer();
        // Returns before online is touched, so the previous online value is kept for when
        // reconnecting ends.
        if (reconnecting) {
            hideLottieAnim();
            teacherMicView.setImageResource(R.drawable.live_room_seat_mic_reconnect);
            onlineCountView.setText(R.string.live_room_reconnect);
            ViewBadgeUtils.setLeftDrawable(onlineCountView, R.drawable.live_room_info_area_reconnect_dot);
            return;
        }
        online = !offline;
        // Animation only when online and opened; showLottieAnim also checks online, which was set
        // just above.
        if (offline || !opened) {
            hideLottieAnim();
        } else {
            if (opened) {
                showLottieAnim();
            }
        }
        // Online and opened gives the star, offline gives the offline mic whether opened or not,
        // online but closed gives the closed mic.
        if (!offline && opened) {
            teacherMicView.setImageResource(R.drawable.live_room_teacher_star_symbol);
        } else {
            if (offline) {
                teacherMicView.setImageResource(R.drawable.live_room_seat_mic_offline);
            } else {
                teacherMicView.setImageResource(R.drawable.live_room_seat_mic_close);
            }
        }
        // Can run before bindData, for example from the countdown, so the counters are only
        // redrawn once a model exists.
        if (model != null) {
            updateOnlineAndPopularity(String.valueOf(model.getOnlineNum()), model.getPopularityCount());
        }
    }

    /**
     * 接受到人气指数更新
     */
    public void onPopularityUpdate(IMRoomPopularityModel model) {
        if (this.model != null) {
            // Only the online count is written back; the new popularity is shown but not stored,
            // so a later redraw from the model shows the model's own popularity text again.
            this.model.setOnlineNum(model.getOnlineNum());
            updateOnlineAndPopularity(String.valueOf(this.model.getOnlineNum()), String.valueOf(model.getPopularity()));
        }
    }

    /**
     * 更新关注状态
     */
    public void updateFollow(boolean isFollow) {
        // Ignored before bindData; unlike refreshInfo, it does not check self or teacher before
        // showing the follow or join controls.
        if (model != null) {
            model.setFollow(isFollow);
            updateFollowState(isFollow);
        }
    }

    /**
     * 隐藏lottie动画
     */
    public void hideLottieAnim() {
        lottieView.setVisibility(GONE);
    }

    /**
     * 老师说话时展示的动画
     */
    public void showLottieAnim() {
        // Staying off while offline keeps the speaking animation hidden until updateMicState has
        // reported the teacher online.
        if (!online) {
            return;
        }
        lottieView.setVisibility(VISIBLE);
        if (!lottieView.isAnimating()) {
            lottieView.playAnimation();
        }
    }

    public void clickJoinGroup() {
        if (joinGroupView != null) {
            // Runs the same listener a user tap would, so it needs a bound model and a set
            // callback to have any effect.
            joinGroupView.performClick();
        }
    }

    public void bindData(FragmentActivity activity, RoomInfoAreaModel model) {
        this.activity = activity;
        this.model = model;
        refreshInfo();
    }

    public void setCallback(ClickCallback callback) {
        this.clickCallback = callback;
    }

    /**
     * Receiver for taps on this view; each method is called only while a callback is set.
     */
    public interface ClickCallback {

        /**
         * 单击头像之后的回调
         */
        void onAvatarClick();

        /**
         * 单击名字之后的回调
         */
        void onNameClick();

        /**
         * 单击入群区域或进入群聊之后的回调
         *
         * @param groupInfo 如果{@link GroupInfo#getIsJoin()} == true, 那么表示进入群聊按钮
         */
        void onJoinGroupClick(GroupInfo groupInfo, String tuid, String lid);

        /**
         * 已关注时单击关注按钮的回调
         *
         * @param uid 老师的uid
         */
        void onUnfollow(String uid);

        /**
         * 改变了关注的回调
         *
         * @param follow true - 已关注，false - 取消关注
         */
        void onFollowChanged(boolean follow);
    }
}
