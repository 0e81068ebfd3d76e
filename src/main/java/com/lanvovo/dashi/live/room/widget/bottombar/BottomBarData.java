package com.lanvovo.dashi.live.room.widget.bottombar;

/**
 * The shared state RoomBottomBarContext keeps for whichever bar is current: whether the bar is
 * active and whether its toggle is selected. The context starts with both false and passes the
 * same object to every bar it switches to.
 */
public class BottomBarData {
    private boolean active;
    private boolean selected;

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /*
     * The current user's mic and camera, shown by the bar's buttons.
     */
    private boolean mic;
    private boolean camera;

    public boolean isMicOn() {
        return mic;
    }

    public void setMic(boolean mic) {
        this.mic = mic;
    }

    public boolean isCameraOn() {
        return camera;
    }

    public void setCamera(boolean camera) {
        this.camera = camera;
    }
}
