/*
 * Base for chat-list rows. It holds an optional ChatEventListener, through which rows report user
 * actions and from which they read the user's decoration settings. It also gives subclasses shared
 * helpers for the bubble background, the avatar frame and the avatar with its click handling.
 * Subclasses supply onCreateViewHolder and override onBindViewHolder, calling the helpers while
 * binding; each helper falls back to the plain look when the listener or its UserFrameImageModel
 * is absent. ChatPageEventListener maps the row callbacks onto page-level default methods, and an
 * unmodified ChatEventAdapter returns null frame settings, so rows using it get the default bubble
 * and a hidden frame.
 */
package com.lanvovo.dashi.answer.chat.item;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.NinePatchDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

import com.bumptech.glide.Glide;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.service.login.model.BubblesDecorativedModel;
import com.lanvovo.dashi.service.login.model.UserFrameImageModel;
import com.lanvovo.dashi.answer.chat.model.FinishConsultModel;
import com.lanvovo.dashi.answer.chat.model.response.MsgListModel;
import com.lanvovo.dashi.answer.chat.model.response.RoomUserModel;
import com.lanvovo.dashi.websocket.model.response.msg.CouponMsg;
import com.lanvovo.dashi.livestream.model.IMServerCardModel;
import com.lanvovo.dashi.websocket.model.response.msg.ServiceEnd;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;
import com.lanvovo.dashi.answer.chat.item.ChatCallbackFunction;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.view.BaseBubbleFrameLayout;

import mmc.image.ImageLoadCallback;
import mmc.image.ImageLoader;
import oms.mmc.lib.util.UrlUtils;
import ua.anatolii.graphics.ninepatch.NinePatchChunk;

/**
 * 聊天消息基类
 *
 */
public abstract class BaseChatItem<T, VH extends RViewHolder> extends BaseViewBinder2<T, VH> {

    /**
     * May be null (see the no-argument constructor); every use in this class checks it before
     * calling through.
     */
    private ChatEventListener event;
    /**
     * Captures the ImageLoader singleton when the row is built; only setAvatar reads it, through
     * getImageLoader, while setBubble and setFrameImage call getInstance directly.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();

    BaseChatItem(ChatEventListener event) {
        this.event = event;
    }

    /**
     * For rows that report nothing to the page.
     */
    BaseChatItem() {
        // With a null listener, setBubble and setFrameImage take their default branches and
        // setAvatar's fallback click path reports nothing.
        this(null);
    }

    /**
     * Does nothing by default; each row type overrides it to bind its own message.
     */
    @Override
    protected void onBindViewHolder(@NonNull VH holder, @NonNull T t){
    }

    /**
     * Styles a message bubble: viewGroup gets the background and bblayout the corner and edge
     * decorations. The custom path needs a listener whose UserFrameImageModel has a non-empty
     * Android bubble image URL; otherwise the default branch below is used.
     */
    void setBubble(Activity activity, BaseBubbleFrameLayout bblayout, ViewGroup viewGroup) {
        if (getEvent() != null && getEvent().getUserFrameImage() != null && !TextUtils.isEmpty(getEvent().getUserFrameImage().getAndroidBubblesImage())) {
            String url = getEvent().getUserFrameImage().getAndroidBubblesImage();
            // Loads asynchronously, so the background may arrive after this method returns; the
            // decorations below are requested right away rather than after the image.
            ImageLoader.getInstance().loadBitmap(activity, url, new ImageLoadCallback() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    // A null bitmap is treated like a failed load and gets the stock sender
                    // background, the same as onFail.
                    if (bitmap == null) {
                        viewGroup.setBackgroundResource(R.drawable.answer_chat_item_sender);
                    } else {
                        // Turns the downloaded bitmap into a nine-patch drawable so the bubble
                        // stretches around its content; the source name taken from the URL is
                        // passed along with it.
                        NinePatchDrawable drawable = NinePatchChunk.create9PatchDrawable(activity, bitmap, UrlUtils.getSourceName(url));
                        viewGroup.setBackground(drawable);
                    }
                }

                @Override
                public void onFail() {
                    viewGroup.setBackgroundResource(R.drawable.answer_chat_item_sender);
                }
            });
            BubblesDecorativedModel bubblesDecorativedModel = getEvent().getUserFrameImage().getBubblesDecoratived();
            // Passes the six decoration pieces in the order left-top, left-bottom, right-top,
            // right-bottom, top, bottom.
            bblayout.loadBubbles(activity, bubblesDecorativedModel.getLeftTop(), bubblesDecorativedModel.getLeftBottom(), bubblesDecorativedModel.getRightTop(), bubblesDecorativedModel.getRightBottom(), bubblesDecorativedModel.getTop(), bubblesDecorativedModel.getBottom());
        } else {
            // Default look, also used for a null listener or an empty URL: zero padding on the
            // decoration layout and the stock sender drawable.
            bblayout.setPadding(0, 0, 0, 0);
            viewGroup.setBackgroundResource(R.drawable.answer_chat_item_sender);
        }
    }

    /**
     * Shows the decorative frame over an avatar when the listener supplies a non-empty frame URL;
     * otherwise the view is set to GONE, so it takes no space.
     */
    void setFrameImage(Activity activity, ImageView frameImage) {
        if (getEvent() != null && getEvent().getUserFrameImage() != null && !TextUtils.isEmpty(getEvent().getUserFrameImage().getFrameImage())) {
            String frameImageUrl = getEvent().getUserFrameImage().getFrameImage();
            // URLs ending in .gif go through Glide's GIF loading so the frame animates; the suffix
            // check is case-sensitive, so a URL ending in ".GIF" takes the other branch.
            if (frameImageUrl.endsWith(".gif")) {
                Glide.with(activity)
                        .asGif().load(frameImageUrl)
                        .into(frameImage);
            } else {
                ImageLoader.getInstance().displayImage(activity, getEvent().getUserFrameImage().getFrameImage(), frameImage, 0);
            }
            frameImage.setVisibility(View.VISIBLE);
        } else {
            frameImage.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the avatar and wires its click. Example: if the sender's id equals the logged-in uid
     * and that user still has the default avatar, the bundled round image is shown instead of
     * loading roomUser.getAvatar().
     */
    void setAvatar(Activity activity, ImageView avatar, MsgListModel.MsgItem msgItem) {
        RoomUserModel roomUser = msgItem.getFromUser();
        // Without a sender, the view is left as it was, including any image and click listener
        // from an earlier bind.
        if (roomUser == null) {
            return;
        }
        String uid = roomUser.getId();
        boolean flag = UserLoginStore.getUid().equals(uid) && UserLoginStore.isDefaultAvatar();
        if (flag) {
            avatar.setImageResource(R.drawable.base_avatar_round_me);
        } else {
            getImageLoader().displayImage(activity, roomUser.getAvatar(), avatar, -1);
        }

        // The click handler reports the own-default-avatar result computed at bind time.
        boolean finalFlag = flag;
        avatar.setOnClickListener(new LoginClickListener() {
            @Override
            public void onValidClick(View v) {
                // Clicks on an empty uid or on the id "0" are ignored.
                if (TextUtils.isEmpty(uid) || "0".contentEquals(uid)) {
                    return;
                }

                // When ChatCallbackFunction is supported, it handles profiles itself: another
                // user's avatar opens that user's profile, the own avatar does nothing, and the
                // listener is not told.
                if (ChatCallbackFunction.getInstance().isSupported()) {
                    if (!UserLoginStore.getUid().equals(uid)) {
                        ChatCallbackFunction.getInstance().getRouter().openProfile(activity, uid);
                    }
                } else {
                    // Otherwise the page decides, receiving the uid and whether it belongs to the
                    // current user with a default avatar.
                    ChatEventListener listener = getEvent();
                    if (listener != null) {
                        listener.onAvatarClick(finalFlag, uid);
                    }
                }
            }
        });
    }

    ChatEventListener getEvent() {
        return event;
    }

    ImageLoader getImageLoader() {
        return imageLoader;
    }

    /**
     * Callbacks a row uses to report actions to its page, plus getUserFrameImage, which setBubble
     * and setFrameImage read to choose their styling; a null return means default styling.
     */
    public interface ChatEventListener {
        void onTypeChanged(String type);
        void onEvent(String event);
        void onUserType(String uid, String type);
        void onConsultEnd(FinishConsultModel item);
        void onAssessUser(String assessId, String uid);
        void onAssessFinish(String assessId, boolean isFinish);
        void onAvatarClick(boolean meIsDefaultAvatar, String uid);
        void onMediaClick(String mediaSrc, MsgListModel.MsgItem itemModel);
        void onUrlClick(String url);
        void onCouponAdvance(int position, CouponMsg coupon, boolean advance);
        void onContentClick();
        void onIdClick(String id);
        void onConsultFinish(FinishConsultModel item);
        void onOpenDetail(String detailUrl);
        void onServiceEnd(ServiceEnd serviceEnd);
        void onRecommendServer(IMServerCardModel service);
        void onClickAssess();
        void onMsgEvent(String event, String msgId);
        UserFrameImageModel getUserFrameImage();

        void onMessageClick(int position, String msgId);
        void onMessageRemoved(int position, String msgId);
        void onMsgRead(String msgId);
        void onWithdraw(String msgId);
    }

    /**
     * The chat page's handlers for what its rows report. The rows call the ChatEventListener
     * methods; each of those hands over to the page's handler for the same action (a withdraw
     * takes the message back by id, a voice click plays it, ...). Handlers the page has no use
     * for do nothing.
     */
    public interface ChatPageEventListener extends ChatEventListener {
        default void onReportSubmit(int position, String msgId) {
        }

        default void onRelaxDetail(String type) {
        }

        default void onAudioClicked() {
        }

        default void onEvaluateClick(String id) {
        }

        default void onDetailUrlClicked(String url) {
        }

        default void onEmotionAssessClicked(String assessId, boolean isEvaluate) {
        }

        default void onEmotionAssessResult(String assessId, String title) {
        }

        default void onEventSent(String event) {
        }

        default void onCallClicked() {
        }

        default void onRecommendServerSelected(IMServerCardModel server) {
        }

        default void onFinishConsult(FinishConsultModel model) {
        }

        default void onInviteShare(String shareUrl) {
        }

        default void onOrderSetmeal(FinishConsultModel model) {
        }

        default void onMsgDeleteById(String msgId) {
        }

        default void onMsgDelete(int position, String msgId) {
        }

        default void onCouponClick(int position, CouponMsg coupon, boolean isUsable) {
        }

        default void onRecommendUrl(String id, String type) {
        }

        default void onMsgRead(String id, String type) {
        }

        default void onVoiceClick(String url, MsgListModel.MsgItem item) {
        }

        /**
         * These overrides route each row callback to a page handler. onServiceEnd and
         * onClickAssess stay no-ops, while onAvatarClick and getUserFrameImage have no default
         * here, so every implementer must provide them.
         */
        @Override
        default void onTypeChanged(String type) {
            onRelaxDetail(type);
        }

        @Override
        default void onEvent(String event) {
            onEventSent(event);
        }

        @Override
        default void onUserType(String uid, String type) {
            onRecommendUrl(uid, type);
        }

        @Override
        default void onConsultEnd(FinishConsultModel item) {
            onOrderSetmeal(item);
        }

        @Override
        default void onAssessUser(String assessId, String uid) {
            onEmotionAssessResult(assessId, uid);
        }

        @Override
        default void onAssessFinish(String assessId, boolean isFinish) {
            onEmotionAssessClicked(assessId, isFinish);
        }

        @Override
        default void onMediaClick(String mediaSrc, MsgListModel.MsgItem itemModel) {
            onVoiceClick(mediaSrc, itemModel);
        }

        @Override
        default void onUrlClick(String url) {
            onDetailUrlClicked(url);
        }

        @Override
        default void onCouponAdvance(int position, CouponMsg coupon, boolean advance) {
            onCouponClick(position, coupon, advance);
        }

        @Override
        default void onContentClick() {
            onAudioClicked();
        }

        @Override
        default void onIdClick(String id) {
            onEvaluateClick(id);
        }

        @Override
        default void onConsultFinish(FinishConsultModel item) {
            onFinishConsult(item);
        }

        @Override
        default void onOpenDetail(String detailUrl) {
            // onUrlClick and onOpenDetail both reach onDetailUrlClicked, so the page handler gets
            // the same call for either.
            onDetailUrlClicked(detailUrl);
        }

        @Override
        default void onServiceEnd(ServiceEnd serviceEnd) {
        }

        @Override
        default void onRecommendServer(IMServerCardModel service) {
            onRecommendServerSelected(service);
        }

        @Override
        default void onClickAssess() {
        }

        @Override
        default void onMsgEvent(String event, String msgId) {
            // Shares onEventSent with onEvent; the msgId is not passed on.
            onEventSent(event);
        }

        @Override
        default void onMessageClick(int position, String msgId) {
            onReportSubmit(position, msgId);
        }

        @Override
        default void onMessageRemoved(int position, String msgId) {
            onMsgDelete(position, msgId);
        }

        @Override
        default void onMsgRead(String msgId) {
            // Calls the two-argument page overload with a null type, so that handler has to accept
            // null.
            onMsgRead(msgId, null);
        }

        @Override
        default void onWithdraw(String msgId) {
            onMsgDeleteById(msgId);
        }
    }

    /**
     * Every method has an empty body and getUserFrameImage returns null; subclass it to handle
     * only the callbacks a row needs.
     */
    public static class ChatEventAdapter implements ChatEventListener {

        @Override
        public void onMessageRemoved(int position, String msgId) {

        }

        @Override
        public void onWithdraw(String msgId) {

        }

        @Override
        public void onOpenDetail(String detailUrl) {

        }

        @Override
        public void onServiceEnd(ServiceEnd serviceEnd) {

        }

        @Override
        public void onMsgEvent(String event, String msgId) {

        }

        @Override
        public UserFrameImageModel getUserFrameImage() {
            // Null here makes setBubble and setFrameImage use the default look.
            return null;
        }

        @Override
        public void onRecommendServer(IMServerCardModel service) {

        }

        @Override
        public void onClickAssess() {

        }

        @Override
        public void onTypeChanged(String type) {

        }

        @Override
        public void onEvent(String event) {

        }

        @Override
        public void onUserType(String uid, String type) {

        }

        @Override
        public void onConsultEnd(FinishConsultModel item) {

        }

        @Override
        public void onAssessUser(String assessId, String uid) {

        }

        @Override
        public void onConsultFinish(FinishConsultModel item) {

        }

        @Override
        public void onAssessFinish(String assessId, boolean isFinish) {

        }

        @Override
        public void onAvatarClick(boolean meIsDefaultAvatar, String uid) {

        }

        @Override
        public void onMediaClick(String mediaSrc, MsgListModel.MsgItem itemModel) {

        }

        @Override
        public void onUrlClick(String url) {

        }

        @Override
        public void onCouponAdvance(int position, CouponMsg coupon, boolean advance) {

        }

        @Override
        public void onContentClick() {

        }

        @Override
        public void onIdClick(String id) {

        }

        @Override
        public void onMessageClick(int position, String msgId) {

        }

        @Override
        public void onMsgRead(String msgId) {

        }
    }
}
