package com.lanvovo.dashi.live.room.pb;

/**
 * The states of the room's grab-the-lucky-bag (pb) round as its view shows them: waiting for the
 * start, the crazed charge-up, claiming open, a round finished and the whole draw ended.
 */
public interface PbStateCallback {

    void onStart(Integer timesecond);

    void onCrazed(Integer allSecond, Integer timesecond);

    void onExtract(boolean isPicked);

    void onFinish(boolean last);

    void onEnd();
}
