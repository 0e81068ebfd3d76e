/*
 * Declares the room info panel as a Component. It offers show, hide and clear calls, count
 * setters, an area setter taking RoomInfoAreaView.AreaType, and a popularity update fed an
 * IMRoomPopularityModel.
 */
package com.lanvovo.dashi.live.room.view;

import com.lanvovo.dashi.live.room.ui.component.base.Component;
import com.lanvovo.dashi.live.room.widget.infoview.RoomInfoAreaView;
import com.lanvovo.dashi.livestream.model.IMRoomPopularityModel;

public interface RoomInfoView extends Component {
    void showInfo();

    void hideInfo();

    void clearInfo();

    /**
     * Takes a boolean rather than a number.
     */
    void setOnlineCount(boolean isReceived);

    void setFollowCount(int followCount);

    void setInfoArea(RoomInfoAreaView.AreaType areaType);

    void updatePopularity(IMRoomPopularityModel event);
}
