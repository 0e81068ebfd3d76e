package com.lanvovo.dashi.live.room.widget.bottombar;

import com.lanvovo.dashi.live.enums.UserRoleEnum;

import io.reactivex.Observable;

/**
 * Description: 底部按钮栏回调临界类
 */

public interface RoomBottomBar {

    /**
     * 麦克风按钮的点击回调
     */
    void onMicClick(UserRoleEnum role);

    /**
     * 摄像头/拍照按钮的点击回调
     */
    void onCameraClick(UserRoleEnum role);

    /**
     * 聊天信息发送按钮的点击回调
     */
    void onMessageClick(UserRoleEnum role);

    /**
     * 点赞按钮的点击回调
     */
    void onLikeClick(UserRoleEnum role);


    /**
     * 礼物按钮的点击回调
     */
    void onGiftClick(UserRoleEnum role);

    /**
     * 分享按钮的点击回调
     */
    void onShareClick(UserRoleEnum role);

    /**
     * 打赏按钮的点击回调
     */
    void onRewardClick(UserRoleEnum role);

    /**
     * 小黄车的点击回调
     */
    void onShopCartClick(UserRoleEnum role);

    /**
     * 更多按钮点击回调
     */
    void onMoreClick(UserRoleEnum role);

    /**
     * 检查能否发言
     *
     * @param userRoleEnum 用户类型
     * @return Observable<Boolean>
     */
    Observable<Boolean> canSpeak(UserRoleEnum userRoleEnum);

    /**
     * 关闭直播
     *
     * @param role 用户类型
     */
    void onCloseClick(UserRoleEnum role);

    /**
     * 修改直播
     *
     * @param role 用户类型
     */
    void onEditClick(UserRoleEnum role);

    /**
     * 点击输入框回调
     *
     * @param role 用户类型
     */
    void onInputClick(UserRoleEnum role);

    /**
     * Checks whether the given role holds the named permission, with the result emitted as a
     * Boolean.
     */
    Observable<Boolean> checkPermission(String permissionName, UserRoleEnum role);

    /**
     * 角色发生变化时回调
     *
     * @param role 用户类型
     */
    void onRoleChanged(UserRoleEnum role);
}
