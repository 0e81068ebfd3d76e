/*
 * Works out the current user's role in a live room whenever room information is delivered, and
 * publishes it through the room view model. setRoomInfo loads the user's decoration once, then
 * checks host, apply queue, seated list, forbid list and login token in that order, stopping at
 * the first match. Each role setter builds a LiveRoleType, shares it, writes a role string onto
 * the shared current-user model and shares that model again. The same room information also
 * answers host, manager and audience queries, and a normal or visitor outcome can trigger a
 * first-consumption lookup.
 */
package com.lanvovo.dashi.live.room.ui.component.impl;

import android.text.TextUtils;
import android.view.View;

import com.lanvovo.dashi.live.LiveApplyApi;
import com.lanvovo.dashi.live.enums.LiveRoleType;
import com.lanvovo.dashi.live.enums.UserRoleEnum;
import com.lanvovo.dashi.live.room.LiveRoomViewModel;
import com.lanvovo.dashi.live.room.model.RoomInformationModel;
import com.lanvovo.dashi.live.room.ui.component.base.RoomComponentListener;
import com.lanvovo.dashi.live.room.ui.component.base.BaseRoomComponent;
import com.lanvovo.dashi.livestream.model.IMOutSitModel;
import com.lanvovo.dashi.livestream.model.IMRoomInfoModel;
import com.lanvovo.dashi.livestream.model.IMSeatListModel;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;
import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.service.login.model.UserFrameImageModel;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：身份组件
 *
 */
public class RoleComponent extends BaseRoomComponent implements RoomComponentListener, com.lanvovo.dashi.live.room.api.component.HostComponent {

    /**
     * 房间个人装扮只请求一次。
     */
    boolean frameRequested;

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initData() {
        // Registers this component as the room config's data-store listener, keyed by its own
        // class.
        getRoomConfig().setLiveRoomDataStoreListener(this.getClass(), this);
    }

    /**
     * 获取用户的装扮信息（只请求一次）
     *
     * @param tuid 用户uid
     */
    private void loadUserFrame(String tuid) {
        // The flag is set before the request is sent, so a failed or unsuccessful response is not
        // retried on later setRoomInfo calls.
        if (frameRequested) {
            return;
        }
        frameRequested = true;

        // The request is disposed with the lifecycle owner, and its result is delivered on the
        // main thread.
        LiveApplyApi.getUserFrameImage(getContext(), this.getClass().getName(),
                tuid).compose(SchedulerUtils.ioToMain()).as(AutoDisposeUtils.bindLifecycle(getLifecycleOwner()))
                .subscribe(new Consumer<HttpModel<UserFrameImageModel>>() {
                    @Override
                    public void accept(HttpModel<UserFrameImageModel> response) throws Exception {
                        // Only a successful response updates the current user; the frame, bubble
                        // images, nickname, avatar and mystery-card flag are written onto the
                        // model but not re-shared here.
                        if (response != null && response.success()) {
                            UserFrameImageModel data = response.getData();
                            getCurrentUser().setFrameImage(data.getFrameImage());
                            getCurrentUser().setBubblesDecoratived(data.getBubblesDecoratived());
                            getCurrentUser().setBubblesImageAndroid(data.getAndroidBubblesImage());
                            getCurrentUser().setBubblesImageiOS(data.getBubblesImage());
                            getCurrentUser().setNickname(data.getNickname());
                            getCurrentUser().setAvatar(data.getAvatar());
                            getCurrentUser().setIsMysteryCard(data.getIsMysteryCard());
                        }
                    }
                }, RxViews.errorConsumer());
    }

    /**
     * 处理第一次消费的逻辑
     *
     * @param user 用户信息
     */
    private void handleFirstConsume(User user) throws Exception {
        // Only a true value from the server is copied, so the local flag is never turned back to
        // false here.
        if (user.isUserIsFirstConsume()) {
            IMSendUserModel currentUser = getCurrentUser();
            currentUser.setUserIsFirstConsume(true);
            getRoomViewModel().shareCurrentUser(currentUser);
        }
    }

    /**
     * 尝试设置成排麦队列角色
     *
     * @param hasManagerAuthority 是否拥有管理权限
     * @return true：处理了终止函数运行，false：没有处理，继续运行
     */
    private boolean tryApplyQueueRole(boolean hasManagerAuthority) {
        // Returns true only when the current uid is still in the apply list after seated users are
        // removed; any missing data returns false so the caller moves on to the next check.
        RoomInformationModel roomInformation = getRoomInformation();
        if (roomInformation == null) {
            return false;
        }
        IMSeatListModel imSeatListModel = roomInformation.getSeatList();
        if (imSeatListModel == null) {
            return false;
        }
        List<String> applyUserList = imSeatListModel.getApplyUser();
        if (applyUserList == null) {
            return false;
        }
        // Works on a copy so that removing seated uids leaves the seat list model's own list
        // untouched.
        applyUserList = new ArrayList<>(applyUserList);
        List<IMOutSitModel> sitUserList = imSeatListModel.getSitUserList();
        if (sitUserList == null) {
            return false;
        }
        // Example: apply list [a, b] and seated [b] leave [a], so user b is not treated as queued
        // and falls through to the seated check instead.
        for (IMOutSitModel sitUser : sitUserList) {
            String uid = sitUser.getUid();
            if (!TextUtils.isEmpty(uid)) {
                applyUserList.remove(uid);
            }
        }

        IMSendUserModel currentUser = getCurrentUser();
        if (currentUser == null) {
            return false;
        }

        String uid = currentUser.getUid();
        if (TextUtils.isEmpty(uid)) {
            return false;
        }
        for (String applyUser : applyUserList) {
            if (uid.equals(applyUser)) {
                applySeatQueueRole(hasManagerAuthority);
                return true;
            }
        }

        return false;
    }

    /**
     * 尝试设置成上麦用户
     *
     * @param hasManagerAuthority 是否拥有管理权限
     * @return true：处理了终止函数运行，false：没有处理，继续运行
     */
    private boolean trySeatUpRole(boolean hasManagerAuthority) {
        // Returns true when any seated entry's uid matches the current user; entries with a null
        // uid never match.
        RoomInformationModel roomInformation = getRoomInformation();
        if (roomInformation == null) {
            return false;
        }
        IMSeatListModel imSeatListModel = roomInformation.getSeatList();
        if (imSeatListModel == null) {
            return false;
        }
        List<IMOutSitModel> sitUserList = imSeatListModel.getSitUserList();
        boolean hasSeatUser = false;
        if (sitUserList != null && sitUserList.size() > 0) {
            hasSeatUser = true;
        }

        IMSendUserModel currentUser = getCurrentUser();
        if (currentUser == null) {
            return false;
        }

        // The hasSeatUser check also keeps the loop from running over a null list.
        if (hasSeatUser) { // 当前用户在麦上，则设置为麦上用户
            boolean isMyUp = false;
            for (IMOutSitModel user : sitUserList) {
                if (user.getUid() != null && user.getUid().equals(currentUser.getUid())) {
                    isMyUp = true;
                    break;
                }
            }

            if (isMyUp) {
                applySeatUpRole(hasManagerAuthority);
                return true;
            }
        }
        return false;
    }

    /**
     * 设置麦下用户角色
     *
     * @param hasManagerAuthority 是否拥有管理权限
     */
    private void applyNormalRole(boolean hasManagerAuthority) {
        // A manager below the mic gets the role string "admin", anyone else "normal"; the
        // authority flag is stored on the user so the public setters can reuse it later.
        LiveRoleType role = new LiveRoleType(UserRoleEnum.NORMAL_USER);
        role.setRoomManager(hasManagerAuthority);
        LiveRoomViewModel roomViewModel = getRoomViewModel();
        roomViewModel.shareUserRole(role);
        IMSendUserModel currentUser = getCurrentUser();
        currentUser.setHasManagerAuthority(hasManagerAuthority);
        if (hasManagerAuthority) {
            currentUser.setRole("admin");
        } else {
            currentUser.setRole("normal");
        }
        roomViewModel.shareCurrentUser(currentUser);
    }

    /**
     * 设置排麦队列角色
     *
     * @param hasManagerAuthority 是否拥有管理权限
     */
    private void applySeatQueueRole(boolean hasManagerAuthority) {
        // Same role strings as the normal role, but the shared LiveRoleType is SEAT_QUEUE_USER.
        LiveRoleType role = new LiveRoleType(UserRoleEnum.SEAT_QUEUE_USER);
        role.setRoomManager(hasManagerAuthority);
        LiveRoomViewModel roomViewModel = getRoomViewModel();
        role.setRoomManager(hasManagerAuthority);
        roomViewModel.shareUserRole(role);
        IMSendUserModel currentUser = getCurrentUser();
        currentUser.setHasManagerAuthority(hasManagerAuthority);
        if (hasManagerAuthority) {
            currentUser.setRole("admin");
        } else {
            currentUser.setRole("normal");
        }
        roomViewModel.shareCurrentUser(currentUser);
    }

    /**
     * 设置麦上角色
     *
     * @param hasManagerAuthority 是否拥有管理权限
     */
    private void applySeatUpRole(boolean hasManagerAuthority) {
        LiveRoleType role = new LiveRoleType(UserRoleEnum.SEAT_UP_USER);
        role.setRoomManager(hasManagerAuthority);
        LiveRoomViewModel roomViewModel = getRoomViewModel();
        roomViewModel.shareUserRole(role);
        IMSendUserModel currentUser = getCurrentUser();
        currentUser.setHasManagerAuthority(hasManagerAuthority);
        // A seated user is always "speaker", even with manager authority; the authority flag is
        // still stored.
        currentUser.setRole("speaker");
        roomViewModel.shareCurrentUser(currentUser);
    }

    /**
     * 设置禁言角色
     */
    @Override
    public void setForbidSpeakRole() {
        // Leaves the stored manager authority on the user as it was.
        LiveRoleType role = new LiveRoleType(UserRoleEnum.FORBID_SPEAK);
        LiveRoomViewModel roomViewModel = getRoomViewModel();
        roomViewModel.shareUserRole(role);
        IMSendUserModel currentUser = getCurrentUser();
        currentUser.setRole("forbid");
        roomViewModel.shareCurrentUser(currentUser);
    }

    @Override
    public boolean isHost(String userUid) {
        // Returns false when room info or host info is missing.
        RoomInformationModel roomInformationModel = getRoomInformation();
        if (roomInformationModel == null) {
            return false;
        }
        IMRoomInfoModel roomInfo = roomInformationModel.getRoomInfo();
        if (roomInfo == null) {
            return false;
        }
        return roomInfo.getHostInfo() != null && roomInfo.getHostInfo().getUid().equals(userUid);
    }

    @Override
    public boolean isAudience() {
        // A null role, forbidden, queued, seated and normal users all count as audience; only
        // teacher and visitor do not.
        UserRoleEnum userRole = getUserRole();
        return UserRoleEnum.TEACHER != userRole && UserRoleEnum.VISITOR != userRole;
    }

    @Override
    public boolean isRoomManager(String uid) {
        RoomInformationModel roomInformationModel = getRoomInformation();
        if (roomInformationModel == null) {
            return false;
        }
        IMRoomInfoModel roomInfo = roomInformationModel.getRoomInfo();
        if (roomInfo == null) {
            return false;
        }
        // Manager membership is an exact match against the room's manager id list.
        return roomInfo.getRoomManagerId() != null && roomInfo.getRoomManagerId().contains(uid);
    }

    /**
     * 设置老师角色
     */
    @Override
    public void setTeacherRole() {
        LiveRoleType role = new LiveRoleType(UserRoleEnum.TEACHER);
        LiveRoomViewModel roomViewModel = getRoomViewModel();
        roomViewModel.shareUserRole(role);
        IMSendUserModel currentUser = getCurrentUser();
        // The teacher role is written to the user model as "host".
        currentUser.setRole("host");
        roomViewModel.shareCurrentUser(currentUser);
    }

    /**
     * 设置游客角色
     */
    @Override
    public void setVisitorRole() {
        LiveRoleType role = new LiveRoleType(UserRoleEnum.VISITOR);
        LiveRoomViewModel roomViewModel = getRoomViewModel();
        roomViewModel.shareUserRole(role);
        IMSendUserModel currentUser = getCurrentUser();
        currentUser.setRole("visitor");
        roomViewModel.shareCurrentUser(currentUser);
    }

    /**
     * 设置为排麦队列角色。
     */
    @Override
    public void setSeatQueueRole() {
        // Reuses the authority flag stored by the last role assignment rather than reading it from
        // room information again.
        applySeatQueueRole(getCurrentUser().isHasManagerAuthority());
    }

    /**
     * 设置为麦下用户角色。
     */
    @Override
    public void setNormalRole() {
        applyNormalRole(getCurrentUser().isHasManagerAuthority());
    }

    /**
     * 设置为麦上角色。
     */
    @Override
    public void setSeatUpRole() {
        applySeatUpRole(getCurrentUser().isHasManagerAuthority());
    }

    @Override
    public void setRoomInfo(RoomInformationModel data) {
        if (data == null) {
            return;
        }

        IMRoomInfoModel roomInfoModel = data.getRoomInfo();

        IMSendUserModel currentUser = getCurrentUser();
        if (null == currentUser) {
            return;
        }

        // Runs before the room info check, so the decoration request goes out even when room info
        // is absent.
        loadUserFrame(currentUser.getUid());

        // 身份判断顺序：老师 > 排麦队列 > 麦上 > 禁言 > 麦下用户/游客

        String uid = currentUser.getUid();
        if (roomInfoModel == null) {
            return;
        }
        String hostUid = roomInfoModel.getHostInfo() == null ? null : roomInfoModel.getHostInfo().getUid();
        List<String> roomManagerId = roomInfoModel.getRoomManagerId();
        List<String> roomForbidId = roomInfoModel.getRoomForbidId();
        // The role already held is compared below, so the host, forbid and visitor roles are only
        // re-shared when they change.
        UserRoleEnum userRole = getUserRole();

        // 老师身份
        if (uid.equals(hostUid)) {
            if (userRole != UserRoleEnum.TEACHER) {
                setTeacherRole();
            }
            return;
        }
        // Manager authority is the current uid's presence in the room's manager list, passed to
        // every role except teacher, forbid and visitor.
        boolean hasManagerAuthority =
                roomManagerId != null && roomManagerId.contains(uid);
        // The queue check comes before the seated check; because seated uids are dropped from the
        // queue first, a user in both lists ends up seated.
        if (tryApplyQueueRole(hasManagerAuthority)) {
            return;
        }

        if (trySeatUpRole(hasManagerAuthority)) {
            return;
        }

        if (roomForbidId != null && roomForbidId.contains(uid)) { // 禁言角色
            if (UserRoleEnum.FORBID_SPEAK != userRole) {
                setForbidSpeakRole();
            }
            return;
        }

        // An empty login token means a visitor; otherwise the user falls back to the normal role.
        if (!TextUtils.isEmpty(UserLoginStore.getToken())) {
            // Non-short-circuit AND of the stored and current flags. Example: a normal user whose
            // stored and current flags are both false gets false here, so the normal role is
            // applied again on every call; a normal manager with both true skips it.
            boolean keepsManagerAuthority = getCurrentUser().isHasManagerAuthority() & hasManagerAuthority;
            // 则默认为群众
            if (userRole != UserRoleEnum.NORMAL_USER || !keepsManagerAuthority) {
                applyNormalRole(hasManagerAuthority);
            }
        } else {
            if (userRole != UserRoleEnum.VISITOR) {
                setVisitorRole();
            }
        }

        // Reached only on the normal or visitor path, since every other role returns early, and
        // only while the local first-consumption flag is unset.
        if (!getCurrentUser().isUserIsFirstConsume()) {
            checkFirstConsume();
        }
    }

    private void checkFirstConsume() {
        // The user info response goes to handleFirstConsume on the main thread and is disposed
        // with the lifecycle owner.
        if (this.isLoggedIn()) {
            // 查询用户信息，确认此用户是否首次消费
            getRoomConfig().getUserService().requestUserInfo(getTag(), true)
                    .compose(SchedulerUtils.ioToMain())
                    .as(AutoDisposeUtils.bindLifecycle(getLifecycleOwner()))
                    .subscribe(user -> handleFirstConsume(user), RxViews.errorConsumer());
        }
    }

    @Override
    public String getTag() {
        // The simple class name is also the tag sent with the user info request.
        return this.getClass().getSimpleName();
    }
}
