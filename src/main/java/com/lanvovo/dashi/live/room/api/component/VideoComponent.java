package com.lanvovo.dashi.live.room.api.component;

import android.view.TextureView;

/**
 * The view showing the on-seat guest's video and the two speakers' sound levels.
 */
public interface VideoComponent {

    TextureView getSurfaceView();

    void updateSoundLevel(float leftSound, float rightSound);

    default TextureView getPreviewView() {
        return getSurfaceView();
    }
}
