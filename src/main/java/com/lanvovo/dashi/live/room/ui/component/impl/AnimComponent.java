/*
 * Drives the live room's overlay animations and banners: heart and praise bursts, entrance and
 * gift animations, reservation and user-entry banners, the flowing announcement, and the pop-up
 * service and question cards. initView looks up the child views and collects the banners into
 * danMuWidgets. initData builds the SVGA player and effect layer and wires each banner road's
 * action callback back into this component. Incoming messages land in one of three queues, and
 * each show method moves one message onto a free road; the road's callback or a delayed timer
 * pulls the next, so the queues drain one item at a time. hide clears every queue and hides every
 * collected widget, and destroying the lifecycle recycles the cached heart bitmaps.
 */
package com.lanvovo.dashi.live.room.ui.component.impl;

import com.lanvovo.dashi.live.LiveRoomApi;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanvovo.dashi.live.LiveRoomStats;
import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.view.ComponentMarker;
import com.lanvovo.dashi.live.room.view.RoomLifecycleView;
import com.lanvovo.dashi.live.room.view.RoomMicView;
import com.lanvovo.dashi.live.room.mvp.view.ServerCardEventSink;
import com.lanvovo.dashi.live.room.mvp.view.ShopCartEventSink;
import com.lanvovo.dashi.live.room.model.RoomInformationModel;
import com.lanvovo.dashi.live.room.model.RoomNoticeModel;
import com.lanvovo.dashi.live.room.ui.component.base.BaseRoomComponent;
import com.lanvovo.dashi.live.room.user.LoginStateModel;
import com.lanvovo.dashi.live.room.widget.animation.LocalAnimationBlock;
import com.lanvovo.dashi.live.room.widget.animation.StarsInSkyBlock;
import com.lanvovo.dashi.live.room.widget.animation.PaiPanBlock;
import com.lanvovo.dashi.live.room.widget.animation.AnimationQueueBlock;
import com.lanvovo.dashi.live.room.widget.animation.effect.EffectLayer;
import com.lanvovo.dashi.live.room.widget.danmu.BaseDanMuRoadView;
import com.lanvovo.dashi.live.room.widget.danmu.DanMuActionCallback;
import com.lanvovo.dashi.live.room.widget.danmu.DanMuMessage;
import com.lanvovo.dashi.live.room.widget.danmu.DanMuWidget;
import com.lanvovo.dashi.live.room.widget.danmu.MessageQueue;
import com.lanvovo.dashi.live.room.widget.danmu.enter.EnterDanMuModel;
import com.lanvovo.dashi.live.room.widget.danmu.enter.UserEnterDanMuAdapter;
import com.lanvovo.dashi.live.room.widget.danmu.reservate.ReservateDanMuAdapter;
import com.lanvovo.dashi.live.room.widget.danmu.reservate.ReservateDanMuRoadView;
import com.lanvovo.dashi.live.room.widget.danmu.reward.RewardDanMuModel;
import com.lanvovo.dashi.live.room.widget.danmu.reward.RewardDanMuRoadView;
import com.lanvovo.dashi.live.room.widget.danmu.shopcart.ShopCartPopLayout;
import com.lanvovo.dashi.live.room.widget.danmu.shopcart.ShopCartQuestionLayout;
import com.lanvovo.dashi.live.room.widget.notice.NoticeFlowView;
import com.lanvovo.dashi.live.room.widget.praiselayout.PraiseLayout;
import com.lanvovo.dashi.live.room.widget.praiselayout.PraiseLayoutLifecycleObserver;
import com.lanvovo.dashi.livestream.model.IMControlmicModel;
import com.lanvovo.dashi.livestream.model.IMRoomInfoModel;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;
import com.lanvovo.dashi.livestream.model.IMServerCardModel;
import com.lanvovo.dashi.livestream.model.IMServiceReservationModel;
import com.lanvovo.dashi.livestream.model.IMShopCartModel;
import com.lanvovo.dashi.service.answer.OrderSourceEnum;
import com.lanvovo.dashi.service.fm.FMService;
import com.talvavan.lingjidashi.base.lib.config.OnlineConfig;
import com.talvavan.lingjidashi.base.lib.http.rx.HttpCallback;
import com.talvavan.lingjidashi.base.lib.http.rx.HttpResponseHandler;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.listener.ViewClickListener;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouterUtils;
import com.talvavan.lingjidashi.base.lib.utils.DensityUtils;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.animation.SVGAAnimationPlayer;
import com.opensource.svgaplayer.SVGAImageView;
import com.lanvovo.dashi.consultservice.viewbinder.ServerCardBinder;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

/**
 * Implements the room's mic, lifecycle and danmaku view contracts in one component. Most public
 * methods dereference the view fields and animation blocks without null checks, so they assume
 * initView and initData have already run.
 */
public class AnimComponent extends BaseRoomComponent
        implements ComponentMarker,
        RoomLifecycleView,
        RoomMicView,
        DanMuWidget {
    /**
     * Drawables picked at random for a heart when the room view model reports heart animation as
     * enabled.
     */
    private static final int[] HEART_ICONS = {
            R.drawable.live_room_heart_1, R.drawable.live_room_heart_2, R.drawable.live_room_heart_3
    };

    /**
     * Drawables used for a heart when heart animation is off. A random index is still drawn, so
     * both branches of getHeartBitmap share one path.
     */
    private static final int[] DEFAULT_ICONS = {
            R.drawable.live_room_pb_small, R.drawable.live_room_pb_small, R.drawable.live_room_pb_small
    };

    /**
     * Horizontal band, set in the constructor from the screen width, inside which an explicit tap
     * x position may spawn a heart. On a 1080 px wide screen it runs from 108 to 972 px.
     */
    private float leftBound;
    private float rightBound;

    /**
     * Every widget that hide() must hide. It is filled in initView and extended when a shop cart
     * or question card is shown, so it stays null until initView runs.
     */
    private List<DanMuWidget> danMuWidgets;

    /**
     * Decoded heart bitmaps keyed by drawable id. They are held softly, so the system may reclaim
     * them under memory pressure, and getHeartBitmap decodes again once a reference has been
     * cleared.
     */
    private SparseArray<SoftReference<Bitmap>> bitmapCache = new SparseArray<>();
    /**
     * Reused holder whose notice text is overwritten each time initNoticeFlow runs.
     */
    private RoomNoticeModel noticeModel = new RoomNoticeModel();

    /**
     * User-entry banners waiting for userEnterRoadView; drained by showServerCardQueue.
     */
    private final MessageQueue serverCardQueue = new MessageQueue();
    /**
     * Gift banners waiting for one of the two reward roads; drained by showRewardDanMu.
     */
    private final MessageQueue rewardQueue = new MessageQueue();
    /**
     * Service reservation banners waiting for a reservation road; drained by showReservationDanMu.
     */
    private final MessageQueue danMuQueue = new MessageQueue();

    /**
     * SVGA view that plays an optional entrance animation alongside a user-entry banner.
     */
    private SVGAImageView enterAnimView;
    /**
     * Created in initData and also handed to the effect layer, so entry SVGAs and effect-layer
     * animations go through one player.
     */
    private SVGAAnimationPlayer animPlayer;
    private NoticeFlowView noticeFlowView;
    private Random random = new Random();
    /**
     * Layer inflated into the activity content view. The stars, pai-pan, URL queue and local
     * animation blocks all draw on it.
     */
    private EffectLayer effectLayer;

    private PraiseLayout praiseLayout;
    private PaiPanBlock paiPanBlock;
    private StarsInSkyBlock starsInSkyBlock;
    /**
     * Plays gift animation URLs one after another as playUrlAnim enqueues them.
     */
    private AnimationQueueBlock enterAnimQueue;
    private LocalAnimationBlock localAnimation;

    /**
     * Found or inflated from a ViewStub the first time a question card is shown; null until then.
     */
    private ShopCartQuestionLayout questionLayout;
    /**
     * Found or inflated from a ViewStub the first time a service card is shown; null until then.
     */
    private ShopCartPopLayout shopCartPopLayout;

    private BaseDanMuRoadView<EnterDanMuModel> userEnterRoadView;
    /**
     * Two gift roads let two different gifts show at once. onRewardMessage decides whether a new
     * gift merges into a road, frees a road, or waits.
     */
    private RewardDanMuRoadView rewardRoadViewOne;
    private RewardDanMuRoadView rewardRoadViewTwo;

    /**
     * Two reservation roads whose top margins are swapped so that the road starting a banner sits
     * 36 dp lower than the other.
     */
    private ReservateDanMuRoadView<IMServiceReservationModel.ReservationModel> reservateRoadViewOne;
    private ReservateDanMuRoadView<IMServiceReservationModel.ReservationModel> reservateRoadViewTwo;
    /**
     * Layout params captured once in initView and then mutated in place by setReservateMargins.
     */
    private FrameLayout.LayoutParams reservateLayoutParamsOne;
    private FrameLayout.LayoutParams reservateLayoutParamsTwo;

    /**
     * The bounds are computed once at construction from the screen width at that moment and are
     * not recomputed afterwards.
     */
    public AnimComponent() {
        float screenWidth = DensityUtils.getScreenWidth(getActivity());
        leftBound = screenWidth * 0.1f;
        rightBound = screenWidth * 0.9f;
    }

    /**
     * Both margins are in dp and are converted to px. showReservationDanMu passes 36 and 0 for
     * road one, or 0 and 36 for road two, so the road starting a banner drops 36 dp.
     */
    private void setReservateMargins(int margin1, int margin2) {
        // 预约弹幕
        reservateLayoutParamsOne.topMargin = DensityUtils.dp2px(getContext(), margin1);
        // Reassigning the params object applies the changed margin to the view.
        reservateRoadViewOne.setLayoutParams(reservateLayoutParamsOne);

        reservateLayoutParamsTwo.topMargin = DensityUtils.dp2px(getContext(), margin2);
        reservateRoadViewTwo.setLayoutParams(reservateLayoutParamsTwo);
    }

    /**
     * Registers this component with the room config's data store, using its class as the key.
     */
    private void registerDataStoreListener() {
        getRoomConfig().setLiveRoomDataStoreListener(this.getClass(), this);
    }

    /**
     * The message is queued first and then a show is attempted. It appears at once if a road is
     * free; otherwise it waits for a road's action callback.
     */
    private void enqueueRewardMessage(DanMuMessage<RewardDanMuModel> message) {
        rewardQueue.add(message);
        showRewardDanMu();
    }

    /**
     * When isUserFirstConsume() is true the service card is shown; otherwise the question card is
     * shown.
     */
    private void showShopCart(IMShopCartModel shopCart) {
        if (isUserFirstConsume()) {
            showServerCart(shopCart);
        } else {
            showQuestionCart(shopCart);
        }
    }

    /**
     * Chooses a random drawable from the set matching the room's heart setting. It returns a
     * cached bitmap while the soft reference still holds one, and decodes the drawable otherwise.
     */
    private Bitmap getHeartBitmap() {
        int resid;
        if (getRoomViewModel().isHeartAnim()) {
            resid = HEART_ICONS[random.nextInt(HEART_ICONS.length)];
        } else {
            resid = DEFAULT_ICONS[random.nextInt(DEFAULT_ICONS.length)];
        }
        SoftReference<Bitmap> bitmapBox = bitmapCache.get(resid);
        Bitmap bitmap = bitmapBox == null ? null : bitmapBox.get();
        // A miss happens both for an id never seen before and for one whose soft reference was
        // cleared. In either case the resource is decoded again and the cache entry is replaced.
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(getContext().getResources(), resid);

            bitmapCache.put(resid, new SoftReference<>(bitmap));
        }
        return bitmap;
    }

    /**
     * Logs the announcement being hidden with live id, host uid and room id. Nothing is logged
     * when room information is missing.
     */
    private void reportAnnounceHide() {
        RoomInformationModel roomInformation = getRoomInformation();
        if (roomInformation != null) {
            IMRoomInfoModel roomInfo2 = roomInformation.getRoomInfo();
            IMSendUserModel hostInfo = roomInfo2.getHostInfo();
            LiveRoomStats.logAnnounceHideClick(getContext(),
                    roomInfo2.getLiveId(),
                    hostInfo.getUid(),
                    roomInfo2.getId());
        }
    }

    /**
     * Only roads that are currently animating are hidden, so a card pop-up does not share the
     * screen with a running reservation banner.
     */
    private void hideReservateRoadViews() {
        if (reservateRoadViewOne.isAnimating()) {
            reservateRoadViewOne.hideView();
        }
        if (reservateRoadViewTwo.isAnimating()) {
            reservateRoadViewTwo.hideView();
        }
    }

    /**
     * Dismisses the room tip component's base popup and returns null typed as Unit.
     */
    private Unit resetCards() {
        getRoomContext().getRoomTipComponent().dismissBasePopup();
        return null;
    }

    /**
     * Handles a question picked on the question card. It logs the seat application and the
     * bag-question click with the chosen title, then forwards the title to the server card sink
     * when one exists.
     */
    private void applyServiceCard(String title) {
        RoomInformationModel roomInformation = getRoomInformation();
        if (roomInformation != null) {
            IMRoomInfoModel roomInfoModel = roomInformation.getRoomInfo();
            LiveRoomStats.logApplySeatClick(getContext(),
                    roomInfoModel.getLiveId(),
                    roomInfoModel.getHostInfo().getUid(),
                    roomInfoModel.getId());

            LiveRoomStats.logBagQuesPopClick(getContext(),
                    roomInfoModel.getId(), title);
            ServerCardEventSink eventSink = getRoomContext().getServerCardEventSink();
            if (eventSink != null) {
                eventSink.onQuestionSelected(title);
            }

        }
        // Runs even when room information is null, so a tap always closes the card.
        questionLayout.hide();
    }

    /**
     * Shows at most one reservation per call. It returns early while a service or question card is
     * up, leaving the rest of the queue untouched.
     */
    private void showReservationDanMu() {
        if (!danMuQueue.isEmpty() && getRoomContext().getAnimComponent() != null) {
            // 购物车弹窗显示时不展示预约弹幕
            if (getRoomContext().getAnimComponent().isShopCartShowing()) return;
            DanMuMessage<?> message = danMuQueue.poll();
            if (message == null) return;
            Object model = message.getModel();
            // A polled message whose model is not a reservation is dropped without any further
            // action.
            if (model instanceof IMServiceReservationModel.ReservationModel) {
                IMServiceReservationModel.ReservationModel reservation = (IMServiceReservationModel.ReservationModel) model;
                // Road one is preferred, and road two is used only while road one is busy. When
                // both roads are busy, this reservation is not placed on either.
                if (!reservateRoadViewOne.isAnimating()) {
                    setReservateMargins(36, 0);
                    reservateRoadViewOne.addItem(reservation);
                    reservateRoadViewOne.show(reservation);
                } else if (!reservateRoadViewTwo.isAnimating()) {
                    setReservateMargins(0, 36);
                    reservateRoadViewTwo.addItem(reservation);
                    reservateRoadViewTwo.show(reservation);
                }
                // Runs whether or not a road took the banner. It schedules the next call of this
                // method after this reservation's wait, forming a chain that drains the queue one
                // item per wait.
                showReservation(reservation);
            }
        }
    }

    /**
     * Fills whichever reward road is inactive, road one first. With both roads active it does
     * nothing, and the message stays queued until a road's action callback calls back here.
     */
    private void showRewardDanMu() {
        if (!rewardQueue.isEmpty() && (!rewardRoadViewOne.isActive() || !rewardRoadViewTwo.isActive())) {
            DanMuMessage<?> danMuMessage = rewardQueue.poll();
            if (danMuMessage == null) return;
            Object model = danMuMessage.getModel();
            if (model instanceof RewardDanMuModel) {
                RewardDanMuModel rewardDanMu = (RewardDanMuModel) model;
                if (!rewardRoadViewOne.isActive()) {
                    rewardRoadViewOne.bindModel(rewardDanMu);
                } else if (!rewardRoadViewTwo.isActive()) {
                    rewardRoadViewTwo.bindModel(rewardDanMu);
                }
            }
        }
    }


    /**
     * Moves one queued entry onto the user-entry road. If the entry carries an SVGA URL, that
     * animation plays on enterAnimView at the same time. The road's action callback set in
     * initData calls back here for the next entry.
     */
    private void showServerCardQueue() {
        if (!serverCardQueue.isEmpty()) {
            DanMuMessage<?> message = serverCardQueue.poll();
            if (message == null) {
                return;
            }

            Object model = message.getModel();
            if (model instanceof EnterDanMuModel) {
                EnterDanMuModel serverCard = (EnterDanMuModel) model;
                userEnterRoadView.addItem(serverCard);
                userEnterRoadView.show();
                if (!TextUtils.isEmpty(serverCard.getEnterSvgaUrl())) {
                    animPlayer.play(serverCard.getEnterSvgaUrl(), enterAnimView, null);
                }
            }
        }
    }

    /**
     * waitDuration is in seconds, so 2.5 becomes a 2500 ms delay before showReservationDanMu runs
     * again on the main thread. The subscription is bound to the lifecycle owner through
     * AutoDisposeUtils.
     */
    private void showReservation(IMServiceReservationModel.ReservationModel reservationModel) {
        RxViews.delay((int) (reservationModel.getWaitDuration() * 1000.0), TimeUnit.MILLISECONDS)
                .compose(SchedulerUtils.mainThread())
                .as(AutoDisposeUtils.bind(getLifecycleOwner()))
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        showReservationDanMu();
                    }
                });
    }

    /**
     * Every animation block draws on the same effectLayer, so effectLayer must exist before this
     * runs.
     */
    private void initViews() {
        starsInSkyBlock = new StarsInSkyBlock(effectLayer);
        paiPanBlock = new PaiPanBlock(effectLayer);
        enterAnimQueue = new AnimationQueueBlock(effectLayer);
        localAnimation = new LocalAnimationBlock(effectLayer, new LocalAnimationCallback(this));
    }

    /**
     * The player is attached before inflating. The layer is added to the activity's content view,
     * so it is not confined to this component's root view.
     */
    private void inflateEffect() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        effectLayer.setAnimationPlayer(animPlayer);
        effectLayer.inflate(
                inflater,
                (ViewGroup) getActivity().getWindow().getDecorView().findViewById(android.R.id.content));
    }

    private void reportAnnounceShow() {
        RoomInformationModel roomInformation = getRoomInformation();
        if (roomInformation != null) {
            IMRoomInfoModel roomInfo2 = roomInformation.getRoomInfo();
            IMSendUserModel hostInfo = roomInfo2.getHostInfo();
            LiveRoomStats.logAnnounceShowClick(getContext(),
                    roomInfo2.getLiveId(),
                    hostInfo.getUid(),
                    roomInfo2.getId());
        }
    }

    /**
     * Does nothing when the model has no questions. Otherwise it takes the card from the root
     * view, inflating its ViewStub only when the card is not already there, hides running
     * reservation banners and shows the questions for the model's duration.
     */
    private void showQuestionCart(IMShopCartModel shopCartModel) {
        List<IMShopCartModel.QuestionModel> questions = shopCartModel.getQuestion();
        if (questions != null && !questions.isEmpty()) {
            // 问题卡片
            if (questionLayout == null) {
                // 延迟初始化
                questionLayout = getRootView().findViewById(R.id.shopcart_question_pop_layout);
                if (questionLayout == null) {
                    ViewStub vs = getRootView().findViewById(R.id.live_room_shopcart_ask_question_vs);
                    questionLayout = (ShopCartQuestionLayout) vs.inflate();
                }
            }

            // Registering the card lets hide() close it together with the banners.
            if (danMuWidgets != null) {
                danMuWidgets.add(questionLayout);
            }

            hideReservateRoadViews();

            // Each tapped question is routed to applyServiceCard, which logs it and closes the
            // card.
            questionLayout.showQuestions(
                    shopCartModel.getDuration(),
                    getLifecycleOwner(),
                    questions,
                    this::applyServiceCard);
        }
    }

    /**
     * A null or empty server list shows nothing; otherwise only the first server is used. The card
     * is created lazily like the question card and filled with name, intro, discount badge and
     * price. Tapping it logs the click, closes the card and places an order.
     */
    private void showServerCart(IMShopCartModel shopCartModel) {
        List<IMServerCardModel> server = shopCartModel.getServer();
        if (server != null && !server.isEmpty()) {
            // 服务卡片
            if (shopCartPopLayout == null) {
                shopCartPopLayout = getRootView().findViewById(R.id.shopcart_pop_layout);
                if (shopCartPopLayout == null) {
                    ViewStub vs = (ViewStub) getRootView().findViewById(R.id.live_room_shopcart_default_service_vs);
                    shopCartPopLayout = (ShopCartPopLayout) vs.inflate();
                }
            }

            if (danMuWidgets != null) {
                danMuWidgets.add(shopCartPopLayout);
            }

            TextView shopcartPopTitle = shopCartPopLayout.findViewById(R.id.shopcart_pop_title);
            TextView shopcartPopContent = shopCartPopLayout.findViewById(R.id.shopcart_pop_content);
            TextView shopcartPopDiscount = shopCartPopLayout.findViewById(R.id.shopcart_pop_discount);
            TextView shopcartPrice = shopCartPopLayout.findViewById(R.id.server_price);
            TextView shopcartOriginPrice = shopCartPopLayout.findViewById(R.id.server_price_origin);

            IMServerCardModel serverModel = server.get(0);
            shopcartPopTitle.setText(serverModel.getName());
            shopcartPopContent.setText(serverModel.getIntro());

            // The discount badge uses GONE rather than INVISIBLE, so it takes no space when
            // absent.
            if (serverModel.isDiscount()) {
                shopcartPopDiscount.setVisibility(View.VISIBLE);
            } else {
                shopcartPopDiscount.setVisibility(View.GONE);
            }

            // 标记为直播间场景的价格显示
            shopcartPrice.setTag("Live");
            // The tag is set before bindPrice runs, so it is already on the price view when the
            // price is bound.
            ServerCardBinder.bindPrice(getContext(), serverModel, shopcartPrice, shopcartOriginPrice);

            // The listener is replaced on every show, so a tap always orders the server bound most
            // recently.
            shopCartPopLayout.setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    RoomInformationModel roomInformation = getRoomInformation();
                    if (roomInformation != null) {
                        IMRoomInfoModel roomInfoModel = roomInformation.getRoomInfo();
                        LiveRoomStats.logAnnounceEnterClick(getActivity(),
                                roomInfoModel.getLiveId(),
                                serverModel.getId(),
                                roomInfoModel.getId());
                    }

                    shopCartPopLayout.hide();
                    getRoomContext().getOrderHelper().placeOrder(serverModel, OrderSourceEnum.LJDS_ZBFWTCXD);
                }
            });
            hideReservateRoadViews();
            // Shown for the model's duration, which is 5 for cards built by loadRecommendServer.
            shopCartPopLayout.show(shopCartModel.getDuration(), getLifecycleOwner());
        }
    }

    /**
     * Passing -1 as the x position skips the bounds check in playHeartAt, and -1, -1 is handed on
     * to praiseLayout.addHeart.
     */
    @Override
    public void playDefaultHeart() {
        playHeartAt(-1, -1);
    }

    /**
     * Makes the praise layout visible and restarts it; hidePraise does the reverse.
     */
    @Override
    public void showPraise() {
        praiseLayout.setVisibility(View.VISIBLE);
        resumePraise();
    }

    /**
     * Order matters here. The player and effect layer are created before initViews hands the layer
     * to the blocks and before inflateEffect attaches the player. The method also dereferences
     * praiseLayout and the road views, so initView must have run first.
     */
    @Override
    protected void initData() {
        animPlayer = new SVGAAnimationPlayer(getContext());
        effectLayer = new EffectLayer();
        initViews();
        inflateEffect();
        // 点赞
        PraiseLayoutLifecycleObserver.create(getLifecycleOwner(), praiseLayout);
        // 用户入场
        userEnterRoadView.setOnDanMuActionCallback(new DanMuActionCallback() {
            // When the entry road fires its action callback, the next queued entry is shown.
            @Override
            public void onAction() {
                showServerCardQueue();
            }
        });
        userEnterRoadView.setAdapter(new UserEnterDanMuAdapter(getActivity()));
        // 礼物
        DanMuActionCallback rewardActionCallback = new DanMuActionCallback() {

            @Override
            public void onAction() {
                super.onAction();
                showRewardDanMu();
            }
        };
        // One callback instance serves both gift roads, so an action from either road pulls the
        // next queued gift.
        rewardRoadViewOne.setOnDanMuActionCallback(rewardActionCallback);
        rewardRoadViewTwo.setOnDanMuActionCallback(rewardActionCallback);
        // 预约
        reservateRoadViewOne.setAdapter(new ReservateDanMuAdapter());
        reservateRoadViewTwo.setAdapter(new ReservateDanMuAdapter());
    }

    /**
     * Looks up every overlay child and records the six banner widgets in danMuWidgets. The cards
     * are added later, when they are shown.
     */
    @Override
    protected void initView(View rootView) {
        FrameLayout animationRoot = rootView.findViewById(R.id.animation_layer);
        // 公告
        noticeFlowView = rootView.findViewById(R.id.notice_flow_view);
        // 点赞
        praiseLayout = rootView.findViewById(R.id.praise_layout);
        // 入场动画
        enterAnimView = rootView.findViewById(R.id.animation_enter_view);
        // 用户入场弹幕
        userEnterRoadView = rootView.findViewById(R.id.user_enter_dan_mu_road_view);
        // 礼物弹幕
        rewardRoadViewOne = rootView.findViewById(R.id.reward_dan_mu_road_view_one);
        rewardRoadViewTwo = rootView.findViewById(R.id.reward_dan_mu_road_view_two);
        // 预约弹幕
        reservateRoadViewOne = rootView.findViewById(R.id.reservate_dan_mu_road_view_one);
        reservateRoadViewTwo = rootView.findViewById(R.id.reservate_dan_mu_road_view_two);
        // The casts require the reservation roads to carry FrameLayout params, which means they
        // must sit directly in a FrameLayout.
        reservateLayoutParamsOne = (FrameLayout.LayoutParams) reservateRoadViewOne.getLayoutParams();
        reservateLayoutParamsTwo = (FrameLayout.LayoutParams) reservateRoadViewTwo.getLayoutParams();
        danMuWidgets = new ArrayList<>();
        danMuWidgets.add(noticeFlowView);
        danMuWidgets.add(userEnterRoadView);
        danMuWidgets.add(rewardRoadViewOne);
        danMuWidgets.add(rewardRoadViewTwo);
        danMuWidgets.add(reservateRoadViewOne);
        danMuWidgets.add(reservateRoadViewTwo);
    }

    /**
     * Fetches the recommended service only when all of these hold: the online switch is on, room
     * information and the current user exist, both uids are non-empty and differ (so the anchor
     * never sees their own card), and the room names a recommend server id.
     */
    @Override
    public void loadRecommendServer() {
        // 客户端开关控制
        if (!OnlineConfig.getInstance().getBoolean("enable_live_service", true)) return;

        RoomInformationModel roomInformation = getRoomInformation();
        if (roomInformation == null) return;
        IMRoomInfoModel roomInfo2 = roomInformation.getRoomInfo();

        IMSendUserModel currentUser = getCurrentUser();
        if (roomInfo2 != null && currentUser != null) {
            String anchorUid = roomInfo2.getUid();
            String currentUserUid = currentUser.getUid();
            if (!TextUtils.isEmpty(anchorUid) &&
                    !TextUtils.isEmpty(currentUserUid) &&
                    !anchorUid.equals(currentUserUid)) {
                String serverId = roomInfo2.getRecommendServerId();
                if (!TextUtils.isEmpty(serverId)) {
                    IMSendUserModel hostInfo = roomInfo2.getHostInfo();
                    LiveRoomApi.fetchServerCards(getContext(), getTag(), serverId, hostInfo.getUid())
                            .map(new HttpResponseHandler<>())
                            .compose(SchedulerUtils.mainThread())
                            .as(AutoDisposeUtils.bind(getLifecycleOwner()))
                            .subscribe(new HttpCallback<HttpModel<List<IMServerCardModel>>>() {
                                @Override
                                public void onNext(HttpModel<List<IMServerCardModel>> listHttpModel) {
                                    List<IMServerCardModel> data = listHttpModel.getData();
                                    if (data != null && !data.isEmpty()) {
                                        // A non-empty result is wrapped in a shop cart with
                                        // duration 5 and the room's recommended questions. It is
                                        // then passed to onShopCartUpdate, which applies the
                                        // switch, visibility and role checks again.
                                        IMShopCartModel shopCart = new IMShopCartModel();
                                        shopCart.setDuration(5);
                                        shopCart.setServer(data);
                                        shopCart.setQuestion(roomInfo2.getRecommendQuestion());
                                        onShopCartUpdate(shopCart);
                                    }
                                }
                            });
                }
            }
        }
    }

    /**
     * True while either card is on screen. A card that was never created counts as not showing.
     */
    @Override
    public boolean isShopCartShowing() {
        if (questionLayout != null && questionLayout.isShowing()) {
            return true;
        }
        return shopCartPopLayout != null && shopCartPopLayout.isShowing();
    }

    @Override
    public void playHeartAnim() {
        paiPanBlock.play();
    }

    @Override
    public void startLocalAnimation(int techType) {
        localAnimation.start(techType);
    }

    @Override
    public void stopLocalAnimation() {
        localAnimation.stop();
    }

    /**
     * Hides every collected widget, including cards added when shown, then drops all pending
     * reward, reservation and entry messages so none of them is shown afterwards.
     */
    @Override
    public void hide() {
        if (danMuWidgets != null) {
            for (DanMuWidget danMuWidget : danMuWidgets) {
                danMuWidget.hide();
            }
        }
        rewardQueue.clear();
        danMuQueue.clear();
        serverCardQueue.clear();
    }

    @Override
    public void onLoginStateChanged(LoginStateModel loginState) {
        // Null states and relogins are ignored, so the notice flow and heart burst run only on a
        // fresh successful login.
        if (loginState == null) {
            return;
        }
        if (loginState.isRelogin()) {
            return;
        }
        if (loginState.isLoginSuccess()) {
            // the room's announcement flows in; when it hides by itself the room's services are offered
            initNoticeFlow();
            // 点赞
            if (praiseLayout.getVisibility() != View.VISIBLE) {
                praiseLayout.setVisibility(View.VISIBLE);
            }

            // 触发一段延时飞心动画的效果
            RxViews.timer(3000L, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .as(AutoDisposeUtils.bind(getLifecycleOwner()))
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            // nextInt(3) yields 0 to 2, so 1 to 3 hearts play 3 seconds after
                            // login. Both subscribe and observe use the io scheduler.
                            playHearts(random.nextInt(3) + 1);
                        }
                    });
        }
    }

    /**
     * The mic on/off announcement goes through the notice view, and only after that view has been
     * found.
     */
    @Override
    public void setControlMic(IMControlmicModel controlMicModel) {
        if (noticeFlowView != null) {
            // 开关麦公告
            noticeFlowView.onMicControl(getRoomInfo2(), controlMicModel);
        }
    }

    /**
     * The value is in px and is applied as an end margin.
     */
    @Override
    public void setPraiseEndMargin(int endMarginPx) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) praiseLayout.getLayoutParams();
        layoutParams.setMarginEnd(endMarginPx);
        praiseLayout.setLayoutParams(layoutParams);
    }

    /**
     * Binds the room's announcement to the notice view. The callback loads the recommended service
     * the first time the flow hides by itself in a room that is not a resumed live, then removes
     * itself so this happens once per initNoticeFlow call. A user close passes byClose as true and
     * skips the load.
     */
    @Override
    public void initNoticeFlow() {
        IMRoomInfoModel modle = getRoomInfo2();
        noticeModel.setNotice(modle.getAnnouncement());

        noticeFlowView.bindNotice(noticeModel);
        noticeFlowView.setCallback(new NoticeFlowView.NoticeFlowCallback() {
            @Override
            public void onFlowHidden(boolean byClose) {
                if (!modle.isResumeLive() && !byClose) {
                    loadRecommendServer();
                    noticeFlowView.setCallback(null);
                }
            }

            @Override
            public void onFlowShown() {
            }
        });
    }

    /**
     * A left of -1 means no explicit position, while any non-negative left outside the bounds is
     * rejected. On a 1080 px screen, left 50 returns early and left 500 passes. A passing heart is
     * added only if the shop cart sink allows praise.
     */
    @Override
    public void playHeartAt(int left, int top) {
        if (left >= 0 && (left < leftBound || left > rightBound)) {
            return;
        }

        if (!getRoomContext().getShopCartEventSink().canPraise()) {
            return;
        }

        // The HiPraise is built from the chosen bitmap and an empty callback.
        org.limlee.hipraiseanimationlib.HiPraise praise =
                new org.limlee.hipraiseanimationlib.HiPraise(getHeartBitmap(), () -> {});
        praiseLayout.addHeart(praise, left, top);
    }

    /**
     * Queues the URL on the animation queue block that draws on the effect layer.
     */
    @Override
    public void playUrlAnim(String url) {
        enterAnimQueue.enqueue(url);
    }

    /**
     * Skips when the online switch is off or a card is already up. Otherwise a card is shown only
     * to a current user whose role is not speaker and who is not the room owner.
     */
    @Override
    public void onShopCartUpdate(IMShopCartModel model) {
        OnlineConfig config = OnlineConfig.getInstance();
        boolean enableDefaultService = config.getBoolean("enable_live_service", true);
        if (!enableDefaultService) return;

        boolean serverCardShow = shopCartPopLayout != null && shopCartPopLayout.isShowing();
        boolean questionCardShow = questionLayout != null && questionLayout.isShowing();

        if (!serverCardShow && !questionCardShow) {
            ShopCartEventSink eventSink = getRoomContext().getShopCartEventSink();
            IMSendUserModel currentUser = getRoomConfig().getRoomInfoStore().getCurrentUserLiveData();
            if (eventSink != null &&
                    currentUser != null &&
                    !currentUser.getRole().equals("speaker") &&
                    !eventSink.isOwner(currentUser.getUid())) {
                showShopCart(model);
            }
        }

    }

    /**
     * Toggles the announcement and logs each direction. Hiding passes true, so the hidden callback
     * set in initNoticeFlow does not load the recommended service.
     */
    @Override
    public void toggleNotice() {
        if (noticeFlowView.isFlowVisible()) {
            reportAnnounceHide();
            noticeFlowView.hide(true);
        } else {
            reportAnnounceShow();
            noticeFlowView.show();
        }
    }

    /**
     * Room owners never see reservation banners. For others every reservation is queued in order;
     * the first shows at once unless a card is up, and the rest follow through the delayed chain
     * in showReservation.
     */
    public void onServiceReservations(List<IMServiceReservationModel.ReservationModel> reservations) {
        // 主播
        boolean owner = getRoomContext()
                .getShopCartEventSink()
                .isOwner(getRoomViewModel().getCurrentUserLiveData().getUid());
        if (owner) {
            return;
        }

        for (IMServiceReservationModel.ReservationModel item : reservations) {
            DanMuMessage<IMServiceReservationModel.ReservationModel> message = new DanMuMessage<>(item);
            danMuQueue.enqueue(message);
        }
        if (getRoomContext().getAnimComponent().isShopCartShowing()) return;
        showReservationDanMu();
    }

    @Override
    public void playStarsInSky() {
        starsInSkyBlock.play();
    }

    /**
     * Each heart goes through playHeartAt(-1, -1), so the praise check applies to every one. A
     * count of zero or less plays none.
     */
    @Override
    public void playHearts(int count) {
        for (int i = 0; i < count; i++) {
            playDefaultHeart();
        }
    }

    /**
     * Hides the praise layout and stops it; showPraise does the reverse.
     */
    @Override
    public void hidePraise() {
        praiseLayout.setVisibility(View.GONE);
        pausePraise();
    }

    @Override
    public void pausePraise() {
        praiseLayout.stop();
    }

    /**
     * Forwards the room info to the notice view, and only after that view has been found.
     */
    @Override
    public void setRoomInfo(RoomInformationModel information) {
        if (noticeFlowView != null) {
            noticeFlowView.updateForRoomInfo(information.getRoomInfo());
        }
    }

    /**
     * Acts only when the model carries both an animation type and a URL. It plays the model's
     * sound through the FM service when media is set and the service resolves. It then queues the
     * URL animation through the room context's anim component.
     */
    public void onRewardDanMu(DanMuMessage<RewardDanMuModel> message) {
        RewardDanMuModel model = message.getModel();
        if (model == null) return;

        String type = model.getAnimationType();
        String url = model.getAnimationResourceUrl();
        if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(url)) {
            switch (type) {
                case "default":
                default:
                    break;
            }
            // 配置了音效时播放
            if (!TextUtils.isEmpty(model.getMedia())) {
                FMService fmService = (FMService) ServiceRouterUtils.getService("");
                if (fmService != null) {
                    fmService.playAudio(getActivity(), model.getMedia());
                }
            }
            getRoomContext().getAnimComponent().playUrlAnim(url);
        }
    }

    @Override
    public void noop() {

    }

    /**
     * Dismisses the tip popup through resetCards and returns null typed as Unit.
     */
    public Unit resetAll() {
        resetCards();

        return null;
    }

    /**
     * Decides how a new gift enters the two reward roads. When neither road is active, the gift is
     * queued and shown. Otherwise, a gift with the same uid and item id as a showing road
     * refreshes that road's count instead of taking a road.
     */
    public void onRewardMessage(DanMuMessage<RewardDanMuModel> message) {
        boolean rewardOneActive = rewardRoadViewOne.isActive();
        boolean rewardTwoActive = rewardRoadViewTwo.isActive();
        boolean rewardOneShowing = rewardRoadViewOne.isShowing();
        boolean rewardTwoShowing = rewardRoadViewTwo.isShowing();
        if (!rewardOneActive && !rewardTwoActive) {
            enqueueRewardMessage(message);
        } else {
            // Road one is checked first, so a gift matching both showing roads refreshes only road
            // one.
            if (rewardOneShowing) {
                RewardDanMuModel modelOne = rewardRoadViewOne.getRewardDanMu();
                RewardDanMuModel modelTwo = message.getModel();
                if (modelOne.getUid().equals(modelTwo.getUid()) &&
                        modelOne.getRewardItemId().equals(modelTwo.getRewardItemId())) {
                    rewardRoadViewOne.RefreshCountAnim(modelTwo);
                    return;
                }
            }

            if (rewardTwoShowing) {
                RewardDanMuModel modelOne = rewardRoadViewTwo.getRewardDanMu();
                RewardDanMuModel modelTwo = message.getModel();
                if (modelOne.getUid().equals(modelTwo.getUid()) &&
                        modelOne.getRewardItemId().equals(modelTwo.getRewardItemId())) {
                    rewardRoadViewTwo.RefreshCountAnim(modelTwo);
                    return;
                }
            }

            // With both roads showing other gifts, the new gift is queued and a road is freed
            // according to which roads are over the threshold and their coin values. With fewer
            // than two roads showing, the gift is simply queued and a show is attempted.
            if (rewardOneShowing && rewardTwoShowing) {
                // Both roads over threshold: the road with fewer coins is cancelled, and road two
                // on a tie. For example, road one at 50 coins and road two at 80 cancels road one.
                if (rewardRoadViewOne.isOverThreshold() &&
                        rewardRoadViewTwo.isOverThreshold()) {
                    RewardDanMuModel rewardDanMuOne = rewardRoadViewOne.getRewardDanMu();
                    RewardDanMuModel rewardDanMuTwo = rewardRoadViewTwo.getRewardDanMu();
                    rewardQueue.add(message);
                    if (rewardDanMuOne.getCoin() < rewardDanMuTwo.getCoin()) {
                        rewardRoadViewOne.cancelAnimation();
                    } else {
                        rewardRoadViewTwo.cancelAnimation();
                    }
                } else if (rewardRoadViewOne.isOverThreshold()) {
                    // Only road one over threshold: road one is cancelled if it has fewer coins.
                    // Otherwise, road two gets startStop instead of cancelAnimation.
                    RewardDanMuModel rewardDanMuOne = rewardRoadViewOne.getRewardDanMu();
                    RewardDanMuModel rewardDanMuTwo = rewardRoadViewTwo.getRewardDanMu();

                    rewardQueue.add(message);
                    if (rewardDanMuOne.getCoin() < rewardDanMuTwo.getCoin()) {
                        rewardRoadViewOne.cancelAnimation();
                    } else {
                        rewardRoadViewTwo.startStop();
                    }
                } else if (rewardRoadViewTwo.isOverThreshold()) {
                    // Only road two over threshold: road two is cancelled if road one has more
                    // coins. Otherwise, ties included, road one gets startStop.
                    RewardDanMuModel rewardDanMuOne = rewardRoadViewOne.getRewardDanMu();
                    RewardDanMuModel rewardDanMuTwo = rewardRoadViewTwo.getRewardDanMu();
                    rewardQueue.add(message);
                    if (rewardDanMuOne.getCoin() > rewardDanMuTwo.getCoin()) {
                        rewardRoadViewTwo.cancelAnimation();
                    } else {
                        rewardRoadViewOne.startStop();
                    }
                } else {
                    // Neither road over threshold: nothing is interrupted, and the gift waits in
                    // the queue for a free road.
                    enqueueRewardMessage(message);
                }
            } else {
                enqueueRewardMessage(message);
            }
        }
    }

    /**
     * Entries are always queued. One is pulled immediately only when the entry road is not
     * animating; otherwise the road's callback pulls it later.
     */
    public void onServerCardMessage(DanMuMessage<EnterDanMuModel> message) {
        serverCardQueue.enqueue(message);
        if (!userEnterRoadView.isAnimating()) {
            showServerCardQueue();
        }
    }

    @Override
    public void resumePraise() {
        praiseLayout.start();
    }

    /**
     * The base class handles back first. After that, a visible announcement is closed with
     * logging. Returns true when the press was consumed.
     */
    @Override
    public boolean onBackPressed() {
        if (super.onBackPressed()) {
            return true;
        }

        if (noticeFlowView != null && noticeFlowView.isFlowVisible()) {
            reportAnnounceHide();
            noticeFlowView.hide(true);
            return true;
        }

        return false;
    }

    /**
     * Registers with the room config's data store when the lifecycle is created, keyed by this
     * class.
     */
    @Override
    protected void onLifecycleCreate() {
        super.onLifecycleCreate();
        getRoomConfig().setLiveRoomDataStoreListener(this.getClass(), this);
    }

    /**
     * Recycles every heart bitmap that is still referenced and not yet recycled, then empties the
     * cache. A later getHeartBitmap call would decode again.
     */
    @Override
    protected void onLifecycleDestroy() {
        super.onLifecycleDestroy();
        if (bitmapCache != null) {
            // 回收缓存的图片
            for (int i = 0; i < bitmapCache.size(); i++) {
                SoftReference<Bitmap> item = bitmapCache.valueAt(i);
                if (item != null && item.get() != null && !item.get().isRecycled()) {
                    item.get().recycle();
                }
            }
            bitmapCache.clear();
        }
    }

    /**
     * The class name serves as the tag, which is also passed to the recommended server request.
     */
    @Override
    public String getTag() {
        return this.getClass().getName();
    }

}
