/*
 * Binds a received voice message row: it shows the duration, and a tap on the message content
 * downloads the voice. On success, the tap hands the model to clickAvatarListener.onAvatarClick.
 * refreshVoiceState reflects the model's loading and playing flags by switching between a progress
 * spinner and an animated voice icon. It runs only at bind time, so a change in those flags
 * appears once the row is bound again.
 */
package com.lanvovo.dashi.association.chat.room.item;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.association.R;
import com.lanvovo.dashi.livestream.model.IMVoiceModel;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil;

/**
 * 语音消息
 */

public class ReceiveVoiceBinder extends BaseViewBinder<IMVoiceModel, ReceiveVoiceBinder.ReceiveVoiceViewHolder> {
    public ReceiveVoiceBinder(Activity context, OnClickAvatarListener clickAvatarListener) {
        super(context, clickAvatarListener);
    }

    /**
     * 刷新声音播放状态
     */
    private void refreshVoiceState(ReceiveVoiceViewHolder holder, IMVoiceModel itemModel) {
        // The icon's drawable is cast to AnimationDrawable; when no drawable is set there is
        // nothing to animate, and the current visibility is left as is.
        AnimationDrawable voiceSymbol = (AnimationDrawable) holder.voiceSymbol.getDrawable();
        if (voiceSymbol == null) {
            return;
        }
        if (itemModel.isLoading()) {
            holder.loadingSymbol.setVisibility(View.VISIBLE);
            holder.voiceSymbol.setVisibility(View.GONE);
            // Stopping and then calling setVisible with restart true puts the animation back on
            // its first frame without running it, so the hidden icon rests in its idle pose.
            voiceSymbol.stop();
            voiceSymbol.setVisible(true, true);
        } else {
            holder.loadingSymbol.setVisibility(View.GONE);
            holder.voiceSymbol.setVisibility(View.VISIBLE);
            if (itemModel.isPlayingVoice()) {
                voiceSymbol.start();
            } else {
                // Same reset as in the loading branch, so a message that is not playing shows the
                // first frame.
                voiceSymbol.stop();
                voiceSymbol.setVisible(true, true);
            }
        }
    }

    @NonNull
    @Override
    protected ReceiveVoiceViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.association_room_im_item_voice_receive, parent, false);
        return new ReceiveVoiceViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ReceiveVoiceViewHolder holder, @NonNull final IMVoiceModel itemModel) {
        super.onBindViewHolder(holder, itemModel);
        final long duration = itemModel.getDuration();
        // The duration value is passed as the format argument of the voice time string.
        holder.timeText.setText(holder.getString(R.string.base_chat_voice_time, duration));
        holder.msgContent.setOnClickListener(new ViewClickUtil.LoginClickListener() {
            @Override
            public void onClick2(View v) {
                // A download starts on every tap; the listener is told only after a successful
                // download, and the returned path is not used here.
                itemModel.downLoadVoice(getActivity(), new IMVoiceModel.DownloadCallback() {

                    @Override
                    public void onSuccess(String msgH5Path) {
                        // The listener is optional and may be null.
                        if (clickAvatarListener != null) {
                            clickAvatarListener.onAvatarClick(itemModel);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String description) {

                    }
                });

            }
        });

        refreshVoiceState(holder, itemModel);
    }

    static class ReceiveVoiceViewHolder extends ViewHolder {
        /**
         * 消息内容
         */
        private final View msgContent = findViewById(R.id.msg_content);
        private final TextView timeText = (TextView) findViewById(R.id.time);
        /**
         * Its drawable is cast to AnimationDrawable in refreshVoiceState.
         */
        private final ImageView voiceSymbol = (ImageView) findViewById(R.id.voice_symbol);
        private final ProgressBar loadingSymbol = (ProgressBar) findViewById(R.id.loading_symbol);

        public ReceiveVoiceViewHolder(View itemView) {
            super(itemView);
        }
    }
}
