package com.talvavan.lingjidashi.base.lib.view.record;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.Window;

import androidx.annotation.NonNull;

import com.talvavan.lingjidashi.base.R;
import com.talvavan.lingjidashi.base.databinding.BaseVoiceRecordDialogLayoutBinding;

/**
 * The popup over a chat while a voice message is recorded: the volume animation with "slide up to
 * cancel" while the finger is on the button, the cancel sign with "release to cancel" off it, a
 * warning when the recording was too short or failed.
 */
public class RecordVolumePopup extends Dialog {

    private final BaseVoiceRecordDialogLayoutBinding binding;

    public RecordVolumePopup(@NonNull Context context) {
        super(context, R.style.base_dialog_style);
        binding = BaseVoiceRecordDialogLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /** Recording, the finger on the button. */
    public void showStart() {
        binding.stateImage.setImageResource(R.drawable.answer_ask_voice_anim_decibel);
        startAnimation();
        setState(R.string.base_voice_record_slide_up_cancel, false);
        showIfHidden();
    }

    /** The finger was lifted: the volume animation stops. */
    public void showStop() {
        stopAnimation();
    }

    /** The finger left the button: releasing now cancels. */
    public void showRecordCancel() {
        stopAnimation();
        binding.stateImage.setImageResource(R.drawable.answer_ask_voice_cancel);
        setState(R.string.base_voice_record_release_cancel, true);
        showIfHidden();
    }

    /** Released off the button: the recording is dropped. */
    public void showCancel() {
        showRecordCancel();
    }

    /** Released too soon: the recording is too short to send. */
    public void showFinish() {
        stopAnimation();
        binding.stateImage.setImageResource(R.drawable.answer_ask_voice_wraning);
        setState(R.string.base_voice_dialog_interval_time_small, false);
        showIfHidden();
    }

    public void showError() {
        stopAnimation();
        binding.stateImage.setImageResource(R.drawable.answer_ask_voice_wraning);
        setState(R.string.base_voice_record_error, false);
        showIfHidden();
    }

    private void setState(int textRes, boolean cancelBackground) {
        binding.stateText.setText(textRes);
        if (cancelBackground) {
            binding.stateText.setBackgroundResource(R.drawable.answer_ask_bg_voice_cancel);
        } else {
            binding.stateText.setBackground(null);
        }
    }

    private void startAnimation() {
        Drawable drawable = binding.stateImage.getDrawable();
        if (drawable instanceof AnimationDrawable && !((AnimationDrawable) drawable).isRunning()) {
            ((AnimationDrawable) drawable).start();
        }
    }

    private void stopAnimation() {
        Drawable drawable = binding.stateImage.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).stop();
        }
    }

    private void showIfHidden() {
        if (!isShowing()) {
            show();
        }
    }
}
