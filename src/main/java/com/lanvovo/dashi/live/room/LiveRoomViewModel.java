/*
 * Holds the live room's shared state and wraps the room's server requests. Each share method
 * stores its value in a field (some only forward it) and hands it to the room listeners through
 * listenerInvoke; the set methods store without notifying, except setHostFollowState, which
 * delegates to shareHostFollowState. Room information and the user's role are also mirrored into
 * two LiveData objects through publish, which picks setValue or postValue by thread. The request
 * methods return Observables from LiveRoomApi, LiveApplyApi and related APIs, many of them
 * checking success in doOnNext and replacing any error with an empty HttpModel. A few methods
 * subscribe themselves, bound to a lifecycle, and feed the result back into the share methods or
 * into RoomManager.
 */
package com.lanvovo.dashi.live.room;

import com.lanvovo.dashi.live.LiveRoomApi;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lanvovo.dashi.live.LiveApplyApi;
import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.enums.LiveRoleType;
import com.lanvovo.dashi.live.enums.RoomModeEnum;
import com.lanvovo.dashi.live.enums.UserRoleEnum;
import com.lanvovo.dashi.live.room.enums.SitStatus;
import com.lanvovo.dashi.live.room.model.RoomUserListModel;
import com.lanvovo.dashi.live.room.model.AddRoomPopularityModel;
import com.lanvovo.dashi.live.room.model.ApplyCallCursorModel;
import com.lanvovo.dashi.live.room.model.RoomInformationModel;
import com.lanvovo.dashi.live.room.model.RoomUserStatusModel;
import com.lanvovo.dashi.live.room.model.SeatUpUserProfileModel;
import com.lanvovo.dashi.live.room.model.TarotModel;
import com.lanvovo.dashi.live.room.ui.component.base.RoomComponentManager;
import com.lanvovo.dashi.live.room.upseat.ApplySeatModel;
import com.lanvovo.dashi.live.room.user.LoginStateModel;
import com.lanvovo.dashi.livestream.model.IMApplySeatWrapperModel;
import com.lanvovo.dashi.livestream.model.IMControlmicModel;
import com.lanvovo.dashi.livestream.model.IMPbStateUpdateModel;
import com.lanvovo.dashi.livestream.model.IMPbTimeUpdateModel;
import com.lanvovo.dashi.livestream.model.IMRewardListModel;
import com.lanvovo.dashi.livestream.model.IMRoomInfoModel;
import com.lanvovo.dashi.livestream.model.IMRoomPopularityModel;
import com.lanvovo.dashi.livestream.model.IMSeatListModel;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;
import com.lanvovo.dashi.livestream.model.IMUserRewardCoinModel;
import com.lanvovo.dashi.pay.internal.PayApi;
import com.lanvovo.dashi.pay.internal.ingot.model.UserCoinModel;
import com.lanvovo.dashi.reward.RewardApi;
import com.lanvovo.dashi.service.live.LiveStatusEnum;
import com.talvavan.lingjidashi.base.lib.callback.item.ItemClickListener;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;
import com.talvavan.lingjidashi.base.lib.base.BaseClient;
import com.talvavan.lingjidashi.base.lib.http.rx.HttpTransformer;
import com.talvavan.lingjidashi.base.lib.http.rx.LifecycleHttpObserver;
import com.talvavan.lingjidashi.base.lib.http.rx.SimpleHttpObserver;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.ListStringUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Serializable, so every non-transient field below is written out with the instance; the two
 * LiveData fields are transient and are rebuilt in readObject.
 */
public class LiveRoomViewModel extends BaseRoomViewModel implements Serializable {

    private static final long serialVersionUID = -3844988184562706466L;

    /**
     * A plain reference. getRoomUserStatus reaches the seat queue component through it, so it has
     * to be shared before that lookup runs for a user who is neither host nor seated.
     */
    private RoomComponentManager mComponentProviderLiveData;

    /**
     * Last value from shareRoomInformation or setRoomInformation. It is null until one of them
     * runs, and while it is null getRoomUserStatus leaves the response's role unset.
     */
    private RoomInformationModel mRoomInformationLiveData;

    /**
     * The room information and the user's role as LiveData, for the screens that observe them
     * (the room's user lists); they follow the values shared below.
     */
    private transient MutableLiveData<RoomInformationModel> roomInfoLiveData = new MutableLiveData<>();
    private transient MutableLiveData<UserRoleEnum> roleLiveData = new MutableLiveData<>();

    /**
     * Null until shareRoomMode or setRoomMode is called.
     */
    private RoomModeEnum mRoomModeLiveData;

    /**
     * Starts as a normal-user role, so getUserRoleLiveData returns a usable role before the first
     * shareUserRole; a later shareUserRole(null) can still make it null.
     */
    private LiveRoleType mUserRoleLiveData = new LiveRoleType(UserRoleEnum.NORMAL_USER);

    /**
     * Starts as an empty model so the first shareCurrentUser call can read the previous
     * enter-effect URL without a null check.
     */
    private IMSendUserModel mCurrentUserLiveData = new IMSendUserModel();

    /**
     * Non-null default that getMicStateLiveData returns until shareMicState replaces it.
     */
    private IMControlmicModel mMicStateLiveData = new IMControlmicModel();

    /**
     * Null until sharePopularityCount runs.
     */
    private IMRoomPopularityModel mPopularityCountLiveData;

    /**
     * Kept by sharePbStateLiveData; the pb time and user pb number share methods only forward
     * their values and store nothing.
     */
    private IMPbStateUpdateModel mPbStateUpdateModel;

    /**
     * Null until shareRewardList runs; the failure path in getRewardList shares null here too.
     */
    private List<IMUserRewardCoinModel> mRewardCoinModels;

    /**
     * Boxed, but only ever assigned true or a primitive, so the unboxing in isHeartAnim cannot
     * meet null.
     */
    private Boolean mHeartAnimLiveData = true;

    /**
     * Null until a follow state is shared, and getFollowHostState returns it as is, so callers see
     * null while the state is unknown.
     */
    private Boolean mFollowHostStateLiveData;

    /**
     * Starts as an empty model so isHasApplyCallGift can be read before any cursor state arrives.
     */
    private ApplyCallCursorModel applyCallCursorModel = new ApplyCallCursorModel();

    /***********************************Data********** Model************************************************************************************************/

    public void shareComponentProvider(RoomComponentManager componentProvider) {
        // Stored before the listeners run, so a listener that calls getRoomComponentProvider
        // already sees the new manager.
        mComponentProviderLiveData = componentProvider;
        listenerInvoke(iLiveRoomDataStore -> iLiveRoomDataStore.onComponentProvider(componentProvider));
    }

    public RoomComponentManager getRoomComponentProvider() {
        return mComponentProviderLiveData;
    }

    /**
     * 共享房间信息
     *
     * @param roomInfo 房间信息
     */
    public void shareRoomInformation(RoomInformationModel roomInfo) {
        // The field and the LiveData are updated before the listeners are called, so a listener
        // reading getRoomInformationLiveData gets the new value.
        mRoomInformationLiveData = roomInfo;
        publish(roomInfoLiveData, roomInfo);
        listenerInvoke(iLiveRoomDataStore -> iLiveRoomDataStore.onRoomInformation(roomInfo));
    }

    /**
     * 设置房间信息
     */
    public void setRoomInformation(RoomInformationModel roomInfo) {
        // Same update as shareRoomInformation, LiveData included, but no listener is called.
        mRoomInformationLiveData = roomInfo;
        publish(roomInfoLiveData, roomInfo);
    }

    public RoomInformationModel getRoomInformationLiveData() {
        return mRoomInformationLiveData;
    }

    public LiveData<RoomInformationModel> getRoomInfoLiveData() {
        return roomInfoLiveData;
    }

    public LiveData<UserRoleEnum> getRoleLiveData() {
        return roleLiveData;
    }

    /**
     * The LiveData fields are transient: a deserialized instance gets new, empty ones.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Restores the non-transient fields first. The transient LiveData fields come back null
        // because field initializers do not run on deserialization, so they are recreated here;
        // observers of the old objects are not carried over.
        in.defaultReadObject();
        roomInfoLiveData = new MutableLiveData<>();
        roleLiveData = new MutableLiveData<>();
    }

    /**
     * Sets the value at once on the main thread, or posts it from any other.
     */
    private static <T> void publish(MutableLiveData<T> liveData, T value) {
        // LiveData.setValue may only be called on the main thread. postValue hands the value to
        // the main thread later, and when several posts happen before delivery only the last one
        // is delivered.
        if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
            liveData.setValue(value);
        } else {
            liveData.postValue(value);
        }
    }


    /**
     * 共享房间模式信息
     *
     * @param roomModeEnum 房间模式信息
     */
    public void shareRoomMode(RoomModeEnum roomModeEnum) {
        mRoomModeLiveData = roomModeEnum;
        listenerInvoke(iLiveRoomDataStore -> iLiveRoomDataStore.onRoomMode(roomModeEnum));
    }

    /**
     * 设置房间模式信息
     */
    public void setRoomMode(RoomModeEnum roomModeEnum) {
        // Unlike shareRoomMode, no listener is called.
        mRoomModeLiveData = roomModeEnum;
    }

    public RoomModeEnum getRoomModeLiveData() {
        return mRoomModeLiveData;
    }

    /**
     * 共享登录信息
     *
     * @param loginStateModel 登录数据
     */
    public void shareLoginState(LoginStateModel loginStateModel) {
        // Login state is only forwarded; nothing is kept for later reads.
        listenerInvoke(iLiveRoomDataStore -> iLiveRoomDataStore.onLoginState(loginStateModel));
    }

    /**
     * 共享IM登录信息
     *
     * @param loginStateModel 登录数据
     */
    public void shareIMLoginState(LoginStateModel loginStateModel) {
        listenerInvoke(iLiveRoomDataStore -> iLiveRoomDataStore.onIMLoginState(loginStateModel));
    }

    /**
     * 共享聊天室标识
     */
    public void shareGroupLiveData() {
        listenerInvoke(ILiveRoomLiveData::onGroupLiveData);
    }

    /**
     * 共享咨询卡使用状态变化
     */
    public void shareConsultCardUse() {
        listenerInvoke(ILiveRoomLiveData::onConsultCardUse);
    }

    /**
     * 共享是否有奶酪礼物
     *
     * @param hasFreeCheeseGift 是否有免费奶酪礼物
     */
    public void shareHasCheeseGift(boolean hasFreeCheeseGift) {
        listenerInvoke(iLiveRoomDataStore -> iLiveRoomDataStore.onHasCheeseGift(hasFreeCheeseGift));
    }

    /**
     * 共享直播间商品橱窗有无商品
     *
     * @param hasGoods 是否有商品
     */
    public void shareHasRecommendGoods(boolean hasGoods) {
        listenerInvoke(iLiveRoomDataStore -> iLiveRoomDataStore.onHasRecommendGoods(hasGoods));
    }

    /**
     * 共享用户身份信息
     *
     * @param userRoleType 用户身份信息
     */
    public void shareUserRole(LiveRoleType userRoleType) {
        mUserRoleLiveData = userRoleType;
        // LiveData observers get only the UserRoleEnum part, so the room-manager flag set on
        // LiveRoleType reaches listeners but not them. A null role publishes null.
        publish(roleLiveData, userRoleType == null ? null : userRoleType.getUserRole());
        listenerInvoke(iLiveRoomDataStore -> iLiveRoomDataStore.onUserRole(userRoleType));
    }

    public LiveRoleType getUserRoleLiveData() {
        return mUserRoleLiveData;
    }

    /**
     * 共享当前用户信息
     *
     * @param currentUser 当前用户信息
     */
    public void shareCurrentUser(IMSendUserModel currentUser) {
        IMSendUserModel lastModel = mCurrentUserLiveData;
        // 保留之前已有的进场特效地址
        if (!TextUtils.isEmpty(lastModel.getEnterSvgaUrl())) {
            // The earlier URL wins even when the incoming model carries a different, non-empty
            // one; for example an old value "a" replaces a new value "b". The passed-in model
            // itself is changed.
            currentUser.setEnterSvgaUrl(lastModel.getEnterSvgaUrl());
        }
        mCurrentUserLiveData = currentUser;
        listenerInvoke(iLiveRoomDataStore -> iLiveRoomDataStore.onCurrentUser(currentUser));
    }

    public IMSendUserModel getCurrentUserLiveData() {
        return mCurrentUserLiveData;
    }

    /**
     * 共享关注主播状态
     *
     * @param isFollow 是否关注
     */
    public void shareHostFollowState(boolean isFollow) {
        this.mFollowHostStateLiveData = isFollow;
        listenerInvoke(iLiveRoomDataStore -> iLiveRoomDataStore.onHostFollowState(isFollow));
    }

    public void setHostFollowState(boolean isFollow) {
        // Unlike the other set methods, this one notifies listeners, because it delegates to
        // shareHostFollowState.
        shareHostFollowState(isFollow);
    }

    public Boolean getFollowHostState() {
        return mFollowHostStateLiveData;
    }

    /**
     * 共享直播间打赏阵列...
     *
     * @param rewardCoinModels 共享直播间打赏
     */
    public void shareRewardList(List<IMUserRewardCoinModel> rewardCoinModels) {
        mRewardCoinModels = rewardCoinModels;
        listenerInvoke(iLiveRoomDataStore -> iLiveRoomDataStore.onRewardList(rewardCoinModels));
    }

    public List<IMUserRewardCoinModel> getRewardCoinModels() {
        return mRewardCoinModels;
    }

    /**
     * 共享直播间收益阵列...
     *
     * @param contributeList 共享直播间打赏
     */
    public void shareContributeList(IMRewardListModel contributeList) {
        listenerInvoke(iLiveRoomDataStore -> iLiveRoomDataStore.onContributeList(contributeList));
    }

    /**
     * 共享麦克风状态
     *
     * @param imControlmicModel 麦克风状态
     */
    public void shareMicState(IMControlmicModel imControlmicModel) {
        mMicStateLiveData = imControlmicModel;
        listenerInvoke(iLiveRoomDataStore -> iLiveRoomDataStore.onMicState(imControlmicModel));
    }

    public IMControlmicModel getMicStateLiveData() {
        return mMicStateLiveData;
    }

    /**
     * 共享人气值
     *
     * @param newCount 直播间人气值
     */

    public void sharePopularityCount(IMRoomPopularityModel newCount) {
        mPopularityCountLiveData = newCount;
        listenerInvoke(iLiveRoomDataStore -> iLiveRoomDataStore.onPopularityCount(newCount));
    }

    public IMRoomPopularityModel getPopularityCountLiveData() {
        return mPopularityCountLiveData;
    }


    /**
     * 共享直播间状态
     *
     * @param status 直播间状态
     */
    public void shareRoomStateLiveData(LiveStatusEnum status) {
        listenerInvoke(iLiveRoomDataStore -> iLiveRoomDataStore.onRoomState(status));
    }

    /**
     * 获取PbUpdate
     */
    public IMPbStateUpdateModel getPbStateUpdateModel() {
        return mPbStateUpdateModel;
    }


    /**
     * 共享pb状态
     *
     * @param pbStateUpdateModel pb状态
     */
    public void sharePbStateLiveData(IMPbStateUpdateModel pbStateUpdateModel) {
        mPbStateUpdateModel = pbStateUpdateModel;
        listenerInvoke(iLiveRoomDataStore -> iLiveRoomDataStore.onPbState(pbStateUpdateModel));
    }

    /**
     * 共享pb时间
     *
     * @param pbTimeUpdateModel pb时间
     */
    public void sharePbTimeLiveData(IMPbTimeUpdateModel pbTimeUpdateModel) {
        listenerInvoke(iLiveRoomDataStore -> iLiveRoomDataStore.onPbTime(pbTimeUpdateModel));
    }

    /**
     * 共享用户Pb值
     *
     * @param pbNumber pb数量
     */
    public void shareUserPbNumModelLiveData(int pbNumber) {
        listenerInvoke(iLiveRoomDataStore -> iLiveRoomDataStore.onUserPbNum(pbNumber));
    }

    /**
     * 共享用户奶酪
     *
     * @param userCoinCount 用户奶酪数
     */
    public void shareUserCoinModelLiveData(String userCoinCount) {
        listenerInvoke(iLiveRoomDataStore -> iLiveRoomDataStore.onUserCoin(userCoinCount));
    }

    public void shareAvatarChange() {
        listenerInvoke(ILiveRoomLiveData::onAvatarChange);
    }

    public boolean isHeartAnim() {
        return mHeartAnimLiveData;
    }

    public void shareHeartAnim(boolean isHeartAnim) {
        // Stored without notifying listeners; readers poll isHeartAnim.
        mHeartAnimLiveData = isHeartAnim;
    }

    /**
     * 共享申请连麦游标状态
     *
     * @param applyCallCursorModel 申请连麦游标模型
     */
    public void shareApplyCallCursorState(ApplyCallCursorModel applyCallCursorModel) {
        // Replaces the model that isHasApplyCallGift reads.
        this.applyCallCursorModel = applyCallCursorModel;
        listenerInvoke(iLiveRoomDataStore -> iLiveRoomDataStore.onApplyCursor(applyCallCursorModel));
    }

    public ApplyCallCursorModel getApplyCallCursorModel() {
        return applyCallCursorModel;
    }

    public boolean isHasApplyCallGift() {
        // Reads through the current cursor model.
        return applyCallCursorModel.isHasApplyCallGift();
    }


    /***********************************Api**********Subscribe************************************************************************************************/

    public Observable<HttpModel<IMRoomInfoModel>> getLiveRoomInfo(Context context, String tag, String id) {
        // Uses the caller's context, while the other requests use getContext(). No success check
        // or error fallback is added.
        return LiveRoomApi.fetchRoomInfo(context, tag, id);
    }

    public void liveSetForbidType(String tag, LifecycleOwner lifecycleOwner, String lid, String forbidType) {
        // The response is not returned. Subscription is bound to lifecycleOwner through
        // AutoDisposeUtils, and RxViews.defaultObserver handles the result.
        LiveApplyApi.setForbidType(getContext(), tag, lid, forbidType)
                .compose(SchedulerUtils.ioToMain())
                .as(AutoDisposeUtils.autoDispose(lifecycleOwner))
                .subscribe(RxViews.defaultObserver());
    }

    /**
     * 增加房间人气
     *
     * @param tag        日志标识
     * @param lid        老师id
     * @param liveId     直播标识
     * @param popularity 人气值
     */
    public Observable<HttpModel<AddRoomPopularityModel>> addRoomPopularity(String tag, String lid, String liveId,
            int popularity) {
        // Errors are not caught here and reach the subscriber's onError.
        return LiveRoomApi.addRoomPopularity(getContext(), tag, lid, liveId, popularity);
    }

    /**
     * 申请连麦请求
     *
     * @param tag 日志标识
     * @param lid 老师id
     */
    public Observable<HttpModel> applyCall(String tag, String lid) {
        // Any error becomes an empty HttpModel, so subscribers always get onNext. No success check
        // is applied.
        return LiveApplyApi.applyCall(getContext(), tag, lid).onErrorReturnItem(new HttpModel());
    }

    /**
     * 连麦评价
     *
     * @param tag     日志标识
     * @param lid     老师id
     * @param applyId 申请id
     * @param score   评分
     * @param content 评价内容
     */
    public Observable<HttpModel> callEvaluate(String tag, String lid, String applyId, String score, String content) {
        // checkSuccess runs on each response, and any error raised by it or by the request is
        // replaced with an empty HttpModel. Subscribers therefore have to inspect the model, since
        // onError is never reached.
        return LiveApplyApi.callEvaluate(getContext(), tag, lid, applyId, score, content)
                .doOnNext(model -> BaseClient.checkSuccess(model))
                .onErrorReturnItem(new HttpModel());
    }

    /**
     * 上报连麦打赏
     *
     * @param tag 日志标识
     * @param lid 老师id
     */
    public Observable<HttpModel> callRewardReport(String tag, String lid) {
        return LiveApplyApi.callRewardReport(getContext(), tag, lid).onErrorReturnItem(new HttpModel());
    }

    /**
     * 校验连麦打赏订单
     *
     * @param tag      日志标识
     * @param order_id 订单id
     * @param attach   附加信息
     */
    public Observable<HttpModel> callRewardVerify(String tag, String order_id, String attach) {
        return LiveApplyApi.callRewardVerify(getContext(), tag, order_id, attach).onErrorReturnItem(new HttpModel());
    }

    /**
     * 申请弹框——同意
     *
     * @param tag 日志标识
     * @param lid 老师id
     * @param uid 用户id
     */
    public Observable<HttpModel> applyCallTeaAgree(String tag, String lid, String uid) {
        // Same check-then-fallback pattern as callEvaluate.
        return LiveApplyApi.applyCallTeaAgree(getContext(), tag, lid, uid)
                .doOnNext(model -> BaseClient.checkSuccess(model))
                .onErrorReturnItem(new HttpModel());
    }

    /**
     * 申请弹框——拒绝
     *
     * @param tag 日志标识
     * @param lid 老师id
     * @param uid 用户id
     */
    public Observable<HttpModel> applyCallTeaRefuse(String tag, String lid, String uid) {
        // Same check-then-fallback pattern as callEvaluate.
        return LiveApplyApi.applyCallTeaRefuse(getContext(), tag, lid, uid)
                .doOnNext(model -> BaseClient.checkSuccess(model))
                .onErrorReturnItem(new HttpModel());
    }


    /**
     * 申请上麦
     *
     * @param tag       日志标识
     * @param applySeat 申请信息
     */
    public Observable<HttpModel<ApplySeatModel>> applySeatup(String tag, ApplySeatModel applySeat) {
        // Generic fallback: on any error the subscriber gets an empty HttpModel<ApplySeatModel>,
        // whose data is presumably unset.
        return LiveRoomApi.submitSeatApplication(getContext(), tag, applySeat)
                .doOnNext(model -> {
                    BaseClient.checkSuccess(model);
                })
                .onErrorReturnItem(new HttpModel<ApplySeatModel>());
    }

    /**
     * 修改上麦申请
     *
     * @param tag       日志标识
     * @param applySeat 修改信息
     */
    public Observable<HttpModel> editSeatup(String tag, ApplySeatModel applySeat) {
        // Sends applySeat through LiveRoomApi.cancelSeatApplication, with the same
        // check-then-fallback pattern.
        return LiveRoomApi.cancelSeatApplication(getContext(), tag, applySeat)
                .doOnNext(model -> BaseClient.checkSuccess(model))
                .onErrorReturnItem(new HttpModel());
    }

    /**
     * 上麦
     *
     * @param tag    日志标识
     * @param lid    老师id
     * @param liveId 直播标识
     * @param uid    上麦用户id
     */
    public Observable<HttpModel<IMApplySeatWrapperModel>> seatUp(String tag, String lid, String liveId, String uid) {
        // Requests the seat wrapper for uid through fetchApplySeatWrapper; failures arrive as an
        // empty model.
        return LiveRoomApi.fetchApplySeatWrapper(getContext(), tag, lid, liveId, uid)
                .doOnNext(model -> BaseClient.checkSuccess(model))
                .onErrorReturnItem(new HttpModel());
    }

    /**
     * 下麦
     *
     * @param tag     日志标识
     * @param lid     老师id
     * @param liveId  直播标识
     * @param applyId 申请id
     * @param type    类型
     * @param caseStr 原因
     * @param role    角色
     */

    public Observable<HttpModel> leaveSeat(String tag, String lid, String liveId, String applyId, Integer type,
            String caseStr, String role) {
        // All arguments, including the nullable Integer type, are passed to reviewApplyWithCause
        // unchanged.
        return LiveRoomApi.reviewApplyWithCause(getContext(), tag, lid, liveId, applyId, type, caseStr, role)
                .doOnNext(model -> BaseClient.checkSuccess(model))
                .onErrorReturnItem(new HttpModel());
    }

    /**
     * 关闭直播间
     *
     * @param tag    日志标识
     * @param liveId 直播标识
     */

    public Observable<HttpModel> closeLive(String tag, String liveId) {
        // No success check or fallback, so errors reach the subscriber.
        return LiveRoomApi.closeLive(getContext(), tag, liveId);
    }

    /**
     * 获取麦位用户列表，并记录公开连麦时长
     *
     * @param tag    日志标识
     * @param lid    老师id
     * @param liveId 直播标识
     * @param limit  数量
     */
    public Observable<HttpModel<IMSeatListModel>> getRoomSeatUserList(String tag, String lid, String liveId, int limit) {
        // There is no onErrorReturnItem here, so request errors and anything thrown by
        // checkSuccess reach the subscriber.
        return LiveRoomApi.fetchSeatList(getContext(), tag, lid, liveId, limit)
                .doOnNext(model -> {
                    BaseClient.checkSuccess(model);
                    // The duration is stored only when it is positive. A response with 0 leaves
                    // the value RoomManager already holds, so 120 followed by 0 keeps 120.
                    if (model.getData() != null && model.getData().getPubCallDuration() > 0) {
                        RoomManager.getInstance().setPubCallDuration(model.getData().getPubCallDuration());
                    }
                });
    }

    /**
     * 获取用户在房间中的状态，并据此算出用户身份
     *
     * @param tag 日志标识
     * @param lid 老师id
     * @param uid 用户id
     */
    public Observable<HttpModel<RoomUserStatusModel>> getRoomUserStatus(String tag, String lid, String uid) {
        // The role is attached to the response data only; this method does not call shareUserRole,
        // so callers decide whether to share it.
        return LiveRoomApi.fetchUserStatus(getContext(), tag, lid, uid)
                .doOnNext(statusModel -> {
                    // Failed or empty responses pass through untouched, with no role set.
                    if (statusModel != null && statusModel.success() && statusModel.getData() != null) {
                        int sitStatus = statusModel.getData().getSitStatus();
                        RoomInformationModel roomInformation = getRoomInformationLiveData();
                        // Without room information the host cannot be identified, so the role
                        // stays unset.
                        if (roomInformation == null) {
                            return;
                        }
                        // The checks run in order: host uid match, seated, first in the local seat
                        // queue component, queued by sitStatus, else normal user. For example,
                        // with host "100", uid "200" and a seated status the result is
                        // SEAT_UP_USER. The component check comes before the queued status, so the
                        // local queue decides who counts as first.
                        UserRoleEnum userRole = roomInformation.getRoomInfo().getHostInfo().getUid().equals(uid)
                                ? UserRoleEnum.TEACHER
                                : SitStatus.isSeatUp(sitStatus) ? UserRoleEnum.SEAT_UP_USER
                                : getRoomComponentProvider().getSeatQueueComponent().isFirstUser(uid)
                                ? UserRoleEnum.SEAT_QUEUE_FIRST_USER
                                : SitStatus.isInSeatQueue(sitStatus) ? UserRoleEnum.SEAT_QUEUE_USER
                                : UserRoleEnum.NORMAL_USER;
                        // The room-manager flag comes from the server's base info and is kept
                        // separately from the seat-based role.
                        boolean roomManager = statusModel.getData().getBaseInfo().isRoomManager();
                        LiveRoleType roleType = new LiveRoleType(userRole);
                        roleType.setRoomManager(roomManager);
                        statusModel.getData().setUserRoleEnum(roleType);
                    }
                });
    }

    /***************************************************用户管理**************************************************************************************************/

    /**
     * 添加房间管理员
     *
     * @param tag    日志标识
     * @param lid    老师id
     * @param liveId 直播标识
     * @param uid    用户id
     */
    public Observable<HttpModel> addRoomManager(String tag, String lid, String liveId, String uid) {
        // Success is checked but there is no fallback, so errors reach the subscriber.
        return LiveRoomApi.addMemberType(getContext(), tag, lid, liveId, uid)
                .doOnNext(model -> BaseClient.checkSuccess(model));
    }

    /**
     * 取消管理员
     *
     * @param tag    日志标识
     * @param lid    老师id
     * @param liveId 直播标识
     * @param uid    用户id
     */
    public Observable<HttpModel> removeRoomManager(String tag, String lid, String liveId, String uid) {
        // Same as addRoomManager: checked, no fallback.
        return LiveRoomApi.removeMemberType(getContext(), tag, lid, liveId, uid)
                .doOnNext(model -> BaseClient.checkSuccess(model));
    }

    /**
     * 设为下一个连麦亲友
     *
     * @param tag      日志标识
     * @param lid      老师id
     * @param liveId   直播id
     * @param position 位置
     * @param uid      用户id
     */
    public Observable<HttpModel> jumpTopSeat(String tag, String lid, String liveId, int position, String uid) {
        // Passed straight through, with no success check or fallback.
        return LiveRoomApi.moveToSeat(getContext(), tag, lid, liveId, position, uid);
    }

    public Observable<HttpModel> inviteUserCall(String tag, String lid, String uid) {
        // Same check-then-fallback pattern as callEvaluate.
        return LiveApplyApi.inviteUserCall(getContext(), tag, lid, uid)
                .doOnNext(model -> BaseClient.checkSuccess(model))
                .onErrorReturnItem(new HttpModel());
    }

    public Observable<HttpModel> inviteUserSeatUp(String tag, String lid, String liveId, String applyId) {
        // Sends applyId to reviewApply with the check-then-fallback pattern.
        return LiveRoomApi.reviewApply(getContext(), tag, lid, liveId, applyId)
                .doOnNext(model -> BaseClient.checkSuccess(model))
                .onErrorReturnItem(new HttpModel());
    }

    /**
     * 踢出房间
     *
     * @param tag    日志标识
     * @param lid    老师id
     * @param liveId 直播标识
     * @param uid    用户id
     */
    public Observable<HttpModel> kickOutRoom(String tag, String lid, String liveId, String uid) {
        // Same check-then-fallback pattern as callEvaluate.
        return LiveRoomApi.kickUser(getContext(), tag, lid, liveId, uid)
                .doOnNext(model -> BaseClient.checkSuccess(model))
                .onErrorReturnItem(new HttpModel());
    }

    public Observable<HttpModel> forbidSpeak(String tag, String lid, String liveId, String imGroupId, String uid) {
        // Calls exitLiveWithMember with the IM group id; failures become an empty model.
        return LiveRoomApi.exitLiveWithMember(getContext(), tag, lid, liveId, imGroupId, uid)
                .doOnNext(model -> BaseClient.checkSuccess(model))
                .onErrorReturnItem(new HttpModel());
    }

    public Observable<HttpModel> cancelForbidSpeak(String tag, String lid, String liveId, String imGroupId, String uid) {
        // Calls joinMemberGroup with the IM group id; failures become an empty model.
        return LiveRoomApi.joinMemberGroup(getContext(), tag, lid, liveId, imGroupId, uid)
                .doOnNext(model -> BaseClient.checkSuccess(model))
                .onErrorReturnItem(new HttpModel());
    }

    public void drawTarot(Activity activity, LifecycleOwner lifecycleOwner, ItemClickListener<List<TarotModel>> listener) {
        // Uses the class name as the log tag. The subscription is tied to lifecycleOwner, so the
        // callbacks stop once it ends.
        LiveApplyApi.drawTarot(activity, getClass().getName())
                .map(new HttpTransformer<>())
                .compose(SchedulerUtils.ioToMain())
                .as(AutoDisposeUtils.autoDispose(lifecycleOwner))
                .subscribe(new LifecycleHttpObserver<HttpModel<HttpListModel<TarotModel>>>(activity, lifecycleOwner) {
                    @Override
                    public void onNext(HttpModel<HttpListModel<TarotModel>> httpModel) {
                        super.onNext(httpModel);
                        HttpListModel<TarotModel> tarotHttpListModel = httpModel.getData();
                        // A null body or an empty card list counts as a failed draw: the redraw
                        // toast is shown and the listener is not called.
                        if (tarotHttpListModel == null || ListStringUtils.isListEmpty(tarotHttpListModel.getList())) {
                            ToastUtils.showToastResId(activity, R.string.live_room_tarot_redraw);
                            return;
                        }
                        listener.onItemClick(tarotHttpListModel.getList());
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // Hides the loading view and shows the same redraw toast as an empty
                        // result, so callers treat both cases alike.
                        hideLoading();
                        ToastUtils.showToastResId(activity, R.string.live_room_tarot_redraw);
                    }

                });
    }

    public void reportTarotResult(Activity activity, LifecycleOwner lifecycleOwner, String applyId, String resultId) {
        // Fire-and-forget: the result is handled only by LifecycleHttpObserver's default
        // behaviour.
        LiveApplyApi.reportTarotResult(activity, getClass().getName(), applyId, resultId)
                .map(new HttpTransformer<>())
                .compose(SchedulerUtils.ioToMain())
                .as(AutoDisposeUtils.autoDispose(lifecycleOwner))
                .subscribe(new LifecycleHttpObserver<>(activity, lifecycleOwner));
    }

    public Observable<HttpModel<SeatUpUserProfileModel>> obtainSeatUpUserProfile(String tag, String applyId) {
        // Same check-then-fallback pattern, with the empty model typed to match.
        return LiveRoomApi.fetchSeatUpUserProfile(getContext(), tag, applyId)
                .doOnNext(seatUpUserProfileModelHttpModel -> BaseClient.checkSuccess(seatUpUserProfileModelHttpModel))
                .onErrorReturnItem(new HttpModel<>());
    }

    /**
     * The room's audience (everyone in the room).
     */
    public Observable<HttpModel<RoomUserListModel>> fetchUsers(String tag, String lid, String liveId) {
        // A null search name asks fetchRoomUsers for the whole audience; searchUsers passes a name
        // instead.
        return LiveRoomApi.fetchRoomUsers(getContext(), tag, lid, liveId, null);
    }

    /**
     * The room's audience whose names match the search.
     */
    public Observable<HttpModel<RoomUserListModel>> searchUsers(String tag, String lid, String liveId, String searchName) {
        return LiveRoomApi.fetchRoomUsers(getContext(), tag, lid, liveId, searchName);
    }

    public Observable<HttpModel> takeUserKickOutSeatQueue(String tag, String lid, String liveId, String applyId,
            boolean refuseSit) {
        // Success is checked but there is no fallback, so errors reach the subscriber.
        return LiveRoomApi.exitLive(getContext(), tag, lid, liveId, applyId, refuseSit)
                .doOnNext(model -> BaseClient.checkSuccess(model));
    }


    public void getRewardList(FragmentActivity activity, String tag) {
        // Each request's failure becomes an empty model, so one failing source does not lose the
        // other's records.
        Function<Throwable, ObservableSource<HttpModel<HttpListModel<IMUserRewardCoinModel>>>> errorHandler = (throwable) -> {
            return  Observable.just(new HttpModel<HttpListModel<IMUserRewardCoinModel>>());
        };
        // concat runs the two requests one after the other and keeps their order, so toList yields
        // the first API's result at index 0 and the V2 result at index 1.
        Observable.concat(
                RewardApi.fetchRewardCoinList(activity, tag).onErrorResumeNext(errorHandler),
                RewardApi.fetchRewardCoinListV2(activity, tag).onErrorResumeNext(errorHandler)
        ).toList().map(new Function<List<HttpModel<HttpListModel<IMUserRewardCoinModel>>>, List<IMUserRewardCoinModel>>() {
            @Override
            public List<IMUserRewardCoinModel> apply(List<HttpModel<HttpListModel<IMUserRewardCoinModel>>> httpModelList) throws Exception {
                List<IMUserRewardCoinModel> models = new ArrayList<>();
                for (int index = 0; index < httpModelList.size(); ++index) {
                    HttpModel<HttpListModel<IMUserRewardCoinModel>> httpModel = httpModelList.get(index);
                    // Responses that fail dataSuccess, including the empty fallback models,
                    // contribute nothing.
                    if(!HttpModel.dataSuccess(httpModel)) {
                        continue;
                    }
                    List<IMUserRewardCoinModel> items = httpModel.getData().getList();
                    // 第一个接口返回的打赏记录标记为pb活动
                    if(index == 0 && !ListStringUtils.isListEmpty(items)) {
                        for(IMUserRewardCoinModel imUserRewardCoinModel: items) {
                            imUserRewardCoinModel.setPbActivity(true);
                        }
                    }
                    if(ListStringUtils.isListEmpty(items)) {
                        continue;
                    }
                    models.addAll(items);
                }
                return models;
            }
        }).toObservable().compose(SchedulerUtils.ioToMain()).as(AutoDisposeUtils.autoDispose(activity)).subscribe(new SimpleHttpObserver<List<IMUserRewardCoinModel>>() {
            @Override
            public void onNext(List<IMUserRewardCoinModel> list) {
                // The merged list is shared only after a 2-second timer, which is also bound to
                // the activity, so nothing is shared once the activity is destroyed.
                RxViews.timer(2, TimeUnit.SECONDS)
                    .compose(SchedulerUtils.ioToMain())
                    .as(AutoDisposeUtils.autoDispose(activity))
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            LiveRoomViewModel.this.shareRewardList(list);
                        }
                    });
            }

            @Override
            public void onError(Throwable e) {
                // Each request's own failure is already absorbed above, so this path covers
                // failures later in the chain; listeners then receive null.
                super.onError(e);
                LiveRoomViewModel.this.shareRewardList(null);
            }
        });
    }

    public void checkHasRecommendGoods(String liveId, LifecycleOwner lifecycleOwner, Context context) {
        // "TAG" is passed as the log tag. The result is written both to listeners and to
        // RoomManager.
        LiveApplyApi.checkRecommendGoods(context, "TAG", liveId).compose(SchedulerUtils.ioToMain())
                .as(AutoDisposeUtils.autoDispose(lifecycleOwner))
                .subscribe(model -> {
                    // True only for a successful response with a non-empty list; null data or an
                    // empty list gives false.
                    if (model.success() && ((HttpListModel) model.getData()).getList() != null &&
                            ((HttpListModel) model.getData()).getList().size() > 0) {
                        shareHasRecommendGoods(true);
                        RoomManager.getInstance().setHasRecommendGoods(true);
                    } else {
                        shareHasRecommendGoods(false);
                        RoomManager.getInstance().setHasRecommendGoods(false);
                    }
                }, throwable -> {
                    // A failed request is treated the same as having no goods.
                    shareHasRecommendGoods(false);
                    RoomManager.getInstance().setHasRecommendGoods(false);
                });
    }

    public void requestIngot(String tag, LifecycleOwner lifecycleOwner) {
        // Requests the coin balance of the logged-in user from UserLoginStore.
        PayApi.getUserCoin(getContext(), tag, UserLoginStore.getUid())
                .map(new HttpTransformer<>())
                .compose(SchedulerUtils.ioToMain())
                .as(AutoDisposeUtils.autoDispose(lifecycleOwner))
                .subscribe(httpModel -> {
                    UserCoinModel userCoinModel = (UserCoinModel) httpModel.getData();
                    // Null data is ignored. Otherwise the balance is saved in UserLoginStore
                    // before listeners are told, so a listener reading the store sees the new
                    // value. Errors are dropped by ignoreError.
                    if (userCoinModel != null) {
                        String coinNum = userCoinModel.getCoinNum();
                        UserLoginStore.setIngot(coinNum);
                        shareUserCoinModelLiveData(coinNum);
                    }
                }, RxViews.ignoreError());
    }
}
