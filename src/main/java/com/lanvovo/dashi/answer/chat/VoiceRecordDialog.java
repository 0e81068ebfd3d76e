/*
 * Shows a centred dialog with a transparent background that reports the state of a voice
 * recording: an animated level image while recording, then a finish, too-short or error image with
 * matching text. startRecording begins a recording and switches to the cancel state, showFinish
 * ends it once, and the other show methods set image and text and display the dialog if it is
 * hidden. hideAndReset stops a running animation before dismissing, while close and
 * dismissIfShowing only dismiss.
 */
package com.lanvovo.dashi.answer.chat;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.answer.R;

/**
 * 语音录制的dialog
 */
public class VoiceRecordDialog extends Dialog {

    private ImageView stateImage;
    private TextView stateText;
    /**
     * Set only by startRecording and cleared only by showFinish, so repeated starts are ignored
     * while the dialog shows and finish acts once per recording. Other states leave it unchanged.
     */
    private boolean recording = false;

    public VoiceRecordDialog(@NonNull Context context) {
        // initWindow runs after super, so the dialog's context and window already exist when the
        // layout is inflated.
        super(context, R.style.answer_ask_voice_dialog_style);
        initWindow();
    }

    /**
     * Only an AnimationDrawable can be stopped; a static image set through setImage is left as it
     * is.
     */
    private void stopAnimation() {
        Drawable drawable = stateImage.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).stop();
        }
    }

    private void initWindow() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.answer_ask_voice_record_dialog_layout, null);
        bindViews(view);
        resetState();
        setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        // Gravity is set on the window's attributes object, which centres the dialog on screen.
        getWindow().getAttributes().gravity = Gravity.CENTER;
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }


    /**
     * Only initWindow calls this; it puts back the decibel drawable and the cancel hint but does
     * not start the animation.
     */
    private void resetState() {
        stateImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.answer_ask_voice_anim_decibel));
        stateText.setText(R.string.answer_ask_voice_dialog_up_cancel);
    }

    private void bindViews(View view) {
        stateImage = view.findViewById(R.id.state_image);
        stateText = view.findViewById(R.id.state_text);
    }

    public void showTooShort() {
        // Passing false removes the text background; only showFinish passes true.
        setStateText(R.string.answer_ask_voice_dialog_interval_time_small, false);
        setImage(R.drawable.answer_ask_voice_wraning);
        if (!isShowing()) {
            show();
        }
    }

    public void showFinish() {
        if (!recording) {
            return;
        }
        recording = false;
        // The finish state pairs the finish text, on the cancel background, with the cancel image.
        setStateText(R.string.answer_ask_voice_dialog_up_finish, true);
        setImage(R.drawable.answer_ask_voice_cancel);
        if (!isShowing()) {
            show();
        }
    }

    public void showCancel() {
        setStateText(R.string.answer_ask_voice_dialog_up_cancel, false);
        // If setImage has replaced the animation with a static image, a fresh animation drawable
        // is loaded; otherwise the current one is restarted.
        Drawable drawable = stateImage.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            startAnimation((AnimationDrawable)drawable);
        } else {
            AnimationDrawable anim = (AnimationDrawable) getContext().getResources().getDrawable(R.drawable.answer_ask_voice_anim_decibel);
            stateImage.setImageDrawable(anim);
            startAnimation(anim);
        }

        if (!isShowing()) {
            show();
        }
    }

    /**
     * Only the first call of a recording switches to the cancel state; once the dialog has been
     * hidden, the next call starts a new recording.
     */
    public void startRecording() {
        if (recording && isShowing()) {
            return;
        }
        recording = true;
        showCancel();
    }

    public void showError() {
        setStateText(R.string.answer_ask_voice_dialog_error, false);
        setImage(R.drawable.answer_ask_voice_wraning);
        if (!isShowing()) {
            show();
        }
    }

    /**
     * Unlike close, this stops the level animation; recording is not cleared, so a later
     * showFinish still acts.
     */
    public void hideAndReset() {
        stopAnimation();
        if (isShowing()) {
            dismiss();
        }
    }

    public void close() {
        if (isShowing()) {
            dismiss();
        }
    }

    private void startAnimation(AnimationDrawable anim) {
        // The animation is started only when it is stopped, so one that is already running is left
        // alone.
        if (!anim.isRunning()) {
            anim.start();
        }
    }

    public void setImage(int resId) {
        stateImage.setImageResource(resId);
    }

    /**
     * Passing true gives the text the cancel background, and passing false clears any background.
     */
    private void setStateText(int resId, boolean showCancel) {
        stateText.setText(resId);
        if (showCancel) {
            stateText.setBackgroundResource(R.drawable.answer_ask_bg_voice_cancel);
        } else {
            stateText.setBackground(null);
        }
    }

    public void dismissIfShowing() {
        if (isShowing()) {
            dismiss();
        }
    }

}
