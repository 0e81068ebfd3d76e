/*
 * Wraps the view tree inflated from R.layout.live_room_video_fragment in one object whose final
 * fields point at its child views, so callers reach each view without doing their own lookups.
 * Control runs from inflate to bind to the private constructor. inflate builds the tree, bind
 * searches it id by id and stops at the first id it cannot find, and the constructor only stores
 * what bind found. Four fields hold bindings of included layouts rather than views, and three hold
 * ViewStub placeholders. The object keeps no state beyond these references, which never change
 * once bind returns.
 */
package com.lanvovo.dashi.live.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.gcssloop.widget.RCImageView;
import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.widget.RoomQuestionLayout;
import com.lanvovo.dashi.live.room.widget.SlideLayout;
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
import com.talvavan.lingjidashi.base.lib.view.SoftKeyBoardObserveLayout;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

/**
 * Every field is final and set once, so an instance keeps pointing at the same view objects even
 * if those views are later removed or replaced in the hierarchy. Re-inflating the layout needs a
 * new call to bind to get references to the new views.
 */
public final class LiveRoomVideoFragmentBinding implements ViewBinding {
  /**
   * Outer layout of the inflated tree. bind casts the view it is given to this type, so getRoot
   * can hand it out without a cast at the call site.
   */
  @NonNull
  private final SoftKeyBoardObserveLayout rootView;

  @NonNull
  public final AdvStartTeacherView advTeacherRank;

  @NonNull
  public final TextView applySeatUp;

  @NonNull
  public final ImageView background;

  /**
   * Declared as plain View, so only View methods are reachable through this field, and code that
   * needs a subtype has to cast.
   */
  @NonNull
  public final View bgView;

  /**
   * Holds the binding of the layout included at R.id.bottom_bar rather than the included root
   * view, so the children of that layout are reached through this object's own fields.
   */
  @NonNull
  public final LiveRoomBottomDynamicBarBinding bottomBar;

  @NonNull
  public final RoomBottomEditInputBar bottomEditBar;

  @NonNull
  public final SlideLayout centerContent;

  @NonNull
  public final LinearLayout centerLayout;

  /**
   * Points at the placeholder, not at the layout it inflates. A ViewStub leaves the hierarchy when
   * inflated and this field still refers to the detached stub, so the inflated view must be taken
   * from the result of inflate or looked up again.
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

  /**
   * This stub and the next one follow the same placeholder rule as closeMicTipLayout.
   */
  @NonNull
  public final ViewStub liveRoomShopcartAskQuestionVs;

  @NonNull
  public final ViewStub liveRoomShopcartDefaultServiceVs;

  @NonNull
  public final TextureView liveView;

  @NonNull
  public final LinearLayout llCloseCamera;

  @NonNull
  public final LinearLayout newUserGift;

  @NonNull
  public final NoticeFlowView noticeFlowView;

  @NonNull
  public final FrameLayout outContent;

  @NonNull
  public final PraiseLayout praiseLayout;

  @NonNull
  public final RoomQuestionLayout questionView;

  @NonNull
  public final FrameLayout redPacketLayout;

  @NonNull
  public final FrameLayout reservateContainer;

  /**
   * The One and Two fields are separate views of the same type, each found under its own id, and
   * bind fails if either is absent.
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

  /**
   * Binding of the layout included at R.id.reward_ranking_bar_container, stored in place of the
   * included root view.
   */
  @NonNull
  public final LiveRoomRewardRankingBarBinding rewardRankingBarContainer;

  @NonNull
  public final LinearLayout seatContainer;

  @NonNull
  public final RecyclerView seatQueueList;

  @NonNull
  public final ImageView seatUpListMore;

  @NonNull
  public final ConstraintLayout slideContent;

  @NonNull
  public final RCImageView teacherAvatar;

  /**
   * Binding of the layout included at R.id.teacher_msg_ly, stored in place of the included root
   * view.
   */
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
   * Only bind calls this constructor, and only after every lookup has returned non-null, which
   * keeps the NonNull marks on the fields true. Many parameters share a type, such as the several
   * TextView and FrameLayout ones. Adding a view means adding a field, a parameter here and a
   * lookup in bind, with the argument placed at the same position, because a swap between two
   * same-typed arguments still compiles.
   */
  private LiveRoomVideoFragmentBinding(@NonNull SoftKeyBoardObserveLayout rootView,
      @NonNull AdvStartTeacherView advTeacherRank, @NonNull TextView applySeatUp,
      @NonNull ImageView background, @NonNull View bgView,
      @NonNull LiveRoomBottomDynamicBarBinding bottomBar,
      @NonNull RoomBottomEditInputBar bottomEditBar, @NonNull SlideLayout centerContent,
      @NonNull LinearLayout centerLayout, @NonNull ViewStub closeMicTipLayout,
      @NonNull ImageView consultCard, @NonNull ImageView dailyactivityFreeGift,
      @NonNull FrameLayout flFlaot, @NonNull FrameLayout flHelloGuide,
      @NonNull FrameLayout flSeatGuide, @NonNull LiveRoomFollowLayoutBinding followLayout,
      @NonNull FrameLayout foreshowOrOverLayout, @NonNull TextView freeChatTips,
      @NonNull ScrollHideLayout goodsLayout, @NonNull RecyclerView imList,
      @NonNull FrameLayout inputContainer, @NonNull ImageView ivConnectMicFiveMinutesFree,
      @NonNull ImageView ivVipEnter, @NonNull FrameLayout liveRoomPbLayout,
      @NonNull ViewStub liveRoomShopcartAskQuestionVs,
      @NonNull ViewStub liveRoomShopcartDefaultServiceVs, @NonNull TextureView liveView,
      @NonNull LinearLayout llCloseCamera, @NonNull LinearLayout newUserGift,
      @NonNull NoticeFlowView noticeFlowView, @NonNull FrameLayout outContent,
      @NonNull PraiseLayout praiseLayout, @NonNull RoomQuestionLayout questionView,
      @NonNull FrameLayout redPacketLayout, @NonNull FrameLayout reservateContainer,
      @NonNull ReservateDanMuRoadView reservateDanMuRoadViewOne,
      @NonNull ReservateDanMuRoadView reservateDanMuRoadViewTwo,
      @NonNull RewardDanMuRoadView rewardDanMuRoadViewOne,
      @NonNull RewardDanMuRoadView rewardDanMuRoadViewTwo,
      @NonNull IngotDrawerGroup rewardIngotDrawer,
      @NonNull LiveRoomRewardRankingBarBinding rewardRankingBarContainer,
      @NonNull LinearLayout seatContainer, @NonNull RecyclerView seatQueueList,
      @NonNull ImageView seatUpListMore, @NonNull ConstraintLayout slideContent,
      @NonNull RCImageView teacherAvatar, @NonNull LiveRoomMessageLayoutBinding teacherMsgLy,
      @NonNull TextView timeCounter, @NonNull RoomToolBoxDrawer toolBoxDrawer,
      @NonNull BLTextView tvOpen, @NonNull TextView tvReducePrice, @NonNull TextView tvReduceText,
      @NonNull BaseDanMuRoadView userEnterDanMuRoadView, @NonNull BLLinearLayout vipLayout) {
    this.rootView = rootView;
    this.advTeacherRank = advTeacherRank;
    this.applySeatUp = applySeatUp;
    this.background = background;
    this.bgView = bgView;
    this.bottomBar = bottomBar;
    this.bottomEditBar = bottomEditBar;
    this.centerContent = centerContent;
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
    this.liveView = liveView;
    this.llCloseCamera = llCloseCamera;
    this.newUserGift = newUserGift;
    this.noticeFlowView = noticeFlowView;
    this.outContent = outContent;
    this.praiseLayout = praiseLayout;
    this.questionView = questionView;
    this.redPacketLayout = redPacketLayout;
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
    this.slideContent = slideContent;
    this.teacherAvatar = teacherAvatar;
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
   * The return type is narrower than the View that the ViewBinding interface declares, so callers
   * can use SoftKeyBoardObserveLayout methods on the result directly.
   */
  @Override
  @NonNull
  public SoftKeyBoardObserveLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes from the XML have nothing to resolve
   * against. The caller must attach the returned root and give it layout params itself.
   */
  @NonNull
  public static LiveRoomVideoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null. parent.addView is called
   * on it directly, so a null parent throws NullPointerException there, before any binding exists.
   */
  @NonNull
  public static LiveRoomVideoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // parent. parent is still passed so that the root receives layout params generated by that
    // parent.
    View root = inflater.inflate(R.layout.live_room_video_fragment, parent, false);
    // Attaching happens before bind, so the root is already inside parent when the lookups run.
    // The lookups still search only the root's subtree, so other children of parent cannot satisfy
    // a required id.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds the binding from an already-inflated tree, which may come from inflate or from the
   * caller. Each required id is looked up under rootView in field order, and the first null ends
   * the search with an exception naming that id, so one call reports at most one missing id.
   * Example: if only R.id.tv_open is absent, every lookup up to tool_box_drawer succeeds, id is
   * set to R.id.tv_open, the break skips the constructor and the message names tv_open.
   */
  @NonNull
  public static LiveRoomVideoFragmentBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. Every break follows right after its own assignment,
    // so when the block is left this is exactly the id that was not found.
    int id;
    // Labeled block: code after it runs only through a break, because the end of the block returns
    // the finished binding.
    missingId: {
      id = R.id.adv_teacher_rank;
      // findViewById searches rootView and all its descendants, so a required view may sit at any
      // depth of the tree.
      AdvStartTeacherView advTeacherRank = rootView.findViewById(id);
      if (advTeacherRank == null) {
        break missingId;
      }

      id = R.id.apply_seat_up;
      // findViewById is generic and the result is cast on assignment, so a view of an unrelated
      // class under this id throws ClassCastException here rather than taking the missing-id path.
      // The same holds for every typed lookup below.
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

      id = R.id.bottom_bar;
      View bottomBar = rootView.findViewById(id);
      if (bottomBar == null) {
        break missingId;
      }
      // The included layout's root is found like any other view and then wrapped in its own
      // binding type. The wrapper, not the raw View, goes to the constructor.
      LiveRoomBottomDynamicBarBinding bindingBottomBar = LiveRoomBottomDynamicBarBinding.bind(bottomBar);

      id = R.id.bottom_edit_bar;
      RoomBottomEditInputBar bottomEditBar = rootView.findViewById(id);
      if (bottomEditBar == null) {
        break missingId;
      }

      id = R.id.center_content;
      SlideLayout centerContent = rootView.findViewById(id);
      if (centerContent == null) {
        break missingId;
      }

      id = R.id.center_layout;
      LinearLayout centerLayout = rootView.findViewById(id);
      if (centerLayout == null) {
        break missingId;
      }

      id = R.id.close_mic_tip_layout;
      // A ViewStub removes itself from the hierarchy when inflated, so this lookup finds it only
      // before that happens. Calling bind on a tree whose stub was already inflated ends at the
      // missing-id exception unless the inflated view carries this same id.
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
      // Same wrapping as for the bottom bar: the found root is handed over as its binding, not as
      // a View.
      LiveRoomFollowLayoutBinding bindingFollowLayout = LiveRoomFollowLayoutBinding.bind(followLayout);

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

      // This stub and the next one can only be found before they are inflated, as with
      // close_mic_tip_layout.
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

      id = R.id.liveView;
      TextureView liveView = rootView.findViewById(id);
      if (liveView == null) {
        break missingId;
      }

      id = R.id.ll_close_camera;
      LinearLayout llCloseCamera = rootView.findViewById(id);
      if (llCloseCamera == null) {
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

      id = R.id.out_content;
      FrameLayout outContent = rootView.findViewById(id);
      if (outContent == null) {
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

      id = R.id.red_packet_layout;
      FrameLayout redPacketLayout = rootView.findViewById(id);
      if (redPacketLayout == null) {
        break missingId;
      }

      id = R.id.reservate_container;
      FrameLayout reservateContainer = rootView.findViewById(id);
      if (reservateContainer == null) {
        break missingId;
      }

      // The two road views of one type are looked up under distinct ids, so finding one never
      // satisfies the other.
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
      // The include root found above is wrapped in its binding before being passed on, like
      // bottom_bar and follow_layout.
      LiveRoomRewardRankingBarBinding bindingRewardRankingBarContainer = LiveRoomRewardRankingBarBinding.bind(rewardRankingBarContainer);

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

      id = R.id.slide_content;
      ConstraintLayout slideContent = rootView.findViewById(id);
      if (slideContent == null) {
        break missingId;
      }

      id = R.id.teacher_avatar;
      RCImageView teacherAvatar = rootView.findViewById(id);
      if (teacherAvatar == null) {
        break missingId;
      }

      id = R.id.teacher_msg_ly;
      View teacherMsgLy = rootView.findViewById(id);
      if (teacherMsgLy == null) {
        break missingId;
      }
      // Last of the included layouts wrapped in its own binding type before construction.
      LiveRoomMessageLayoutBinding bindingTeacherMsgLy = LiveRoomMessageLayoutBinding.bind(teacherMsgLy);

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

      id = R.id.vip_layout;
      BLLinearLayout vipLayout = rootView.findViewById(id);
      if (vipLayout == null) {
        break missingId;
      }

      // rootView is cast only here, after every lookup has passed. A root of another type
      // therefore surfaces as ClassCastException, and only when no id is missing, because a
      // missing id is always reported first.
      return new LiveRoomVideoFragmentBinding((SoftKeyBoardObserveLayout) rootView, advTeacherRank,
          applySeatUp, background, bgView, bindingBottomBar, bottomEditBar, centerContent,
          centerLayout, closeMicTipLayout, consultCard, dailyactivityFreeGift, flFlaot,
          flHelloGuide, flSeatGuide, bindingFollowLayout, foreshowOrOverLayout, freeChatTips,
          goodsLayout, imList, inputContainer, ivConnectMicFiveMinutesFree, ivVipEnter,
          liveRoomPbLayout, liveRoomShopcartAskQuestionVs, liveRoomShopcartDefaultServiceVs,
          liveView, llCloseCamera, newUserGift, noticeFlowView, outContent, praiseLayout,
          questionView, redPacketLayout, reservateContainer, reservateDanMuRoadViewOne,
          reservateDanMuRoadViewTwo, rewardDanMuRoadViewOne, rewardDanMuRoadViewTwo,
          rewardIngotDrawer, bindingRewardRankingBarContainer, seatContainer, seatQueueList,
          seatUpListMore, slideContent, teacherAvatar, bindingTeacherMsgLy, timeCounter,
          toolBoxDrawer, tvOpen, tvReducePrice, tvReduceText, userEnterDanMuRoadView, vipLayout);
    }
    // Converts the numeric id into its full resource name in package:type/entry form, ending in
    // something like id/tv_open, so the message shows the XML name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break from the block above. The exception type is
    // NullPointerException even though nothing was dereferenced, so code that handles a missing
    // view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
