/*
 * Shows a fans group dialog in one of two modes: task progress, or group benefits with a join or
 * reward footer. loadData picks the mode. When the logged-in uid differs from tuid and isJoin is
 * true, it requests the group's tasks; otherwise it requests the benefits for tuid. Both responses
 * go through bindGroupInfo to fill the header with the cover, teacher nickname, fan count and
 * avatar strip. init must run before the dialog loads, because loadData, the footer and the
 * reports all read the values it stores. An IM listener registered in initAdapter closes the
 * dialog when a quit tip from the current user arrives.
 */
package com.lanvovo.dashi.association_enter;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lanvovo.dashi.association_enter.item.FansIntroViewBinder;
import com.lanvovo.dashi.association_enter.item.FansTaskViewBinder;
import com.lanvovo.dashi.association_enter.item.FansUserViewBinder;
import com.lanvovo.dashi.association_enter.model.FansGroupItemModel;
import com.lanvovo.dashi.association_enter.model.FansGroupRightModel;
import com.lanvovo.dashi.association_enter.model.FansGroupRightTitleModel;
import com.lanvovo.dashi.association_enter.model.FansGroupTaskModel;
import com.lanvovo.dashi.association_enter.model.FansGroupTeacherModel;
import com.lanvovo.dashi.association_enter.model.FansGroupUserListModel;
import com.lanvovo.dashi.association_enter.model.FansGroupUserModel;
import com.lanvovo.dashi.livestream.im.IMManager;
import com.lanvovo.dashi.livestream.im.listener.IMMessageListener;
import com.lanvovo.dashi.livestream.im.listener.SimpleImMessageListener;
import com.lanvovo.dashi.livestream.model.GroupInfo;
import com.lanvovo.dashi.livestream.model.IMMessageInfoModel;
import com.lanvovo.dashi.livestream.model.IMQuitTipModel;
import com.lanvovo.dashi.livestream.model.IMUserRewardCoinModel;
import com.lanvovo.dashi.service.home.HomeService;
import com.talvavan.lingjidashi.base.lib.base.card.LayoutAdapter;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;
import com.talvavan.lingjidashi.base.lib.base.fragment.BaseRvDialogFragment;
import com.talvavan.lingjidashi.base.lib.http.rx.HttpObserver;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.list.empty.SmallSpace;
import com.talvavan.lingjidashi.base.lib.list.empty.SmallSpaceViewBinder;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.utils.BitmapLoader;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.ListStringUtils;
import com.talvavan.lingjidashi.base.lib.utils.TextSpanUtils;
import com.talvavan.lingjidashi.base.lib.utils.DensityUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.HttpResultUtils;
import com.talvavan.lingjidashi.base.lib.view.BaseMultiUserView;
import com.talvavan.lingjidashi.base.lib.view.banner.model.ActionModel;
import com.talvavan.lingjidashi.base.lib.view.dialog.ConfirmDialog;
import com.talvavan.lingjidashi.base.lib.view.dialog.ConfirmSingleDialog;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.util.List;

import mmc.image.ImageLoader2;
import oms.mmc.listener.SingleClickListener;

public class FansGroupFragment extends BaseRvDialogFragment {

    /**
     * Class name used as the request tag for every AssociationEnterApi call in this fragment.
     */
    private static final String TAG = FansGroupFragment.class.getName();
    //添加分组
    private static final String TYPE_ADD_GROUP = "add_group";
    //打赏
    private static final String TYPE_REWARD = "reward";
    //跳转
    private static final String TYPE_PROTOCOL = "protocol";
    private String tuid;
    private String lid;
    private String source;
    private GroupInfo groupInfo;
    /**
     * Copied from groupInfo in init and read only by loadData to choose the mode; openFansList
     * reads groupInfo.getIsJoin() directly instead.
     */
    private boolean isJoin = false;

    /**
     * May be null: confirmJoin checks it before calling onReward, and it is also handed to
     * FansTaskViewBinder for task rows.
     */
    private ActionCallback actionCallback;

    /**
     * Stores the dialog's inputs and returns this so it can be chained before showing. groupInfo
     * must be non-null because getIsJoin is read here, and source must be non-null for
     * confirmJoin.
     */
    public FansGroupFragment init(ActionCallback actionCallback, GroupInfo groupInfo, String tuid, String lid, String source) {
        this.actionCallback = actionCallback;
        this.groupInfo = groupInfo;
        this.tuid = tuid;
        this.lid = lid;
        this.source = source;
        this.isJoin = groupInfo.getIsJoin();
        return this;
    }

    /**
     * These view references are null until onBindView assigns them, so loadData and the bind
     * methods must run after it.
     */
    ImageView boardImage;
    BaseMultiUserView fansListView;
    TextView fansCountText;
    TextView headerTitleText;
    ImageView avatarWearImage;
    ImageView avatarImage;
    TextView ingotPriceText;
    TextView rewardButton;
    TextView footerTitleText;
    private LinearLayout topContainer;
    private ConstraintLayout footerLayout;
    /**
     * Set only by the benefits response; bindFooter and the reward button's click handler
     * dereference it, so both rely on that response having arrived.
     */
    private FansGroupRightModel rightModel;
    /**
     * Created by startPulseAnimation and cancelled in onDestroy, since it repeats forever and
     * would otherwise keep rescaling rewardButton.
     */
    private ValueAnimator pulseAnimator;
    /**
     * Built in initAdapter and removed in onDestroyView, so the IM manager holds it only while the
     * view exists.
     */
    private IMMessageListener messageListener;

    /**
     * Logs the intro view, then stacks the intro page over the list through the child back stack,
     * so Back returns to this dialog.
     */
    public void openGroupIntro() {
        AssociationRouter.reportIntro(lid, tuid, source);
        showChildFragment(FansGroupIntroFragment.newInstance(), FansGroupIntroFragment.class.getName());
    }

    /**
     * Passes the group id and join state so the fans list opens for the same group shown in the
     * header.
     */
    public void openFansList() {
        AssociationRouter.reportFansList(getContext(), tuid);
        showChildFragment(FansListFragment.newInstance(groupInfo.getId(), groupInfo.getIsJoin()), FansListFragment.class.getName());
    }

    /**
     * Looks up the header and footer views after the base class binds its own views, which include
     * refreshLayout used below.
     */
    @Override
    public void onBindView(View view) {
        super.onBindView(view);
        topContainer = view.findViewById(R.id.top_container2);
        // Pull-to-refresh and load-more are off because loadData fills the whole list from one
        // request with no paging.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        avatarImage = view.findViewById(R.id.avatar);
        avatarWearImage = view.findViewById(R.id.avatar_wear);
        headerTitleText = view.findViewById(R.id.header_fans_group_right_title);
        fansCountText = view.findViewById(R.id.fans_count);
        fansListView = view.findViewById(R.id.fans_list);
        boardImage = view.findViewById(R.id.board);
        footerTitleText = view.findViewById(R.id.footer_fans_group_right_title);
        ingotPriceText = view.findViewById(R.id.ingot_price);
        rewardButton = view.findViewById(R.id.reward);
        footerLayout = view.findViewById(R.id.live_fans_group_right_footer);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.live_fans_group_right_container, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (pulseAnimator != null) {
            pulseAnimator.cancel();
        }
    }

    /**
     * The listener is removed before the base teardown so no IM callback can call dismiss on a
     * fragment whose view is gone.
     */
    @Override
    public void onDestroyView() {
        if (messageListener != null) {
            IMManager.removeMessageListener(messageListener);
        }
        super.onDestroyView();
    }

    @Override
    protected void loadData() {
        // Clearing first keeps a repeated loadData from appending a second copy of the rows.
        items.clear();
        if (!isSelf() && isJoin) {
            // Task mode needs a taller header area; 432 dp is converted to pixels for the current
            // screen density.
            topContainer.getLayoutParams().height = DensityUtils.dp2px(getContext(), 432);
            // Requested on the IO scheduler, delivered on the main thread, and auto-disposed with
            // this fragment so no callback touches views after it is destroyed.
            AssociationEnterApi.getGroupTask(
                    getContext(),
                    TAG,
                    groupInfo.getId()
            ).subscribeOn(SchedulerUtils.io()).observeOn(SchedulerUtils.mainThread())
                    .as(AutoDisposeUtils.autoDisposable(this))
                    .subscribe(new HttpObserver<HttpModel<FansGroupTaskModel>>() {
                        @Override
                        public void onNext(HttpModel<FansGroupTaskModel> model) {
                            // A success result is assumed to carry non-null user, task, group and
                            // users data; any other result shows the error state instead.
                            if (HttpResultUtils.isSuccess(model)) {
                                FansGroupTaskModel data = model.getData();
                                FansGroupUserModel user = data.getUser();
                                List<FansGroupTaskModel.TaskModel> tasks = data.getTask();
                                FansGroupItemModel groupItem = data.getGroup();
                                FansGroupUserListModel usersList = data.getUsers();

                                bindGroupInfo(groupItem, usersList);

                                // Rows go in the order spacer, the user's level row, then each
                                // task. Each class must be registered in initAdapter.
                                items.add(new SmallSpace());
                                items.add(user);
                                items.addAll(tasks);

                                // Task mode has no join footer.
                                footerLayout.setVisibility(View.GONE);
                                adapter.notifyDataSetChanged();
                                statusView.showContent();
                            } else {
                                statusView.showError();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // Transport failures show the network-error state, while server-side
                            // failures in onNext show the generic error state.
                            statusView.showNetError();
                        }
                    });
        } else {
            // Benefits are looked up by tuid rather than by group id.
            AssociationEnterApi.getGroupRight(
                    getContext(),
                    TAG,
                    tuid
            ).subscribeOn(SchedulerUtils.io()).observeOn(SchedulerUtils.mainThread())
                    .as(AutoDisposeUtils.autoDisposable(this))
                    .subscribe(new HttpObserver<HttpModel<FansGroupRightModel>>() {
                        @Override
                        public void onNext(HttpModel<FansGroupRightModel> model) {
                            if (HttpResultUtils.isSuccess(model)) {
                                // Kept in a field because the footer click handler reads the group
                                // type, type and protocol from it later.
                                rightModel = model.getData();
                                IMUserRewardCoinModel gift = rightModel.getGift();
                                List<FansGroupRightModel.IntroductionModel> introductions = rightModel.getIntroduction();
                                FansGroupItemModel groupItem = rightModel.getGroup();
                                FansGroupUserListModel usersList = rightModel.getUsers();

                                bindGroupInfo(groupItem, usersList);

                                // Rows go in the order spacer, title, each introduction, spacer.
                                items.add(new SmallSpace());
                                items.add(new FansGroupRightTitleModel());
                                items.addAll(introductions);
                                items.add(new SmallSpace());

                                // The footer is made visible before bindFooter fills it, because
                                // the task branch may have hidden it.
                                footerLayout.setVisibility(View.VISIBLE);
                                bindFooter(gift);
                                adapter.notifyDataSetChanged();
                                statusView.showContent();
                            } else {
                                statusView.showError();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            statusView.showNetError();
                        }
                    });
        }

    }

    /**
     * The footer depends on the user's level. Below 4 it hides the price and shows the level-up
     * text. Levels 4, 5 and 6 keep the price and show the join text. Every other level, 7 and
     * above included, hides the price, clears the text and switches to the image button and the
     * high-level background. Example: level 5 keeps ingotPriceText visible and sets
     * live_fans_go_group.
     */
    private void bindFooter(IMUserRewardCoinModel gift) {
        if (UserLoginStore.getUserLevel() < 4) {
            ingotPriceText.setVisibility(View.GONE);
            rewardButton.setText(getString(R.string.live_fans_go_up));
        } else if (UserLoginStore.getUserLevel() == 4 ||
                UserLoginStore.getUserLevel() == 5 ||
                UserLoginStore.getUserLevel() == 6) {
            rewardButton.setText(getString(R.string.live_fans_go_group));
        } else {
            ingotPriceText.setVisibility(View.GONE);
            rewardButton.setText("");
            rewardButton.setBackgroundResource(R.drawable.association_enter_join_icon);
            footerLayout.setBackgroundResource(R.drawable.live_fans_group_high_level);
        }
        footerTitleText.setText(rightModel.getTitle());

        // Starts the button's pulse each time the footer is bound.
        startPulseAnimation();

        // On click, the first check that matches wins. Every click is reported first. A teacher
        // only gets a toast. Group type 1 routes to the group's info URL. Otherwise rightModel's
        // type decides: protocol hands the action to HomeService, reward opens the confirm dialog,
        // and any other type, TYPE_ADD_GROUP included, calls joinGroup.
        rewardButton.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                AssociationRouter.reportClick(getContext(), tuid);
                if (UserLoginStore.isTeacher()) {
                    ToastUtils.showToast(getContext(), R.string.live_fans_group_teacher_forbid2);
                    return;
                }
                // The group type check comes before the type field, so a type-1 group never
                // reaches the protocol, reward or join paths.
                if (rightModel.getGroup().getGroupType() == 1) {
                    HomeService service = (HomeService) ServiceRouter.getService("/homes/main");
                    if (service != null) {
                        service.routerUrl(rightModel.getGroup().getInfoUrl());
                    }
                } else {
                    // The type is compared with equals on the model's value, so it must be
                    // non-null at this point.
                    if (rightModel.getType().equals(TYPE_PROTOCOL)) {
                        HomeService service = (HomeService) ServiceRouter.getService("/homes/main");
                        if (service != null) {
                            service.msgHandle(rightModel.getProtocol().getAction(), rightModel.getProtocol().getActionContent().toString());
                        }
                    } else if (rightModel.getType().equals(TYPE_REWARD)) {
                        // Payment is not started here: confirmJoin runs only when the user
                        // confirms the dialog.
                        showConfirmDialog(() -> confirmJoin(gift));
                    } else {
                        // This request is disposed with the host activity rather than this
                        // fragment, and the dialog closes only on a success result.
                        AssociationEnterApi.joinGroup(
                                getContext(),
                                TAG,
                                groupInfo.getId()
                        ).subscribeOn(SchedulerUtils.io()).observeOn(SchedulerUtils.mainThread())
                                .as(AutoDisposeUtils.autoDisposable(getHostActivity()))
                                .subscribe(model -> {
                                    if (HttpResultUtils.isSuccess(model)) {
                                        dismiss();
                                    }
                                }, RxViews.errorConsumer());
                    }
                }
            }
        });

        // With no gift the click handler is still set, but the board image and price text are left
        // untouched. The reward path would then pass null to onReward.
        if (gift == null) {
            return;
        }

        ImageLoader2
                .getInstance()
                .loadImage(getHostActivity(), gift.getIcon(), boardImage, -1);
        // content is the full price string built from the price and the original coin, and text is
        // the price-only string. Both go to highlightSubstring with base_orange so that part is
        // highlighted inside the full line.
        String content = getHostActivity().getString(R.string.live_fans_group_price, gift.getPrice(), gift.getOriginalCoin());
        String text = getHostActivity().getString(R.string.live_fans_group_price1, gift.getPrice());
        TextSpanUtils.highlightSubstring(getHostActivity(), ingotPriceText, content, text, R.color.base_orange);
    }

    /**
     * Used by both modes. groupItem, its teacher and usersList must be non-null, because each is
     * dereferenced without a check.
     */
    private void bindGroupInfo(FansGroupItemModel groupItem, FansGroupUserListModel usersList) {
        ImageLoader2
                .getInstance()
                .loadRoundImage(getHostActivity(), groupItem.getCover(), avatarImage, -1);

        FansGroupTeacherModel teacher = groupItem.getTeacher();
        headerTitleText.setText(getHostActivity().getString(R.string.live_fans_group_title, teacher.getNickname()));
        fansCountText.setText(getHostActivity().getString(R.string.live_fans_group_fans_count, groupItem.getUsersCount()));

        // Tapping the header title opens the group intro page.
        headerTitleText.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                openGroupIntro();
            }
        });
        // Each avatar URL is loaded as a bitmap and toList waits for every load before the strip
        // is filled. When the list is empty no load runs and the strip keeps its previous bitmaps.
        List<FansGroupUserModel> users = usersList.getList();
        if (!ListStringUtils.isListEmpty(users)) {
            Observable
                    .fromIterable(users)
                    .map(new Function<FansGroupUserModel, String>() {
                        @Override
                        public String apply(FansGroupUserModel userModel) throws Exception {
                            return userModel.getAvatar();
                        }
                    })
                    .flatMap(new Function<String, Observable<Bitmap>>() {
                        @Override
                        public Observable<Bitmap> apply(String s) throws Exception {
                            return BitmapLoader.loadBitmap(
                                    getHostActivity(), s
                            );
                        }
                    })
                    .toList()
                    .as(AutoDisposeUtils.autoDisposable(this))
                    .subscribe(new Consumer<List<Bitmap>>() {
                        @Override
                        public void accept(List<Bitmap> bitmaps) throws Exception {
                            // Draws each avatar with a 1 dp white border and passes 5 dp along
                            // with the bitmaps. Both are converted to pixels for the screen.
                            fansListView.setBorder(
                                    Color.WHITE,
                                    DensityUtils.dp2px(getContext(), 1)
                            ).setBitmaps(
                                    bitmaps,
                                    DensityUtils.dp2px(getContext(), 5)
                            );
                        }
                    }, RxViews.errorConsumer());
        }
        // The click listener is set even when there are no avatars, so the fans list can still be
        // opened.
        fansListView.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                openFansList();
            }
        });
    }

    /**
     * Maps each row model class to its binder. Every class that loadData adds to items must appear
     * here. The IM listener is also registered here, once per adapter setup.
     */
    @Override
    protected void initAdapter(RAdapter adapter) {
        adapter.register(SmallSpace.class, new SmallSpaceViewBinder());
        adapter.register(FansGroupRightTitleModel.class, new LayoutAdapter<FansGroupRightTitleModel>(R.layout.live_fans_group_right_title));
        adapter.register(FansGroupRightModel.IntroductionModel.class, new FansIntroViewBinder(getHostActivity()));
        adapter.register(FansGroupTaskModel.TaskModel.class, new FansTaskViewBinder(getHostActivity(), actionCallback, lid));
        adapter.register(FansGroupUserModel.class, new FansUserViewBinder(R.layout.live_fans_group_task_level));

        messageListener = new SimpleImMessageListener() {
            @Override
            public void onNewMessages(List<IMMessageInfoModel> msgList) {
                super.onNewMessages(msgList);
                // A message with no info is skipped. A quit tip whose sender is
                // the current user closes this dialog.
                for (IMMessageInfoModel msg : msgList) {
                    // A message with no info is skipped before the type check.
                    if (msg.getMsgInfo() == null) {
                        continue;
                    }
                    if (msg.getMsgInfo() instanceof IMQuitTipModel) {
                        // The sender uid is compared against the logged-in uid, so another
                        // member's quit tip leaves the dialog open.
                        String uid = msg.getUserInfo().getUid();
                        if (uid.equals(UserLoginStore.getUid())) {
                            dismiss();
                        }
                    }
                }
            }
        };
        IMManager.addMessageListener(messageListener);
    }

    /**
     * Confirming runs the given listener. Cancelling only logs the "think again" action and leaves
     * the dialog open.
     */
    private void showConfirmDialog(ConfirmSingleDialog.OnConfirmListener clickConfirmListener) {
        ConfirmDialog confirmDialog = new ConfirmDialog(getContext(), this);
        confirmDialog.setOnConfirmListener(clickConfirmListener);
        confirmDialog.setCancelListener(() -> {
            onThinkAgain();
        });
        confirmDialog.setTitle(getString(R.string.live_fans_group_bug));
        confirmDialog.show();
    }

    private void confirmJoin(IMUserRewardCoinModel gift) {
        // The group view is reported only when the dialog was opened from the group source. source
        // must be non-null for this equals call.
        if (source.equals(AssociationRouter.SOURCE_GROUP)) {
            AssociationRouter.reportGroupView(groupInfo.getId());
        }
        // Logs the confirm-join action, then the confirm event with the live id, tuid and source,
        // before the callback starts the reward.
        AssociationRouter.reportAction(getContext(), "确认加入", tuid);
        AssociationRouter.reportConfirmJoin(lid, tuid, source);
        if (actionCallback != null) {
            actionCallback.onReward(gift);
        }
    }

    /**
     * True when the logged-in uid equals tuid. loadData then uses the benefits mode even for a
     * joined group.
     */
    private boolean isSelf() {
        return UserLoginStore.getUid().equals(tuid);
    }

    private void onThinkAgain() {
        AssociationRouter.reportAction(getContext(), "再想想", tuid);
    }

    /**
     * The scale runs 1 → 1.2 → 1 over 1200 ms and repeats forever. The default
     * accelerate-decelerate curve is symmetric, so the peak of 1.2 falls at 600 ms and reverse
     * repeats look the same as forward ones.
     */
    private void startPulseAnimation() {
        pulseAnimator = ValueAnimator.ofFloat(1f, 1.2f, 1f);
        pulseAnimator.addUpdateListener(animator -> updateButtonScale(animator));
        pulseAnimator.setDuration(1200);
        pulseAnimator.setRepeatMode(ValueAnimator.REVERSE);
        pulseAnimator.setRepeatCount(ValueAnimator.INFINITE);
        pulseAnimator.start();
    }

    /**
     * The same value is applied on both axes, so the button grows evenly about its pivot.
     */
    private void updateButtonScale(ValueAnimator animator) {
        float scale = (float) animator.getAnimatedValue();
        rewardButton.setScaleX(scale);
        rewardButton.setScaleY(scale);
    }

    /**
     * Adds the page into other_fragment_container on top of the list and pushes it onto the child
     * back stack under the given tag, so Back pops it. The open transition animates it in.
     */
    private void showChildFragment(Fragment f, String tag) {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.other_fragment_container, f);
        ft.addToBackStack(tag);
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        ft.commit();
    }

    /**
     * Host hooks for actions this dialog cannot complete itself. This class calls onReward from
     * confirmJoin, and the whole callback is passed to the task row binder.
     */
    public interface ActionCallback {
        void onClose();

        void onAction(ActionModel actionModel);

        void onReward(IMUserRewardCoinModel gift);
    }
}
