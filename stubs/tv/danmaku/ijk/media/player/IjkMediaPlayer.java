// Stand-in for the app's ijkplayer fork (not served): the ijk (ffmpeg) player, here the clock-driven
// player of AbstractMediaPlayer.
package tv.danmaku.ijk.media.player;

public class IjkMediaPlayer extends AbstractMediaPlayer {
}
