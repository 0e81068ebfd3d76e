package com.lanvovo.dashi.live.room.widget.animation;

/**
 * A local (not message-driven) animation of the given type, run over the effect layer: while it
 * runs, the callback keeps the room's other effects out of its way.
 */
public class LocalAnimationBlock {

    /** Told when a local animation starts and stops. */
    public interface Callback {
        void onLocalAnimationStart(int techType);

        void onLocalAnimationStop(int techType);
    }

    private final AnimationManager.BlockRegistry registry;
    private final Callback callback;
    private int runningType = -1;

    public LocalAnimationBlock(AnimationManager.BlockRegistry registry, Callback callback) {
        this.registry = registry;
        this.callback = callback;
    }

    public void start(int techType) {
        if (runningType == techType) {
            return;
        }
        stop();
        runningType = techType;
        if (callback != null) {
            callback.onLocalAnimationStart(techType);
        }
    }

    public void stop() {
        if (runningType < 0) {
            return;
        }
        int type = runningType;
        runningType = -1;
        if (callback != null) {
            callback.onLocalAnimationStop(type);
        }
    }

    public boolean isRunning() {
        return runningType >= 0;
    }
}
