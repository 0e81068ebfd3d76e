// Stand-in for the Zego AV kit's sound-level monitor (not served): nothing is captured, so every cycle
// it reports level 0 for each stream the live room is playing, and for the capture.
package com.zego.zegoavkit2.soundlevel;

import android.os.Handler;
import android.os.Looper;

import com.zego.zegoliveroom.ZegoLiveRoom;

import java.util.List;

public class ZegoSoundLevelMonitor {

    private static final ZegoSoundLevelMonitor INSTANCE = new ZegoSoundLevelMonitor();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private IZegoSoundLevelCallback callback;
    private int cycle = 200;
    private boolean started;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            IZegoSoundLevelCallback cb = callback;
            if (cb != null) {
                List<String> streams = ZegoLiveRoom.getPlayingStreamIds();
                ZegoSoundLevelInfo[] infos = new ZegoSoundLevelInfo[streams.size()];
                for (int i = 0; i < infos.length; i++) {
                    infos[i] = new ZegoSoundLevelInfo();
                    infos[i].streamID = streams.get(i);
                }
                cb.onSoundLevelUpdate(infos);
                ZegoSoundLevelInfo capture = new ZegoSoundLevelInfo();
                capture.streamID = ZegoLiveRoom.getPublishingStreamId();
                cb.onCaptureSoundLevelUpdate(capture);
            }
            handler.postDelayed(this, cycle);
        }
    };

    public static ZegoSoundLevelMonitor getInstance() {
        return INSTANCE;
    }

    public void setCallback(IZegoSoundLevelCallback callback) {
        this.callback = callback;
    }

    /**
     * @param cycle milliseconds between two reports, 100 to 3000
     */
    public boolean setCycle(int cycle) {
        if (cycle < 100 || cycle > 3000) {
            return false;
        }
        this.cycle = cycle;
        return true;
    }

    public boolean start() {
        if (!started) {
            started = true;
            handler.postDelayed(tick, cycle);
        }
        return true;
    }

    public boolean stop() {
        started = false;
        handler.removeCallbacks(tick);
        return true;
    }
}
