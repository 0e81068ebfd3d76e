package com.lanvovo.dashi.mediaplayer;

/**
 * Minimum and measured lengths are compared in seconds. With a 1000 ms minimum, 800 ms gives 0.8 <
 * 1.0, so only the cancel event is sent.
 */
class VoiceRecorder$PreparedListener$ProgressTask implements Runnable {
   final VoiceRecorder$PreparedListener listener;
   final long durationMillis;

   @Override
   public void run() {
      // For example, 1499 ms gives 1.499 s and rounds to 1, 1500 ms rounds to 2, and 300 ms is
      // raised to 1.
      double seconds = (double)this.durationMillis * 1.0 / 1000.0;
      if (seconds < (double)this.listener.recorder.duration * 1.0 / 1000.0) {
         this.listener.recorder.notifyFinished(this.listener.path);
      } else {
         // reported length is at least one second
         int roundedSeconds = (int)Math.round(seconds >= 1.0 ? seconds : 1.0);
         VoiceRecorder recorder = this.listener.recorder;
         String tag = this.listener.recorder.lock.getTag();
         String voicePath = this.listener.recorder.filePath;
         boolean cancel = this.listener.cancel;
         String target = this.listener.path;
         recorder.notifyFinishedResult(tag, voicePath, roundedSeconds, cancel, target);
      }

   }

   VoiceRecorder$PreparedListener$ProgressTask(VoiceRecorder$PreparedListener listener, long durationMillis) {
      this.listener = listener;
      this.durationMillis = durationMillis;
   }
}
