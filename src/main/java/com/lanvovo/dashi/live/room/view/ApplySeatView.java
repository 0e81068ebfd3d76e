/*
 * Declares the seat application control as a room component: queries for whether the seats are
 * full, whether applying is allowed and whether an application is under way, calls that show or
 * update an application from an ApplySeatModel, a reward display, and the apply button's text and
 * enabled state.
 */
package com.lanvovo.dashi.live.room.view;

import com.lanvovo.dashi.live.room.ui.component.base.RoomComponent;
import com.lanvovo.dashi.live.room.upseat.ApplySeatModel;
import com.lanvovo.dashi.livestream.model.IMUserRewardCoinModel;

public interface ApplySeatView extends RoomComponent {
    boolean isSeatFull();

    /**
     * 是否可以申请
     */
    boolean canApply();

    /**
     * 是否在申请
     *
     */
    boolean isApplying();

    /**
     * 申请连麦
     */
    void showApply(ApplySeatModel model);

    /**
     * 隐藏申请提示
     */
    void hideApplyTip();

    /**
     * 显示指导师打赏
     */
    void showApplyReward(IMUserRewardCoinModel coin);

    /**
     * 更新申请状态
     *
     */
    void updateApply(ApplySeatModel model, boolean updateTip);

    /**
     * 设置连麦按钮文案
     *
     * @param title 连麦按钮文案
     */
    void setApplyText(String title);

    /**
     * 设置连麦按钮可用
     *
     * @param isEnable true 可以 false 不可以
     */
    void setApplyEnabled(boolean isEnable);

    /**
     * 获取申请文案
     *
     */
    String getApplyText();
}
