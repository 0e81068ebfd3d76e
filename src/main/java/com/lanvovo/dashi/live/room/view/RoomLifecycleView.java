package com.lanvovo.dashi.live.room.view;

/**
 * The room's full-screen effects: the praise hearts, the stars, the chart and entry animations.
 */
public interface RoomLifecycleView {

    void showPraise();

    void hidePraise();

    void pausePraise();

    void resumePraise();

    void setPraiseEndMargin(int endMarginPx);

    void playHearts(int count);

    void playDefaultHeart();

    void playHeartAnim();

    void playHeartAt(int left, int top);

    void playStarsInSky();

    void playUrlAnim(String url);

    void startLocalAnimation(int techType);

    void stopLocalAnimation();
}
