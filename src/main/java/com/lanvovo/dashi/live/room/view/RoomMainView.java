package com.lanvovo.dashi.live.room.view;

import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.live.room.ui.component.base.RoomComponent;
import com.lanvovo.dashi.livestream.model.IIMBaseModel;
import com.lanvovo.dashi.livestream.model.IMBaziCardModel;
import com.lanvovo.dashi.livestream.model.IMResultModel;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;
import com.lanvovo.dashi.livestream.model.IMServerCardModel;
import com.lanvovo.dashi.livestream.model.IMShopCartModel;
import com.lanvovo.dashi.livestream.model.IMToUserModel;
import com.lanvovo.dashi.livestream.model.IMUserRewardCoinModel;
import com.lanvovo.dashi.livestream.model.IMUserRewardModel;
import com.lanvovo.dashi.live.room.model.StatisticsourceModel;

import io.reactivex.ObservableSource;
import io.reactivex.Observable;

/**
 * 直播间主视图接口
 */
public interface RoomMainView extends RoomComponent {

    /**
     * 发送消息前检测
     *
     * @param msg  消息内容
     * @param user 当前用户信息
     * @return true表示校验通过否则不通过
     */
    Observable<Boolean> checkSend(String msg, IMSendUserModel user, IIMBaseModel room, IMToUserModel toUser);

    /**
     * 发送自定义消息发送前检测
     *
     * @param msg  消息内容
     * @param user 当前用户信息
     * @return true表示校验通过否则不通过
     */
    Observable<Boolean> validate(String msg, IMSendUserModel user, IIMBaseModel room);

    /**
     * 发送消息
     *
     * @param msg  消息内容
     * @param user 当前用户信息
     * @return 发送结果
     */
    Observable<IMResultModel> sendMessage(IMSendUserModel user, String msg);

    /**
     * 校验用户权限，如果false则会中断后续步骤
     */
    ObservableSource<Boolean> checkPermission(boolean inSeat, String skey);

    /**
     * 刷新房间数据
     */
    void refresh();

    /**
     * 房间退出
     */
    void onExit();

    /**
     * 返回操作
     */
    void onBack();

    /**
     * 充值弹窗
     */
    void showRecharge();

    /**
     * 礼物弹窗
     */
    void showReward(IMUserRewardModel model);

    /**
     * 礼物弹窗
     */
    void showRewardCoin(String touid,IMUserRewardCoinModel coinModel);

    /**
     * 显示加载框
     */
    void showLoading();

    /**
     * 隐藏状态加载框
     */
    void hideLoading();

    /**
     * 显示提示
     *
     * @param msg 提示
     */
    void showTip(String msg);

    /**
     * 显示公告
     *
     * @param title        标题
     * @param announcement 公告
     */
    void showNotice(String title, String announcement);

    /**
     * 显示弹窗
     */
    void showDialog(FragmentActivity activity, boolean isForce);

    /**
     * 显示排行
     */
    void showRank();

    /**
     * 显示八字卡片
     */
    void showBaziCard(IMBaziCardModel model);

    /**
     * 清空房间
     */
    void clearRoom();

    /**
     * 显示服务卡片
     */
    void showServerCard(String isIdentity, IMServerCardModel um);

    /**
     * 显示答疑卡
     */
    void showQuestion(int position, IMShopCartModel.QuestionModel questionModel);

    /**
     * 重置状态
     */
    void resetState();

    /**
     * 输入框设置
     */
    void hideInput();

    /**
     * The status is a bare int. This interface defines no allowed values, so callers and
     * implementers have to agree on them elsewhere.
     */
    void setStatus(int status);

    /**
     * 是否可以知道操作
     * @param isEnable true 可以 false 不可以
     * @param title 操作文案
     */
    ObservableSource<Boolean> confirmAction(boolean isEnable, String title);

    /**
     * 设置显隐
     */
    void setVisible(boolean isVisible);

    /**
     * 埋点回调
     */
    void reportStatistics(StatisticsourceModel statisticsModel);

    /**
     * 设置标题
     */
    void setRoomTitle(String title);
}
