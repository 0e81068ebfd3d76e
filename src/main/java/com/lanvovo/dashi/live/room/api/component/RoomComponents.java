/*
 * Maps each part the stream core needs onto one concrete room component. The abstract getters
 * return the concrete components, and the defaults hand them back under narrower interfaces: both
 * host getters give the role component, the seat component is the seat queue, the camera callback
 * is the bottom bar, live actions go to the room tip component and the video view is the
 * current-question component. Each default compiles only because that concrete class implements
 * the interface, so dropping an implemented interface breaks these getters.
 */
package com.lanvovo.dashi.live.room.api.component;

import com.lanvovo.dashi.live.room.core.view.BottomBarCallback;
import com.lanvovo.dashi.live.room.ui.component.impl.ApplyForSeatComponent;
import com.lanvovo.dashi.live.room.ui.component.impl.CurrentQuestionComponent;
import com.lanvovo.dashi.live.room.ui.component.impl.ImComponent;
import com.lanvovo.dashi.live.room.ui.component.impl.RoleComponent;
import com.lanvovo.dashi.live.room.ui.component.impl.RoomTipComponent;
import com.lanvovo.dashi.live.room.ui.component.impl.SeatQueueComponent;
import com.lanvovo.dashi.live.room.ui.component.impl.TopBarComponent;
import com.lanvovo.dashi.live.room.ui.component.impl.BottomBarComponent;
import com.lanvovo.dashi.live.room.view.api.RoomActionApi;

/**
 * The room's components as the stream core reaches them, each under the part it plays for the
 * core: roles, seats, loading, camera button, messaging, live state, video and the host's
 * speaking state.
 */
public interface RoomComponents {

    RoleComponent getRoleComponent();

    SeatQueueComponent getSeatQueueComponent();

    BottomBarComponent getBottomBarComponent();

    ImComponent getImComponent();

    RoomTipComponent getRoomTipComponent();

    CurrentQuestionComponent getCurrentQuestionComponent();

    TopBarComponent getTopBarComponent();

    LoadingComponent getLoadingComponent();

    default HostComponent getHostComponent() {
        return getRoleComponent();
    }

    /**
     * Returns the same getRoleComponent result as getHostComponent, so both names reach one
     * component.
     */
    default HostComponent getUserComponent() {
        return getRoleComponent();
    }

    default SeatComponent getSeatComponent() {
        return getSeatQueueComponent();
    }

    default BottomBarCallback getCameraComponent() {
        return getBottomBarComponent();
    }

    default RoomActionApi getLiveComponent() {
        return getRoomTipComponent();
    }

    default VideoComponent getVideoComponent() {
        return getCurrentQuestionComponent();
    }

    /** The host's speaking state shows in the top bar's mic state. */
    default HostAnim getHostAnimComponent() {
        // The top bar is read once, when the HostAnim is built. If it is null then, that HostAnim
        // does nothing even after the bar appears, and a fresh call is needed to reach it.
        TopBarComponent topBar = getTopBarComponent();
        return new HostAnim() {
            @Override
            public void startSpeaking() {
                if (topBar != null) {
                    // Only the first argument differs between start and stop; the other two are
                    // false in both.
                    topBar.onMicStateChanged(true, false, false);
                }
            }

            @Override
            public void stopSpeaking() {
                if (topBar != null) {
                    topBar.onMicStateChanged(false, false, false);
                }
            }
        };
    }

    /**
     * The host's speaking indicator.
     */
    interface HostAnim {
        void startSpeaking();

        void stopSpeaking();
    }
}
