/*
 * Runs the extra views of a live room screen around the stream: ads, the reward ranking bar, the
 * follow prompt, the host guide, the free gift entry, the SVIP card, tarot card drawing, the Pb
 * claim flow and the unread message badge. initView binds every view, starts the ad and Pb state
 * loads and subscribes to the SVIP bus event. initData then builds the keyboard and Pb helpers
 * from those views, so it needs initView to have run first. setRoomInfo, login, mic, goods and IM
 * callbacks from the room drive the views after that. Delayed posts, two Rx timers and the
 * lifecycle-bound subscriptions are cleared in onLifecycleDestroy.
 */
package com.lanvovo.dashi.live.room.ui.component.impl;

import com.lanvovo.dashi.live.LiveRoomApi;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.dailyactivity.ad.AdLayout;
import com.lanvovo.dashi.dailyactivity.ad.model.AdModel;
import com.lanvovo.dashi.live.LiveApplyApi;
import com.lanvovo.dashi.live.LiveEventHelper;
import com.lanvovo.dashi.live.LiveLocalStore;
import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.enums.UserRoleEnum;
import com.lanvovo.dashi.live.room.contract.helper.interaction.InteractionHelper;
import com.lanvovo.dashi.live.room.ui.component.impl.ImRoomListener;
import com.lanvovo.dashi.live.room.contract.view.RecommendQuestionView;
import com.lanvovo.dashi.live.room.view.RoomMainView;
import com.lanvovo.dashi.live.room.model.ReceivePbModel;
import com.lanvovo.dashi.live.room.model.RoomInformationModel;
import com.lanvovo.dashi.live.room.model.TarotModel;
import com.lanvovo.dashi.live.room.pb.PbHelper;
import com.lanvovo.dashi.live.room.pb.PbReceiveDialog;
import com.lanvovo.dashi.live.room.reward.model.RewardRankingTypeEnum;
import com.lanvovo.dashi.live.room.reward.viewbinder.RewardRankingBarItemViewBinder;
import com.lanvovo.dashi.live.room.ui.component.base.BaseRoomComponent;
import com.lanvovo.dashi.live.room.ui.dialog.InfoDialog;
import com.lanvovo.dashi.live.room.ui.helper.impl.RecommendGoodsHelper;
import com.lanvovo.dashi.live.room.upseat.ApplySeatModel;
import com.lanvovo.dashi.live.room.user.LoginStateModel;
import com.lanvovo.dashi.live.tarot.TarotDialog;
import com.lanvovo.dashi.live.tarot.TarotCardController;
import com.lanvovo.dashi.livestream.model.IMPbStateUpdateModel;
import com.lanvovo.dashi.livestream.model.IMPbTimeUpdateModel;
import com.lanvovo.dashi.livestream.model.IMRewardListModel;
import com.lanvovo.dashi.livestream.model.IMRoomInfoModel;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;
import com.lanvovo.dashi.livestream.model.IMShopCartModel;
import com.lanvovo.dashi.service.AdvStartTeacherView;
import com.lanvovo.dashi.service.answer.AnswerService;
import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.service.live.LiveService;
import com.lanvovo.dashi.service.ucenter.SVIPInfoModel;
import com.talvavan.lingjidashi.base.lib.base.KeyValueStore;
import com.talvavan.lingjidashi.base.lib.login.AppConfig;
import com.talvavan.lingjidashi.base.lib.base.SvipStore;
import com.talvavan.lingjidashi.base.lib.common.bus.RxBus;
import com.talvavan.lingjidashi.base.lib.http.rx.HttpObserver;
import com.talvavan.lingjidashi.base.lib.http.rx.HttpTransformer;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpCallback;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.FragmentClickListener;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;
import com.talvavan.lingjidashi.base.lib.listener.callback.ApplyTipDialogCallback;
import com.talvavan.lingjidashi.base.lib.httpcallback.ResultCallback;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.DensityUtils;
import com.talvavan.lingjidashi.base.lib.utils.ListStringUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.SpanStringBuilder;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.keyboard.KeyboardHelper;
import com.talvavan.lingjidashi.base.lib.view.banner.model.BannerModel;
import com.talvavan.lingjidashi.base.lib.view.fullscreen.FullscreenLoadingView;
import com.talvavan.lingjidashi.base.lib.view.fullscreen.FullscreenView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.drakeet.multitype.Items;
import mmc.image.ImageLoader2;
import oms.mmc.click.OnceClickListener;

public class ViewComponent extends BaseRoomComponent implements com.lanvovo.dashi.live.room.view.api.ViewComponentApi {

    private static final String KEY_LAST_SHOW_TIME = "LAST_SHOW_TIME";

    /**
     * 排行榜列表最大数量
     */
    private static final int MAX_RANKING_COUNT = 3;

    private View centerLayout;
    private FrameLayout inputContainer;
    private FrameLayout tarotLayoutContainerParent;
    private AdLayout adLayout;
    private FullscreenView fullscreenView;
    private KeyboardHelper keyboardHelper;
    /**
     * ViewStub that showFreeGiftTip inflates. A ViewStub can be inflated only once, so that method
     * sets a stored flag before it inflates the stub.
     */
    private ViewStub closeMicTipStub;
    private ImageView backgroundView;
    private View fakeStatusBar;
    private TextView messageCount;
    private ImageView messageIcon;
    /**
     * 是否请求过排行榜数据，一次进入房间只请求一次
     */
    private boolean rewardListLoaded;
    /**
     * Backing list of rewardAdapter. updateRewardRanking clears and refills this same instance, so
     * the adapter never needs a new list.
     */
    private Items rewardItems;
    private RAdapter rewardAdapter;
    /**
     * 排行榜列表
     */
    private RecyclerView rewardUserList;
    /**
     * 排行榜
     */
    private TextView goRewardList;
    /**
     * 公告
     */
    private TextView noticeView;
    private LinearLayout rewardBarContainer;
    /**
     * Room snapshot taken by loadRewardList. The reward list click handler reads its ids and host
     * info.
     */
    private IMRoomInfoModel roomInfo;
    private FrameLayout pbLayout;
    private AdvStartTeacherView teacherRankView;
    private ImageView followCloseView;
    private TextView followButton;
    private TextView followNameView;
    private ImageView followAvatarView;
    private View followLayout;
    private HomeService homeService;
    private AnswerService answerService;
    /**
     * Subscription of the tarot countdown. startTarotTimer replaces it, and a countdown of 0
     * clears the cached tarot question and cards.
     */
    private Disposable tarotDisposable;
    private RecommendGoodsHelper recommendGoodsHelper;
    private InteractionHelper interactionHelper;
    /**
     * Set by loadTeacherRank so that setRoomInfo, which can run many times, loads the teacher
     * ranking only once.
     */
    private boolean teacherRankLoaded;
    private ImageView teacherAvatar;
    private LinearLayout closeCameraLayout;
    private FrameLayout floatLayout;
    private FrameLayout seatGuideLayout;
    private FrameLayout helloGuideLayout;
    /**
     * Created in initData. The IM update setters check it for null because updates can arrive
     * before initData has run.
     */
    private PbHelper pbHelper;
    /**
     * Created lazily by the first drawTarot call. It also caches the last question and drawn cards
     * so that drawTarot can reuse them.
     */
    private TarotCardController tarotViewHelper;
    /**
     * Subscription of the watch time timer. Login success starts it and onLifecycleDestroy
     * disposes it.
     */
    private Disposable watchTimeDisposable;
    private View outContent;
    /**
     * Null until loadSvipInfo succeeds inside tooSimple. Later tooSimple calls reuse it and do not
     * load it again.
     */
    private SVIPInfoModel svipInfo;
    private ImageView vipEnterView;
    private TextView vipOpenView;
    private TextView reducePriceView;
    private TextView reduceTextView;
    private View vipLayout;
    private View goodsLayout;

    /**
     * Does nothing when no timer was started or the timer is already disposed, so it can be called
     * on every restart and on destroy.
     */
    private void disposeWatchTimer() {
        if ((watchTimeDisposable != null) && !watchTimeDisposable.isDisposed()) {
            watchTimeDisposable.dispose();
        }
    }

    /**
     * Must run before addToKeyboardHelper, bindKeyboardHelper and setKeyboardListener, which
     * dereference keyboardHelper without a null check.
     */
    private void initKeyboardHelper() {
        keyboardHelper = new KeyboardHelper(getRootView());
    }

    /**
     * Slides the follow bar away at once, then tries showFollowLayout on the component handler
     * after 3000 ms. That method can still return without showing anything, and onLifecycleDestroy
     * removes the pending post.
     */
    private void showFollowLayoutLater() {
        hideFollowLayout();
        getHandler().postDelayed(this::showFollowLayout, 3000);
    }

    /**
     * 直播间广告
     */
    private void loadAd() {
        // The request is tagged with this class name and bound to the lifecycle owner, so no
        // result reaches adLayout after destroy. RxViews.ignoreError() swallows load errors, so a
        // failed load leaves the ad layout as it was.
        LiveRoomApi.fetchAds(getActivity(), getClass().getName())
                .compose(SchedulerUtils.io())
                .as(AutoDisposeUtils.bind(getLifecycleOwner()))
                .subscribe(new Consumer<HttpModel<AdModel>>() {
                    @Override
                    public void accept(HttpModel<AdModel> model) throws Exception {
                        adLayout.setData(model);
                        // Each tap on an ad resource logs a click event that carries that resource
                        // id.
                        adLayout.setActionEvent(id -> {
                            HashMap params = new HashMap<>();
                            params.put("resource_id", id);
                            EventTracker.trackEventWithParams("liveroom_suspend", "直播间_悬浮资源位", params);
                        });

                        // 广告曝光上报
                        if (model.getData() != null && model.getData().getList() != null) {
                            // Logs one exposure per banner on every successful load. A null data
                            // object or a null list logs nothing.
                            for (BannerModel.Banner banner : model.getData().getList()) {
                                EventTracker.trackExposure("liveroom_suspend_exposure", "直播间_悬浮资源位_曝光", banner.getId());
                            }
                        }
                    }
                }, RxViews.ignoreError());
    }

    /**
     * Teachers only get a toast and stop here. For others it logs the click with the round number,
     * then claims the Pb. On success it shows the claimed number in a dialog, and closing that
     * dialog may reveal the free gift entry.
     */
    private void receivePb(int round) {
        if (getUserRole() == UserRoleEnum.TEACHER) {
            ToastUtils.show(getActivity(), R.string.live_room_pb_host_no);
            return;
        }

        IMRoomInfoModel model = getRoomInfo();
        if (model != null) {
            LiveEventHelper.onPbClick(getActivity(), model.getUid(),
                    model.getId(), String.valueOf(round));
        }

        // The claim uses the current room id and this component's tag. The response is mapped
        // through HttpTransformer before it reaches HttpObserver.onNext.
        LiveApplyApi.claimPb(getActivity(), getTag(), getRoomInfo().getId())
                .map(new HttpTransformer<>())
                .compose(SchedulerUtils.io())
                .as(AutoDisposeUtils.bind(getLifecycleOwner()))
                .subscribe(new HttpObserver<HttpModel<ReceivePbModel>>() {

                    // canReceiveFreeGift is checked when the dialog closes, not when the claim
                    // succeeds, so watch time and the heart flag are read at that later moment.
                    private void onDialogDismiss(DialogInterface dialogInterface) {
                        if (canReceiveFreeGift()) {
                            getRoomContext().getFreeGiftManager().refresh();
                            showFreeGift();
                        }
                    }

                    @Override
                    public void onNext(HttpModel<ReceivePbModel> httpModel) {
                        ReceivePbModel receivePbModel = httpModel.getData();
                        if (receivePbModel != null) {
                            // The Pb widget is made visible before the dialog opens. A response
                            // with no data changes nothing.
                            pbHelper.setVisible(true);
                            String text = String.valueOf(receivePbModel.getNumber());

                            Dialog dialog = new PbReceiveDialog(getContext(), getLifecycleOwner(), text);
                            dialog.show();
                            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialogInterface) {
                                    onDialogDismiss(dialogInterface);
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Also asks the share store to fetch the reward list under the key "rewardList". It then loads
     * the Pb state for the room and publishes a heart animation flag from the result.
     */
    private void loadPbState() {
        getShareStore().getRewardList(getActivity(), "rewardList");
        LiveApplyApi.loadPbState(getActivity(), getTag(), getRoomInfo().getId())
                .compose(SchedulerUtils.io())
                .as(AutoDisposeUtils.bind(getLifecycleOwner()))
                .subscribe(new Consumer<HttpModel<IMPbStateUpdateModel>>() {
                    @Override
                    public void accept(HttpModel<IMPbStateUpdateModel> model) throws Exception {
                        // Only a successful response with data updates the Pb widget, with false
                        // as the second argument. IM pushed updates in setPbStateUpdate pass true.
                        // A success turns the heart animation flag off.
                        if (model != null && model.success() && model.getData() != null) {
                            IMPbStateUpdateModel data = model.getData();
                            pbHelper.updateState(data, false);
                            ViewComponent.this.getShareStore().shareHeartAnim(false);
                        } else {
                            // A failed or empty response and a network error both fall back to
                            // turning the heart animation on.
                            ViewComponent.this.getShareStore().shareHeartAnim(true);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ViewComponent.this.getShareStore().shareHeartAnim(true);
                    }
                });
    }

    private void hideFreeGift() {
        // Finds the free gift view by id on each call instead of holding it in a field.
        // showFreeGift does the same with the same id.
        View rootView = getRootView().findViewById(R.id.dailyactivity_free_gift);
        if (rootView.getVisibility() == View.VISIBLE) {
            rootView.setVisibility(View.GONE);
        }
    }

    private void hideFollowLayout() {
        // Moves the bar down by twice its own height over 300 ms while it stays VISIBLE. For
        // example, a height of 120 px gives translationY 240. animateFollowLayoutIn returns it to
        // 0.
        final float height = followLayout.getHeight();
        followLayout.animate().translationY(height * 2).setDuration(300);
    }

    /**
     * Only a logged-in host sees the guide, and only while LiveLocalStore still reports the first
     * mic tip as not yet hidden. The guide opens 3000 ms later with 500 ms animations.
     */
    private void showGuideLater() {
        if (getLoginUser() == null) {
            return;
        }
        boolean isHost = getRoomConfig().getUserManager().isHost(getLoginUser().getUid());
        if (!isHost) {
            return;
        }
        if (!LiveLocalStore.isFirstHideUpseatMicTip()) {
            return;
        }
        // The delay is posted on helloGuideLayout itself, not on the component handler.
        helloGuideLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                showGuide(500);
            }
        }, 3000);
    }

    /**
     * 排行榜布局初始化
     */
    private void initRewardRankingBar(View view) {
        rewardBarContainer = view.findViewById(R.id.reward_ranking_bar_container);
        noticeView = view.findViewById(R.id.notice);
        goRewardList = view.findViewById(R.id.go_reward_list);
        rewardUserList = view.findViewById(R.id.reward_ranking_user_list);
        // Ranking avatars scroll in a single horizontal row.
        rewardUserList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rewardItems = new Items();
        rewardAdapter = new RAdapter(rewardItems);
        // Each RewardRankingModel entry in rewardItems is rendered by
        // RewardRankingBarItemViewBinder.
        rewardAdapter.register(IMRewardListModel.RewardRankingModel.class, new RewardRankingBarItemViewBinder(getActivity()));
        rewardUserList.setAdapter(rewardAdapter);
    }

    /**
     * Builds the card controller and its close button on first use. It then reuses cached cards
     * when the same non-empty question is asked again, and otherwise opens the overlay and
     * requests a new draw. The drawn list goes to showTarotResult.
     */
    private void drawTarot(final FrameLayout vTarotLayoutContainerParent, final String question, final ResultCallback<List<TarotModel>> tarotResultCallBack, final ApplyTipDialogCallback applyTipDialogCallBack) {

        if (tarotViewHelper == null) {
            ConstraintLayout vTarotLayoutContainer = vTarotLayoutContainerParent.findViewById(R.id.tarot_layout_container);
            ImageView closePage = vTarotLayoutContainer.findViewById(R.id.tarot_close);
            closePage.setOnClickListener(new OnceClickListener() {
                @Override
                public void onOnceClick(View v) {
                    closeTarotLayout();
                }
            });
            tarotViewHelper = new TarotCardController(getActivity(), vTarotLayoutContainer);
        }

        // 缓存中有提问卡,直接复原
        if (!TextUtils.isEmpty(question) &&
                question.equals(tarotViewHelper.getIssue()) &&
                !ListStringUtils.isListEmpty(tarotViewHelper.getModels())
        ) {
            // On a cache hit the result callback gets the cached cards at once, with no overlay or
            // animation. The tip callback runs only when a result callback was also given.
            if (tarotResultCallBack != null) {
                tarotResultCallBack.onResult(tarotViewHelper.getModels());
                if (applyTipDialogCallBack != null) {
                    applyTipDialogCallBack.accept();
                }
            }
            return;
        }
        // 创建一次提问卡数据
        vTarotLayoutContainerParent.setVisibility(View.VISIBLE);
        // An empty question keeps whatever question the controller already holds. The old cards
        // are still cleared below, so this path always draws again.
        if (!TextUtils.isEmpty(question)) {
            tarotViewHelper.setIssue(question);
        }

        tarotViewHelper.clearModels();
        // Every fresh draw restarts the 30-minute countdown that later clears the cached question
        // and cards.
        startTarotTimer();
        getDataStore().getRoomUserService().drawTarot(getActivity(), getLifecycleOwner(),
                list -> showTarotResult(tarotResultCallBack, applyTipDialogCallBack, list));
    }

    private void showFollowLayout() {
        getRoomInfo().getHostInfo();
        // canShowFollow returns false with no login user, when host info is missing, when the host
        // is already followed, or when the viewer is the host.
        if (!canShowFollow()) {
            return;
        }
        if (isFollowShownToday()) {
            return;
        }

        // The day flag is stored before the bar appears, so any later call on the same day stops
        // at isFollowShownToday.
        LiveLocalStore.markTodayFlag();

        followLayout.setVisibility(View.VISIBLE);
        animateFollowLayoutIn();
        IMSendUserModel teacher = getRoomInfo().getHostInfo();
        followNameView.setText(teacher.getNickname());
        ImageLoader2
                .getInstance()
                .load(getActivity(), getHostAvatar(), followAvatarView, -1);
        followCloseView.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View v) {
                hideFollowLayout();
            }
        });
        // A follow tap logs the event, then asks RoomTipComponent to follow the host. A true
        // result shows a toast and slides the bar away with the same 300 ms move as
        // hideFollowLayout.
        followButton.setOnClickListener(new FragmentClickListener() {
            @Override
            public void onFragmentClick(View v) {

                HashMap<String, String> params = new HashMap<>();
                params.put("action", "悬浮关注");
                EventTracker.trackEventWithParams("liveroom_follow", "直播间_关注", params);

                RoomTipComponent roomMainView = getRoomContext().getRoomTipComponent();
                // With no RoomTipComponent the tap is still logged, but no follow request is sent.
                if (roomMainView == null) {
                    return;
                }
                roomMainView.followHost()
                        .compose(SchedulerUtils.io())
                        .as(AutoDisposeUtils.bind(getLifecycleOwner()))
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean follow) throws Exception {
                                if (follow) {
                                    ToastUtils.showShortRes(getContext(), R.string.live_room_follow_success);
                                    final float height = followLayout.getHeight();
                                    followLayout.animate().translationY(height * 2).setDuration(300);
                                }
                            }
                        });
            }
        });
    }

    /**
     * 处理SVIP信息，控制直播间SVIP卡片的显示
     */
    private void handleSvipInfo(final boolean show, HttpModel model) throws Exception {
        if (!model.success()) {
            return;
        }

        if (model.getData() == null) {
            return;
        }

        svipInfo = (SVIPInfoModel) model.getData();
        SvipStore.setSvipOpen(((SVIPInfoModel) model.getData()).isOpen());
        if (svipInfo != null) {
            // A user who is not VIP today gets the live voice SVIP welfare dialog flag set to
            // true.
            if (!svipInfo.isVipToday()) {
                LiveLocalStore.setShowLiveVoiceSvipWelfareDialog(true);
            }
        }

        // When any level of privileges, describe or livePaidTop is missing, the card is hidden and
        // no text is built.
        if (svipInfo.getPrivileges() == null || svipInfo.getPrivileges().getDescribe() == null || svipInfo.getPrivileges().getDescribe().getLivePaidTop() == null) {
            vipLayout.setVisibility(View.GONE);
            return;
        }

        updateVipLayoutVisibility(show);
        updateSvipText();
    }

    /**
     * 显示引导浮层
     */
    private void showGuide(final int duration) {
        floatLayout.setVisibility(View.VISIBLE);
        helloGuideLayout.setVisibility(View.VISIBLE);
        seatGuideLayout.setVisibility(View.VISIBLE);
        // Taps on the dim background are routed through onFloatClick to whichever card applies.
        floatLayout.setOnClickListener(view -> onFloatClick(view));
        helloGuideLayout.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View v) {
                // The hello tap also stores that the host's first entry is over. It then shrinks
                // and fades the hello card while the seat card fades and grows back to full size.
                LiveLocalStore.setHostFirstEnterLive(false);
                // Both animate() calls return the view's single ViewPropertyAnimator, so the scale
                // and the fade run together.
                helloGuideLayout.animate().scaleX(0).setDuration(duration);
                helloGuideLayout.animate().alpha(0).setDuration(duration);
                seatGuideLayout.animate().alpha(1).setDuration(duration);
                seatGuideLayout.animate().scaleX(1).setDuration(duration);
            }
        });
        seatGuideLayout.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View v) {
                seatGuideLayout.animate().scaleX(0).setDuration(duration);
                // The three layers get GONE only in the end listener, after the fade has finished,
                // so the seat card is seen shrinking before it disappears.
                seatGuideLayout.animate().alpha(0).setListener(new AnimatorListenerAdapter
                        () {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        floatLayout.setVisibility(View.GONE);
                        seatGuideLayout.setVisibility(View.GONE);
                        helloGuideLayout.setVisibility(View.GONE);
                    }
                }).setDuration(duration);
            }
        });
    }

    /**
     * Hands the cards to the controller. onFlipped passes them to the result callback.
     * onAllFlipped closes the overlay and shows TarotDialog with the same cards, and the tip
     * callback runs when that dialog is dismissed.
     */
    private void showTarotResult(final ResultCallback<List<TarotModel>> tarotResultCallBack, final ApplyTipDialogCallback applyTipDialogCallBack, final List<TarotModel> tarotModels) {
        tarotViewHelper.show(tarotModels, new TarotCardController.TarotCallBack() {
            @Override
            public void onFlipped() {
                if (tarotResultCallBack != null) {
                    tarotResultCallBack.onResult(tarotModels);
                }
            }

            @Override
            public void onAllFlipped() {
                closeTarotLayout();
                // 展示抽牌页面
                TarotDialog tarotDialog = new TarotDialog(getActivity(), getLifecycleOwner(), false);
                tarotDialog.setModels(tarotModels);
                tarotDialog.show();
                tarotDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (applyTipDialogCallBack != null) {
                            applyTipDialogCallBack.accept();
                        }
                    }
                });
            }
        });

    }

    private void onFloatClick(View v) {
        // Does nothing unless the hello card is showing. If the first mic tip flag is already
        // cleared, it jumps to the seat card's click and closes the whole guide. Otherwise it runs
        // the hello card's click to advance to the seat card.
        if (helloGuideLayout.getVisibility() == View.VISIBLE) {
            if (!LiveLocalStore.isFirstHideUpseatMicTip()) {
                seatGuideLayout.performClick();
            } else {
                helloGuideLayout.performClick();
            }
        }
    }

    /**
     * Refreshes the goods panel, then schedules the follow prompt 3000 ms later. After the 8000 ms
     * post in onHasGoodsChanged, the prompt appears about 11 s after goods were reported.
     */
    private void showRecommendGoods() {
        recommendGoodsHelper.refresh();
        showFollowLayoutLater();
    }

    /**
     * Collects the card ids in draw order and joins them with ListStringUtils.joinWithComma. With
     * an apply id the ids are reported for that application. Without one, a seat model gets them
     * as its result id and is re-applied. With neither, nothing is sent.
     */
    private void reportTarotResult(final String applyId, final ApplySeatModel model, List<TarotModel> data) {

        List<String> ids = new ArrayList<>();
        for (TarotModel tarot : data) {
            ids.add(tarot.getId());
        }

        String cardIds = ListStringUtils.joinWithComma(ids);
        if (!TextUtils.isEmpty(applyId)) {
            getDataStore().getRoomUserService().reportTarotResult(getActivity(), getLifecycleOwner(), applyId, cardIds);
        } else if (model != null) {
            model.setResultId(cardIds);
            getRoomContext().getApplyForSeatComponent().reapplySeat(model);
        }
    }

    /**
     * 倒计时结束时清空提问卡缓存
     */
    private void onTarotCountdown(Integer countdownTime) throws Exception {
        if (countdownTime == 0) {
            if (tarotViewHelper != null) {
                tarotViewHelper.setIssue("");
                tarotViewHelper.clearModels();
            }
        }
    }

    /**
     * The bus payload is not read. Every ACTION_OPEN_SVIP event republishes the current room
     * information through the share store.
     */
    private void onOpenSvip(String data) throws Exception {
        getShareStore().shareRoomInformation(getRoomInformation());
    }

    /**
     * The old timer is disposed first, so a repeated login success leaves only one timer running.
     * The interval argument is 1 minute in debug builds and 15 otherwise, and watch time is
     * recorded on the tick whose value is 0.
     */
    private void startWatchTimer() {
        disposeWatchTimer();
        int interval = AppConfig.getInstance().isDebug() ? 1 : 15;
        watchTimeDisposable = RxViews.interval(0, 1, interval, TimeUnit.MINUTES)
                .compose(SchedulerUtils.io())
                .as(AutoDisposeUtils.bind(getLifecycleOwner()))
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer countdownTime) throws Exception {
                        if (countdownTime == 0) {
                            KeyValueStore.recordWatchTime();
                        }
                    }
                });
    }

    private void loadRewardList() {
        // Caches the room snapshot that the reward list click handler reads later.
        roomInfo = getRoomInfo();
        // Requests the weekly ranking for the room, with an empty string as the last argument.
        LiveApplyApi.getRewardRankingList(getContext(), getTag(), roomInfo.getId(), RewardRankingTypeEnum.WEEK.getCode(), "")
                .compose(SchedulerUtils.io())
                .map(new HttpTransformer<>())
                .as(AutoDisposeUtils.bind(getLifecycleOwner()))
                .subscribe(new HttpObserver<HttpModel<IMRewardListModel>>() {
                    @Override
                    public void onNext(HttpModel<IMRewardListModel> model) {
                        IMRewardListModel rewardListModel = model.getData();
                        // The loaded flag is set only in onNext. A failed request leaves it false,
                        // so the next setRoomInfo call tries again.
                        rewardListLoaded = true;
                        if (rewardListModel != null && !ListStringUtils.isListEmpty(rewardListModel.getList())) {
                            getDataStore().getRoomUserService().shareContributeList(rewardListModel);
                        } else {
                            IMRewardListModel emptyRewardListModel = new IMRewardListModel();
                            emptyRewardListModel.setList(new ArrayList<>());
                            getDataStore().getRoomUserService().shareContributeList(emptyRewardListModel);
                        }
                        rewardBarContainer.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Shows at most MAX_RANKING_COUNT entries from the head of the list. With 5 entries only the
     * first 3 show, with 2 both show, and with an empty list the bar row ends up cleared.
     */
    private void updateRewardRanking(List<IMRewardListModel.RewardRankingModel> rewardRankingModels) {
        rewardItems.clear();
        if (!rewardRankingModels.isEmpty()) {
            // addAll copies the subList view into rewardItems, so later changes to the source list
            // do not reach the adapter.
            List<IMRewardListModel.RewardRankingModel> head3 = rewardRankingModels.subList(0, Math.min(rewardRankingModels.size(), MAX_RANKING_COUNT));
            rewardItems.addAll(head3);
        }
        rewardAdapter.notifyDataSetChanged();
    }

    private void showRecommendQuestion() {
        // Only the first recommended question is shown, at position 0 of the question view.
        IMRoomInfoModel model = getRoomInfo();
        // 底部猜你想问
        if (model != null && model.getRecommendQuestion() != null && model.getRecommendQuestion().get(0) != null) {
            IMShopCartModel.QuestionModel questionModel = model.getRecommendQuestion().get(0);
            RecommendQuestionView recommendQuestionView = getRoomContext().getRecommendQuestionView();
            if (recommendQuestionView != null) {
                recommendQuestionView.showQuestion(0, questionModel);
            }
        }
    }

    /**
     * Colors each highlight word #E00707 where it first appears in the text. For example, the text
     * "Save 10 now" with highlight "10" gives start 5 and end 7. Highlights that are not in the
     * text are skipped, and an empty list leaves the text plain.
     */
    private void updateSvipText() {
        if (svipInfo.getPrivileges().getDescribe().getLivePaidTop() == null) {
            vipLayout.setVisibility(View.GONE);
            return;
        }

        String text = svipInfo.getPrivileges().getDescribe().getLivePaidTop().getText();
        List<String> highlights = svipInfo.getPrivileges().getDescribe().getLivePaidTop().getHighlight();
        SpanStringBuilder spanStringBuilder = new SpanStringBuilder(text);
        String useHighLight;
        int start, end;
        if (!ListStringUtils.isListEmpty(highlights) && !TextUtils.isEmpty(text)) {
            for (String str : highlights) {
                if (text.contains(str)) {
                    useHighLight = str;
                    // indexOf finds only the first occurrence, so a highlight that appears twice
                    // is colored only once.
                    start = text.indexOf(useHighLight);
                    end = start + useHighLight.length();
                    spanStringBuilder.applySpan(new ForegroundColorSpan(Color.parseColor("#E00707")), start, end);
                }
            }
        }
        reduceTextView.setText(spanStringBuilder);
    }

    /**
     * 展示免费礼物入口
     */
    private void showFreeGift() {
        // Uses the same view id as hideFreeGift. Tapping the entry hides it again, and
        // OnceClickListener guards against repeated taps.
        ImageView toastView = getRootView().findViewById(R.id.dailyactivity_free_gift);
        toastView.setImageResource(R.drawable.live_room_get_freeze_gift);
        toastView.setVisibility(View.VISIBLE);
        toastView.setOnClickListener(new OnceClickListener() {
            @Override
            protected void onOnceClick(View v) {
                hideFreeGift();
            }
        });
    }

    private void animateFollowLayoutIn() {
        followLayout.animate().translationY(0).setDuration(300);
    }

    /**
     * 设置是否展示svip直播间卡片
     */
    private void updateVipLayoutVisibility(boolean show) {
        if (svipInfo != null && svipInfo.isOpen()) {
            if (svipInfo.isVipToday()) {
                vipLayout.setVisibility(View.VISIBLE);
            } else {
                vipLayout.setVisibility(View.GONE);
            }
        } else {
            vipLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same pattern as the watch timer, but with a fixed 30-minute interval. Each tick is passed to
     * onTarotCountdown.
     */
    private void startTarotTimer() {
        disposeTarotTimer();
        tarotDisposable = RxViews.interval(0, 1, 30, TimeUnit.MINUTES)
                .compose(SchedulerUtils.io())
                .as(AutoDisposeUtils.bind(getLifecycleOwner()))
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer countdownTime) throws Exception {
                        onTarotCountdown(countdownTime);
                    }
                });
    }

    private boolean isFollowShownToday() {
        // A stored value of 0 means the prompt was never shown, so it counts as not shown today.
        long time = LiveLocalStore.getTodayFlag();
        if (time == 0) {
            return false;
        }
        long current = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(current);
        // Compares the stored flag with the current Calendar.DAY_OF_YEAR. For example, a stored 45
        // matches only on the 45th day of a year.
        return time == calendar.get(Calendar.DAY_OF_YEAR);
    }

    private void loadTeacherRank(String userId) {
        teacherRankView.loadRanking(userId, getActivity(), null);
        // Type 1 is set right after the load call, and the flag stops setRoomInfo from loading the
        // ranking again.
        teacherRankView.setType(1);
        teacherRankLoaded = true;
    }

    private void initRewardListClick() {
        // The tap is logged first. It then needs a current user, a user manager, and host info on
        // the roomInfo snapshot from loadRewardList, and returns quietly if any is missing.
        goRewardList.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View v) {
                EventTracker.trackEvent("liveroom_close_devote", "直播间_贡献榜");
                IMSendUserModel user = getDataStore().getRoomUserService().getCurrentUserLiveData();
                if (user == null || getRoomConfig().getUserManager() == null) {
                    return;
                }
                if (roomInfo.getHostInfo() == null) {
                    return;
                }

                //老师信息
                IMSendUserModel teacher = roomInfo.getHostInfo();
                LiveEventHelper.onRewardListClick(getActivity(), roomInfo.getLiveId(), teacher.getUid(),
                        roomInfo.getId());

                String userId = user.getUid();
                // Managers as well as the host get the host view of the contribution list.
                boolean isHost = getRoomConfig().getUserManager().isHost(userId)
                        || getRoomConfig().getUserManager().isManager(userId);
                //贡献榜
                Bundle bundle = new Bundle();
                bundle.putString("extra_l_id", roomInfo.getId());
                bundle.putString("extra_live_id", roomInfo.getLiveId());
                bundle.putString("extra_u_id", user.getUid());
                bundle.putBoolean("extra_is_host", isHost);
                bundle.putSerializable("extra_host_info", teacher);
                // Opens the reward list dialog by route path, with room id, live id, viewer id,
                // host flag and the serialized host model.
                ServiceRouter.navigateWithBundle("/live/live_reward_list_dialog", bundle);
            }
        });
    }

    private boolean canShowFollow() {
        if (getLoginUser() == null) {
            return false;
        }
        String userId = getLoginUser().getUid();
        // Reads host info fresh from getRoomInfo, not from the cached roomInfo snapshot.
        IMSendUserModel userModel = getRoomInfo().getHostInfo();
        if (userModel == null) {
            return false;
        }
        boolean follow = userModel.isFollow();
        if (follow) {
            return false;
        }
        return !userId.equals(userModel.getUid());
    }

    private boolean isPaidCallAudience() {
        // True only in a paid call room for a viewer who is not the host. tooSimple needs this
        // before it shows the SVIP card.
        return getRoomInfo().isPaidCall() && !getRoomConfig().getUserManager().isHost(getLoginUser().getUid());
    }

    /**
     * 非主持人、未领取过爱心且观看时长达到要求时可领取免费礼物
     */
    private boolean canReceiveFreeGift() {
        IMSendUserModel user = getDataStore().getRoomUserService().getCurrentUserLiveData();
        if (user == null) {
            return false;
        }
        String userId = user.getUid();
        boolean isHost = getRoomConfig().getUserManager().isHost(userId);
        boolean isFreeHeart = getDataStore().getRoomUserService().isHeartAnim();

        // The heart flag comes from the room user service. For example, a stored watch time of 19
        // returns false, while 20 or more returns true for a viewer who is neither host nor marked
        // as having the heart.
        if (!isFreeHeart && !isHost) {
            return KeyValueStore.getWatchTime() >= 20;
        } else {
            return false;
        }
    }

    private void disposeTarotTimer() {
        if ((tarotDisposable != null) && !tarotDisposable.isDisposed()) {
            tarotDisposable.dispose();
        }
    }

    @Override
    protected void initData() {
        initKeyboardHelper();
        initRewardListClick();

        pbHelper = new PbHelper();
        pbHelper.init(getActivity(), pbLayout);
        // Each round claimed through PbHelper goes to receivePb, which does the role check and the
        // network claim.
        pbHelper.setCallback(new HttpCallback<Integer>() {
            @Override
            public void onSuccess(Integer round) {
                ViewComponent.this.receivePb(round);
            }
        });
    }

    @Override
    protected void initView(View view) {

        interactionHelper = new InteractionHelper(getActivity(), view, getRoomContext());

        // Both services are looked up by route path and can be null. The message click handler
        // checks answerService before it uses it.
        answerService = (AnswerService) ServiceRouter.navigation("/answers/main");
        homeService = (HomeService) ServiceRouter.navigation("/homes/main");

        adLayout = view.findViewById(R.id.ad_layout);

        tarotLayoutContainerParent = view.findViewById(R.id.tarot_layout_container_parent);

        fakeStatusBar = view.findViewById(R.id.fake_status_bar);
        backgroundView = view.findViewById(R.id.background);

        closeMicTipStub = view.findViewById(R.id.close_mic_tip_layout);

        fullscreenView = new FullscreenLoadingView(getActivity(), getLifecycleOwner());
        inputContainer = view.findViewById(R.id.input_container);
        centerLayout = view.findViewById(R.id.center_layout);

        messageIcon = view.findViewById(R.id.message_icon);
        messageCount = view.findViewById(R.id.message_count);
        FrameLayout teacher_msg_ly = view.findViewById(R.id.teacher_msg_ly);
        // The teacher message area is only ever made visible here, for teacher builds. It keeps
        // its layout default otherwise.
        if (AppConfig.getInstance().isTeacher()) {
            teacher_msg_ly.setVisibility(View.VISIBLE);
        }

        followLayout = view.findViewById(R.id.follow_layout);
        followAvatarView = view.findViewById(R.id.avatar);
        followNameView = view.findViewById(R.id.name);
        followButton = view.findViewById(R.id.follow);
        followCloseView = view.findViewById(R.id.close);
        teacherRankView = view.findViewById(R.id.adv_teacher_rank);
        pbLayout = view.findViewById(R.id.live_room_pb_layout);
        seatGuideLayout = view.findViewById(R.id.fl_seat_guide);
        helloGuideLayout = view.findViewById(R.id.fl_hello_guide);
        floatLayout = view.findViewById(R.id.fl_flaot);
        closeCameraLayout = view.findViewById(R.id.ll_close_camera);
        teacherAvatar = view.findViewById(R.id.teacher_avatar);
        goodsLayout = view.findViewById(R.id.goods_layout);
        outContent = view.findViewById(R.id.out_content);

        vipLayout = view.findViewById(R.id.vip_layout);
        reduceTextView = view.findViewById(R.id.tv_reduce_text);
        reducePriceView = view.findViewById(R.id.tv_reduce_price);
        vipOpenView = view.findViewById(R.id.tv_open);
        vipEnterView = view.findViewById(R.id.iv_vip_enter);

        initRewardRankingBar(view);

        // 广告位
        loadAd();

        // Any tap clears the unread badge first. Teachers go to the live chat list, and viewers
        // open a free consulting room with the host uid, created automatically if needed.
        LoginClickListener clickListener = new LoginClickListener() {
            @Override
            public void onLoginClick(View v) {
                updateMessageCount(0);
                if (getUserRole() == UserRoleEnum.TEACHER) {
                    LiveEventHelper.onChatListClick(getContext());
                    ServiceRouter.navigation("/message/live_chat_list");
                    return;
                }

                if (answerService == null) {
                    return;
                }
                if (getRoomInformation() == null) {
                    return;
                }
                String teacherId = getRoomInfo().getUid();
                LiveEventHelper.onConsultClick(getContext(), teacherId);
                answerService.routerFreeConsultingRoomAutoCreate(getLifecycleOwner(), teacherId, true);
            }
        };
        messageIcon.setOnClickListener(clickListener);
        messageCount.setOnClickListener(clickListener);


        view.findViewById(R.id.ll_notice).setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View v) {
                // The notice opens through the room presenter. If the room context or presenter is
                // missing, the tap is ignored and not logged.
                if (getRoomContext() != null) {
                    if (getRoomContext().getRoomPresenter() != null) {
                        EventTracker.trackEvent("liveroom_close_notice", "直播间_公告");
                        getRoomContext().getRoomPresenter().showNotice();
                    }
                }
            }
        });

        loadPbState();

        // 直播间广告位
        adLayout.setType(AdLayout.TYPE_LIVE_ROOM);

        // When the live stream is open, the notice and ranking buttons switch to the common video
        // background so they stay readable over the video.
        if (getDataStore().isLiveOpen()) {
            int resId = R.drawable.live_room_video_common_bg;
            noticeView.setBackgroundResource(resId);
            goRewardList.setBackgroundResource(resId);
        }

        // initView subscribes to the SVIP bus here. Calling registerSvipAction again would add a
        // second lifecycle-bound subscription.
        registerSvipAction();
    }

    public SVIPInfoModel getSvipInfo() {
        return svipInfo;
    }

    public InteractionHelper getInteractionHelper() {
        return interactionHelper;
    }

    @Override
    public void openChatList() {
        LiveEventHelper.onChatListClick(getContext());

        ServiceRouter.navigation("/message/live_chat_list");
    }

    @Override
    public void showTarotCard(String applyId, String question, ApplySeatModel model, ApplyTipDialogCallback applyTipDialogCallBack) {
        drawTarot(tarotLayoutContainerParent, question, new ResultCallback<List<TarotModel>>() {
            @Override
            public void onResult(List<TarotModel> data) {
                reportTarotResult(applyId, model, data);
            }
        }, applyTipDialogCallBack);
    }

    @Override
    public void refreshInteraction() {
        interactionHelper.refreshCard();
    }

    @Override
    public void updateMessageCount(int count) {
        String text = count > 99 ? "99+" : String.valueOf(count);
        if (count > 0) {
            messageIcon.setImageResource(R.drawable.live_message_has_msg);
            messageCount.setText(text);
            messageCount.setVisibility(View.VISIBLE);
        } else {
            messageIcon.setImageResource(R.drawable.live_message_no_msg);
            messageCount.setVisibility(View.GONE);
        }
    }

    @Override
    public void registerSvipAction() {
        RxBus.getInstance().toObservable("ACTION_OPEN_SVIP", String.class)
                .as(AutoDisposeUtils.bind(getLifecycleOwner()))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String data) throws Exception {
                        onOpenSvip(data);
                    }
                });
    }

    @Override
    public void showFreeGiftTip() {
        // Shown once across sessions and never in a closed room. The stored flag is set before the
        // stub is inflated, so a second call does not try to inflate the stub again.
        if (!LiveLocalStore.isFirstHideUpseatMicTip() && !isRoomClosed()) {
            LiveLocalStore.setFirstHideUpseatMicTip();
            final View freeGiftTipView = closeMicTipStub.inflate();
            ImageView switchMicTip = (ImageView) freeGiftTipView.findViewById(R.id.first_switch_mic_tip);
            switchMicTip.setImageResource(R.drawable.live_room_close_mic_tip_2_1);
            switchMicTip.setOnClickListener(new LoginClickListener() {
                @Override
                public void onLoginClick(View v) {
                    // Tapping the tip removes the inflated view from the root, not just hides it.
                    removeFromRoot(freeGiftTipView);
                }
            });
        }
    }

    @Override
    public void showHelpDialog() {
        new InfoDialog(getActivity(), getLifecycleOwner()).show();
    }

    @Override
    public void setOutContentVisible(boolean open) {
        if (open) {
            outContent.setVisibility(View.GONE);
        } else {
            outContent.setVisibility(View.VISIBLE);
        }
    }

    public void closeTarotLayout() {
        // Does nothing before the first drawTarot call has created the controller. Otherwise it
        // recycles the card views and hides the overlay.
        if (tarotViewHelper != null && tarotLayoutContainerParent != null) {
            tarotViewHelper.recycle();
            tarotLayoutContainerParent.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoginStateChanged(LoginStateModel model) {
        // Null models and relogins are ignored. Only a first successful login resizes the status
        // bar and restarts the watch timer.
        if (model == null) {
            return;
        }
        if (model.isRelogin()) {
            return;
        }
        if (model.isLoginSuccess()) {
            adjustStatusBar();
            startWatchTimer();
        }
    }

    @Override
    public void onMicStateChanged(Boolean hasCheeseGift) {
        // true shows the free gift entry, and false hides it if it is visible.
        if (hasCheeseGift) {
            showFreeGift();
        } else {
            hideFreeGift();
        }
    }

    @Override
    public void setRewardList(IMRewardListModel rewardListModel) {
        updateRewardRanking(rewardListModel.getList());
    }

    @Override
    public void onFollowChanged(boolean followChanged) {
        if (followChanged) {
            hideFollowLayout();
        }
    }

    @Override
    public void adjustStatusBar() {
        // Runs only when the protocol is enabled and on Lollipop (API 21) or later. It sets the
        // fake bar's height to the real status bar height and asks for a new layout.
        if (AppConfig.getInstance().isProtocolEnabled() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            DensityUtils.initStatusBar(getActivity());
            fakeStatusBar.getLayoutParams().height = DensityUtils.getStatusBarHeight(getActivity());
            fakeStatusBar.requestLayout();
        }
    }

    @Override
    public void addToKeyboardHelper(View view) {
        keyboardHelper.addView(view);
    }

    /**
     * 获取房主头像
     *
     * @return .
     */
    @Override
    public String getHostAvatar() {
        return getRoomInfo() != null && getRoomInfo().getHostInfo() != null && getRoomInfo().getHostInfo().getAvatar() != null
                ? getRoomInfo().getHostInfo().getAvatar() : "";
    }

    @Override
    public void bindKeyboardHelper(View inputContainer, RecyclerView recyclerView) {
        // Wraps the raw views in KeyboardHelper's container and list helpers, with false as the
        // list helper's flag.
        keyboardHelper.setInputContainer(new KeyboardHelper.InputContainer(inputContainer));
        keyboardHelper.setRecyclerView(new KeyboardHelper.RecyclerViewHelper(recyclerView, false));
    }

    @Override
    public boolean canShowFreeConsult() {
        // A room that has used its free consult card never shows it again. Otherwise the
        // interaction helper decides whether the card is showing.
        if (getRoomInfo().isConsumeFreeConsultCard()) {
            return false;
        }

        return interactionHelper.isFreeConsultCardShown();
    }

    /** The room's goods answer (shared by the view model) brings the goods or the follow bar. */
    @Override
    public void onHasRecommendGoods(boolean hasGoods) {
        onHasGoodsChanged(hasGoods);
    }

    /**
     * With goods, the goods helper is built once for the room and the panel refreshes after 8000
     * ms. Without goods, the follow prompt is scheduled after 3000 ms instead.
     */
    @Override
    public void onHasGoodsChanged(boolean hasGoods) {
        if (hasGoods) {
            if (recommendGoodsHelper == null) {
                recommendGoodsHelper = new RecommendGoodsHelper(goodsLayout, getActivity(), getRoomInfo().getId());
            }

            getHandler().postDelayed(this::showRecommendGoods, 8000);
        } else {
            showFollowLayoutLater();
        }

    }

    @Override
    public void setPbTimeUpdate(IMPbTimeUpdateModel pbTimeUpdateModel) {
        if (pbHelper != null) {
            pbHelper.updateTime(pbTimeUpdateModel);
        }
    }

    @Override
    public void setPbStateUpdate(IMPbStateUpdateModel pbStateUpdateModel) {
        if (pbHelper != null && pbStateUpdateModel != null) {
            pbHelper.updateState(pbStateUpdateModel, true);
        }
    }

    @Override
    public void setRoomInfo(RoomInformationModel model) {
        if (model == null) {
            return;
        }
        IMRoomInfoModel modelInfo = model.getRoomInfo();
        String back = modelInfo.getBackground();
        if (!TextUtils.isEmpty(back)) {
            ImageLoader2
                    .getInstance()
                    .load(getActivity(), back, backgroundView, R.drawable.live_room_bg);
        }

        if (!rewardListLoaded) {
            loadRewardList();
        }

        if (!teacherRankLoaded) {
            loadTeacherRank(modelInfo.getUid());
        }

        if (!isRoomClosed()) {
            showGuideLater();
        }
        if (getRoomInfo() != null && getRoomInfo().getHostInfo() != null && getRoomInfo().getHostInfo().getAvatar() != null) {
            ImageLoader2
                    .getInstance()
                    .load(getActivity(), getRoomInfo().getHostInfo().getAvatar(), teacherAvatar, -1);
        }
    }

    @Override
    public void onRoomStop() {
        fullscreenView.hide();
    }

    @Override
    public void onRoomStart() {
        fullscreenView.show();
    }

    @Override
    public void setKeyboardListener(KeyboardHelper.OnKeyboardListener listener) {
        keyboardHelper.setKeyboardListener(listener);
    }

    /** The room's keyboard watch (null before the view is built). */
    public KeyboardHelper getKeyboardHelper() {
        return keyboardHelper;
    }

    @Override
    public String getTag() {
        return getClass().getName();
    }

    @Override
    protected void onLifecycleCreate() {
        super.onLifecycleCreate();
        // Registers this component as the data store listener under its own class, which routes
        // the data store callbacks to it.
        getDataStore().setLiveRoomDataStoreListener(getClass(), this);
    }

    /**
     * Leaving the room closes the tarot overlay, drops the follow prompt and goods still to show,
     * stops the watch timer and releases the keyboard helper before clearing the visible flag.
     */
    @Override
    protected void onLifecycleDestroy() {
        super.onLifecycleDestroy();
        closeTarotLayout();
        // A null token removes every pending runnable and message on the handler, including the
        // delayed follow and goods posts.
        getHandler().removeCallbacksAndMessages(null);
        disposeWatchTimer();
        if (keyboardHelper != null) {
            keyboardHelper.destroy();
        }

        KeyValueStore.setVisible(false);
    }

    @Override
    protected void onLifecyclePause() {
        super.onLifecyclePause();
        // Only pauses the keyboard helper. Nothing else in this component reacts to pause.
        if (keyboardHelper != null) {
            keyboardHelper.pause();
        }
    }

    @Override
    public void tooSimple(final boolean show) {
        if (AppConfig.getInstance().isVisitorMode()) {
            return;
        }

        if (!isPaidCallAudience()) {
            return;
        }

        if (AppConfig.getInstance().isKillAllActivity()) {
            vipLayout.setVisibility(View.GONE);
            return;
        }

        if (svipInfo == null) {
            // Bound to the activity, not the lifecycle owner. Load errors are swallowed, so the
            // card stays as it was.
            LiveApplyApi.loadSvipInfo(getActivity(), getClass().getName())
                    .compose(SchedulerUtils.io())
                    .as(AutoDisposeUtils.bind(getActivity()))
                    .subscribe(model -> handleSvipInfo(show, model), throwable -> {
                    });
        } else {
            updateVipLayoutVisibility(show);
            svipInfo.setOpen(SvipStore.isSvipOpen());
            updateSvipText();
        }

        // Each call replaces the click listener. The branch is chosen from svipInfo when the card
        // is tapped.
        vipLayout.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View v) {
                // A user whose SVIP is not open is routed to the SVIP info URL through
                // HomeService. An open user gets the SVIP info dialog from LiveService instead.
                if (!svipInfo.isOpen()) {
                    EventTracker.trackEvent("liveroom_SVIP_unpurchased_click", "直播间_SVIP卡片_未购买_点击");
                    HomeService service = (HomeService) ServiceRouter.navigation("/homes/main");
                    if (service != null) {
                        service.routerUrl(svipInfo.getInfoUrl());
                    }
                } else {
                    EventTracker.trackEvent("liveroom_SVIP_buy_click", "直播间_SVIP卡片_已购买_点击");
                    LiveService service = (LiveService) ServiceRouter.navigation("/lives/main");
                    if (service != null) {
                        service.showSVipInfoDialog(getActivity(), true);
                    }
                }
            }
        });
    }
}
