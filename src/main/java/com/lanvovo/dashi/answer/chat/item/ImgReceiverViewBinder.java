/*
 * Binds received image messages in the chat list: it loads the sender's avatar and the image, and
 * opens a multi-image preview when the picture is tapped. A tap walks a reversed copy of the
 * shared adapter item list, collects the URL of every image message, and starts the preview at the
 * tapped image's position in that list. Each holder keeps its click subscription, which is
 * disposed before it is rebound, so a recycled row never fires for an older item. The sender
 * variant reuses all of this with a different layout.
 */
package com.lanvovo.dashi.answer.chat.item;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.chat.enums.MsgTypeEnum;
import com.lanvovo.dashi.answer.chat.model.response.MsgListModel;
import com.lanvovo.dashi.service.login.User;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.utils.PhotoUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;

import me.drakeet.multitype.Items;

/**
 * 接收聊天图片类型
 */
public class ImgReceiverViewBinder extends BaseChatItem<MsgListModel.MsgItem, ImgReceiverViewBinder.ImgReceiverViewHolder> {

    /**
     * Used for image loading, lifecycle binding and the preview; it must implement LifecycleOwner
     * or the cast at bind time throws.
     */
    private Activity activity;
    /**
     * The adapter's live item list, read on every tap so the preview covers images added after
     * this row was bound.
     */
    private Items items;

    public ImgReceiverViewBinder(Activity activity, Items items) {
        this.activity = activity;
        this.items = items;
    }

    @NonNull
    @Override
    protected ImgReceiverViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                                       @NonNull ViewGroup parent) {
        return new ImgReceiverViewHolder(inflater.inflate(R.layout.answer_chat_img_msg_receiver_item, parent,
                false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ImgReceiverViewHolder holder, @NonNull MsgListModel.MsgItem item) {
        // Resolved once per bind, and the tap handler captures it to find the starting index.
        final String imageUrl = getImageUrl(item);
        final User fromUser = item.getFromUser();
        getImageLoader().loadAvatarImage(activity, fromUser.getAvatar(), holder.avatarView, -1);
        getImageLoader().loadImage(activity, imageUrl, holder.imageView, -1);
        // Rows are recycled, so the old tap subscription must go first; otherwise one tap would
        // also open the preview for the item this holder showed before.
        if (holder.clickDisposable != null) {
            holder.clickDisposable.dispose();
        }
        holder.clickDisposable = RxViews.clicks(holder.imageView)
                .flatMap(new Function<Object, ObservableSource<ArrayList<String>>>() {
                    @Override
                    public ObservableSource<ArrayList<String>> apply(Object o) throws Exception {
                        return Observable.create(new ObservableOnSubscribe<ArrayList<String>>() {
                            @Override
                            public void subscribe(ObservableEmitter<ArrayList<String>> e) throws Exception {
                                try {
                                    // Copies the items before reversing, so the shared adapter
                                    // list keeps its order.
                                    Items cloneItems = new Items();
                                    cloneItems.addAll(items);
                                    ArrayList<String> urlList = new ArrayList<>();
                                    // The preview therefore lists images in the reverse of adapter
                                    // order; with adapter images A, B, C it shows C, B, A.
                                    Collections.reverse(cloneItems);
                                    for (Object obj : cloneItems) {
                                        if (obj instanceof MsgListModel.MsgItem && ((MsgListModel.MsgItem) obj).getMsgType() == MsgTypeEnum.IMAGE
                                                .getCode()) {
                                            MsgListModel.MsgItem msgItem = ((MsgListModel.MsgItem) obj);
                                            // An image message without a usable URL adds an empty
                                            // string, which still takes a slot in the preview.
                                            urlList.add(getImageUrl(msgItem));
                                        }
                                    }
                                    e.onNext(urlList);
                                    e.onComplete();
                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                    e.onError(exception);
                                }
                            }
                        });
                    }
                })
                .compose(RxLifecycle.<ArrayList<String>>bind((LifecycleOwner) activity))
                .subscribe(new Consumer<ArrayList<String>>() {
                    @Override
                    public void accept(ArrayList<String> urlList) throws Exception {
                        if (urlList == null || urlList.size() == 0) {
                            // 如果没有图片则不准备打开浏览器
                            return;
                        }
                        int startIndex = 0;
                        // 定位当前点击的图片，找不到时从第一张开始
                        if (!TextUtils.isEmpty(imageUrl)) {
                            for (int i = 0; i < urlList.size(); i++) {
                                if (imageUrl.equals(urlList.get(i))) {
                                    startIndex = i;
                                    break;
                                }
                            }
                        }
                        // For urls [C, B, A] and a tap on B, startIndex is 1.
                        PhotoUtils.previewImages(activity, urlList, startIndex);
                    }
                });
        bindProviderClick(holder.imageView, item);
    }

    static class ImgReceiverViewHolder extends RViewHolder {

        private final ImageView avatarView;
        private final ImageView imageView;
        /**
         * Tap subscription for the item currently bound; replaced and disposed on each rebind.
         */
        private Disposable clickDisposable;

        public ImgReceiverViewHolder(View itemView) {
            super(itemView);
            avatarView = getView(R.id.avatar);
            imageView = getView(R.id.image);
        }
    }

    /**
     * Prefers the nested img object's URL. When img exists but its URL is empty, the method
     * returns "" without checking the flat imgUrl field, so imgUrl is used only when img is null.
     */
    private String getImageUrl(MsgListModel.MsgItem item) {
        String imageUrl = "";
        if (item.getImg() != null && !TextUtils.isEmpty(item.getImg().getImgUrl())) {
            imageUrl = item.getImg().getImgUrl();
        } else if (item.getImg() == null && !TextUtils.isEmpty(item.getImgUrl())) {
            imageUrl = item.getImgUrl();
        }
        return imageUrl;
    }

}
