/*
 * Keeps one process-wide registry of the live room's UI components, keyed by class, and serves as
 * the listener and component provider that other room code talks to. init stores the host screen's
 * fragment, activity, lifecycle owner and root view, drops the previous session's components, and
 * pushes the room info into the room view model. It then registers a set of main and top
 * components; any other component is built by reflection the first time getComponent asks for it.
 * Room-wide view calls are fanned out to each child that takes them, and most data calls go to
 * RoomComponentListenerDefaults with this manager as subject. release empties the registry and
 * drops the gift drawer helper, and getComponent gives null until the next init.
 */
package com.lanvovo.dashi.live.room.ui.component.base;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.live.enums.LiveRoleType;
import com.lanvovo.dashi.live.enums.RoomModeEnum;
import com.lanvovo.dashi.live.enums.UserRoleEnum;
import com.lanvovo.dashi.live.room.LiveRoomViewModel;
import com.lanvovo.dashi.live.room.RoomManager;
import com.lanvovo.dashi.live.room.view.ApplySeatView;
import com.lanvovo.dashi.live.room.view.LiveTypeView;
import com.lanvovo.dashi.live.room.widget.bottombar.BottomBarState;
import com.lanvovo.dashi.reward.drawer.RewardCallBack;
import com.lanvovo.dashi.live.room.contract.view.ImView;
import com.lanvovo.dashi.live.room.contract.view.LiveCoreView;
import com.lanvovo.dashi.live.room.view.QuestionView;
import com.lanvovo.dashi.live.room.view.RoomApi;
import com.lanvovo.dashi.live.room.view.RoomMainView;
import com.lanvovo.dashi.live.room.view.RoomStateView;
import com.lanvovo.dashi.live.room.contract.view.RoomTipView;
import com.lanvovo.dashi.live.room.contract.view.SeatQueueView;
import com.lanvovo.dashi.live.room.view.SeatView;
import com.lanvovo.dashi.live.room.contract.view.UserOperationView;
import com.lanvovo.dashi.live.room.model.ApplyCallCursorModel;
import com.lanvovo.dashi.live.room.model.RoomInformationModel;
import com.lanvovo.dashi.live.room.ui.component.impl.AnimComponent;
import com.lanvovo.dashi.live.room.ui.component.impl.AnnualComponent;
import com.lanvovo.dashi.live.room.ui.component.impl.ApplyForSeatComponent;
import com.lanvovo.dashi.live.room.ui.component.impl.BottomBarComponent;
import com.lanvovo.dashi.live.room.ui.component.impl.CurrentQuestionComponent;
import com.lanvovo.dashi.live.room.ui.component.impl.DebugComponent;
import com.lanvovo.dashi.live.room.ui.component.impl.ImComponent;
import com.lanvovo.dashi.live.room.ui.component.impl.LiveCoreComponent;
import com.lanvovo.dashi.live.room.ui.component.impl.PayComponent;
import com.lanvovo.dashi.live.room.ui.component.impl.RoleComponent;
import com.lanvovo.dashi.live.room.ui.component.impl.RoomStateComponent;
import com.lanvovo.dashi.live.room.ui.component.impl.RoomTipComponent;
import com.lanvovo.dashi.live.room.ui.component.impl.SeatQueueComponent;
import com.lanvovo.dashi.live.room.ui.component.impl.ToolBoxComponent;
import com.lanvovo.dashi.live.room.ui.component.impl.TopBarComponent;
import com.lanvovo.dashi.live.room.ui.component.impl.UserOperationComponent;
import com.lanvovo.dashi.live.room.ui.component.impl.ViewComponent;
import com.lanvovo.dashi.live.room.ui.helper.impl.ApplyCallRewardHelper;
import com.lanvovo.dashi.live.room.user.LoginStateModel;
import com.lanvovo.dashi.live.room.user.RoomUserViewModel;
import com.lanvovo.dashi.livestream.model.IMControlmicModel;
import com.lanvovo.dashi.livestream.model.IMOverLiveModel;
import com.lanvovo.dashi.livestream.model.IMPbStateUpdateModel;
import com.lanvovo.dashi.livestream.model.IMPbTimeUpdateModel;
import com.lanvovo.dashi.livestream.model.IMRewardListModel;
import com.lanvovo.dashi.livestream.model.IMRoomInfoModel;
import com.lanvovo.dashi.livestream.model.IMRoomPopularityModel;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;
import com.lanvovo.dashi.livestream.model.IMUserRewardCoinModel;
import com.lanvovo.dashi.reward.ConfigOption;
import com.lanvovo.dashi.reward.drawer.RewardDrawerPresenter;
import com.lanvovo.dashi.service.live.LiveStatusEnum;
import com.lanvovo.dashi.service.login.persistence.UserViewModel;
import com.talvavan.lingjidashi.base.lib.app.AppContext;
import com.talvavan.lingjidashi.base.lib.login.AppConfig;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 房间组件管理（单例模式）
 */
public class RoomComponentManager extends RoomComponentBase implements RoomComponentListener,
        com.lanvovo.dashi.live.room.view.RoomComponent, com.lanvovo.dashi.live.room.api.component.RoomComponents,
        CurrentRoomProvider {

    private LifecycleOwner lifecycleOwner;
    private View rootView;
    private FragmentActivity activity;
    private Fragment fragment;
    /**
     * Class key to component. It is null before the first init and after release, and each session
     * gets a fresh ConcurrentHashMap. Entries mirror the children held by the base class, because
     * putComponent and removeComponent update both.
     */
    private Map<Class<?>, RoomComponent> components;

    /**
     * Gift drawer helper, built on the first getRewardDrawer call and dropped by release, so the
     * next room builds its own with that room's options.
     */
    private ApplyCallRewardHelper rewardHelper;

    /**
     * Holder idiom: the JVM builds INSTANCE once, on the first getInstance call, under
     * class-initialisation locking, so no explicit synchronisation is needed.
     */
    private static final class SingletonHolder {
        private static final RoomComponentManager INSTANCE = new RoomComponentManager();
    }

    public static RoomComponentManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private RoomComponentManager() {
        // Registers the single instance as the room config's data store listener, keyed by its
        // class, so the room config can reach this manager's listener methods.
        getRoomConfig().setLiveRoomDataStoreListener(getClass(), this);
    }

    /**
     * 初始化
     * @param fragment fragment
     * @param activity activity
     * @param lifecycleOwner lifecycleOwner
     * @param rootView rootView
     * @param room  房间信息
     */
    public void init(Fragment fragment, FragmentActivity activity, LifecycleOwner lifecycleOwner, View rootView, IMRoomInfoModel room) {
        // These fields are set before applyRoomInfo runs, because it reads the lifecycle owner and
        // activity for the recommended-goods check.
        this.fragment = fragment;
        this.activity = activity;
        this.lifecycleOwner = lifecycleOwner;
        this.rootView = rootView;
        // Every init starts from an empty map, so the duplicate check in putComponent only applies
        // within one session; the components of a room before (one still open behind) go.
        release();
        // Initial capacity 16; the two register methods below add 12 entries, and lazily built
        // components add more.
        components = new ConcurrentHashMap<>(16);
        // Runs before registration, so the room view model already holds this room's information
        // when the components are added.
        applyRoomInfo(room);
        // the view model hands this manager to whoever asks for the room's components (the seat queue's head in
        // getRoomUserStatus)
        getRoomViewModel().shareComponentProvider(this);
        // Main components go in before the top ones, and that is also the order in which
        // addComponent sees them.
        registerMainComponents();
        registerTopComponents();
    }

    /**
     * Reuses the information model the view model already holds, or starts one with both fields
     * null. It copies the video and camera flags onto the room config, stores the new room in the
     * model and hands the model back to the view model. room must be non-null, because its getters
     * are called directly.
     */
    private void applyRoomInfo(IMRoomInfoModel room) {
        RoomInformationModel roomInformationModel = getRoomInformation();
        if (roomInformationModel == null) {
            roomInformationModel = new RoomInformationModel(null, null);
        }
        getRoomConfig().setVideoLive(room.isVideoLive());
        getRoomConfig().setEnableCamera(room.isEnableCamera());
        roomInformationModel.setRoomInfo(room);
        getRoomViewModel().setRoomInformation(roomInformationModel);
        getRoomViewModel().checkHasRecommendGoods(room.getId(), getLifecycleOwner(), activity);
    }

    private void registerTopComponents() {
        putComponent(TopBarComponent.class, new TopBarComponent());
        putComponent(CurrentQuestionComponent.class, new CurrentQuestionComponent());
        putComponent(ToolBoxComponent.class, new ToolBoxComponent());
        putComponent(ApplyForSeatComponent.class, new ApplyForSeatComponent());
        putComponent(AnnualComponent.class, new AnnualComponent());
    }

    private void registerMainComponents() {
        putComponent(ViewComponent.class, new ViewComponent());
        putComponent(RoleComponent.class, new RoleComponent());
        putComponent(BottomBarComponent.class, new BottomBarComponent());
        putComponent(SeatQueueComponent.class, new SeatQueueComponent());
        putComponent(ImComponent.class, new ImComponent());
        putComponent(LiveCoreComponent.class, new LiveCoreComponent());
        putComponent(RoomTipComponent.class, new RoomTipComponent());
    }

    /**
     * First registration wins: if the key is already present, the existing component stays and the
     * new instance is dropped without ever reaching the base class. Otherwise the entry goes into
     * the map and the component into the base children, so both stay in step. Example: init
     * registers ViewComponent, so a later getComponent(ViewComponent.class) finds it and builds
     * nothing.
     */
    private void putComponent(Class<?> componentInterface, RoomComponent component) {
        if (components.get(componentInterface) != null) {
            return;
        }
        components.put(componentInterface, component);
        addComponent(component);
    }

    /**
     * 获取组件容器
     * @return 组件容器
     */
    public Map<Class<?>, RoomComponent> getComponents() {
        // Returns the live map, not a copy; it is null before init and after release.
        return components;
    }

    @Override
    public DebugComponent getDebugComponent() {
        // DebugComponent is not among the init registrations, so the first call builds it by
        // reflection in getComponent. AnimComponent, RoomStateComponent, PayComponent and
        // UserOperationComponent are handled the same way.
        return getComponent(DebugComponent.class);
    }

    @Override
    public LiveCoreComponent getLiveCoreComponent() {
        return getComponent(LiveCoreComponent.class);
    }

    @Override
    public ImComponent getImComponent() {
        return getComponent(ImComponent.class);
    }

    @Override
    public SeatQueueComponent getSeatQueueComponent() {
        return getComponent(SeatQueueComponent.class);
    }

    @Override
    public RoomTipComponent getRoomTipComponent() {
        return getComponent(RoomTipComponent.class);
    }

    @Override
    public AnimComponent getAnimComponent() {
        return getComponent(AnimComponent.class);
    }

    @Override
    public ApplyForSeatComponent getApplyForSeatComponent() {
        return getComponent(ApplyForSeatComponent.class);
    }

    @Override
    public RoomStateComponent getRoomStateComponent() {
        return getComponent(RoomStateComponent.class);
    }

    @Override
    public PayComponent getPayComponent() {
        return getComponent(PayComponent.class);
    }

    @Override
    public SeatView getAnnualComponent() {
        // The annual component is handed out through its SeatView contract.
        return getComponent(AnnualComponent.class);
    }

    @Override
    public TopBarComponent getTopBarComponent() {
        return getComponent(TopBarComponent.class);
    }

    @Override
    public CurrentQuestionComponent getCurrentQuestionComponent() {
        return getComponent(CurrentQuestionComponent.class);
    }

    @Override
    public ToolBoxComponent getToolBoxComponent() {
        return getComponent(ToolBoxComponent.class);
    }

    @Override
    public UserOperationComponent getUserOperationComponent() {
        return getComponent(UserOperationComponent.class);
    }

    @Override
    public BottomBarComponent getBottomBarComponent() {
        return getComponent(BottomBarComponent.class);
    }

    @Override
    public ViewComponent getViewComponent() {
        return getComponent(ViewComponent.class);
    }

    @Override
    public RoleComponent getRoleComponent() {
        return getComponent(RoleComponent.class);
    }

    /** Both room contracts name the role component so. */
    @Override
    public com.lanvovo.dashi.live.room.api.component.HostComponent getHostComponent() {
        return getRoleComponent();
    }

    @Override
    public LiveTypeView getLiveTypeView() {
        // The room state component serves as the live type view and is built on first use, just as
        // in getRoomStateComponent.
        return getRoomStateComponent();
    }

    @Override
    public RewardCallBack getRewardCallBack() {
        // Returns the same helper as getRewardDrawer, so this call also builds the helper if
        // needed and refreshes its live info.
        return getRewardDrawer();
    }

    /**
     * The room-wide view calls below are passed on to every held component that takes them.
     */
    private java.util.List<com.lanvovo.dashi.live.room.view.RoomComponent> viewComponents() {
        // Builds a fresh list on each call from the base class's children, in their order, so
        // components added or removed between calls are picked up.
        java.util.List<com.lanvovo.dashi.live.room.view.RoomComponent> list = new java.util.ArrayList<>();
        for (RoomComponent child : getChildren()) {
            // Children that implement only the base component contract are skipped.
            if (child instanceof com.lanvovo.dashi.live.room.view.RoomComponent) {
                list.add((com.lanvovo.dashi.live.room.view.RoomComponent) child);
            }
        }
        return list;
    }

    @Override
    public void showRoomInfo() {
        // Each broadcast in this group works the same way: delivery follows the children's order,
        // and nothing happens when no child takes the view contract.
        for (com.lanvovo.dashi.live.room.view.RoomComponent c : viewComponents()) {
            c.showRoomInfo();
        }
    }

    @Override
    public void hideRoomInfo() {
        for (com.lanvovo.dashi.live.room.view.RoomComponent c : viewComponents()) {
            c.hideRoomInfo();
        }
    }

    @Override
    public void showTools() {
        for (com.lanvovo.dashi.live.room.view.RoomComponent c : viewComponents()) {
            c.showTools();
        }
    }

    @Override
    public void hideTools() {
        for (com.lanvovo.dashi.live.room.view.RoomComponent c : viewComponents()) {
            c.hideTools();
        }
    }

    @Override
    public void setBottomBarState(BottomBarState state) {
        for (com.lanvovo.dashi.live.room.view.RoomComponent c : viewComponents()) {
            c.setBottomBarState(state);
        }
    }

    @Override
    public void setBottomBarVisible(boolean isVisible) {
        for (com.lanvovo.dashi.live.room.view.RoomComponent c : viewComponents()) {
            c.setBottomBarVisible(isVisible);
        }
    }

    @Override
    public void showBottomBar() {
        for (com.lanvovo.dashi.live.room.view.RoomComponent c : viewComponents()) {
            c.showBottomBar();
        }
    }

    @Override
    public void hideBottomBar() {
        for (com.lanvovo.dashi.live.room.view.RoomComponent c : viewComponents()) {
            c.hideBottomBar();
        }
    }

    @Override
    public void setFullScreen(boolean fullScreen) {
        for (com.lanvovo.dashi.live.room.view.RoomComponent c : viewComponents()) {
            c.setFullScreen(fullScreen);
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends RoomComponent> T getComponent(Class<T> componentIntefaceClazz) {
        // components is null before the first init and after release; the lazy build below is
        // skipped then.
        if (components == null) {
            return null;
        }
        T component = (T) components.get(componentIntefaceClazz);
        if (component == null) {
            try {
                // Class.newInstance needs an accessible no-arg constructor. The new instance is
                // registered through putComponent, so it also joins the base children.
                component = componentIntefaceClazz.newInstance();
                putComponent(componentIntefaceClazz, component);
                return component;
            } catch (IllegalAccessException illegalAccess) {
                // On a reflection failure the stack trace is printed and control falls through to
                // the map lookup, which then gives null.
                illegalAccess.printStackTrace();
            } catch (InstantiationException instantiationE) {
                instantiationE.printStackTrace();
            }
        }
        // Reached either when the first lookup found a component or after a failed build.
        return (T) components.get(componentIntefaceClazz);
    }

    public Context getContext() {
        // Falls back to the application context when no root view is set, for example before init.
        if (rootView != null) {
            return rootView.getContext();
        }
        return AppContext.getInstance().getContext();
    }

    @Override
    public String getTag() {
        return getClass().getSimpleName();
    }

    /** An open gift drawer takes back first (its own back handler), then the components. */
    @Override
    public boolean onBackPressed() {
        // && binds tighter than ||, so super.onBackPressed runs only when there is no helper or
        // the helper did not take the press.
        return rewardHelper != null && rewardHelper.onBackPressed() || super.onBackPressed();
    }

    @Override
    public RewardDrawerPresenter getRewardDrawer() {
        // The helper is built once per session. The gift panel uses a single tab when the app
        // config asks for one or the room hides the backpack; for example, isGiftSingleTab false
        // with getIsShowBackpack false still gives true.
        if (rewardHelper == null) {
            ConfigOption option = new ConfigOption();
            option.setGiftSingleTab(AppConfig.getInstance().isGiftSingleTab() || !getRoomInfo().getIsShowBackpack()).setNeedPb(true).setNeedFreeConntect(true);
            rewardHelper = new ApplyCallRewardHelper(getRootView(), option, this, getFragment(),this::onRewardCoin);
            rewardHelper.setActionCallback(this::handleCommand);
            // Live info starts empty when the helper is built; the block below overwrites it
            // whenever the host is known.
            rewardHelper.setLiveInfo("","","");
        }
        // Runs on every call, so the helper gets the current host uid, room id and live id even
        // when the host info arrived after the helper was built. getRoomInfo must already be set,
        // since it is dereferenced here and above.
        IMSendUserModel hostInfo = getRoomInfo().getHostInfo();
        if (hostInfo != null){
            String uid = hostInfo.getUid();
            String id = getRoomInfo().getId();
            String liveId = getRoomInfo().getLiveId();
            rewardHelper.setLiveInfo(uid,id,liveId);
        }

        return rewardHelper;
    }

    /**
     * Coin reward callback given to the helper: it refreshes the bottom bar's reward button, then
     * passes the coin model to the seat application component.
     */
    private void onRewardCoin(IMUserRewardCoinModel rewardCoinModel) {
        getBottomBarComponent().updateRewardButton();
        getApplyForSeatComponent().applyPaidCall(rewardCoinModel);
    }

    /**
     * Action callback from the helper. Only the one command string is acted on: it marks the
     * room's free consult card as consumed and tells the view model. Any other command is ignored.
     */
    private void handleCommand(String command) {
        if (command.equals("66")) {
            getRoomInfo().setConsumeFreeConsultCard(true);
            getRoomViewModel().shareConsultCardUse();
        }
    }

    /**
     * Shared by every LoadingComponent returned below, so a dismiss on one wrapper hides a dialog
     * shown through another.
     */
    private com.talvavan.lingjidashi.base.lib.view.LoadingDialog loadingDialog;
    /**
     * The activity the cached dialog was built with; a different activity forces a new dialog.
     */
    private FragmentActivity loadingDialogActivity;

    /**
     * The room's entry loading: a loading dialog over the room screen, made on first use.
     */
    @Override
    public com.lanvovo.dashi.live.room.api.component.LoadingComponent getLoadingComponent() {
        // Returns a new wrapper on each call; the wrapper keeps no state of its own.
        return new com.lanvovo.dashi.live.room.api.component.LoadingComponent() {
            @Override
            public void showLoading() {
                // No dialog is shown when the activity is missing or finishing.
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                // Example: after init with a new activity, loadingDialogActivity still points at
                // the old one, so a new dialog is made for the current screen.
                if (loadingDialog == null || loadingDialogActivity != activity) {
                    loadingDialog = new com.talvavan.lingjidashi.base.lib.view.LoadingDialog(activity);
                    loadingDialogActivity = activity;
                }
                // Repeated showLoading calls keep a single dialog on screen.
                if (!loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
            }

            @Override
            public void dismissLoading() {
                // Does nothing when no dialog was ever made or the dialog is already hidden.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        };
    }

    @Override
    public IMRoomInfoModel getRoomModel() {
        return getRoomInfo();
    }

    /**
     * 释放资源
     */
    @Override
    public void release() {
        // Each entry leaves the base children through super.removeComponent rather than the
        // override, which would scan the map being iterated. The iterator's own remove then drops
        // the entry, which ConcurrentHashMap iterators allow.
        if (components != null) {
            Iterator<Map.Entry<Class<?>, RoomComponent>> it = components.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<Class<?>, RoomComponent> kv = it.next();
                super.removeComponent(kv.getValue());
                it.remove();
            }
        }
        // After this, getComponent returns null, and putComponent must not run until init makes a
        // new map.
        components = null;
        rewardHelper = null;
    }

    @Override
    public void onLoginState(LoginStateModel loginStateModel) {
        if (loginStateModel == null) {
            return;
        }
        if (loginStateModel.isRelogin()) {
            // 重连
            return;
        }
        // 登陆成功: the animation component (announcement flow, hearts) starts with it; once made it takes later
        // login states itself
        if (loginStateModel.isLoginSuccess() && components != null && components.get(AnimComponent.class) == null) {
            getAnimComponent().onLoginStateChanged(loginStateModel);
        }
    }

    @Override
    public void setRoomInfo(RoomInformationModel informationModel) {
        // Listener callback for new room information; a null model or a null room inside it is
        // ignored.
        if (informationModel == null) {
            return;
        }

        IMRoomInfoModel imRoomInfoModel = informationModel.getRoomInfo();
        if (imRoomInfoModel == null) {
            return;
        }

        // 被踢出房间
        if (imRoomInfoModel.isKickOut()) {
            getRoomTipComponent().dismissInvite();
            return;
        }

        // Any room that is not a kick-out refreshes the room state component, which is built on
        // first use.
        getRoomStateComponent().updateRoomState();
    }

    @Override
    public void removeComponent(RoomComponent component) {
        super.removeComponent(component);
        Class<?> removeKey = null;
        for (Map.Entry<Class<?>, RoomComponent> next : components.entrySet()) {
            if (next.getValue() == component) {
                removeKey = next.getKey();
            }
        }
        if (null != removeKey) {
            components.remove(removeKey);
        }
    }

    /**
     * The open room's view models (kept by RoomManager).
     */
    public com.lanvovo.dashi.live.room.LiveRoomViewModels getViewModel() {
        return RoomManager.getInstance().getViewModels();
    }

    public Fragment getFragment() {
        return fragment;
    }

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    public View getRootView() {
        return rootView;
    }

    @Override
    public LiveRoomViewModel getRoomViewModel() {
        // From here down, each method forwards to the static RoomComponentListenerDefaults with
        // this manager as the subject, so their behaviour is defined there.
        return RoomComponentListenerDefaults.getRoomViewModel(this);
    }

    @Override
    public RoomUserViewModel getRoomUserViewModel() {
        return RoomComponentListenerDefaults.getRoomUserViewModel(this);
    }
    @Override
    public void refreshData() {
        RoomComponentListenerDefaults.refreshData(this);
    }

    @Override
    public LiveRoleType getRoomRole() {
        return RoomComponentListenerDefaults.getRoomRole(this);
    }

    @Override
    public IMRoomPopularityModel getPopularity2() {
        return RoomComponentListenerDefaults.getPopularity2(this);
    }

    @Override
    public Boolean isOnMic() {
        return RoomComponentListenerDefaults.isOnMic(this);
    }

    @Override
    public RoomInformationModel getRoomInformation() {
        // getRoomInformation forwards to getRoomInfo in the defaults, while this manager's
        // getRoomInfo forwards to getRoomInfo2.
        return RoomComponentListenerDefaults.getRoomInfo(this);
    }
    @Override
    public IMRoomInfoModel getRoomInfo() {
        return RoomComponentListenerDefaults.getRoomInfo2(this);
    }

    @Override
    public UserRoleEnum getUserRole() {
        return RoomComponentListenerDefaults.getUserRole(this);
    }

    @Override
    public IMSendUserModel getCurrentUser() {
        return RoomComponentListenerDefaults.getCurrentUser(this);
    }

    @Override
    public boolean isRoomOpen() {
        return RoomComponentListenerDefaults.isRoomOpen(this);
    }

    @Override
    public UserViewModel getUserViewModel() {
        return RoomComponentListenerDefaults.getUserViewModel(this);
    }

    @Override
    public RoomModeEnum getRoomMode() {
        return RoomComponentListenerDefaults.getRoomMode(this);
    }

    @Override
    public RoomManager getRoomConfig() {
        // This is the RoomManager that the constructor and applyRoomInfo use for the listener
        // registration and the video and camera flags.
        return RoomComponentListenerDefaults.getRoomConfig(this);
    }

    @Override
    public void notifyDataChanged() {
        RoomComponentListenerDefaults.notifyDataChanged(this);
    }

    @Override
    public void clearData() {
        RoomComponentListenerDefaults.clearData(this);
    }

    @Override
    public void setRoomRole(LiveRoleType status) {
        RoomComponentListenerDefaults.setRoomRole(this, status);
    }

    @Override
    public void setPbStateUpdate(IMPbStateUpdateModel pbModel) {
        RoomComponentListenerDefaults.setPbStateUpdate(this,pbModel);
    }

    @Override
    public void setOnlineCount(Integer count) {
        RoomComponentListenerDefaults.setOnlineCount(this,count);
    }

    @Override
    public void setPbTimeUpdate(IMPbTimeUpdateModel model) {
        RoomComponentListenerDefaults.setPbTimeUpdate(this,model);
    }

    @Override
    public void setPopularity(IMRoomPopularityModel model) {
        RoomComponentListenerDefaults.setPopularity(this,model);
    }

    @Override
    public void setRoomOpen(boolean isVideoLive) {
        RoomComponentListenerDefaults.setRoomOpen(this,isVideoLive);
    }

    @Override
    public void setOverLive(IMOverLiveModel status) {
        RoomComponentListenerDefaults.setOverLive(this,status);
    }

    @Override
    public void setStartTime(Long currentCountdown) {
        RoomComponentListenerDefaults.setStartTime(this,currentCountdown);
    }

    @Override
    public void setMicCount(Integer count) {
        RoomComponentListenerDefaults.setMicCount(this,count);
    }

    @Override
    public void setApplyCallCursor(ApplyCallCursorModel applyCallCursor) {
        RoomComponentListenerDefaults.setApplyCallCursor(this,applyCallCursor);
    }

    @Override
    public void onLoginStateChanged(LoginStateModel userInfo) {
        RoomComponentListenerDefaults.onLoginStateChanged(this,userInfo);
    }

    @Override
    public void setServerTime(Long currentTime) {
        RoomComponentListenerDefaults.setServerTime(this,currentTime);
    }

    @Override
    public void setRoomMode(RoomModeEnum roomMode) {
        RoomComponentListenerDefaults.setRoomMode(this,roomMode);
    }

    @Override
    public void setRoomId(String message) {
        RoomComponentListenerDefaults.setRoomId(this,message);
    }

    @Override
    public void setRewardList(IMRewardListModel imRewardListModel) {
        RoomComponentListenerDefaults.setRewardList(this,imRewardListModel);
    }

    @Override
    public void setOnMic(Boolean isCamera) {
        RoomComponentListenerDefaults.setOnMic(this,isCamera);
    }

    @Override
    public void setControlMic(IMControlmicModel controlMicModel) {
        RoomComponentListenerDefaults.setControlMic(this,controlMicModel);
    }

    @Override
    public void setMicEnabled(Boolean isVoiceMute) {
        RoomComponentListenerDefaults.setMicEnabled(this,isVoiceMute);
    }

    @Override
    public void setRewardCoinList(List seatList) {
        RoomComponentListenerDefaults.setRewardCoinList(this,seatList);
    }

    @Override
    public void setLiveStatus(LiveStatusEnum liveStatus) {
        RoomComponentListenerDefaults.setLiveStatus(this,liveStatus);
    }

    @Override
    public void setComponentManager(RoomComponentManager manager) {
        // Passes both this manager and the given manager to the defaults.
        RoomComponentListenerDefaults.setComponentManager(this,manager);
    }

    @Override
    public void setCurrentUser(IMSendUserModel imSendUserModel) {
        RoomComponentListenerDefaults.setCurrentUser(this,imSendUserModel);
    }
}
