/*
 * Binds received image messages in the chat list: it loads the thumbnail, sets the avatar, and on
 * tap opens a preview of every image message in the shared list, positioned on the tapped one. The
 * Items list is read only at tap time, so the gallery includes messages added after binding. A
 * long press may open a popup menu whose withdraw entry is forwarded to the ChatEventListener as
 * onWithdraw.
 */
package com.lanvovo.dashi.answer.chat.item;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.chat.model.response.MsgListModel;
import com.lanvovo.dashi.websocket.type.MsgType;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.PhotoUtils;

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

public class ImageReceiverBinder extends BaseChatItem<MsgListModel.MsgItem, ImageReceiverBinder.ImageViewHolder> {
    protected Activity activity;
    private Items listItems;

    public ImageReceiverBinder(Activity activity, Items listItems, ChatEventListener event) {
        super(event);
        this.activity = activity;
        this.listItems = listItems;
    }

    /**
     * Does nothing when no listener is attached, so withdraw from the menu then has no effect.
     */
    private void withdraw(String msgId) {
        ChatEventListener listener = getEvent();
        if (listener != null) {
            listener.onWithdraw(msgId);
        }
    }

    private void showMenu(View triggerView, String msgId) {
        final PopupMenu menu = new PopupMenu(activity, triggerView);
        menu.getMenuInflater().inflate(R.menu.answer_voice_send_menu, menu.getMenu());
        menu.setOnMenuItemClickListener(item -> ImageReceiverBinder.this.onMenuItemClick(msgId, item));
        menu.show();
    }

    /**
     * Returns false for both entries, so the click is reported as not handled; copy is matched and
     * ignored.
     */
    private boolean onMenuItemClick(final String msgId, MenuItem item) {
        if (item.getItemId() == R.id.copy) {
            // 复制：不做处理
        } else if (item.getItemId() == R.id.withdraw) {
            withdraw(msgId);
        }
        return false;
    }

    /**
     * Picks the URL in this order: if img exists and the requested field (thumbnail or full) is
     * non-empty, that field; otherwise imgUrl, but only when img is null; otherwise "". For
     * example, img present with an empty thumbUrl yields "" even if imgUrl is set, while img null
     * with imgUrl set yields imgUrl in both modes.
     */
    private String getImageUrl(MsgListModel.MsgItem itemModel, boolean isThumbUrl) {
        String imageUrl;
        if (itemModel.getImg() != null && !TextUtils.isEmpty(isThumbUrl ? itemModel.getImg().getThumbUrl() : itemModel.getImg().getImgUrl())) {
            imageUrl = itemModel.getImg() == null ? "" : isThumbUrl ? itemModel.getImg().getThumbUrl() : itemModel.getImg().getImgUrl();
        } else {
            imageUrl = itemModel.getImg() == null && !TextUtils.isEmpty(itemModel.getImgUrl()) ? itemModel.getImgUrl() : "";
        }
        return imageUrl;
    }

    @Override
    @NonNull
    protected ImageViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ImageViewHolder(inflater.inflate(R.layout.answer_chat_img_msg_receiver_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ImageViewHolder holder, @NonNull MsgListModel.MsgItem itemModel) {
        String thumbImageUrl = getImageUrl(itemModel, true);
        final String imageUrl = getImageUrl(itemModel, false);
        // 加载图片到 ImageView
        getImageLoader().loadImage(activity, thumbImageUrl, holder.imageView, -1);
        // 预览聊天中的全部图片，定位到当前图片
        if (holder.clickDisposable != null) {
            // Holders are recycled, so the previous bind's subscription is disposed first; without
            // this, a tap would also open a preview for the earlier message's URL held in the old
            // closure.
            holder.clickDisposable.dispose();
        }
        // Each tap rebuilds the gallery from the current list. The subscription is bound to the
        // activity's lifecycle, which requires the activity to be a LifecycleOwner or the cast
        // throws.
        holder.clickDisposable = RxViews.clicks(holder.imageView)
                .flatMap(new Function<Object, ObservableSource<ArrayList<String>>>() {
                    @Override
                    public ObservableSource<ArrayList<String>> apply(Object o) throws Exception {
                        return Observable.create(new ObservableOnSubscribe<ArrayList<String>>() {
                            @Override
                            public void subscribe(ObservableEmitter<ArrayList<String>> emitter) throws Exception {
                                try {
                                    // The list is copied before reversing so the adapter's own
                                    // list keeps its order. The gallery runs in reverse of
                                    // listItems, and only MsgItem entries of type IMAGE add their
                                    // full-size URL, which may be empty.
                                    Items items = new Items();
                                    items.addAll(listItems);
                                    ArrayList<String> imgs = new ArrayList<>();
                                    Collections.reverse(items);
                                    for (Object item : items) {
                                        if (item instanceof MsgListModel.MsgItem) {
                                            if (((MsgListModel.MsgItem) item).getMsgType() == MsgType.IMAGE.getCode()) {
                                                MsgListModel.MsgItem msgItem = (MsgListModel.MsgItem) item;
                                                String url = getImageUrl(msgItem, false);
                                                imgs.add(url);
                                            }
                                        }
                                    }
                                    emitter.onNext(imgs);
                                    emitter.onComplete();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    emitter.onError(e);
                                }
                            }
                        });
                    }
                })
                .as(AutoDisposeUtils.bindLifecycle((LifecycleOwner) activity))
                .subscribe(new Consumer<ArrayList<String>>() {
                    @Override
                    public void accept(ArrayList<String> imgs) throws Exception {
                        // A list with no image messages gives an empty gallery and opens nothing.
                        if (imgs == null || imgs.size() == 0) {
                            return;
                        }
                        // The start index defaults to 0 and becomes the first position whose URL
                        // equals this message's full URL. With duplicates the earliest match wins,
                        // and an empty imageUrl keeps 0; for example, with gallery [a, b, c] and
                        // imageUrl b, the preview starts at index 1.
                        int current = 0;
                        if (!TextUtils.isEmpty(imageUrl)) {
                            for (int i = 0; i < imgs.size(); i++) {
                                String img = imgs.get(i);
                                if (imageUrl.equals(img)) {
                                    current = i;
                                    break;
                                }
                            }
                        }
                        PhotoUtils.previewImages(activity, imgs, current);
                    }
                });
        // 设置头像
        setAvatar(activity, holder.avatarView, itemModel);
        // 图片的长按事件
        holder.imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The menu appears only when isLongClickEnabled() returns false, which this
                // class's version never does; returning true consumes the press in both cases.
                if (!isLongClickEnabled()) {
                    showMenu(holder.imageView, itemModel.getId());
                }
                return true;
            }
        });
    }

    /**
     * A subclass can override this; while it returns true, the long-press menu stays hidden.
     */
    protected boolean isLongClickEnabled() {
        return true;
    }

    static class ImageViewHolder extends RViewHolder {
        private final ImageView avatarView = (ImageView) getView2(R.id.avatar);
        private final ImageView imageView = (ImageView) getView2(R.id.image);
        /**
         * Kept per holder so the next bind can dispose the tap subscription it replaces.
         */
        private Disposable clickDisposable;

        public ImageViewHolder(View itemView) {
            super(itemView);
        }
    }
}
