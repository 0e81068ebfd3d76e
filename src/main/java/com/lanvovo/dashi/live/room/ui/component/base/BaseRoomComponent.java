/*
 * Base class for live-room UI components. Each component builds its views and data when it is
 * constructed, then registers as a lifecycle observer so its four onLifecycle hooks run with the
 * owner's lifecycle. Room state is read and written through RoomComponentListenerDefaults; this
 * covers room info, the current user, role, view models, and mic and reward updates. Context,
 * fragment, root view and the fallback lifecycle owner come from the RoomComponentManager
 * singleton, so the manager must hold its root view before a component is built. Many getters are
 * aliases that funnel into getRoomInfo2, getRoomConfig, getCurrentUser and isHost. Each instance
 * also keeps its own tag-keyed children and passes hidden changes, activity results and back
 * presses to them in insertion order.
 */
package com.lanvovo.dashi.live.room.ui.component.base;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ArrayRes;
import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.lanvovo.dashi.live.enums.LiveRoleType;
import com.lanvovo.dashi.live.enums.RoomModeEnum;
import com.lanvovo.dashi.live.enums.UserRoleEnum;
import com.lanvovo.dashi.live.room.LiveRoomViewModel;
import com.lanvovo.dashi.live.room.RoomManager;
import com.lanvovo.dashi.live.room.model.ApplyCallCursorModel;
import com.lanvovo.dashi.live.room.model.RoomInformationModel;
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
import com.lanvovo.dashi.service.live.LiveStatusEnum;
import com.lanvovo.dashi.service.login.persistence.UserViewModel;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Extends ServiceRouter, which supplies the static navigate used by checkLoginOrRedirect. It
 * implements RoomComponentListener for room state and RoomComponent for the child-component map
 * held in PAGE_TAG.
 */
public abstract class BaseRoomComponent extends ServiceRouter implements LifecycleObserver, RoomComponentListener, RoomComponent {

    /**
     * Stays null until the first getHandler call creates it.
     */
    private Handler handler;
    /**
     * Owner given to the second constructor, or the manager's owner copied by the first. When it
     * is null, getLifecycleOwner falls back to the manager's owner on every call.
     */
    private LifecycleOwner lifecycleOwner;

    public BaseRoomComponent() {
        // Subclass initView and initData run here, before the subclass's own field initializers
        // and constructor body and before lifecycleOwner is set. They therefore can't rely on
        // subclass fields or on the owner stored below.
        initView(getRootView());
        initData();
        // The manager's owner is copied into the field at this point, so a later change of owner
        // in the manager does not reach this component.
        lifecycleOwner = RoomComponentManager.getInstance().getLifecycleOwner();
        // Registering makes the lifecycle deliver events to the onLifecycle hooks. If the owner is
        // already past CREATED, addObserver replays the missed events at once.
        getLifecycleOwner().getLifecycle().addObserver(this);
    }

    public BaseRoomComponent(LifecycleOwner lifecycleOwner) {
        initView(getRootView());
        initData();
        // A null owner is accepted here; getLifecycleOwner then resolves to the manager's owner,
        // as with the no-argument constructor.
        this.lifecycleOwner = lifecycleOwner;
        getLifecycleOwner().getLifecycle().addObserver(this);
    }

    protected abstract void initView(View rootView);

    protected abstract void initData();

    /**
     * Returns the manager singleton typed as the view-layer RoomComponent. getRoomComponents
     * returns the same object under another interface.
     */
    public com.lanvovo.dashi.live.room.view.RoomComponent getRoomContext() {
        return RoomComponentManager.getInstance();
    }

    /**
     * The room's components as the stream core reaches them (the same manager).
     */
    public com.lanvovo.dashi.live.room.api.component.RoomComponents getRoomComponents() {
        return RoomComponentManager.getInstance();
    }

    /**
     * Takes a component out of the room's manager; it is no longer reached through the room.
     */
    public void detachComponent(RoomComponentListener component) {
        // The manager's removeComponent takes a RoomComponent, so a listener that isn't one is
        // ignored. This removes the component from the manager singleton, not from this
        // component's own PAGE_TAG children.
        if (component instanceof RoomComponent) {
            RoomComponentManager.getInstance().removeComponent((RoomComponent) component);
        }
    }

    @Override
    public RoomInformationModel getRoomInformation() {
        // This goes through the defaults' getRoomInfo and returns the RoomInformationModel form.
        // getRoomInfo and getRoomInfo2 below both resolve to the defaults' getRoomInfo2 and return
        // the IMRoomInfoModel form.
        return RoomComponentListenerDefaults.getRoomInfo(this);
    }

    @Override
    public IMRoomInfoModel getRoomInfo() {
        return RoomComponentListenerDefaults.getRoomInfo2(this);
    }

    @Override
    public IMRoomInfoModel getRoomInfo2() {
        return RoomComponentListenerDefaults.getRoomInfo2(this);
    }

    public BaseLingJiActivity getActivity() {
        // Casts the manager's context, so the manager must hold a BaseLingJiActivity. Any other
        // Context throws ClassCastException here and in every string and resource helper below.
        return (BaseLingJiActivity) getContext();
    }

    public Context getContext() {
        return RoomComponentManager.getInstance().getContext();
    }

    public Fragment getFragment() {
        return RoomComponentManager.getInstance().getFragment();
    }

    @Override
    public RoomManager getRoomConfig() {
        return RoomComponentListenerDefaults.getRoomConfig(this);
    }

    public LifecycleOwner getLifecycleOwner() {
        // The fallback is evaluated on each call, so a null stored owner follows whatever owner
        // the manager holds at that moment.
        return lifecycleOwner != null? lifecycleOwner : RoomComponentManager.getInstance().getLifecycleOwner();
    }

    public View getRootView() {
        return RoomComponentManager.getInstance().getRootView();
    }

    public String getString7(@StringRes int resId) {
        // Resolves the string through the activity's resources; getString, getStringArrayItem and
        // getFormattedString depend on the same cast.
        return getActivity().getString(resId);
    }

    /**
     * The same string lookup under the name most components call it by.
     */
    public String getString(@StringRes int resId) {
        return getString7(resId);
    }

    /**
     * The open room's info (what getRoomInfo2 returns), under the names some components use.
     */
    public IMRoomInfoModel getImRoomInfo() {
        return getRoomInfo2();
    }

    /**
     * getImRoomInfo and getCurrentRoom both go through getRoomInfo2, so an override of
     * getRoomInfo2 is seen by both.
     */
    public IMRoomInfoModel getCurrentRoom() {
        return getRoomInfo2();
    }

    /**
     * The signed-in user as the room knows them (what getCurrentUser returns).
     */
    public IMSendUserModel getLoginUser() {
        return getCurrentUser();
    }

    /**
     * Whether the current user hosts this room.
     */
    public boolean isHost() {
        // Asks RoomComponentHelper about the manager singleton rather than this component's own
        // state.
        return RoomComponentHelper.isHost(RoomComponentManager.getInstance());
    }

    /**
     * The open room (flags, listeners, its view models), under another name some components use.
     */
    public RoomManager getDataStore() {
        // getDataStore and getRoomStore both return getRoomConfig, so overriding getRoomConfig
        // changes both.
        return getRoomConfig();
    }

    /**
     * The room's view model, through which components share room state.
     */
    public LiveRoomViewModel getShareStore() {
        return getRoomViewModel();
    }

    public RoomManager getRoomStore() {
        return getRoomConfig();
    }

    /**
     * The room's components (the room context), under the name some components use.
     */
    public com.lanvovo.dashi.live.room.view.RoomComponent getLiveRoom() {
        return getRoomContext();
    }

    /**
     * isHostUser, isVideoRoom, getUserRoleType and getHostActivity only rename isHost,
     * isVideoLive, getRoomRole and getActivity. Overriding the target changes the alias as well.
     */
    public boolean isHostUser() {
        return isHost();
    }

    public boolean isVideoRoom() {
        return isVideoLive();
    }

    public LiveRoleType getUserRoleType() {
        return getRoomRole();
    }

    public BaseLingJiActivity getHostActivity() {
        return getActivity();
    }

    /**
     * Whether the live has ended.
     */
    public boolean isRoomClosed() {
        IMRoomInfoModel roomInfo = getRoomInfo2();
        // Null room info counts as not closed. A status equal to LiveStatusEnum.CLOSED's code
        // gives true; any other status gives false.
        return roomInfo != null && roomInfo.getStatus() == LiveStatusEnum.CLOSED.getCode();
    }

    /**
     * Whether this room is a video live.
     */
    public boolean isVideoLive() {
        return getRoomConfig().isVideoLive();
    }

    public String getStringArrayItem(@ArrayRes int resId, int item) {
        // Loads the whole array, then indexes it, so item must be within 0..length-1. For example,
        // with a three-entry array, item 3 throws ArrayIndexOutOfBoundsException.
        return getActivity().getResources().getStringArray(resId)[item];
    }

    public String getFormattedString(@StringRes int resId, Object... formatArgs) {
        // formatArgs are substituted into the resource's format specifiers, so their count and
        // types must match the string.
        return getActivity().getString(resId, formatArgs);
    }

    protected boolean isUserFirstConsume() {
        IMSendUserModel userModel = getCurrentUser();
        // Reads the flag straight off getCurrentUser, so a current user must be set first; a null
        // user throws NullPointerException here and in isFrozen.
        return userModel.isUserIsFirstConsume();
    }

    protected boolean isFrozen() {
        IMSendUserModel userModel = getCurrentUser();
        return userModel.isFreeze();
    }

    protected void removeFromRoot(View view) {
        View rootView = getRootView();
        // Removes the view only when the root is a ViewGroup; for any other root the call does
        // nothing.
        if(rootView instanceof ViewGroup) {
            ((ViewGroup) rootView).removeView(view);
        }
    }

    public boolean isCurrentUser() {
        // True when the room's uid equals the current user's uid. For example, room uid "42" and
        // user uid "42" give true, while a null room uid or a null current user gives false.
        if (getRoomInfo2().getUid() != null && getCurrentUser() != null) {
            return getRoomInfo2().getUid().equals(getCurrentUser().getUid());
        }
        return false;
    }

    protected boolean isLoggedIn() {
        // TextUtils.isEmpty treats both a null and an empty uid as signed out.
        return !TextUtils.isEmpty(UserLoginStore.getUid());
    }

    protected boolean checkLoginOrRedirect() {
        // Returns true when the user is signed out and has been sent to the login route. Callers
        // stop their action on true and carry on when it returns false.
        if(!isLoggedIn()) {
            ServiceRouter.navigate("/login/login");
            return true;
        }
        return false;
    }

    public boolean isRoomActive() {
        // Asks the RoomManager singleton directly rather than going through getRoomConfig.
        return RoomManager.getInstance().isActive();
    }

    protected Handler getHandler() {
        // Lazily creates one main-looper Handler per component, so anything posted through it runs
        // on the UI thread.
        if(handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    // The listener's default behaviour is implemented in RoomComponentListenerDefaults.

    @Override
    public RoomModeEnum getRoomMode() {
        return RoomComponentListenerDefaults.getRoomMode(this);
    }

    @Override
    public void onLoginStateChanged(LoginStateModel model) {
        RoomComponentListenerDefaults.onLoginStateChanged(this, model);
    }

    @Override
    public void refreshData() {
        RoomComponentListenerDefaults.refreshData(this);
    }

    @Override
    public void setComponentManager(RoomComponentManager manager) {
        RoomComponentListenerDefaults.setComponentManager(this, manager);
    }

    @Override
    public void setLiveStatus(LiveStatusEnum status) {
        RoomComponentListenerDefaults.setLiveStatus(this, status);
    }

    /**
     * The raw List has the same erasure as the interface's List<IMUserRewardCoinModel>, so this
     * still overrides it.
     */
    @Override
    public void setRewardCoinList(List list) {
        RoomComponentListenerDefaults.setRewardCoinList(this, list);
    }

    @Override
    public void setOnMic(Boolean onMic) {
        RoomComponentListenerDefaults.setOnMic(this, onMic);
    }

    @Override
    public void setControlMic(IMControlmicModel model) {
        RoomComponentListenerDefaults.setControlMic(this, model);
    }

    @Override
    public void setMicEnabled(Boolean enabled) {
        RoomComponentListenerDefaults.setMicEnabled(this, enabled);
    }

    @Override
    public void setRewardList(IMRewardListModel model) {
        RoomComponentListenerDefaults.setRewardList(this, model);
    }

    @Override
    public void setRoomId(String roomId) {
        RoomComponentListenerDefaults.setRoomId(this, roomId);
    }

    @Override
    public IMSendUserModel getCurrentUser() {
        return RoomComponentListenerDefaults.getCurrentUser(this);
    }

    @Override
    public LiveRoomViewModel getRoomViewModel() {
        return RoomComponentListenerDefaults.getRoomViewModel(this);
    }

    @Override
    public RoomUserViewModel getRoomUserViewModel() {
        return RoomComponentListenerDefaults.getRoomUserViewModel(this);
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
    public void setRoomMode(RoomModeEnum mode) {
        RoomComponentListenerDefaults.setRoomMode(this, mode);
    }

    @Override
    public void setStartTime(Long time) {
        RoomComponentListenerDefaults.setStartTime(this, time);
    }

    /**
     * Unlike the interface default, which goes to the defaults' setLoginState, this routes the
     * state into onLoginStateChanged. A subclass overriding onLoginStateChanged therefore receives
     * every update that arrives through onLoginState.
     */
    @Override
    public void setLoginState(LoginStateModel model) {
        // the shared login state reaches each component's own login handler
        onLoginStateChanged(model);
    }

    @Override
    public void setApplyCallCursor(ApplyCallCursorModel model) {
        RoomComponentListenerDefaults.setApplyCallCursor(this, model);
    }

    @Override
    public void setOnlineCount(Integer count) {
        RoomComponentListenerDefaults.setOnlineCount(this, count);
    }

    @Override
    public void setServerTime(Long time) {
        RoomComponentListenerDefaults.setServerTime(this, time);
    }

    @Override
    public void setOverLive(IMOverLiveModel model) {
        RoomComponentListenerDefaults.setOverLive(this, model);
    }

    @Override
    public void setRoomOpen(boolean open) {
        RoomComponentListenerDefaults.setRoomOpen(this, open);
    }

    @Override
    public void setPopularity(IMRoomPopularityModel model) {
        RoomComponentListenerDefaults.setPopularity(this, model);
    }

    @Override
    public void setPbTimeUpdate(IMPbTimeUpdateModel model) {
        RoomComponentListenerDefaults.setPbTimeUpdate(this, model);
    }

    @Override
    public void setMicCount(Integer count) {
        RoomComponentListenerDefaults.setMicCount(this, count);
    }

    @Override
    public void setPbStateUpdate(IMPbStateUpdateModel model) {
        RoomComponentListenerDefaults.setPbStateUpdate(this, model);
    }

    @Override
    public void setRoomInfo(RoomInformationModel model) {
        RoomComponentListenerDefaults.setRoomInfo(this, model);
    }

    @Override
    public void setRoomRole(LiveRoleType role) {
        RoomComponentListenerDefaults.setRoomRole(this, role);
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
    public void setCurrentUser(IMSendUserModel model) {
        RoomComponentListenerDefaults.setCurrentUser(this, model);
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
    public UserRoleEnum getUserRole() {
        return RoomComponentListenerDefaults.getUserRole(this);
    }

    /**
     * Empty hooks for subclasses to override. BaseRoomComponent_LifecycleAdapter calls them on
     * ON_CREATE, ON_RESUME, ON_PAUSE and ON_DESTROY; there is no hook for ON_START or ON_STOP.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    protected void onLifecycleCreate(){

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    protected void onLifecycleResume(){

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    protected void onLifecyclePause(){

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    protected void onLifecycleDestroy(){

    }

    /**
     * This component's own children, keyed by tag. LinkedHashMap keeps insertion order, which is
     * the order the broadcast methods below visit them.
     */
    private Map<String, RoomComponent> PAGE_TAG = new LinkedHashMap<>();

    @Override
    public RoomComponent getComponent(@NonNull String tag) {
        // Returns null for an unknown tag.
        return PAGE_TAG.get(tag);
    }

    @Override
    public void removeComponent(@Nullable RoomComponent component) {
        if (component == null) {
            return;
        }
        // Removal is by tag, so whatever is stored under that tag goes, even if it is a different
        // instance from the argument.
        PAGE_TAG.remove(component.getTag());
    }

    @CallSuper
    @Override
    public void onHiddenChanged(boolean hidden) {
        // Every child is told, with no early exit, unlike onActivityResult and onBackPressed.
        for (Map.Entry<String, RoomComponent> entry : PAGE_TAG.entrySet()) {
            entry.getValue()
                    .onHiddenChanged(hidden);
        }
    }

    @Override
    public void addComponent(@Nullable RoomComponent component) {
        if (component == null) {
            return;
        }
        // A second component with a tag already in use throws IllegalArgumentException instead of
        // replacing the first; null components were skipped silently above.
        if (PAGE_TAG.containsKey(component.getTag())) {
            throw new IllegalArgumentException("Component的Tag重复，请检查Component的Tag是否唯一");
        }
        PAGE_TAG.put(component.getTag(), component);
    }

    @CallSuper
    @Override
    public boolean onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The first child that returns true consumes the result, and later children are not asked.
        // For example, with children A then B, if A returns true, B never sees it.
        for (Map.Entry<String, RoomComponent> entry : PAGE_TAG.entrySet()) {
            if (entry.getValue()
                    .onActivityResult(requestCode, resultCode, data)) {
                return true;
            }
        }
        return false;
    }

    @CallSuper
    @Override
    public boolean onBackPressed() {
        // Same first-true-wins order for back presses; false means no child consumed the press.
        for (Map.Entry<String, RoomComponent> entry : PAGE_TAG.entrySet()) {
            if (entry.getValue()
                    .onBackPressed()) {
                return true;
            }
        }
        return false;
    }
}
