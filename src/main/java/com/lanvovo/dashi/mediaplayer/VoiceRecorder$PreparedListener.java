package com.lanvovo.dashi.mediaplayer;

import tv.danmaku.ijk.media.player.ICommonMediaPlayer;

/**
 * Hands the probe player's measured length to the main thread. path carries the target key, not a
 * file path.
 */
class VoiceRecorder$PreparedListener implements ICommonMediaPlayer.OnPreparedListener {
   final VoiceRecorder recorder;
   final String path;
   final boolean cancel;

   VoiceRecorder$PreparedListener(VoiceRecorder recorder, String path, boolean cancel) {
      this.recorder = recorder;
      this.path = path;
      this.cancel = cancel;
   }

   @Override
   public void onPrepared(ICommonMediaPlayer player) {
      long duration = player.getDuration();
      Runnable task = new VoiceRecorder$PreparedListener$ProgressTask(this, duration);
      this.recorder.runOnMainThread(task);
   }
}
