/*
 * Declares state display as a Component. It has paired show and hide calls for loading and idle,
 * start and stop actions, a begin hook, and boolean checks, two of them keyed by a String.
 */
package com.lanvovo.dashi.live.room.view;

import com.lanvovo.dashi.live.room.ui.component.base.Component;

public interface RoomStateView extends Component {
    void showStateLoading();

    void hideStateLoading();

    void showStateIdle();

    void hideStateIdle();

    boolean isStateActive();

    void startState();

    void stopState();

    void onStateBegin();

    boolean isStateValid(String requestKey);

    boolean isStateOpen(String requestKey);
}
