// Stand-in for the app's ijkplayer fork (not served): the wrapper that keeps a player's picture on a
// texture across view changes. It plays like the player it wraps and releases that player with it.
package tv.danmaku.ijk.media.player;

public class TextureMediaPlayer extends AbstractMediaPlayer {
    private final AbstractMediaPlayer inner;

    public TextureMediaPlayer(AbstractMediaPlayer inner) {
        this.inner = inner;
    }

    @Override
    public void release() {
        super.release();
        inner.release();
    }
}
