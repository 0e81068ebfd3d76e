package com.lanvovo.dashi.answer.chat.page;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.answer.AnswerChatPrefs;
import com.lanvovo.dashi.answer.AnswerHttpApi;
import com.lanvovo.dashi.answer.AnswerNavigator;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.chat.item.GuessYouWantItemDelegate;
import com.lanvovo.dashi.answer.widget.ChatBottomView;
import com.lanvovo.dashi.service.UploadClient;
import com.lanvovo.dashi.service.answer.AnswerService;
import com.lanvovo.dashi.service.call.CallRouter;
import com.lanvovo.dashi.service.call.CallService;
import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.service.relax.RelaxService;
import com.lanvovo.dashi.service.relax.RelaxToolsEnum;
import com.lanvovo.dashi.websocket.callback.ConnectionListener;
import com.lanvovo.dashi.answer.chat.page.ChatListener;
import com.lanvovo.dashi.websocket.model.response.GuessYouWantCardModel;
import com.lanvovo.dashi.websocket.model.response.MsgListModel;
import com.lanvovo.dashi.websocket.model.response.RoomInfoModel;
import com.lanvovo.dashi.websocket.model.response.RoomUserModel;
import com.lanvovo.dashi.websocket.type.MsgType;
import com.talvavan.lingjidashi.base.lib.base.KeyValueStore;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.HttpResultUtils;
import com.talvavan.lingjidashi.base.lib.utils.ImageSaver;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.view.BaseDialog;
import com.talvavan.lingjidashi.base.lib.view.dialog.ConfirmDialog2;
import com.talvavan.lingjidashi.base.lib.view.dialog.ConfirmSingleDialog;

import io.reactivex.Wwwwwww;
import io.reactivex.functions.Consumer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import mmc.image.ImageLoader2;

/**
 * Base chat room page that also serves as its own chat, connection and bottom-bar listener, so the
 * callbacks below run against this page's state.
 */
public abstract class AbstractChatPage implements ChatRoomPage, ChatListener, ConnectionListener, ChatBottomView.ChatBottomEvent {
    private final static int REQUEST_CODE = 1;
    private static final String PAGE_TAG = "ChatPage";

    private CallService callService;

    private List<MsgListModel.MsgItem> msgItems = new ArrayList<>();

    private View emptyView;
    private ConstraintLayout guessYouWantLayout;
    private RecyclerView recyclerView;
    private RAdapter adapter;
    private Items items;
    private ChatBottomView chatBottomView;

    private String dialogTitle;
    private String dialogContent;

    private boolean isPending;
    private boolean hasKeywordPopup;
    private boolean hasLoadedHistory;
    private int msgCursor = 0;
    private boolean hasMore2;

    private ImageLoader2 imageLoader;
    private AnswerService answerService;
    private RelaxService relaxService;
    private HomeService homeService;
    private com.lanvovo.dashi.answer.chat.ChatSession.ChatState presenter;
    private FragmentActivity activity;

    private RoomInfoModel roomInfo;
    private UploadClient uploadClient;
    private GuessYouWantCardModel guessCard;

    /**
     * The pending-relax flag is cleared both in the store and in memory before the dialog opens,
     * so it is shown once per pending state, even if the user closes it.
     */
    private void showRelaxDialog() {
        KeyValueStore.setPendingRelax(false);
        isPending = false;
        ConfirmSingleDialog relaxDialog = new ConfirmSingleDialog(activity, activity);
        relaxDialog.setGravity(true);
        BaseDialog builder = new BaseDialog();
        // TextUtils.isEmpty treats null and "" alike, so a missing server title or content falls
        // back to the string resources.
        builder.setTitle(TextUtils.isEmpty(dialogTitle)?getString(R.string.answer_relax_dialog_title):dialogTitle).
                setContent(TextUtils.isEmpty(dialogContent)?getString(R.string.answer_relax_dialog_content):dialogContent).
                setConfirmText(getString(R.string.answer_relax_dialog_confirm)).setCancelable(true);
        relaxDialog.setConfig(builder);
        relaxDialog.setCanceledOnTouchOutside(false);
        relaxDialog.setOnConfirmListener(this::confirmAndGoRelax);
        // Closing without confirming ends the free chat instead of just dismissing.
        relaxDialog.setOnCloseListener(this::cancelFreeChat);
        relaxDialog.show();
    }

    private void showCallingDialog() {
        new ConfirmDialog2(getActivity(),getActivity())
                .setTitle(getString(R.string.answer_chat_calling_title))
                .setContent(getString(R.string.answer_chat_calling_text))
                .setCancelText(getString(R.string.answer_chat_calling_noneed))
                .setGravity(Gravity.START)
                .show()
                .as(AutoDisposeUtils.bindLifecycle(getActivity()))
                .subscribe(new Consumer<ConfirmDialog2.ActionModel>() {
                    @Override
                    public void accept(ConfirmDialog2.ActionModel model) throws Exception {
                        // Only a confirm with a known room user posts the request; a cancel, or a
                        // null user, does nothing.
                        if (model.isConfirm()){
                            RoomUserModel userModel = getRoomUser();
                            if (userModel != null) {
                                AnswerHttpApi.postRoomIdOnly(getActivity(), PAGE_TAG, userModel.getId())
                                        .observeOn(SchedulerUtils.mainThread())
                                        .as(AutoDisposeUtils.bindLifecycle(getActivity()))
                                        .subscribe(new Consumer<HttpModel>() {
                                            @Override
                                            public void accept(HttpModel httpModel) throws Exception {
                                                // On success the server's own message is shown, not
                                                // a fixed text.
                                                HttpResultUtils.showMessage(httpModel.getMsg());
                                            }
                                        }, new Consumer<Throwable>() {
                                            @Override
                                            public void accept(Throwable throwable)  throws Exception{
                                                HttpResultUtils.showNetError();
                                            }
                                        });
                            }
                        }
                    }
                }, ImageSaver.getScheduler());
    }

    /**
     * The tag is sent as "image_tag" and also passed to createImageUpload, which ties the uploaded
     * result to the local message that has the same tag.
     */
    private void uploadImage(String filePath,String tag, Wwwwwww<Boolean> emitter){
        HashMap<String,String> parames = new HashMap<>();
        parames.put("image_tag", tag);
        uploadClient.uploadFile(PAGE_TAG,filePath,parames)
                .map(images -> createImageUpload(tag,images))
                .observeOn(SchedulerUtils.mainThread())
                .as(AutoDisposeUtils.bindLifecycle(getActivity()))
                .subscribe((Consumer<Boolean>) aBoolean -> onSendMsgResult(emitter, aBoolean), new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.showToast(getActivity(),R.string.answer_ask_send_fail);
                        // A failed upload still emits TRUE after the toast, so the emitter's value
                        // does not mean the upload succeeded.
                        emitter.onNext(Boolean.TRUE);
                    }
                });
    }

    private void addImageMessage(String filePath){
        // The list and cursor are reset so the batch holds only this new image: with one item the
        // batch runs from 0 to 1.
        msgItems.clear();
        msgCursor = 0;
        MsgListModel.MsgItem item = new MsgListModel.MsgItem();
        RoomUserModel roomUser = new RoomUserModel();
        roomUser.setAvatar(UserLoginStore.getAvatar());
        roomUser.setId(UserLoginStore.getUid());
        item.setFromUser(roomUser);
        item.setMsgType(MsgType.IMAGE.getCode());
        item.setIsMe(1);
        // nanoTime keeps tags distinct when several images are added in quick succession.
        item.setImageTag("image_"+ System.nanoTime());
        item.setLocalImageUrl(filePath);
        item.setUpload(true);
        // The item goes into the visible list first, so the user sees the local image before the
        // upload finishes.
        addMsgItemToFirst(item);
        msgItems.add(item);
        adapter.notifyDataSetChanged();
        hasLoadedHistory = true;
        uploadImageBatch(msgCursor,msgItems.size(),msgItems);
    }


    private Unit enterCallRoom() {
        // Entering a call is refused while the user holds a seat in the current live room.
        if (homeService.getCurrentLive() != null && homeService.getCurrentLive().isSeatUpUser()){
            ToastUtils.showTextToast(getActivity(),getString(R.string.base_exit_room_first));
            // Returns null for the Kotlin Unit type on every path; callers get no result either
            // way.
            return null;
        }
        // Assumes getRoomUser() is non-null here, unlike routeToSetmeal, which checks it.
        AnswerNavigator.markEnterRoom(getRoomUser().getId());
        CallRouter.routeCallPageIfLoggedIn(getActivity(), getRoomUser().getId());
        return null;
    }

    private void onCallEnd(Object o) {
        AnswerNavigator.markCallEnd(getRoomUser().getId());
        // Room info is requested again after a call ends, so the page shows the state after the
        // call.
        requestRoomInfo();
    }

    private void routeToSetmeal() {
        RoomUserModel roomUser = getRoomUser();

        // Without the call service or a room user, routing is skipped with no message.
        if (callService == null) return;
        if (roomUser == null) return;
        callService.routerSetmeal(roomUser.getId(), 1);
    }

    private void onCallError(Throwable throwable) throws Exception {
        ToastUtils.showToast(getActivity(), R.string.answer_ask_send_fail);
    }

    private void onSendDone(Boolean aBoolean) throws Exception{
        // The result value is ignored; sendOrLogin runs whether the send succeeded or not.
        sendOrLogin();
    }
    private void sendRelaxTool(String type){
        // An unmatched type opens no screen, but the tool message below is still sent.
        if (TextUtils.equals(type, RelaxToolsEnum.CONCENTRATION.getType())){
            AnswerNavigator.startConcentration(getActivity(),getRoomId());
        }else if (TextUtils.equals(type, RelaxToolsEnum.SLEEP_HELP.getType())){
            AnswerNavigator.startSleepHelp(getActivity(),getRoomId());
        }else if (TextUtils.equals(type, RelaxToolsEnum.DECOMPRESSION.getType())){
            AnswerNavigator.startDecompression(getActivity(),getRoomId());
        }
        this.presenter.getRelaxApi().sendRelaxTool(type).observeOn(SchedulerUtils.mainThread()).as(AutoDisposeUtils.bindLifecycle(getActivity())).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (!aBoolean){
                    ToastUtils.showToast(getActivity(), R.string.answer_ask_send_fail);
                }else {
                    AnswerChatPrefs.markSendMessage();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                ToastUtils.showToast(getActivity(), R.string.answer_ask_send_fail);
            }
        });
    }



    private void onAskSendError(Throwable throwable) throws Exception {
        ToastUtils.showToast(getActivity(), R.string.answer_ask_send_fail);
    }

    private void onAskSent(Boolean aBoolean) throws Exception{
        if (aBoolean) {
            AnswerChatPrefs.markSendMessage();
            // Set only after a successful ask, never on failure.
            hasKeywordPopup = true;
        } else {
            ToastUtils.showToast(getActivity(), R.string.answer_ask_send_fail);
        }
    }

    private void onSendResult(Boolean aBoolean) throws Exception{
        if (!aBoolean) {
            ToastUtils.showToast(getActivity(), R.string.answer_ask_send_fail);
        } else {
            AnswerChatPrefs.markSendMessage();
        }
    }

    private void sometimesNaive(){
        // The first-show flag is cleared before anything is displayed, so the guess card is not
        // offered as a first show again.
        AnswerNavigator.markGuessShown();
        AnswerChatPrefs.setFirstShowGuessYouWant(false);
        emptyView.setVisibility(View.VISIBLE);
        guessYouWantLayout.setVisibility(View.VISIBLE);
        // the guess card list uses its own adapter, not the chat adapter
        ArrayList<Object> guessItems = new Items();
        guessItems.add(guessCard);
        MultiTypeAdapter guessAdapter = new RAdapter(guessItems);

        GuessYouWantItemDelegate binder = new GuessYouWantItemDelegate(activity, new RecommendServerMsgAdapter(this));

        guessAdapter.register(GuessYouWantCardModel.class, binder);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        // This replaces the chat list's layout manager and adapter on the same RecyclerView; the
        // adapter field still holds the chat adapter.
        recyclerView.setAdapter(guessAdapter);
    }
}
