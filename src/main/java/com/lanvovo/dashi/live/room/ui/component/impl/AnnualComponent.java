package com.lanvovo.dashi.live.room.ui.component.impl;

import android.view.View;

import com.lanvovo.dashi.live.room.ui.component.base.BaseRoomComponent;
import com.lanvovo.dashi.live.room.view.SeatView;

/**
 * The room's campaign (anniversary) part. When a campaign share is made (the red bag invite), its
 * own picture and text stand in for the room's share cover and title; they are set just before
 * the share and cleared right after it.
 * The component is handed out as a SeatView; the campaign holds no seats, so the seat calls change
 * nothing here.
 */
public class AnnualComponent extends BaseRoomComponent implements SeatView {

    private String shareImage = "";
    private String shareText = "";

    @Override
    public String getTag() {
        return getClass().getSimpleName();
    }

    @Override
    protected void initView(View rootView) {
    }

    @Override
    protected void initData() {
    }

    /** The picture of the next campaign share; empty for none. */
    public void showImage(String image) {
        shareImage = image == null ? "" : image;
    }

    /** The text of the next campaign share; empty for none. */
    public void showText(String text) {
        shareText = text == null ? "" : text;
    }

    /** The campaign share's cover, or empty when the share is the room's own. */
    public String getShareCover() {
        return shareImage;
    }

    /** The campaign share's title; used only with a cover. */
    public String getTitle() {
        return shareText;
    }

    /** A share was made: a campaign picture and text serve one share only. */
    public void onShared() {
        shareImage = "";
        shareText = "";
    }

    @Override
    public void resetSeats() {
    }

    @Override
    public void clearSeat() {
    }

    @Override
    public void refreshSeats() {
    }

    @Override
    public void setSeatIndex(int index) {
    }

    @Override
    public void setSeatName(String seatName) {
    }
}
