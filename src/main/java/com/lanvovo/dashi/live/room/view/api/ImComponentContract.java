/*
 * Declares, on top of ImView, the calls the rest of the room makes into its IM component: joining
 * and leaving a group, sending messages and the room's cards and tips, and being told of login,
 * role, current user and follow changes. sendMessage and sendMessageToGroup return an
 * Observable<Boolean> and joinGroup an Observable<IMResultModel>, so their outcome reaches a
 * subscriber asynchronously; most other calls return nothing.
 */
package com.lanvovo.dashi.live.room.view.api;

import com.lanvovo.dashi.live.room.contract.view.ImView;
import androidx.fragment.app.FragmentActivity;
import com.lanvovo.dashi.live.enums.LiveRoleType;
import com.lanvovo.dashi.live.room.model.StatisticsourceModel;
import com.lanvovo.dashi.live.room.user.LoginStateModel;
import com.lanvovo.dashi.livestream.model.IIMBaseModel;
import com.lanvovo.dashi.livestream.model.IMBaziCardModel;
import com.lanvovo.dashi.livestream.model.IMResultModel;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;
import com.lanvovo.dashi.livestream.model.IMServerCardModel;
import com.lanvovo.dashi.livestream.model.IMShopCartModel;
import com.lanvovo.dashi.livestream.model.IMToUserModel;
import com.lanvovo.dashi.livestream.model.IMUserRewardCoinModel;
import com.lanvovo.dashi.livestream.model.IMUserRewardModel;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

/**
 * IM component of the live room: sends and receives the room's group messages and cards.
 */
public interface ImComponentContract extends ImView {
    void onUserLogin(LoginStateModel loginStateModel);
    void onRewardReceived(IMUserRewardModel userRewardModel);
    void sendImage(String imageUrl);
    void pickImage(boolean isByCamera);
    void onQuestionClick(int position, IMShopCartModel.QuestionModel item);
    void sendSystemBroadcast(String type, String content);
    /**
     * The caller supplies the group id, the sender, the content and a recipient model, so one call
     * can address a given user inside the group.
     */
    Observable<Boolean> sendMessage(String imGroupId, IMSendUserModel currentUser, IIMBaseModel content, IMToUserModel toUser);
    /**
     * The same as sendMessage without a recipient model, for a message to the whole conversation.
     */
    Observable<Boolean> sendMessageToGroup(String conversationId, IMSendUserModel sendUser, IIMBaseModel msg);
    void sendRewardCard();
    void sendRecommendQuestions();
    void onUserRoleType(LiveRoleType roleType);
    void refreshMessages();
    void onCurrentUserChanged(IMSendUserModel currentUser);
    void sendFreeConnectTip();
    void openServerDialog(FragmentActivity activity, boolean isFirstConsume);
    void openRecommendPage();
    void sendFollowUser();
    void onSpeakStateChanged(Boolean isFollow);
    /**
     * Returns an ObservableSource rather than an Observable, so it can be handed straight to an
     * RxJava flatMap.
     */
    ObservableSource<Boolean> setCameraEnabled(boolean enable, String uid);
    void sendStatistics(StatisticsourceModel model);
    void sendShareCard(int popularCount);
    void sendBaziCard(IMBaziCardModel model);
    void sendBaziAnimation();
    void stopChatListening();
    /**
     * Pairs with leaveGroup, which takes only the group id.
     */
    Observable<IMResultModel> joinGroup(IMSendUserModel userInfo, String groupId);
    void leaveGroup(String imGroupId);
    void sendFollowCard();
    void sendQuitTip();
    void sendApplySeatTip();
    void payServerCard(String tradeId, IMServerCardModel modelFromDialog);
    void sendRewardCoin(String orderId, IMUserRewardCoinModel imUserRewardCoinModel);
}
