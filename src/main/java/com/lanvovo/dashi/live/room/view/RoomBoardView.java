/*
 * Declares board display hooks as a Component, with show and hide for the board and its loading
 * state, clearing, and integer setters for page, count and size.
 */
package com.lanvovo.dashi.live.room.view;

import com.lanvovo.dashi.live.room.ui.component.base.Component;

public interface RoomBoardView extends Component {
    void showBoardLoading();

    void hideBoardLoading();

    void showBoard();

    void hideBoard();

    void clearBoard();

    void setBoardPage(int bangListPage);

    void setBoardCount(int recommendIndex);

    void setBoardSize(int recommendCount, int requestCount);
}
