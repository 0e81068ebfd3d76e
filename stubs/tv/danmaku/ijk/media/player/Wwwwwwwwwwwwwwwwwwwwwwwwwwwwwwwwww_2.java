// Stand-in for the app's ijkplayer fork (not served): the default body of
// OnProgressUpdateListener.onProgressUpdate(current, duration), which a listener may call; it does
// nothing, the listener having the percent form for its work.
package tv.danmaku.ijk.media.player;

public final class Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2 {

    private Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2() {
    }

    public static void Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(ICommonMediaPlayer.OnProgressUpdateListener listener, long current, long duration) {
    }
}
