package com.lanvovo.dashi.answer.chat.page;

import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.answer.AnswerHttpApi;
import com.lanvovo.dashi.answer.AnswerRecord;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.chat.ChatState;
import com.lanvovo.dashi.answer.widget.ChatBottomView;
import com.lanvovo.dashi.service.UploadClient;
import com.lanvovo.dashi.service.answer.model.AutoSendMsgModel;
import com.lanvovo.dashi.service.relax.RelaxService;
import com.lanvovo.dashi.websocket.callback.ConnectionListener;
import com.lanvovo.dashi.websocket.callback.MsgCallback;
import com.lanvovo.dashi.websocket.model.ChatTimestampModel;
import com.lanvovo.dashi.websocket.model.response.MsgListModel.MsgItem;
import com.lanvovo.dashi.websocket.model.response.RoomInfoModel;
import com.lanvovo.dashi.websocket.model.response.RoomUserModel;
import com.lanvovo.dashi.websocket.model.response.SendImgMsgModel;
import com.lanvovo.dashi.websocket.model.response.SendMsgModel;
import com.lanvovo.dashi.websocket.model.response.WssResponseModel;
import com.lanvovo.dashi.websocket.model.response.msg.Tip;
import com.lanvovo.dashi.websocket.type.MsgType;
import com.talvavan.lingjidashi.base.lib.TakePhotoDelegateFragment;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.lifecycle.DelegateFragmentManager;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.list.addimg.Images;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;
import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.Empty;
import com.talvavan.lingjidashi.base.lib.utils.GsonUtils;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import kotlin.Unit;

import me.drakeet.multitype.Items;

import mmc.image.ImageLoader;

public abstract class AbstractChatPage
        implements ChatRoomPage, ConnectionListener, MsgCallback, ChatBottomView.ChatBottomEvent {

    private static final String PAGE_TAG = "ChatPage";
    private static final int REQUEST_CODE = 0x01;

    private FragmentActivity activity;
    private UploadClient uploadClient;
    private Items items;
    private RAdapter adapter;
    private boolean isImageLimitUnlimited;
    private int imgChatPageSizeSpecific;
    private int imgChatPageSize;
    private TextView tipView;

    private VoiceRecordPresenter voicePresenter;
    private ChatBottomView bottomView;

    private RoomInfoModel roomInfo;
    private String roomId;
    private boolean tarotToolShowing;
    private boolean isFirstClickBack;
    private RelaxService relaxService;
    private LinkedList<String> pendingIds;
    private ChatState presenter;
    private ImageLoader imageLoader;

    private boolean needHistory = true;
    private List<MsgItem> msgItems = new ArrayList<>();
    private int msgCursor = 0;
    private boolean hasLoadedHistory;

    private void onSendMsgResult(ObservableEmitter<Boolean> emitter, Boolean result) throws Exception {
        if (result){
            AnswerRecord.markSendMessage();
            onRoomEnded();

        } else {
            ToastUtils.showShort(getActivity(), R.string.answer_ask_teacher_chat_room_send_msg_fail);
        }
        // True is emitted whether or not sending succeeded, so the downstream chain always
        // continues. A failure is only reported by the toast.
        emitter.onNext(true);
    }

    private ObservableSource createImageUpload(String imageTag, Images images) throws Exception {
        return presenter.getApi().sendImageMsg(images.getImageUrl(), images.getThumbUrl(), imageTag, images.getThumbWidth(), images.getThumbHeight()).subscribeOn(
                Schedulers.io());
    }

    private void uploadImageBatch(int imgChatPageNum, int imgChatPageSizeSpecific, List<MsgItem> msgItemList) {
        String s = "当前位置 " + imgChatPageNum + " 集合末尾位置 " + imgChatPageSizeSpecific;
        if (msgItemList != null && msgItemList.size()>0){
            // imgChatPageSizeSpecific is the index of the last item, so 3 images give indices 0..2
            // and the batch stops once the cursor reaches 3. Stopping clears hasLoadedHistory, so
            // the next selection can start a new batch.
            if (imgChatPageNum > imgChatPageSizeSpecific){
                uploadClient.cancel();
                hasLoadedHistory = false;
                pendingIds.clear();
                return;
            }
            // Each emission from uploadMsgImage advances msgCursor by one. The item to send is
            // chosen by the index passed in here.
            Observable.<Boolean>create((it)-> uploadMsgImage(msgItemList,imgChatPageNum,it)).subscribe((it)-> countUploadedImage(it));
        }

    }


    private void loadMoreMsgs(int prevId) {
        presenter.getApi().loadMsgs(prevId)
                .observeOn(SchedulerUtils.mainThread())
                .as(AutoDisposeUtils.bind(getActivity()))
                .subscribe(Empty.ignore());
    }

    private void onAutoSendTriggered(String it) throws Exception {
        if (isFirstClickBack) {
            showRelaxDialog();
        }
    }


    private void countUploadedImage(Boolean it) throws Exception {
        msgCursor++;
    }


    private void uploadMsgImage(List<MsgItem> msgItemList,int imgChatPageNum,ObservableEmitter<Boolean> emitter) throws Exception {
            uploadImage(msgItemList.get(imgChatPageNum).getLocalImageUrl(),msgItemList.get(imgChatPageNum).getImageTag(),emitter);
    }

    /**
     * The timestamp row is inserted before the image row. Both go to index 0, so the image ends up
     * above its timestamp.
     */
    private void onImageMsgReceived(WssResponseModel<SendImgMsgModel> model) {
        addTimestampIfNeeded(model);
        MsgItem item = buildMsgItem(model);
        item.setImg(model.getData().getImg());
        addMsgItemToFirst(item);
    }

    /**
     * No timestamp row is added when the data or its date text is missing.
     */
    private void addTimestampIfNeeded(WssResponseModel<? extends SendMsgModel> model) {
        SendMsgModel modelVal = model.getData();
        if (modelVal == null || TextUtils.isEmpty(modelVal.getDateTime())) {
            return;
        }
        addMsg(new ChatTimestampModel(modelVal.getDateTime()));
    }

    /**
     * This expects getData() to be non-null. Check isResponseEmpty first.
     */
    private MsgItem buildMsgItem(WssResponseModel<? extends SendMsgModel> model) {
        SendMsgModel modelVal = model.getData();
        MsgItem item = new MsgItem();
        item.setId(modelVal.getId());
        item.setIsMe(modelVal.getIsMe());
        item.setMsgType(modelVal.getMsgType());
        item.setCreateTime(modelVal.getCreateTime());
        item.setDateTime(modelVal.getDateTime());
        item.setFromUser(modelVal.getFromUser());
        return item;
    }

    private boolean isResponseEmpty(WssResponseModel<? extends SendMsgModel> model) {
        return model == null || model.getData() == null;
    }

    /**
     * The warning text is taken from the response message, not from its data.
     */
    private MsgItem addWarnTip(WssResponseModel<?> model) {
        MsgItem item = new MsgItem();
        item.setMsgType(MsgType.WARN_TIP.getCode());
        Tip tip = new Tip();
        tip.setContent(model.getMsg());
        item.setTip(tip);
        addMsgItemToFirst(item);
        return item;
    }

    /**
     * Index 0 holds the most recently added row.
     */
    private void addMsgItemToFirst(MsgItem msgItem) {
        addMsgItemAt(0, msgItem);
    }

    /**
     * New rows go in at the given index, and the adapter is told about that single insertion
     * before any scrolling.
     */
    private void addMsgItemAt(int position, MsgItem msgItem) {
        if (msgItem.getTip() != null) {
            Log.e("addMsgItemToFirst", GsonUtils.toJson(msgItem.getTip()));
        }
        items.add(position, msgItem);
        adapter.notifyItemInserted(position);
        scrollToTopIfNeeded();
    }

    private void requestRoomInfo() {
        AnswerHttpApi.getConsultRoomStatus(
                activity,
                getClass().getName(),
                roomId,
                5
        ).observeOn(SchedulerUtils.mainThread())
                .as(AutoDisposeUtils.bind(activity))
                .subscribe((response) -> {
                    handleFreeChatLimit(response);
                }, Empty.error());
    }

    private void sendAutoMessages(ArrayList<AutoSendMsgModel> models) {
        // Null or empty input sends nothing.
        if (models == null || models.isEmpty()) {
            return;
        }
        getChatController().getApi().sendAutoMsgs(models)
                .M0(5L)
                .observeOn(SchedulerUtils.mainThread())
                .as(AutoDisposeUtils.bind(getActivity()))
                .subscribe((success) -> {
                    // The send is recorded only when the server reports success.
                    if (success) {
                        AnswerRecord.markSendMessage();
                    }
                });
    }


    private void sendOrLogin() {
        // While isFirstClickBack is set, the first back press shows the relax dialog instead of
        // leaving the room.
        if (isFirstClickBack) {
            showRelaxDialog();
        } else {
            onLeaveRoom();
            getActivity().finishActivity();
        }
    }

    /**
     * This returns null where Unit is expected by the Kotlin caller.
     */
    private Unit sendTarotOrderCard(String orderId, String imagePath, String tarotId) {
        EventTracker.track("chat_room_order_tarot_send",
                "咨询室_塔罗订单抽牌卡片发送"
        );
        sendImageFile(imagePath, tarotId, orderId);
        return null;
    }

    private Unit sendTarotToTeacher(String cardName,String imagePath) {
        // With a card name, at least 2 quota is required. Without one, at least 1 is required. For
        // example, a quota of 1 with a card name is rejected, while a quota of 1 with no card name
        // passes.
        if ((!TextUtils.isEmpty(cardName) && getImageQuota()<=1 || getImageQuota()<=0)){
            ToastUtils.showShort(activity, R.string.answer_limit_msg_count);
            return null;
        }
        EventTracker.track("tarot_tools_windows_send",
                "塔罗抽牌工具_浮窗_发给老师"
        );
        tarotToolShowing = false;
        if (!TextUtils.isEmpty(cardName)) {
            uploadIssue(cardName, imagePath);
        } else {
            addImageMessage(imagePath);
        }
        return null;
    }

    private void sendImageFile(String imagePath, String tarotId, String orderId) {
        HashMap param = new HashMap<>();
        uploadClient.upload(PAGE_TAG, imagePath, param)
                .flatMap(new Function<Images, ObservableSource<HttpModel<Object>>>() {
                    @Override
                    public ObservableSource<HttpModel<Object>> apply(@NonNull Images it) {
                        return AnswerHttpApi.postImageMessage(
                                AbstractChatPage.this.getActivity(),
                                getClass().getName(),
                                orderId,
                                tarotId,
                                it.getImageUrl(),
                                it.getThumbWidth(),
                                it.getThumbHeight()
                        ).subscribeOn(Schedulers.io());
                    }
                })
                .observeOn(SchedulerUtils.mainThread())
                .as(AutoDisposeUtils.bind(getActivity()))
                .subscribe(s -> {
                }, Empty.error());
    }

    /**
     * The quota is the larger of the two counters. For example, max(2, 5) is 5.
     */
    private int getImageQuota() {
        return Math.max(imgChatPageSizeSpecific,imgChatPageSize);
    }

    private void openImagePicker(boolean takePhoto) {
        TakePhotoDelegateFragment fragment = DelegateFragmentManager.getInstance()
                .getFragment(getActivity(), TakePhotoDelegateFragment.class);
        TakePhotoDelegateFragment.TakePhotoCallback callback = new TakePhotoDelegateFragment.TakePhotoCallback() {
            @Override
            public void onSelected(ArrayList<String> imgPaths) {
                if (imgPaths != null && imgPaths.size() > 0) {
                    // The cursor and msgItems are reset on every selection, so indices always
                    // refer to the current pick only.
                    msgCursor = 0;//每次重置
                    msgItems.clear();

                    pendingIds.addAll(imgPaths);

                    //添加一条时间信息
                    addMsg(new ChatTimestampModel(new SimpleDateFormat("HH:mm").format(new Date())));
                    for (int i = 0; i < imgPaths.size(); i++) {
                        MsgItem msgItem = new MsgItem();
                        RoomUserModel fromUser = new RoomUserModel();
                        fromUser.setAvatar(UserLoginStore.getAvatar());
                        fromUser.setId(UserLoginStore.getUid());
                        msgItem.setFromUser(fromUser);
                        msgItem.setMsgType(MsgType.IMAGE.getCode());
                        msgItem.setIsMe(1);
                        // nanoTime keeps tags distinct between items created in the same loop.
                        msgItem.setImageTag("image_" + System.nanoTime());
                        msgItem.setLocalImageUrl(imgPaths.get(i));
                        msgItem.setUpload(true);
                        addMsgItemToFirst(msgItem);
                        msgItems.add(msgItem);
                    }
                    // The full refresh follows the per-item insert notifications made in the loop.
                    adapter.notifyDataSetChanged();
                    // Only one batch starts per flag cycle. A second pick while the flag is set
                    // only adds rows and pending paths, and starts no upload of its own.
                    if (!hasLoadedHistory) {
                        hasLoadedHistory = true;
                        uploadImageBatch(msgCursor,imgPaths.size()-1,msgItems);
                    }
                }
            }

            @Override
            public void onCancel() {

            }
        };
        // Picking is capped at 9 images, and otherwise at the remaining quota. imgChatPageSize is
        // used unless it is 0 or less, in which case imgChatPageSizeSpecific is used. For example,
        // with imgChatPageSize 0 and imgChatPageSizeSpecific 4, at most 4 images can be picked.
        if (takePhoto) {
            fragment.takePhoto(callback);
        } else {
            // at most 9 images, otherwise limited by the remaining quota
            fragment.pickImages(callback, isImageLimitUnlimited ? 9 : Math.min(9, imgChatPageSize <= 0 ? imgChatPageSizeSpecific : imgChatPageSize));
        }
    }

}
