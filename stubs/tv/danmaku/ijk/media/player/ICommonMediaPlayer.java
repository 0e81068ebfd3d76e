// Stand-in for the app's ijkplayer fork (not served): the player interface shared by the ijk and the
// Android players, with the fork's status and progress listeners.
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.lanvovo.dashi.mediaplayer.PlayConfig;
import com.lanvovo.dashi.mediaplayer.PlayerStatusEnum;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.Map;

/**
 * Declares the player contract that the ijk, Android and texture players here all share:
 * data-source setters, playback controls, state and video-size queries, display and audio
 * settings, and listener setters for preparation, completion, buffering, seeking, errors, info
 * codes and status changes.
 */
public interface ICommonMediaPlayer {

    int MEDIA_INFO_VIDEO_RENDERING_START = 3;
    int MEDIA_INFO_BUFFERING_START = 701;
    int MEDIA_INFO_BUFFERING_END = 702;
    int MEDIA_ERROR_UNKNOWN = 1;
    int MEDIA_ERROR_IO = -1004;

    void setDataSource(String path) throws IOException;

    void setDataSource(Context context, Uri uri) throws IOException;

    void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException;

    void setDataSource(FileDescriptor fd) throws IOException;

    void prepareAsync() throws IllegalStateException;

    void start() throws IllegalStateException;

    void pause() throws IllegalStateException;

    void stop() throws IllegalStateException;

    void reset();

    void release();

    void complete();

    void seekTo(long msec) throws IllegalStateException;

    long getCurrentPosition();

    long getDuration();

    boolean isPlaying();

    boolean isPaused();

    boolean isPrepared();

    boolean isStarted();

    boolean isLoading();

    boolean isCompleted();

    PlayerStatusEnum getPlayStatus();

    void setLooping(boolean looping);

    boolean isLooping();

    void setVolume(float leftVolume, float rightVolume);

    void setSpeed(float speed);

    float getSpeed();

    void setWakeMode(Context context, int mode);

    void setAudioStreamType(int streamType);

    void setScreenOnWhilePlaying(boolean screenOn);

    void setDisplay(SurfaceHolder holder);

    void setSurface(Surface surface);

    int getVideoWidth();

    int getVideoHeight();

    int getVideoSarNum();

    int getVideoSarDen();

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnBufferingUpdateListener(OnBufferingUpdateListener listener);

    void setOnSeekCompleteListener(OnSeekCompleteListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void setOnInfoListener(OnInfoListener listener);

    void setOnPlayStatusUpdateListener(OnPlayStatusUpdateListener listener);

    interface OnPreparedListener {
        void onPrepared(ICommonMediaPlayer mp);
    }

    interface OnCompletionListener {
        void onCompletion(ICommonMediaPlayer mp);
    }

    interface OnBufferingUpdateListener {
        void onBufferingUpdate(ICommonMediaPlayer mp, int percent);
    }

    interface OnSeekCompleteListener {
        void onSeekComplete(ICommonMediaPlayer mp);
    }

    interface OnErrorListener {
        boolean onError(ICommonMediaPlayer mp, int what, int extra);
    }

    interface OnInfoListener {
        boolean onInfo(ICommonMediaPlayer mp, int what, int extra);
    }

    interface OnPlayStatusUpdateListener {
        void onPlayInfoUpdate(PlayerStatusEnum prePlayStatus, PlayerStatusEnum playStatus);
    }

    interface OnProgressUpdateListener {
        void onProgressUpdate(PlayConfig option, int progress);

        // Does nothing by default: the listener does its work in the percent form.
        default void onProgressUpdate(long current, long duration) {
        }
    }
}
