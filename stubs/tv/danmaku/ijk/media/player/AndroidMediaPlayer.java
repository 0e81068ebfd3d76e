// Stand-in for the app's ijkplayer fork (not served): the player the fork builds on android.media,
// here the clock-driven player of AbstractMediaPlayer.
package tv.danmaku.ijk.media.player;

public class AndroidMediaPlayer extends AbstractMediaPlayer {
}
