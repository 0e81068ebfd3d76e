/*
 * Renders a received voice-message row: avatar, duration text, and a play-state animation. A click
 * makes sure the audio exists locally before calling OnVoiceClickListener, which is where playback
 * happens. The animation only mirrors model.isPlayingVoice() at bind time, so a row must be
 * rebound to start or stop it. VoiceSenderViewBinder reuses all of this with a different layout.
 */
package com.lanvovo.dashi.answer.chat.tim.item;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;
import com.lanvovo.dashi.livestream.model.IMVoiceModel;
import com.talvavan.lingjidashi.base.lib.ViewCallbacks;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

/**
 * 语音
 *
 * @see IMVoiceModel
 */
public class VoiceMessageViewBinder extends BaseItemViewBinder<IMVoiceModel, VoiceMessageViewBinder.ViewHolder> {

    /**
     * Used as the context for avatar loading and for downloading the voice file.
     */
    private Activity activity;
    private OnVoiceClickListener listener;

    public VoiceMessageViewBinder(Activity activity, OnVoiceClickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.answer_chat_voice_receiver_msg_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull IMVoiceModel model) {
        IMSendUserModel sendUser = model.getSendUser();
        getImageLoader().loadAvatar(activity, sendUser.getAvatar(), holder.avatar, -1);
        bindAvatarState(holder.avatar, model);
        long duration = model.getDuration();
        // 时长展示
        holder.time.setText(holder.getString(R.string.answer_ask_voice_time, duration));
        // The click has three paths. If a local path is set, or tryGetByUuid finds a stored file,
        // the listener is told at once. Otherwise the file is downloaded first and the listener is
        // told only on success. A null listener makes the click do nothing.
        holder.voice.setOnClickListener(new ViewCallbacks.OnClickCallback() {
            @Override
            public void onViewClick(View v) {
                if (listener != null) {
                    if (TextUtils.isEmpty(model.getLocalPath())) {
                        // 说明没有下载过这个音频, 先下载
                        if (TextUtils.isEmpty(model.tryGetByUuid(holder.getContext()))) {
                            model.downLoadVoice(activity, new IMVoiceModel.OnDownloadListener() {
                                @Override
                                public void onSuccess(String localPath) {
                                    // The position is read when the download finishes, not when
                                    // the user clicked. If the row was detached meanwhile,
                                    // getAdapterPosition returns RecyclerView.NO_POSITION (-1).
                                    listener.onVoiceClick(holder.getAdapterPosition(), model);
                                }

                                // A failed download is swallowed, so the listener is never called
                                // and the click has no visible effect.
                                @Override
                                public void onError(int errorCode, String msg) {
                                }
                            });
                        } else {
                            listener.onVoiceClick(holder.getAdapterPosition(), model);
                        }
                    } else {
                        listener.onVoiceClick(holder.getAdapterPosition(), model);
                    }
                }
            }
        });
        // 语音播放动画
        startVoiceAnimation(holder, model.isPlayingVoice());
    }

    /**
     * 语音播放动画
     */
    private void startVoiceAnimation(ViewHolder holder, boolean isPlayingVoice) {
        // The animation frames come from the voice_symbol view's background. A row whose
        // background is null simply gets no animation.
        AnimationDrawable drawable = (AnimationDrawable) holder.voiceSymbol.getBackground();
        if (drawable == null) {
            return;
        }
        if (isPlayingVoice) {
            drawable.start();
        } else {
            drawable.stop();
            // Restarting while visible resets the drawable to its first frame, so a stopped icon
            // shows its resting image instead of a mid-animation frame.
            drawable.setVisible(true, true);
        }
    }


    /**
     * Looks up its four views once per row. VoiceSenderViewBinder reuses this holder, so its
     * layout needs the same avatar, voice, time and voice_symbol ids.
     */
    static class ViewHolder extends RViewHolder {

        private final ImageView avatar;
        private final LinearLayout voice;
        private final TextView time;
        private final ImageView voiceSymbol;

        public ViewHolder(View itemView) {
            super(itemView);
            this.avatar = (ImageView) getView(R.id.avatar);
            this.voice = (LinearLayout) getView(R.id.voice);
            this.time = (TextView) getView(R.id.time);
            this.voiceSymbol = (ImageView) getView(R.id.voice_symbol);
        }
    }

    /**
     * Receives the adapter position and the message once its audio is available locally.
     */
    public interface OnVoiceClickListener {
        void onVoiceClick(int position, IMVoiceModel model);
    }
}
