package com.lanvovo.dashi.live.room.mvp.view;

/**
 * Taps in the shop cart's question card: a chosen question becomes the user's seat application.
 */
public interface ServerCardEventSink {

    void onQuestionSelected(String title);
}
