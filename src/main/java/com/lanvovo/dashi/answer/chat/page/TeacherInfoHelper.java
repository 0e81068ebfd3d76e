/*
 * Fills and drives the teacher header of a chat room. bindViews looks up every view and the live
 * service from a parent view, and updateTeacherInfo then fills the title, status badge, avatar,
 * stats, comment total and follow button from two RoomUserModel objects and attaches click and
 * swipe handlers. The info card's position is set through its ConstraintLayout top margin, by
 * swipes, by a stored room-entry count and by the animated slides of setCardVisible. Follow taps
 * go through FollowClickListener, whose callback updates the shared RoomUserModel flag, refreshes
 * the button and broadcasts the new state.
 */
package com.lanvovo.dashi.answer.chat.page;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.app.Activity;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.answer.AnswerNavigator;
import com.lanvovo.dashi.answer.AskTeacherPrefs;
import com.lanvovo.dashi.answer.AnswerRouter;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.widget.ChatUnreadView;
import com.lanvovo.dashi.service.answer.OrderSourceEnum;
import com.lanvovo.dashi.service.call.CallService;
import com.lanvovo.dashi.service.live.LiveInfoModel;
import com.lanvovo.dashi.service.live.LiveService;
import com.lanvovo.dashi.service.mine.MineService;
import com.lanvovo.dashi.service.mine.FollowTeaRrequestModel;
import com.lanvovo.dashi.service.ucenter.UCenterService;
import com.lanvovo.dashi.answer.chat.model.response.RoomUserModel;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;
import com.talvavan.lingjidashi.base.lib.store.AppStateStore;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;
import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastHelper;
import com.talvavan.lingjidashi.base.lib.utils.SpanStringBuilder;
import com.talvavan.lingjidashi.base.lib.utils.DensityUtils;
import com.talvavan.lingjidashi.base.lib.utils.TimeFormatUtils;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.ViewBadgeUtils;
import com.talvavan.lingjidashi.base.lib.view.LImageView;
import com.talvavan.lingjidashi.base.lib.view.DragLayoutHelper;
import com.talvavan.lingjidashi.base.lib.base.BaseClient;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpCallback;

import java.util.Collections;
import java.util.List;

import mmc.image.ImageLoader2;

/**
 * Package-private helper. Every view field stays null until bindViews runs, so that call must come
 * before any other method here.
 */
class TeacherInfoHelper {
    private static final String TAG = "TeacherInfoHelper";

    private ChatUnreadView unreadView;
    private TextView titleView;
    private TextView statusView;
    private View infoLayout;
    private TextView callTimeView;
    private RelativeLayout callTimeLayout;

    private View topLayout;
    private LImageView avatarView;
    private TextView followView;
    private TextView answersView;
    private TextView callTimesView;
    private TextView commentsView;
    private LinearLayout commentsLayout;

    private ImageLoader2 imageLoader;
    private String teacherId;

    /**
     * Slide distance in pixels for the card animations. It is 0 until setCardVisible first reads
     * the laid-out card height.
     */
    private int cardHeight;
    /**
     * Replaced with a new instance on every updateTeacherInfo call, which binds the drag container
     * to the call-time strip.
     */
    private DragLayoutHelper<RelativeLayout> cardHolder;
    /**
     * Starts as true, so a first setCardVisible(true) returns at once; the card is assumed to
     * start shown.
     */
    private boolean isVisible = true;

    /**
     * Writes the animated integer into the card's top margin. Setting the params back on the view
     * is what requests a new layout; changing the field alone would not move the card on screen.
     */
    private void updateCardMarginIn(ValueAnimator animation) {
        int value = (int) animation.getAnimatedValue();
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) infoLayout.getLayoutParams();
        layoutParams.topMargin = value;
        infoLayout.setLayoutParams(layoutParams);
    }

    /**
     * Animates the top margin from -cardHeight to 0 over 600 ms; for a 300 px card the margin runs
     * -300 to 0. It always starts from -cardHeight, whatever margin the card had before.
     */
    private void slideIn() {
        ValueAnimator anim = ValueAnimator.ofInt(-cardHeight, 0);
        anim.addUpdateListener(animation -> updateCardMarginIn(animation));
        anim.setDuration(600);
        anim.start();

    }

    /**
     * Same margin update as the slide-in path, used by the reverse animation.
     */
    private void updateCardMarginOut(ValueAnimator animation) {
        int value = (int) animation.getAnimatedValue();
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) infoLayout.getLayoutParams();
        layoutParams.topMargin = value;
        infoLayout.setLayoutParams(layoutParams);
    }

    /**
     * Animates the top margin from 0 to -cardHeight over 600 ms, moving the card up by its own
     * height until it is off the top edge.
     */
    private void slideOut() {
        ValueAnimator anim = ValueAnimator.ofInt(0, -cardHeight);
        anim.addUpdateListener(animation -> updateCardMarginOut(animation));
        anim.setDuration(600);
        anim.start();

    }

    /**
     * Only hides the strip and keeps its text, unlike clearCallTime, which also empties the text.
     */
    public void hideCallTimeLayout() {
        callTimeLayout.setVisibility(View.GONE);
    }

    /**
     * Slides the info card in or out.
     */
    public void setCardVisible(boolean visibility) {
        // Repeated calls with the current state do nothing, so no second animation starts on top
        // of a running one.
        if (isVisible == visibility) {
            return;
        }
        isVisible = visibility;
        // The height is read only while it is still 0. If the card has not been laid out yet,
        // getHeight gives 0, the slide distance is 0, and the next call tries again.
        if (cardHeight == 0) {
            cardHeight = infoLayout.getHeight();
        }

        if (visibility) {
            slideIn();
        } else {
            slideOut();
        }

    }

    /**
     * FrameLayout inside which DragLayoutHelper lets the call-time strip be dragged.
     */
    private FrameLayout dragContainer;


    public void hideInfoLayout() {
        infoLayout.setVisibility(View.GONE);
    }

    public void setUnreadCount(int unread) {
        unreadView.setUnread(unread);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Read by the click handlers at click time rather than captured, so a later setCalling still
     * changes what an existing handler does.
     */
    private boolean isCalling = false;

    void setCalling(boolean isCalling) {
        this.isCalling = isCalling;
    }

    /**
     * Resolved by route in bindViews and may be null; both live-room jumps check for null before
     * use.
     */
    private LiveService liveService;

    /**
     * Makes the strip visible and shows the value as formatted by TimeFormatUtils.formatHmsColon.
     */
    public void showCallTime(int time) {
        callTimeLayout.setVisibility(View.VISIBLE);
        callTimeView.setText(TimeFormatUtils.formatHmsColon(time));
    }

    /**
     * Looks up the views by layout id and the live service by route string. It has to run before
     * updateTeacherInfo and the setters, which dereference these fields.
     */
    void bindViews(View parentView) {
        unreadView = parentView.findViewById(R.id.unread);
        titleView = parentView.findViewById(R.id.tea_title);
        statusView = parentView.findViewById(R.id.tea_status);
        infoLayout = parentView.findViewById(R.id.tea_info_layout);
        topLayout = parentView.findViewById(R.id.top_layout);
        avatarView = parentView.findViewById(R.id.iv_avatar);
        followView = parentView.findViewById(R.id.tv_follow);
        answersView = parentView.findViewById(R.id.tea_answers);
        callTimesView = parentView.findViewById(R.id.tea_call_times);
        commentsLayout = parentView.findViewById(R.id.ll_comments);
        commentsView = parentView.findViewById(R.id.tea_comments);
        dragContainer = parentView.findViewById(R.id.flDragContainer);
        callTimeLayout = parentView.findViewById(R.id.call_time_lay);
        callTimeView = parentView.findViewById(R.id.call_time);
        imageLoader = ImageLoader2.getInstance();
        liveService = (LiveService) ServiceRouter.getService("/lives/main");
    }

    public void clearCallTime() {
        callTimeView.setText("");
        callTimeLayout.setVisibility(View.GONE);
    }

    /**
     * A followed state hides the button completely (GONE). The text is still updated, so it is
     * correct if the view is shown again later.
     */
    final void updateFollowButton(Context context, boolean followed) {
        String text = followed ? context.getString(R.string.base_followed) : context.getString(R.string.base_follow);
        int textColor;
        if (followed) {
            textColor = ContextCompat.getColor(context, R.color.base_txt_color_hint);
        } else {
            textColor = ContextCompat.getColor(context, R.color.base_text_color_primary);
        }
        followView.setVisibility(followed ? View.GONE : View.VISIBLE);
        followView.setText(text);
    }

    /**
     * userModel supplies the id, avatar, stats, evaluation total and follow flag. data supplies
     * the role, presence and live-room details that choose the status badge.
     */
    void updateTeacherInfo(FragmentActivity activity, RoomUserModel userModel, RoomUserModel data, boolean inLive, boolean isHide) {

        if (data.isTeacher()) {
            String name = data.getNickname();
            // teacherId is set only when data is a teacher; otherwise it keeps whatever an earlier
            // call stored.
            this.teacherId = userModel.getId();
            titleView.setText(name);
            // Clears the badge and its listener first, so a status from an earlier call does not
            // remain when none of the branches below match.
            statusView.setVisibility(View.GONE);
            statusView.setOnClickListener(null);

            // Badge priority is calling, then living, then online. A connected call of this app
            // also counts as calling, even if data says otherwise.
            if (data.isCalling() || (AppStateStore.isInCall() && AppStateStore.isCallConnected())) {
                statusView.setVisibility(View.VISIBLE);
                statusView.setText(R.string.base_text_calling);
                ViewBadgeUtils.setLeftDrawable(statusView, R.drawable.base_calling_dot);
            } else if (data.isLiving()) {
                statusView.setVisibility(View.VISIBLE);
                statusView.setText(R.string.base_text_living);
                ViewBadgeUtils.setLeftDrawable(statusView, R.drawable.base_living_dot);
                statusView.setOnClickListener(new LoginClickListener(1000) {
                    @Override
                    public void onLoginClick(View view) {
                        // Teachers and users in a connected call get no action from the live
                        // badge.
                        if (UserLoginStore.isTeacher() || (AppStateStore.isInCall() && AppStateStore.isCallConnected())) {
                            return;
                        }
                        if (isCalling) {
                            ToastUtils.showToastResId(activity, R.string.call_chat_calling);
                        } else if (inLive) {
                            ToastUtils.showToastResId(activity, R.string.base_exit_room_first);
                        } else {
                            // Copies the room fields one by one into the LiveInfoModel that
                            // liveService.pareToLive expects.
                            RoomUserModel.LiveRoominfoModel liveRoominfoModel = data.getLiveRoominfo();
                            LiveInfoModel liveInfoModel = new LiveInfoModel();
                            liveInfoModel.setId(liveRoominfoModel.getId());
                            liveInfoModel.setUid(liveRoominfoModel.getUid());
                            liveInfoModel.setLiveId(liveRoominfoModel.getLiveId());
                            liveInfoModel.setImGroupId(liveRoominfoModel.getImGroupId());
                            liveInfoModel.setTitle(liveRoominfoModel.getTitle());
                            liveInfoModel.setStatus(liveRoominfoModel.getStatus());
                            liveInfoModel.setOnlineNum(liveRoominfoModel.getOnlineNum());
                            liveInfoModel.setIsVideo(liveRoominfoModel.getIsVideo());

                            if (liveService != null) {
                                liveService.pareToLive(activity, liveInfoModel);
                            }
                        }
                    }
                });
            } else if (data.online()) {
                statusView.setVisibility(View.VISIBLE);
                statusView.setText(R.string.base_text_can_call);
                ViewBadgeUtils.setLeftDrawable(statusView, R.drawable.base_online_dot);
            }
        } else {
            // For non-teachers, only the sales role can show a badge, and only the online one.
            statusView.setVisibility(View.GONE);
            if (data.isSales()) {
                if (data.online()) {
                    statusView.setVisibility(View.VISIBLE);
                    statusView.setText(R.string.base_text_can_call);
                    ViewBadgeUtils.setLeftDrawable(statusView, R.drawable.base_online_dot);
                }
            }
            titleView.setText(data.getNickname());
        }
        // Resets any translation so that the top margin alone decides where the card sits.
        infoLayout.setTranslationY(0);
        if (isHide) {
            infoLayout.setVisibility(View.GONE);
        } else {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) infoLayout.getLayoutParams();
            infoLayout.setVisibility(View.VISIBLE);
            // Users who have entered fewer than four consult rooms see the card expanded at a 44
            // dp margin. From the fourth entry on it starts collapsed at -40 dp; for example, a
            // count of 3 gives 44 dp and a count of 4 gives -40 dp.
            if (AskTeacherPrefs.getEnterConsultRoomCount() < 4) {
                infoLayout.setTranslationY(0);
                layoutParams.topMargin = DensityUtils.dp2px(infoLayout.getContext(), 44f);
            } else {
                layoutParams.topMargin = -DensityUtils.dp2px(infoLayout.getContext(), 40f);
            }
            infoLayout.setLayoutParams(layoutParams);
        }


        imageLoader.loadRoundImage(activity, userModel.getAvatar(), avatarView, R.drawable.base_avatar_round);
        updateFollowButton(activity, userModel.isFollow());

        int primaryColor = ContextCompat.getColor(activity, R.color.base_color_ff720b);

        int answerCount = userModel.getAnswerCount();

        String tip = activity.getString(R.string.answer_ask_teacher_consult_count_tip2);
        SpanStringBuilder builder = new SpanStringBuilder();
        // Builds a two-line label: the number on top in bold, in the highlight colour, at 18 dp
        // (the true flag makes the size dip-based), then the tip text. For example, 25 answers
        // shows as "25" above the tip.
        builder.appendWithSpans(String.valueOf(answerCount),
                new ForegroundColorSpan(primaryColor),
                new StyleSpan(Typeface.BOLD),
                new AbsoluteSizeSpan(18, true));
        builder.append("\n");
        builder.append(tip);
        answersView.setText(builder);

        String callTime = userModel.getSellingHours();

        // The selling-hours string is shown exactly as the model gives it, styled the same way as
        // the answer count.
        builder = new SpanStringBuilder();
        builder.appendWithSpans(callTime,
                new ForegroundColorSpan(primaryColor),
                new StyleSpan(Typeface.BOLD),
                new AbsoluteSizeSpan(18, true));
        builder.append("\n");
        tip = activity.getString(R.string.answer_chat_calling_times);
        builder.append(tip);
        callTimesView.setText(builder);

        float rate = userModel.getScore();
        if (rate > 5) {
            rate = 5;
        }

        if (rate < 0) {
            rate = -1;
        } else if (rate == 0) {
            rate = 0;
        }
        String commentsText = userModel.getEvaluateTotal();
        commentsView.setText(commentsText);

        // Teachers open the evaluations for userModel's id. Other users open them for the
        // teacherId field and log a click event.
        commentsLayout.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View view) {
                if (UserLoginStore.isTeacher()) {
                    AnswerRouter.openTeacherEvaluation(userModel.getId());
                } else {
                    AnswerRouter.openTeacherEvaluation(teacherId);
                    EventTracker.trackModuleClick("chat_room_evaluate", "咨询室_评价");
                }
            }
        });

        // Looked up once and captured by the avatar click handler.
        UCenterService ucenterService = (UCenterService) ServiceRouter.getService("/ucenters/main");
        LoginClickListener contentClick = new LoginClickListener() {
            @Override
            public void onLoginClick(View view) {
                // Avatar tap order: a teacher or a connected call goes straight to the user
                // center. Otherwise the handler shows a toast while calling, shows a toast while
                // in a live room, jumps to the live room if data is living, and opens the user
                // center in every other case.
                if (UserLoginStore.isTeacher()
                        || (AppStateStore.isInCall() && AppStateStore.isCallConnected())) {
                    ucenterService.goUCenter(userModel.getId(), OrderSourceEnum.LJDS_FC_TX.getSource(), null);
                } else {
                    if (isCalling) {
                        ToastUtils.showToastResId(activity, R.string.call_chat_calling);
                    } else if (inLive) {
                        ToastUtils.showToastResId(activity, R.string.base_exit_room_first);
                    } else {
                        if (data.isLiving()) {
                            RoomUserModel.LiveRoominfoModel liveRoominfoModel = data.getLiveRoominfo();
                            LiveInfoModel liveInfoModel = new LiveInfoModel();
                            liveInfoModel.setId(liveRoominfoModel.getId());
                            liveInfoModel.setUid(liveRoominfoModel.getUid());
                            liveInfoModel.setLiveId(liveRoominfoModel.getLiveId());
                            liveInfoModel.setImGroupId(liveRoominfoModel.getImGroupId());
                            liveInfoModel.setTitle(liveRoominfoModel.getTitle());
                            liveInfoModel.setStatus(liveRoominfoModel.getStatus());
                            liveInfoModel.setOnlineNum(liveRoominfoModel.getOnlineNum());
                            liveInfoModel.setIsVideo(liveRoominfoModel.getIsVideo());

                            if (liveService != null) {
                                liveService.pareToLive(activity, liveInfoModel);
                            }
                            return;
                        }
                        if (ucenterService != null) {
                            ucenterService.goUCenter(userModel.getId(), OrderSourceEnum.LJDS_FC_TX.getSource(), null);
                        }
                        AnswerNavigator.onAvatarClick();
                    }
                }
            }
        };

        // Tapping the card only shows a toast while calling; in any other state the tap does
        // nothing.
        infoLayout.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View view) {
                if (isCalling) {
                    ToastUtils.showToastResId(activity, R.string.call_chat_calling);
                }
            }
        });
        // Fetched once and captured by the touch listener, which changes this same object and sets
        // it back on every touch event.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) infoLayout.getLayoutParams();
        // A vertical swipe down expands the card, a swipe up collapses it.
        infoLayout.setOnTouchListener(new View.OnTouchListener() {
            private float downX;
            private float downY;
            private float moveX;
            private float moveY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getX();
                        downY = event.getY();
                        break;

                    case MotionEvent.ACTION_UP:
                        moveX = event.getX() - downX;
                        moveY = event.getY() - downY;
                        // Only gestures that are mostly vertical count, with a 50 px threshold.
                        // For example, going down from y=100 to y=180 with 10 px of sideways
                        // movement gives moveY 80, which expands the card to 44 dp; a moveY of 30
                        // leaves the margin unchanged.
                        if (Math.abs(moveY) > Math.abs(moveX)) {
                            if (moveY > 50) {
                                params.topMargin = DensityUtils.dp2px(infoLayout.getContext(), 44f);
                                EventTracker.trackModuleClick("chat_room_data_card_unfold", "咨询室_数据卡片_展开");
                            } else if (moveY < -50) {
                                params.topMargin = -DensityUtils.dp2px(infoLayout.getContext(), 40f);
                                EventTracker.trackModuleClick("chat_room_data_card_up", "咨询室_数据卡片_收起");
                            }
                        }
                        break;
                    default:
                        break;
                }

                // Runs for every event, even one that changed nothing. Returning false lets the
                // card's click listener still receive the touch.
                infoLayout.setLayoutParams(params);
                return false;

            }
        });
        avatarView.setOnClickListener(contentClick);

        cardHolder = new DragLayoutHelper<>(activity);
        cardHolder.bind(dragContainer, callTimeLayout);

        CallService callService = (CallService) ServiceRouter.getService("/calls/main");
        // While in a live room the strip shows the calling toast. Otherwise it resumes the call
        // page when the call service exists.
        callTimeLayout.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View view) {
                if (inLive) {
                    ToastUtils.showToastResId(activity, R.string.call_chat_calling);
                } else if (callService != null) {
                    callService.resumeCallPage();
                }
            }
        });
        MineService followServiceProxy = (MineService) ServiceRouter.getService("/mines/main");
        // Teachers get an INVISIBLE follow button, which keeps its space. This overrides the
        // visibility set by updateFollowButton earlier in this method.
        if (UserLoginStore.isTeacher()) {
            followView.setVisibility(View.INVISIBLE);
        }
        followView.setOnClickListener(new FollowClickListener(this, followServiceProxy, activity, userModel));
    }

    /**
     * Sends the user id and new follow flag under a named action, so other screens can sync the
     * same teacher's follow state.
     */
    final void broadcastFollowState(final String userId, final boolean isFollow) {
        Intent intent = new Intent();
        intent.putExtra("extra_user_id", userId);
        intent.putExtra("extra_user_is_follow", isFollow);
        BroadcastHelper.send("action_modify_follow_user_state", intent);
    }

    /**
     * Static nested listener that holds the helper, service, activity and teacher model
     * explicitly, so the callback can reach all of them after the request.
     */
    static class FollowClickListener extends LoginClickListener {
        final MineService mineService;
        final FragmentActivity activity;
        final RoomUserModel teacher;
        final TeacherInfoHelper helper;


        FollowClickListener(TeacherInfoHelper helper, MineService mineService, FragmentActivity activity, RoomUserModel teacher) {
            this.helper = helper;
            this.mineService = mineService;
            this.activity = activity;
            this.teacher = teacher;
        }

        @Override
        public void onLoginClick(View view) {
            // No request is sent while following is disabled app-wide or when the mine service
            // could not be resolved.
            if (AppStateStore.isFollowDisabled() || mineService == null) {
                return;
            }
            AnswerNavigator.onFollowClick();
            // Asks for the opposite of the current flag, for a single-element id list. The
            // callback is built now, before the response arrives.
            mineService.reqFollow(activity, getClass().getSimpleName(), Collections.singletonList(teacher.getId()), !teacher.isFollow(), new FollowRequestCallback(this));
        }

        /**
         * Applies a successful follow request: sets the local flag to the requested state, refreshes the button, shows a toast
         * and broadcasts the change.
         */
        static class FollowRequestCallback implements HttpCallback<HttpModel<List<FollowTeaRrequestModel>>> {
            final FollowClickListener listener;
            private final boolean requestedFollow;

            FollowRequestCallback(final FollowClickListener listener) {
                this.listener = listener;
                // Takes a snapshot of the target state when the request is made. The state applied
                // later matches what was asked for, even if the model's flag changes while the
                // request is pending.
                this.requestedFollow = !listener.teacher.isFollow();
            }

            @Override
            public void onResult(HttpModel<List<FollowTeaRrequestModel>> httpModel) {
                // A failed request changes nothing and shows no message.
                if (!BaseClient.checkSuccess(httpModel)) {
                    return;
                }

                RoomUserModel teacher = listener.teacher;
                Activity activity = listener.activity;
                // Sets the local flag to the state requested when this request was made, instead of reading
                // the response body.
                teacher.setFollow(requestedFollow);
                // Refreshes the button from the updated model flag, so a follow hides the button
                // and an unfollow shows it again.
                listener.helper.updateFollowButton(activity, teacher.isFollow());
                if (teacher.isFollow()) {
                    ToastUtils.showToast(activity, activity.getString(R.string.base_followed));
                } else {
                    ToastUtils.showToast(activity, activity.getString(R.string.base_followe_un));
                }
                // Broadcasts only after the local model and button have been updated.
                listener.helper.broadcastFollowState(teacher.getId(), teacher.isFollow());

            }
        }
    }
}
