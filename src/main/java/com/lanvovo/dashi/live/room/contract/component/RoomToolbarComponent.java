package com.lanvovo.dashi.live.room.contract.component;

import com.lanvovo.dashi.live.room.RoomManager;
import com.lanvovo.dashi.live.room.ui.component.impl.BottomBarComponent;
import com.lanvovo.dashi.live.room.ui.component.impl.ToolBoxComponent;
import com.lanvovo.dashi.live.room.view.RoomComponent;
import com.lanvovo.dashi.live.room.view.RoomStreamView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

/**
 * The room's tool bar as the tip component reaches it: the camera state, the tool box drawer and
 * the seated-users button of the bottom bar; each is the owning component's own call.
 */
public final class RoomToolbarComponent {

    private final RoomComponent room;

    public RoomToolbarComponent(RoomComponent room) {
        this.room = room;
    }

    /** Whether the current user's camera is on. */
    public boolean isCameraOpen() {
        RoomStreamView stream = room.getStreamView();
        return stream != null ? stream.isCameraOn() : RoomManager.getInstance().isCameraOpened();
    }

    /** In a video room the camera is the room's own picture. */
    public boolean isVideoCameraOpen() {
        return RoomManager.getInstance().isCameraOpened();
    }

    /**
     * The host's settings before closing: the tool box drawer, which holds the host's tools.
     */
    public void showPlaybackSetting(boolean show) {
        ToolBoxComponent toolBox = room.getToolBoxComponent();
        if (show && toolBox != null) {
            toolBox.onToggleDrawer();
        }
    }

    /** Staying in the room: the exit does not go on. */
    public ObservableSource<Boolean> stayInRoom() {
        return Observable.just(false);
    }

    /**
     * The seat list changed (someone seated or nobody): the bottom bar is built again for the
     * current state, which holds the seated-users entry.
     */
    public void showSeatMenu() {
        BottomBarComponent bar = room.getBottomBarComponent();
        if (bar != null) {
            bar.resetBottomBar();
        }
    }

    public void hideSeatMenu() {
        showSeatMenu();
    }
}
