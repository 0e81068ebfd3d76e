/*
 * Gives one-call access to vibration, media volume and default ringtones. Each method fetches its
 * system service or context from the ContextHolder singleton, so that singleton must hold a
 * context before any call.
 */
package com.talvavan.lingjidashi.base.lib.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.talvavan.lingjidashi.base.lib.contextprovider.ContextHolder;

/**
 * <p>
 * Description: {@link Vibrator},{@link RingtoneManager}
 * </p>
 */
public class DeviceFeedbackUtils {

  private DeviceFeedbackUtils() {
  }

  /**
   * 让设备震动一段时间
   *
   * @param milliseconds 震动时间
   */
  public static void vibrate(long milliseconds) {
    Vibrator vibrator = (Vibrator) ContextHolder.getInstance().getContext().getSystemService(Context.VIBRATOR_SERVICE);
    // Devices without a vibrator skip the call entirely. On API 26 and above, the one-shot
    // VibrationEffect at default amplitude replaces the older vibrate(long) form.
    if (vibrator.hasVibrator()) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE));
      } else {
        vibrator.vibrate(milliseconds);
      }
    }
  }

  public static boolean isSilent() {
    AudioManager audioManager = (AudioManager) ContextHolder.getInstance().getContext().getSystemService(Context.AUDIO_SERVICE);
    // Only the music stream is checked, so a muted ringer with media volume above zero still
    // reports false.
    return (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0);
  }

  public static Ringtone getRingtone(int ringtoneType) {
    Uri ringtoneUri = RingtoneManager.getDefaultUri(ringtoneType);
    return RingtoneManager.getRingtone(ContextHolder.getInstance().getContext(), ringtoneUri);
  }
}
