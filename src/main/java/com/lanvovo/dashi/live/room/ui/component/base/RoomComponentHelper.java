/*
 * Gives room UI components one static place to read live-room state and to be handed room events,
 * with every method taking the RoomComponentManager of the calling component. Readers either ask
 * the manager, its LiveRoomViewModel or its room information for a value, or go to
 * RoomManager.getInstance() and leave the manager argument unread. Two readers add rules on top of
 * the raw value: getUserRole falls back to a normal user when no role is set, and getCurrentUser
 * turns a normal user who has manager authority into an admin on the object it returns. The on...
 * methods pair that same manager with the new value of a room event such as role, PB state, live
 * status, mic control, login, follow or room closing.
 */
package com.lanvovo.dashi.live.room.ui.component.base;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvovo.dashi.live.enums.RoomModeEnum;
import com.lanvovo.dashi.live.enums.UserRoleEnum;
import com.lanvovo.dashi.live.enums.LiveRoleType;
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

import java.util.List;

/**
 * Holds no fields, so each call reads its value fresh from the manager or from RoomManager;
 * nothing is cached between calls.
 */
public final class RoomComponentHelper {
    /**
     * Decides host status by comparing the uid of the manager's current user with the uid of the
     * room's host info; manager.getRoomInfo() must return non-null, or this throws before the null
     * check below.
     */
    public static boolean isHost(@NonNull RoomComponentManager manager) {
        // getCurrentUser().getUid() must be non-null, because equals is called on it.
        String uid = manager.getCurrentUser().getUid();
        IMSendUserModel curentSendUserLiveData = manager.getRoomInfo().getHostInfo();
        // While the room has no host info yet, every user, including the real host, is reported as
        // not the host.
        if (curentSendUserLiveData == null) {
            return false;
        }
        // If the host info carries a null uid, equals returns false instead of throwing, so such a
        // room also has no host.
        return uid.equals(curentSendUserLiveData.getUid());
    }

    /**
     * The result comes from RoomManager.getInstance(), not from the manager argument, so any
     * manager passed yields the same view model.
     */
    public static UserViewModel getUserViewModel(@NonNull RoomComponentManager manager) {
        return RoomManager.getInstance()
                .getUserViewModel();
    }

    // 更新角色
    public static LiveRoleType getUserRoleLiveData(@NonNull RoomComponentManager manager) {
        // Hands back the view model's role value as is, which may be null; getUserRole wraps this
        // same read with a default.
        return manager.getLiveRoomViewModel()
                .getUserRoleLiveData();
    }

    @NonNull
    public static UserRoleEnum getUserRole(@NonNull RoomComponentManager manager) {
        // Reads the same role value as getUserRoleLiveData, but maps a missing role to a concrete
        // enum so callers can switch on it without a null check.
        LiveRoleType role = manager.getLiveRoomViewModel().getUserRoleLiveData();
        // Example: with no role set yet, the result is UserRoleEnum.NORMAL_USER; once a
        // LiveRoleType is present, its own getUserRole() is returned.
        return role != null ? role.getUserRole() : UserRoleEnum.NORMAL_USER;
    }

    public static RoomUserViewModel getRoomUserViewModel(@NonNull RoomComponentManager manager) {
        // Like getUserViewModel, this reads RoomManager.getInstance() and ignores the manager.
        return RoomManager.getInstance()
                .getRoomUserViewModel();
    }

    // 更新人气值
    public static IMRoomPopularityModel getPopularityCountLiveData(@NonNull RoomComponentManager manager) {
        return manager.getLiveRoomViewModel()
                .getPopularityCountLiveData();
    }

    // 房间式旁观还是问政
    public static RoomModeEnum getRoomModeLiveData(@NonNull RoomComponentManager manager) {
        LiveRoomViewModel viewModel = manager.getLiveRoomViewModel();
        // Comes from the manager's view model, unlike getRoomViewModel below, which asks
        // RoomManager.getInstance(); nothing shown here ties the two together.
        return viewModel.getRoomModeLiveData();
    }

    // 房间信息
    public static RoomInformationModel getRoomInformationLiveData(@NonNull RoomComponentManager manager) {
        LiveRoomViewModel viewModel = manager.getLiveRoomViewModel();
        // Reads room information through the view model, while getRoomInfoModel reads it through
        // manager.getRoomInformation().
        return viewModel.getRoomInformationLiveData();
    }

    // 房间信息
    public static IMRoomInfoModel getRoomInfoModel(@NonNull RoomComponentManager manager) {
        // Room information may not have arrived yet; in that case null is returned instead of
        // dereferencing it, so callers must handle a null IMRoomInfoModel.
        RoomInformationModel roomInformationModel = manager.getRoomInformation();
        return roomInformationModel != null ? roomInformationModel.getRoomInfo() : null;
    }

    public static LiveRoomViewModel getRoomViewModel(@NonNull RoomComponentManager manager) {
        // Ignores the manager and returns the view model held by RoomManager.getInstance().
        return RoomManager.getInstance()
                .getLiveRoomViewModel();
    }

    /**
     * The boxed Boolean can be null, and unboxing it straight into a boolean throws
     * NullPointerException, so callers should compare it with Boolean.TRUE or check for null
     * first.
     */
    @Nullable
    public static Boolean getFollowHostState(@NonNull RoomComponentManager manager) {
        return manager.getLiveRoomViewModel()
                .getFollowHostState();
    }

    public static RoomManager getRoomManager(RoomComponentManager manager) {
        // Returns RoomManager.getInstance() whatever manager is passed, including null, since the
        // argument is never read.
        return RoomManager.getInstance();
    }

    /**
     * 获取当前登录用户，如果用户兼备管理权限，将返回该兼备管理员身份的信息.
     *
     * @param componentManager 组件管理器
     */
    public static IMSendUserModel getCurrentUser(@NonNull RoomComponentManager componentManager) {
        // Takes the current user object from the manager's view model; the role change below is
        // applied to this object, not to a copy made here.
        IMSendUserModel user = componentManager.getLiveRoomViewModel()
                .getCurrentUserLiveData();

        if (user == null) {
            // Before any user is known this returns null, so callers must check the result before
            // reading fields.
            return null;
        }

        // The && short-circuits, so getRole() is only read when the user has manager authority,
        // and then it must be non-null or equals throws. Example: authority true with role
        // "normal" becomes "admin"; authority true with any other role, or authority false, is
        // left unchanged.
        if (user.isHasManagerAuthority() && user.getRole()
                .equals("normal")) {
            // 普通用户身份但有管理权限时，按管理员处理
            user.setRole("admin");
        }

        // Returns the same object the view model supplied, so code that reads it again later sees
        // "admin" wherever the promotion above took place.
        return user;
    }

    /**
     * 角色变更.
     *
     * @param component     组件管理器
     * @param newRoleType   新角色
     */
    public static void onRoleChanged(@NonNull RoomComponentManager component,
                              @NonNull LiveRoleType newRoleType) {

    }

    /**
     * PB数 监听.
     *
     * @param component     组件管理器
     * @param newPbNum      新PB数
     */
    public static void onPbNumChanged(@NonNull RoomComponentManager component,
                               @NonNull Integer newPbNum) {

    }

    /**
     * 收到消息回调.
     *
     * @param component   组件管理器
     * @param message     消息字符串
     */
    public static void onMessage(@NonNull RoomComponentManager component,
                          @NonNull String message) {

    }

    /**
     * 倒计时时间到回调
     *
     * @param component 组件管理器
     * @param remain    变更后剩余时间
     */
    public static void onCountdown(@NonNull RoomComponentManager component,
                            @NonNull Long remain) {

    }

    /**
     * 在线人数变化回调.
     *
     * @param component 组件管理器
     * @param newCount  当前人数
     */
    public static void onUserCountChanged(@NonNull RoomComponentManager component,
                                   @NonNull Integer newCount) {

    }

    /**
     * 直播状态变化回调.
     *
     * @param component 组件管理器
     * @param liveStatusEnum    状态枚举
     */
    public static void onLiveStatusChanged(@NonNull RoomComponentManager component,
                                    @NonNull LiveStatusEnum liveStatusEnum) {

    }

    /**
     * 房间模式修改回调.
     *
     * @param component 组件管理器
     * @param mode      新模式
     */
    public static void  onRoomModeChanged(@NonNull RoomComponentManager component,
                            @NonNull RoomModeEnum mode) {

    }

    /**
     * 房间信息变化回调.
     *
     * @param component 组件管理器
     * @param newInfo   新信息
     */
    public static void onRoomInformation(@NonNull RoomComponentManager component,
                                  @NonNull RoomInformationModel newInfo) {

    }

    /**
     * 获得打赏时间回调.
     *
     * @param component     组件管理器
     * @param remain        剩余时间
     */
    public static void onRewardTime(@NonNull RoomComponentManager component,
                           @NonNull Long remain) {

    }

    /**
     * 直播数据列表改变回调.
     *
     * @param component     组件管理器
     * @param newData       新数据列表
     */
    public static void onDataListChanged(@NonNull RoomComponentManager component,
                                  @NonNull List newData) {

    }

    /**
     * 人气值更新回调.
     *
     * @param component     组件管理器
     * @param newPopularity 新人气值
     */
    public static void onPopularityUpdate(@NonNull RoomComponentManager component,
                                   @NonNull IMRoomPopularityModel newPopularity) {

    }

    /**
     * PB时间更新回调.
     *
     * @param component              组件管理器
     * @param newImPbTimeUpdateModel 新时间
     */
    public static void onPbTimeUpdate(@NonNull RoomComponentManager component,
                               @NonNull IMPbTimeUpdateModel newImPbTimeUpdateModel) {

    }

    /**
     * PB状态更新回调.
     *
     * @param component              组件管理器
     * @param newImPbTimeUpdateModel 新状态
     */
    public static void onPbStateUpdate(@NonNull RoomComponentManager component,
                                @NonNull IMPbStateUpdateModel newImPbTimeUpdateModel) {


    }

    /**
     * 直播间结束回调
     *
     * @param component 组件管理器
     * @param newModel  新模型
     */
    public static void onLiveOver(@NonNull RoomComponentManager component,
                           @NonNull IMOverLiveModel newModel) {

    }

    /**
     * 控麦改变回调
     *
     * @param component 组件管理器
     * @param newModel  新模型
     */
    public static void onControlMic(@NonNull RoomComponentManager component,
                             @NonNull IMControlmicModel newModel) {

    }

    /**
     * 登录状态变化回调
     *
     * @param component 组件管理器
     * @param newModel  新模型
     */
    public static void onLoginChanged(@NonNull RoomComponentManager component,
                               @NonNull LoginStateModel newModel) {

    }

    /**
     * Receives the same manager and LoginStateModel pair as onLoginChanged, but is a separate
     * entry point that has no Javadoc of its own.
     */
    public static void onLoginStateUpdate(@NonNull  RoomComponentManager component,
                             @NonNull LoginStateModel newModel){

    }

    /**
     * 关注状态变化回调
     *
     * @param component 组件管理器
     * @param newState  新关注状态
     */
    public static void onFollowChanged(@NonNull RoomComponentManager component,
                                @Nullable Boolean newState) {

    }

    /**
     * 房间聊天商品信息回调.
     *
     * @param component 组件管理器
     * @param isClean   是否清除缓存
     */
    public static void onHasGoodsChanged(@NonNull RoomComponentManager component,
                                  boolean isClean) {

    }

    /**
     * 芝士礼物状态切换回调.
     *
     * @param component 组件管理器
     * @param newState  新状态
     */
    public static void onCheeseGiftChanged(@NonNull RoomComponentManager component,
                                    @NonNull Boolean newState) {

    }

    /**
     * 房间Ready状态回调.
     *
     * @param component 组件管理器
     */
    public static void onRoomReadyChanged(@NonNull RoomComponentManager component) {

    }

    /**
     * 给我发消息的用户变化、编辑时候需要清楚一下输入状态
     *
     * @param component 组件管理器
     * @param newModel  新模型
     */
    public static void onSendUserChanged(@NonNull RoomComponentManager component,
                                  @Nullable IMSendUserModel newModel) {

    }

    /**
     * 获取礼物列表回调
     *
     * @param component 组件管理器
     * @param newList   新列表
     */
    public static void onRewardList(@NonNull RoomComponentManager component,
                             @NonNull IMRewardListModel newList) {

    }

    /**
     * 房间状态改变的回调
     *
     * @param component 组件管理器
     */
    public static void onRoomStateChanged(@NonNull RoomComponentManager component) {

    }

    /**
     * 直播间被关闭的回调
     *
     * @param component 组件管理器
     * @param room      关闭信息
     */
    public static void onRoomClosed(@NonNull RoomComponentManager component,
                             @NonNull IMRoomClosedModel room){

    }

    /**
     * 房间Ready状态回调.
     *
     * @param component 组件管理器
     */
    public static void onRoomReady(@NonNull RoomComponentManager component) {

    }

    /**
     * 是否排麦与抢麦状态回调.
     *
     * @param component          组件管理器
     * @param newApplyCallCursor 新状态
     */
    public static void onApplyCursor(@NonNull RoomComponentManager component,
                              @Nullable ApplyCallCursorModel newApplyCallCursor) {

    }
}
