/*
 * Renders a voice message in the chat list and, through VoiceSenderItem, the sender side as well.
 * Each bind sets the avatar and shows the clip length. A tap goes to the ChatEventListener's
 * onMediaClick with the clip address. The spinner, play animation and unread dot follow the item's
 * loading, playing and red-dot flags. A long press opens a withdraw menu only when
 * isReceiverSide() returns false, which subclasses override, and choosing withdraw forwards the
 * message id to onWithdraw.
 */
package com.lanvovo.dashi.answer.chat.item;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.chat.model.response.MsgListModel;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

/**
 * desc: 语音消息的接收方UI
 *
 */
public class VoiceReceiverItem extends BaseChatItem<MsgListModel.MsgItem, VoiceReceiverItem.VoiceReceiverHolder> {

    /**
     * Serves as the context for avatar loading and for the PopupMenu; it is protected so that the
     * sender subclass can pass it to its bubble and frame setup.
     */
    protected Activity activity;

    public VoiceReceiverItem(Activity activity, ChatEventListener event) {
        super(event);
        this.activity = activity;
    }

    @NonNull
    @Override
    protected VoiceReceiverHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new VoiceReceiverHolder(inflater.inflate(R.layout.answer_chat_voice_receiver_msg_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull VoiceReceiverHolder holder, @NonNull MsgListModel.MsgItem itemModel) {
        //头像
        setAvatar(activity, holder.avatar, itemModel);
        // 声音文件地址
        String mediaSrc;
        // 声音文件时长
        int mediaTime;
        // The nested media object takes priority; only when it is null are the address and length
        // read from the item itself, so both message shapes can be played.
        if (itemModel.getMedia() != null) {
            mediaSrc = itemModel.getMedia().getMediaSrc();
            mediaTime = itemModel.getMedia().getMediaTime();
        } else {
            mediaSrc = itemModel.getMediaSrc();
            mediaTime = itemModel.getMediaTime();
        }
        // The int length is widened to long before it is handed to getString4.
        long time = mediaTime;
        holder.time.setText(holder.getString4(R.string.base_chat_voice_time, time));
        final String mediaUrl = mediaSrc;
        holder.itemView.setOnClickListener(new ViewClickUtil.LoginClickListener() {
            @Override
            public void onValidClick(View view) {
                ChatEventListener listener = getEvent();
                if (listener != null) {
                    listener.onMediaClick(mediaUrl, itemModel);
                }
            }
        });
        // The long-press handler always returns true, so the press is consumed and does not also
        // fire the click that starts playback.
        holder.itemView.setOnLongClickListener(v -> onItemLongClick(holder, itemModel, v));

        // This must run before the red-dot block below: a playing item has its red-dot flag
        // cleared here, so the dot is already hidden in this same bind.
        updatePlayState(holder, itemModel);

        // The null check lets a layout without the unread-dot view still bind.
        if (holder.ivUnread != null) {
            if (itemModel.isShowRedDot()) {
                holder.ivUnread.setVisibility(View.VISIBLE);
            } else {
                holder.ivUnread.setVisibility(View.GONE);
            }
        }
    }

    private boolean onItemLongClick(final VoiceReceiverHolder holder, final MsgListModel.MsgItem itemModel, View v) {
        // 发送方长按时弹出菜单
        if (!isReceiverSide()) {
            showPopupMenu(holder.voice, itemModel.getId());
        }
        return true;
    }

    private boolean onPopupItemClick(final String msgId, MenuItem item) {
        // Every menu item returns false, and only the withdraw id triggers an action.
        if (item.getItemId() != R.id.copy && item.getItemId() == R.id.withdraw) {
            // 撤回
            withdrawMessage(msgId);
        }
        return false;
    }

    private void withdrawMessage(String msgId) {
         ChatEventListener listener = getEvent();
         if (listener != null) {
             listener.onWithdraw(msgId);
         }
    }

    /**
     * Anchors the menu to the voice bubble; its click handler captures the id of the message whose
     * row was pressed.
     */
    private void showPopupMenu(View view, final String msgId) {
        // View当前PopupMenu显示的相对View的位置
        PopupMenu popupMenu = new PopupMenu(activity, view);
        // menu布局
        popupMenu.getMenuInflater().inflate(R.menu.answer_voice_send_menu, popupMenu.getMenu());
        // menu的item点击事件
        popupMenu.setOnMenuItemClickListener(item -> onPopupItemClick(msgId, item));
        popupMenu.show();
    }

    protected boolean isReceiverSide() {
        return true;
    }

    /**
     * The voice icon's background is cast to an AnimationDrawable; when there is no background,
     * the play state is left untouched.
     */
    private void updatePlayState(VoiceReceiverHolder holder, MsgListModel.MsgItem item) {
        AnimationDrawable voiceAnim = (AnimationDrawable) holder.voiceSymbol.getBackground();
        if (voiceAnim == null) {
            return;
        }
        if (item.isLoading()) {
            //下载中
            holder.loadingSymbol.setVisibility(View.VISIBLE);
            holder.time.setVisibility(View.GONE);
            // Stopping and then calling setVisible with restart resets the animation to its first
            // frame, so a row that is not playing shows the idle icon rather than a frozen frame.
            voiceAnim.stop();
            voiceAnim.setVisible(true, true);
        } else {
            //非下载中
            holder.loadingSymbol.setVisibility(View.GONE);
            holder.time.setVisibility(View.VISIBLE);
            if (item.isPlayingVoice()) {
                //播放状态
                voiceAnim.start();
                // Playing counts as heard, so the unread flag is cleared on the model and stays
                // cleared when the row is rebound.
                item.setShowRedDot(false);
            } else {
                //非播放状态
                voiceAnim.stop();
                voiceAnim.setVisible(true, true);
            }
        }
    }

    static class VoiceReceiverHolder extends RViewHolder {
        /**
         * 头像
         */
        private final ImageView avatar;

        /**
         * 消息内容
         */
        private final LinearLayout voice;

        /**
         * 时间
         */
        private final TextView time;

        /**
         * 语音消息后面的图标
         */
        private final ImageView voiceSymbol;

        /**
         * 语音消息后面正在转动的动画
         */
        private final ProgressBar loadingSymbol;

        /**
         * 未读语音红色小点
         */
        private final ImageView ivUnread;

        public VoiceReceiverHolder(View itemView) {
            super(itemView);
            avatar = (ImageView) getView(R.id.avatar);
            voice = (LinearLayout) getView(R.id.voice);
            time = (TextView) getView(R.id.time);
            voiceSymbol = (ImageView) getView(R.id.voice_symbol);
            loadingSymbol = (ProgressBar) getView(R.id.loading_symbol);
            ivUnread = (ImageView) getView(R.id.iv_unread);
        }
    }
}
