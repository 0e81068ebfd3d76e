/*
 * Background service that takes transient audio focus when started with an init command, and asks
 * for focus again on a resume command after focus was lost. onStartCommand reads the command
 * string from the intent extras. initAudioFocus creates the audio manager and the focus listener
 * once, then requests focus: through an AudioFocusRequest on API 26 and later, or with one request
 * per legacy stream before that. The listener sets pendingResume on every kind of loss and clears
 * it on gain, and requestFocus acts only while that flag is set. onDestroy abandons focus through
 * the same listener.
 */
package com.lanvovo.dashi.live.room;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;

import androidx.annotation.Nullable;

public class OnAudioFocusChangeService extends Service {
    /**
     * Extra key whose string value picks the command in onStartCommand. statusInit and
     * statusResume are the two values it reacts to.
     */
    public static String statusKey = "audio_status";
    public static String statusResume = "audio_status_resume";
    public static String statusInit = "audio_status_init";
    private AudioManager.OnAudioFocusChangeListener focusListener;
    private AudioFocusRequest focusRequest;
    private AudioManager audioManager;
    /**
     * Set by the listener on any focus loss and cleared on gain. requestFocus returns early while
     * it is false.
     */
    private boolean pendingResume;

    private void onFocusLost() {
        // 处理失去焦点事件
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound, so it is driven only by start intents.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 关闭焦点
        if (audioManager != null && focusListener != null) {
            audioManager.abandonAudioFocus(focusListener);
        }
    }

    /**
     * Resume path. It needs a recorded loss, and it needs initAudioFocus to have created the
     * manager and listener first; otherwise it returns without requesting anything. On API 26 and
     * later it reuses the request that init built.
     */
    private void requestFocus() {
        // 重新获得焦点
        if (!pendingResume || audioManager == null || focusListener == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioManager.requestAudioFocus(focusRequest);
        } else {
            // Before API 26 there is no request object, so focus is requested four times, once per
            // stream type, all with the same listener and transient gain.
            audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_VOICE_CALL, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_ALARM, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_RING, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
    }

    private void initAudioFocus() {
        // 初始化 AudioFocus 服务
        if (audioManager == null) {
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            focusListener = focusChange -> {
                switch (focusChange) {
                    // Gain only clears the flag, so a later resume command does nothing until
                    // focus is lost again.
                    case AudioManager.AUDIOFOCUS_GAIN:
                        // 重新获得焦点
                        clearPendingResume();
                        break;
                    case AudioManager.AUDIOFOCUS_LOSS:
                        // 失去焦点
                        pendingResume = true;
                        onFocusLost();
                        break;
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    // Duckable and transient losses take the same path as a permanent loss: the
                    // flag is set so that a later resume command will re-request focus.
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                        // 短暂失去焦点
                        pendingResume = true;
                        onFocusLost();
                        break;
                    default:
                        break;
                }
            };

        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Built once and kept in the field, because requestFocus on API 26 and later passes
            // this same object.
            if (focusRequest == null) {
                AudioAttributes attributes = new AudioAttributes.Builder()
                        .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                        .build();
                focusRequest =
                        new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                                .setOnAudioFocusChangeListener(focusListener)
                                .setAudioAttributes(attributes)
                                .build();

            }
            audioManager.requestAudioFocus(focusRequest);
        } else {
            audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_VOICE_CALL, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_ALARM, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_RING, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
    }

    private void clearPendingResume() {
        this.pendingResume = false;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent!= null&& intent.getExtras() != null) {
            Bundle extras = intent.getExtras();
            // The extras must contain statusKey. A missing key makes getString return null, and
            // the equals call then throws. Any value other than the two commands is ignored.
            if (extras.getString(statusKey).equals(statusInit)) {
                initAudioFocus();
            } else if (extras.getString(statusKey).equals(statusResume)) {
                requestFocus();
            }
        }

        // The base implementation receives START_STICKY and the fixed value 3 in place of the real
        // flags and startId, and its return value is passed back to the system.
        return super.onStartCommand(intent, START_STICKY, 3);
    }
}
