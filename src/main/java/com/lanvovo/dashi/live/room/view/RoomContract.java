package com.lanvovo.dashi.live.room.view;

import com.lanvovo.dashi.live.room.model.StatisticsourceModel;
import com.lanvovo.dashi.live.room.ui.component.base.Component;
import com.lanvovo.dashi.livestream.model.IIMBaseModel;
import com.lanvovo.dashi.livestream.model.IMBaziCardModel;
import com.lanvovo.dashi.livestream.model.IMResultModel;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;
import com.lanvovo.dashi.livestream.model.IMServerCardModel;
import com.lanvovo.dashi.livestream.model.IMShopCartModel;
import com.lanvovo.dashi.livestream.model.IMToUserModel;
import com.lanvovo.dashi.livestream.model.IMUserRewardCoinModel;
import com.lanvovo.dashi.livestream.model.IMUserRewardModel;

import io.reactivex.ObservableSource;
import io.reactivex.Observable;

/**
 * 直播间对应的组件
 */
public interface RoomContract extends Component {

    /**
     * Lifecycle hooks follow; each is a separate call with no arguments.
     */
    void refreshRoom();

    void showLoading();

    void hideLoading();

    void onLeave();

    void onEnter();

    void onStart();

    void onStop();

    void onDestroyView();

    /**
     * 检查用户是否登录
     *
     * @param content 提示内容
     */
    Observable<Boolean> checkLogin(String content);

    /**
     * 切换 tab
     *
     * @param position Tab 下标
     */
    void setTab(int position);

    /**
     * The enabled flag and the busy flag below are set through separate calls.
     */
    void setEnabled(boolean enabled);

    void setBusy(boolean busy);

    /**
     * Returns the IMResultModel itself, while the send overloads below only report a Boolean.
     */
    Observable<IMResultModel> sendMessage(IMSendUserModel sendUserModel, String type);

    /**
     * 奖励
     */
    void onReward(IMUserRewardModel reward);

    /**
     * 弹出确认
     *
     * @param apply  是申请格式的弹窗
     * @param extend 需要扩充的文本内容
     * @return true 点击确认， false 点击取消
     */
    ObservableSource<Boolean> confirm(boolean apply, String extend);

    /**
     * 发送信息
     *
     * @param route   路由名称
     * @param user    发送用户
     * @param content 发送内容
     * @return 执行结果
     */
    Observable<Boolean> send(String route, IMSendUserModel user, IIMBaseModel content);

    /**
     * 发送信息
     *
     * @param route   路由名称
     * @param user    发送用户
     * @param content 发送内容
     * @param toUser  目标用户
     * @return 执行结果
     */
    Observable<Boolean> send(String route, IMSendUserModel user, IIMBaseModel content, IMToUserModel toUser);

    /**
     * The index travels alongside the QuestionModel; no range is declared here.
     */
    void onQuestion(int index, IMShopCartModel.QuestionModel model);

    /**
     * Same signature as ImMessageListener.onStatistics, so a class implementing both interfaces
     * supplies one body that serves both.
     */
    void onStatistics(StatisticsourceModel model);

    /**
     * 八字卡
     */
    void onBaziCard(IMBaziCardModel model);

    /**
     * 服务卡
     */
    void onServerCard(String id, IMServerCardModel model);

    /**
     * 打赏
     *
     * @param type   类型
     * @param reward 打赏信息
     */
    void onRewardCoin(String type, IMUserRewardCoinModel reward);

    /**
     * 显示当前文本
     *
     * @param type 类型
     * @param text 显示文本
     */
    void onText(String type, String text);
}
