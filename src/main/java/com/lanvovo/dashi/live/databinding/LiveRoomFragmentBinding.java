/*
 * Gives typed access to every required child of the live_room_fragment layout, resolved once and
 * kept in final public fields. Callers either inflate the layout through one of the two inflate
 * methods, both of which end in bind, or hand an already inflated root straight to bind. bind
 * looks up each child by id in a fixed order, wraps four included sub-layouts in their own binding
 * classes, and passes everything to the private constructor. The first id that resolves to null
 * stops the process with a NullPointerException naming that id, so a returned binding never holds
 * a null field. The root itself must be a FrameLayout, because bind casts it before construction.
 */
package com.lanvovo.dashi.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.widget.RoomQuestionLayout;
import com.lanvovo.dashi.live.room.widget.bottombar.RoomBottomEditInputBar;
import com.lanvovo.dashi.live.room.widget.danmu.BaseDanMuRoadView;
import com.lanvovo.dashi.live.room.widget.danmu.reservate.ReservateDanMuRoadView;
import com.lanvovo.dashi.live.room.widget.danmu.reward.RewardDanMuRoadView;
import com.lanvovo.dashi.live.room.widget.notice.NoticeFlowView;
import com.lanvovo.dashi.live.room.widget.praiselayout.PraiseLayout;
import com.lanvovo.dashi.live.room.widget.toolbox.RoomToolBoxDrawer;
import com.lanvovo.dashi.reward.drawer.IngotDrawerGroup;
import com.lanvovo.dashi.service.AdvStartTeacherView;
import com.talvavan.lingjidashi.base.lib.view.ScrollHideLayout;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.opensource.svgaplayer.SVGAImageView;

public final class LiveRoomFragmentBinding implements ViewBinding {
    /**
     * Root of the inflated layout, the same object that was passed to bind. It is kept private and
     * exposed only through getRoot.
     */
    @NonNull
    private final FrameLayout rootLayout;

    @NonNull
    public final AdvStartTeacherView advTeacherRank;

    @NonNull
    public final SVGAImageView animationEnterView;

    @NonNull
    public final TextView applySeatUp;

    @NonNull
    public final ImageView background;

    @NonNull
    public final View bgView;

    /**
     * Holds a binding built from the included view found under bottom_bar, not the view itself.
     * The same pattern is used for followLayout, rewardRankingBarContainer and teacherMsgLy.
     */
    @NonNull
    public final LiveRoomBottomDynamicBarBinding bottomBar;

    @NonNull
    public final RoomBottomEditInputBar bottomEditBar;

    @NonNull
    public final LinearLayout centerLayout;

    /**
     * A ViewStub field keeps pointing at the stub object. Once the stub is inflated it removes
     * itself from the hierarchy, so this reference is then detached, and inflating it a second
     * time throws IllegalStateException. Keep the view that inflate returns instead. The two
     * shop-cart stubs below behave the same way.
     */
    @NonNull
    public final ViewStub closeMicTipLayout;

    @NonNull
    public final ImageView consultCard;

    @NonNull
    public final ImageView dailyactivityFreeGift;

    @NonNull
    public final FrameLayout flFlaot;

    @NonNull
    public final FrameLayout flHelloGuide;

    @NonNull
    public final FrameLayout flSeatGuide;

    @NonNull
    public final LiveRoomFollowLayoutBinding followLayout;

    @NonNull
    public final FrameLayout foreshowOrOverLayout;

    @NonNull
    public final TextView freeChatTips;

    @NonNull
    public final ScrollHideLayout goodsLayout;

    /**
     * Only the list view itself is bound here; this class sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView imList;

    @NonNull
    public final FrameLayout inputContainer;

    @NonNull
    public final ImageView ivConnectMicFiveMinutesFree;

    @NonNull
    public final ImageView ivVipEnter;

    @NonNull
    public final FrameLayout liveRoomPbLayout;

    @NonNull
    public final ViewStub liveRoomShopcartAskQuestionVs;

    @NonNull
    public final ViewStub liveRoomShopcartDefaultServiceVs;

    @NonNull
    public final TextView moneyMinute;

    @NonNull
    public final LinearLayout newUserGift;

    @NonNull
    public final NoticeFlowView noticeFlowView;

    @NonNull
    public final PraiseLayout praiseLayout;

    @NonNull
    public final RoomQuestionLayout questionView;

    @NonNull
    public final FrameLayout reservateContainer;

    /**
     * The two reservate road views share a type and differ only by id: One maps to
     * reservate_dan_mu_road_view_one and Two to reservate_dan_mu_road_view_two. The reward pair
     * below follows the same rule.
     */
    @NonNull
    public final ReservateDanMuRoadView reservateDanMuRoadViewOne;

    @NonNull
    public final ReservateDanMuRoadView reservateDanMuRoadViewTwo;

    @NonNull
    public final RewardDanMuRoadView rewardDanMuRoadViewOne;

    @NonNull
    public final RewardDanMuRoadView rewardDanMuRoadViewTwo;

    @NonNull
    public final IngotDrawerGroup rewardIngotDrawer;

    @NonNull
    public final LiveRoomRewardRankingBarBinding rewardRankingBarContainer;

    @NonNull
    public final LinearLayout seatContainer;

    @NonNull
    public final RecyclerView seatQueueList;

    @NonNull
    public final ImageView seatUpListMore;

    @NonNull
    public final LiveRoomMessageLayoutBinding teacherMsgLy;

    @NonNull
    public final TextView timeCounter;

    @NonNull
    public final RoomToolBoxDrawer toolBoxDrawer;

    @NonNull
    public final BLTextView tvOpen;

    @NonNull
    public final TextView tvReducePrice;

    @NonNull
    public final TextView tvReduceText;

    @NonNull
    public final BaseDanMuRoadView userEnterDanMuRoadView;

    @NonNull
    public final BLLinearLayout vipLayout;

    /**
     * Private, so bind is the only way to build an instance, and each argument is stored
     * unchanged. Many parameters share a type, such as several TextView, ImageView and FrameLayout
     * entries. Swapping two of them in the call from bind would still compile and would silently
     * cross-wire the fields, so the argument order there must stay in step with this list.
     */
    private LiveRoomFragmentBinding(@NonNull FrameLayout rootView, @NonNull AdvStartTeacherView advTeacherRank,
            @NonNull SVGAImageView animationEnterView, @NonNull TextView applySeatUp,
            @NonNull ImageView background, @NonNull View bgView,
            @NonNull LiveRoomBottomDynamicBarBinding bottomBar,
            @NonNull RoomBottomEditInputBar bottomEditBar, @NonNull LinearLayout centerLayout,
            @NonNull ViewStub closeMicTipLayout, @NonNull ImageView consultCard,
            @NonNull ImageView dailyactivityFreeGift, @NonNull FrameLayout flFlaot,
            @NonNull FrameLayout flHelloGuide, @NonNull FrameLayout flSeatGuide,
            @NonNull LiveRoomFollowLayoutBinding followLayout,
            @NonNull FrameLayout foreshowOrOverLayout, @NonNull TextView freeChatTips,
            @NonNull ScrollHideLayout goodsLayout, @NonNull RecyclerView imList,
            @NonNull FrameLayout inputContainer, @NonNull ImageView ivConnectMicFiveMinutesFree,
            @NonNull ImageView ivVipEnter, @NonNull FrameLayout liveRoomPbLayout,
            @NonNull ViewStub liveRoomShopcartAskQuestionVs,
            @NonNull ViewStub liveRoomShopcartDefaultServiceVs, @NonNull TextView moneyMinute,
            @NonNull LinearLayout newUserGift, @NonNull NoticeFlowView noticeFlowView,
            @NonNull PraiseLayout praiseLayout, @NonNull RoomQuestionLayout questionView,
            @NonNull FrameLayout reservateContainer,
            @NonNull ReservateDanMuRoadView reservateDanMuRoadViewOne,
            @NonNull ReservateDanMuRoadView reservateDanMuRoadViewTwo,
            @NonNull RewardDanMuRoadView rewardDanMuRoadViewOne,
            @NonNull RewardDanMuRoadView rewardDanMuRoadViewTwo,
            @NonNull IngotDrawerGroup rewardIngotDrawer,
            @NonNull LiveRoomRewardRankingBarBinding rewardRankingBarContainer,
            @NonNull LinearLayout seatContainer, @NonNull RecyclerView seatQueueList,
            @NonNull ImageView seatUpListMore, @NonNull LiveRoomMessageLayoutBinding teacherMsgLy,
            @NonNull TextView timeCounter, @NonNull RoomToolBoxDrawer toolBoxDrawer,
            @NonNull BLTextView tvOpen, @NonNull TextView tvReducePrice,
            @NonNull TextView tvReduceText, @NonNull BaseDanMuRoadView userEnterDanMuRoadView,
            @NonNull BLLinearLayout vipLayout) {
        // rootView is stored under the name rootLayout with nothing else done to it, so getRoot
        // returns exactly the object that bind cast.
        this.rootLayout = rootView;
        this.advTeacherRank = advTeacherRank;
        this.animationEnterView = animationEnterView;
        this.applySeatUp = applySeatUp;
        this.background = background;
        this.bgView = bgView;
        this.bottomBar = bottomBar;
        this.bottomEditBar = bottomEditBar;
        this.centerLayout = centerLayout;
        this.closeMicTipLayout = closeMicTipLayout;
        this.consultCard = consultCard;
        this.dailyactivityFreeGift = dailyactivityFreeGift;
        this.flFlaot = flFlaot;
        this.flHelloGuide = flHelloGuide;
        this.flSeatGuide = flSeatGuide;
        this.followLayout = followLayout;
        this.foreshowOrOverLayout = foreshowOrOverLayout;
        this.freeChatTips = freeChatTips;
        this.goodsLayout = goodsLayout;
        this.imList = imList;
        this.inputContainer = inputContainer;
        this.ivConnectMicFiveMinutesFree = ivConnectMicFiveMinutesFree;
        this.ivVipEnter = ivVipEnter;
        this.liveRoomPbLayout = liveRoomPbLayout;
        this.liveRoomShopcartAskQuestionVs = liveRoomShopcartAskQuestionVs;
        this.liveRoomShopcartDefaultServiceVs = liveRoomShopcartDefaultServiceVs;
        this.moneyMinute = moneyMinute;
        this.newUserGift = newUserGift;
        this.noticeFlowView = noticeFlowView;
        this.praiseLayout = praiseLayout;
        this.questionView = questionView;
        this.reservateContainer = reservateContainer;
        this.reservateDanMuRoadViewOne = reservateDanMuRoadViewOne;
        this.reservateDanMuRoadViewTwo = reservateDanMuRoadViewTwo;
        this.rewardDanMuRoadViewOne = rewardDanMuRoadViewOne;
        this.rewardDanMuRoadViewTwo = rewardDanMuRoadViewTwo;
        this.rewardIngotDrawer = rewardIngotDrawer;
        this.rewardRankingBarContainer = rewardRankingBarContainer;
        this.seatContainer = seatContainer;
        this.seatQueueList = seatQueueList;
        this.seatUpListMore = seatUpListMore;
        this.teacherMsgLy = teacherMsgLy;
        this.timeCounter = timeCounter;
        this.toolBoxDrawer = toolBoxDrawer;
        this.tvOpen = tvOpen;
        this.tvReducePrice = tvReducePrice;
        this.tvReduceText = tvReduceText;
        this.userEnterDanMuRoadView = userEnterDanMuRoadView;
        this.vipLayout = vipLayout;
    }

    /**
     * Satisfies ViewBinding with a narrowed return type, which is possible because bind only
     * accepts a root that casts to FrameLayout.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes from the XML are not turned into
     * LayoutParams. The caller must attach the root and supply params itself.
     */
    @NonNull
    public static LiveRoomFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, since parent.addView is then called on it.
     */
    @NonNull
    public static LiveRoomFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach. parent is still passed so that its type
        // generates the root's LayoutParams from the XML. Attaching is then done separately by
        // addView, which adds the root as the last child of parent.
        View root = inflater.inflate(R.layout.live_room_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Reached only after the root exists and, when asked, has been attached. It runs the same
        // lookups as when a caller binds an existing view directly.
        return bind(root);
    }

    /**
     * rootView must be the root of live_room_fragment, or at least a FrameLayout whose subtree
     * holds every id below. findViewById checks the view itself and its descendants, so views
     * outside that subtree are never found. Lookups run in the listed order and stop at the first
     * miss.
     */
    @NonNull
    public static LiveRoomFragmentBinding bind(@NonNull View rootView) {
        // Any missing view leaves the block with its id kept for the error message.
        int id;
        // The order of the checks decides which id is reported when several are missing. For
        // example, if both bgView and im_list are absent, the message names bgView, because its
        // lookup comes first and the block is left at once.
        missingId: {
            // id is reassigned before every lookup, so at a break it always holds the id whose
            // lookup just returned null.
            id = R.id.adv_teacher_rank;
            // findViewById is generic, so the cast to the declared type happens at this
            // assignment. A view that exists under this id but has another type throws
            // ClassCastException here instead of taking the missing-id path below.
            AdvStartTeacherView advTeacherRank = rootView.findViewById(id);
            if (advTeacherRank == null) {
                break missingId;
            }

            id = R.id.animation_enter_view;
            SVGAImageView animationEnterView = rootView.findViewById(id);
            if (animationEnterView == null) {
                break missingId;
            }

            id = R.id.apply_seat_up;
            TextView applySeatUp = rootView.findViewById(id);
            if (applySeatUp == null) {
                break missingId;
            }

            id = R.id.background;
            ImageView background = rootView.findViewById(id);
            if (background == null) {
                break missingId;
            }

            id = R.id.bgView;
            View bgView = rootView.findViewById(id);
            if (bgView == null) {
                break missingId;
            }

            // Included layouts are looked up as plain View, because only their own binding class
            // knows their children.
            id = R.id.bottom_bar;
            View bottomBar = rootView.findViewById(id);
            if (bottomBar == null) {
                break missingId;
            }
            // Built only after the null check, so the nested bind never receives null. Any lookups
            // it does are confined to the included view.
            LiveRoomBottomDynamicBarBinding bottomBarBinding = LiveRoomBottomDynamicBarBinding.bind(bottomBar);

            id = R.id.bottom_edit_bar;
            RoomBottomEditInputBar bottomEditBar = rootView.findViewById(id);
            if (bottomEditBar == null) {
                break missingId;
            }

            id = R.id.center_layout;
            LinearLayout centerLayout = rootView.findViewById(id);
            if (centerLayout == null) {
                break missingId;
            }

            // bind has to run while this stub is still in the tree. After the stub inflates it is
            // gone from the hierarchy, so this lookup can return null and end bind with the
            // missing-id error.
            id = R.id.close_mic_tip_layout;
            ViewStub closeMicTipLayout = rootView.findViewById(id);
            if (closeMicTipLayout == null) {
                break missingId;
            }

            id = R.id.consult_card;
            ImageView consultCard = rootView.findViewById(id);
            if (consultCard == null) {
                break missingId;
            }

            id = R.id.dailyactivity_free_gift;
            ImageView dailyactivityFreeGift = rootView.findViewById(id);
            if (dailyactivityFreeGift == null) {
                break missingId;
            }

            id = R.id.fl_flaot;
            FrameLayout flFlaot = rootView.findViewById(id);
            if (flFlaot == null) {
                break missingId;
            }

            id = R.id.fl_hello_guide;
            FrameLayout flHelloGuide = rootView.findViewById(id);
            if (flHelloGuide == null) {
                break missingId;
            }

            id = R.id.fl_seat_guide;
            FrameLayout flSeatGuide = rootView.findViewById(id);
            if (flSeatGuide == null) {
                break missingId;
            }

            id = R.id.follow_layout;
            View followLayout = rootView.findViewById(id);
            if (followLayout == null) {
                break missingId;
            }
            // As with bottom_bar, the included view is wrapped in its own binding before the next
            // lookup starts.
            LiveRoomFollowLayoutBinding followLayoutBinding = LiveRoomFollowLayoutBinding.bind(followLayout);

            id = R.id.foreshow_or_over_layout;
            FrameLayout foreshowOrOverLayout = rootView.findViewById(id);
            if (foreshowOrOverLayout == null) {
                break missingId;
            }

            id = R.id.free_chat_tips;
            TextView freeChatTips = rootView.findViewById(id);
            if (freeChatTips == null) {
                break missingId;
            }

            id = R.id.goods_layout;
            ScrollHideLayout goodsLayout = rootView.findViewById(id);
            if (goodsLayout == null) {
                break missingId;
            }

            id = R.id.im_list;
            RecyclerView imList = rootView.findViewById(id);
            if (imList == null) {
                break missingId;
            }

            id = R.id.input_container;
            FrameLayout inputContainer = rootView.findViewById(id);
            if (inputContainer == null) {
                break missingId;
            }

            id = R.id.ivConnectMicFiveMinutesFree;
            ImageView ivConnectMicFiveMinutesFree = rootView.findViewById(id);
            if (ivConnectMicFiveMinutesFree == null) {
                break missingId;
            }

            id = R.id.iv_vip_enter;
            ImageView ivVipEnter = rootView.findViewById(id);
            if (ivVipEnter == null) {
                break missingId;
            }

            id = R.id.live_room_pb_layout;
            FrameLayout liveRoomPbLayout = rootView.findViewById(id);
            if (liveRoomPbLayout == null) {
                break missingId;
            }

            // Both shop-cart stubs are required here even though they may never be inflated. Their
            // ids must be present, uninflated, whenever bind runs.
            id = R.id.live_room_shopcart_ask_question_vs;
            ViewStub liveRoomShopcartAskQuestionVs = rootView.findViewById(id);
            if (liveRoomShopcartAskQuestionVs == null) {
                break missingId;
            }

            id = R.id.live_room_shopcart_default_service_vs;
            ViewStub liveRoomShopcartDefaultServiceVs = rootView.findViewById(id);
            if (liveRoomShopcartDefaultServiceVs == null) {
                break missingId;
            }

            id = R.id.money_minute;
            TextView moneyMinute = rootView.findViewById(id);
            if (moneyMinute == null) {
                break missingId;
            }

            id = R.id.new_user_gift;
            LinearLayout newUserGift = rootView.findViewById(id);
            if (newUserGift == null) {
                break missingId;
            }

            id = R.id.notice_flow_view;
            NoticeFlowView noticeFlowView = rootView.findViewById(id);
            if (noticeFlowView == null) {
                break missingId;
            }

            id = R.id.praise_layout;
            PraiseLayout praiseLayout = rootView.findViewById(id);
            if (praiseLayout == null) {
                break missingId;
            }

            id = R.id.question_view;
            RoomQuestionLayout questionView = rootView.findViewById(id);
            if (questionView == null) {
                break missingId;
            }

            id = R.id.reservate_container;
            FrameLayout reservateContainer = rootView.findViewById(id);
            if (reservateContainer == null) {
                break missingId;
            }

            // Only the id separates this lookup from the next one of the same type. Exchanging the
            // two ids would compile and swap which road view each field refers to.
            id = R.id.reservate_dan_mu_road_view_one;
            ReservateDanMuRoadView reservateDanMuRoadViewOne = rootView.findViewById(id);
            if (reservateDanMuRoadViewOne == null) {
                break missingId;
            }

            id = R.id.reservate_dan_mu_road_view_two;
            ReservateDanMuRoadView reservateDanMuRoadViewTwo = rootView.findViewById(id);
            if (reservateDanMuRoadViewTwo == null) {
                break missingId;
            }

            id = R.id.reward_dan_mu_road_view_one;
            RewardDanMuRoadView rewardDanMuRoadViewOne = rootView.findViewById(id);
            if (rewardDanMuRoadViewOne == null) {
                break missingId;
            }

            id = R.id.reward_dan_mu_road_view_two;
            RewardDanMuRoadView rewardDanMuRoadViewTwo = rootView.findViewById(id);
            if (rewardDanMuRoadViewTwo == null) {
                break missingId;
            }

            id = R.id.reward_ingot_drawer;
            IngotDrawerGroup rewardIngotDrawer = rootView.findViewById(id);
            if (rewardIngotDrawer == null) {
                break missingId;
            }

            id = R.id.reward_ranking_bar_container;
            View rewardRankingBarContainer = rootView.findViewById(id);
            if (rewardRankingBarContainer == null) {
                break missingId;
            }
            // Third included layout; like the others, it is wrapped only after its root view was
            // found.
            LiveRoomRewardRankingBarBinding rewardRankingBarContainerBinding = LiveRoomRewardRankingBarBinding.bind(rewardRankingBarContainer);

            id = R.id.seat_container;
            LinearLayout seatContainer = rootView.findViewById(id);
            if (seatContainer == null) {
                break missingId;
            }

            id = R.id.seat_queue_list;
            RecyclerView seatQueueList = rootView.findViewById(id);
            if (seatQueueList == null) {
                break missingId;
            }

            id = R.id.seat_up_list_more;
            ImageView seatUpListMore = rootView.findViewById(id);
            if (seatUpListMore == null) {
                break missingId;
            }

            id = R.id.teacher_msg_ly;
            View teacherMsgLy = rootView.findViewById(id);
            if (teacherMsgLy == null) {
                break missingId;
            }
            // Fourth and last included layout. Its binding, not the raw view, is what the
            // constructor receives as teacherMsgLy.
            LiveRoomMessageLayoutBinding teacherMsgLyBinding = LiveRoomMessageLayoutBinding.bind(teacherMsgLy);

            id = R.id.time_counter;
            TextView timeCounter = rootView.findViewById(id);
            if (timeCounter == null) {
                break missingId;
            }

            id = R.id.tool_box_drawer;
            RoomToolBoxDrawer toolBoxDrawer = rootView.findViewById(id);
            if (toolBoxDrawer == null) {
                break missingId;
            }

            id = R.id.tv_open;
            BLTextView tvOpen = rootView.findViewById(id);
            if (tvOpen == null) {
                break missingId;
            }

            id = R.id.tv_reduce_price;
            TextView tvReducePrice = rootView.findViewById(id);
            if (tvReducePrice == null) {
                break missingId;
            }

            id = R.id.tv_reduce_text;
            TextView tvReduceText = rootView.findViewById(id);
            if (tvReduceText == null) {
                break missingId;
            }

            id = R.id.user_enter_dan_mu_road_view;
            BaseDanMuRoadView userEnterDanMuRoadView = rootView.findViewById(id);
            if (userEnterDanMuRoadView == null) {
                break missingId;
            }

            // Last required lookup. Reaching the return below means every id in the sequence
            // resolved to a view of the expected type.
            id = R.id.vip_layout;
            BLLinearLayout vipLayout = rootView.findViewById(id);
            if (vipLayout == null) {
                break missingId;
            }

            // The cast to FrameLayout happens only after every lookup has succeeded. A root of
            // another type therefore throws ClassCastException here, not the missing-id error. The
            // arguments must appear in exactly the constructor's parameter order.
            return new LiveRoomFragmentBinding((FrameLayout) rootView, advTeacherRank,
                    animationEnterView, applySeatUp, background, bgView, bottomBarBinding,
                    bottomEditBar, centerLayout, closeMicTipLayout, consultCard, dailyactivityFreeGift,
                    flFlaot, flHelloGuide, flSeatGuide, followLayoutBinding, foreshowOrOverLayout,
                    freeChatTips, goodsLayout, imList, inputContainer, ivConnectMicFiveMinutesFree,
                    ivVipEnter, liveRoomPbLayout, liveRoomShopcartAskQuestionVs,
                    liveRoomShopcartDefaultServiceVs, moneyMinute, newUserGift, noticeFlowView,
                    praiseLayout, questionView, reservateContainer, reservateDanMuRoadViewOne,
                    reservateDanMuRoadViewTwo, rewardDanMuRoadViewOne, rewardDanMuRoadViewTwo,
                    rewardIngotDrawer, rewardRankingBarContainerBinding, seatContainer, seatQueueList,
                    seatUpListMore, teacherMsgLyBinding, timeCounter, toolBoxDrawer, tvOpen, tvReducePrice,
                    tvReduceText, userEnterDanMuRoadView, vipLayout);
        }
        // getResourceName gives the full "package:type/entry" form, so a missing im_list is
        // reported as "com.lanvovo.dashi.live:id/im_list".
        String missingId = rootView.getResources().getResourceName(id);
        // Reached only through a break, so nothing is returned. Callers get the exception instead
        // of a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
