// Stand-in for the app's ijkplayer fork (not served): a player that decodes nothing. It reads the
// length of its source where the platform can tell it, local or remote (0 otherwise), goes through initialized,
// prepared, started, paused, stopped and completed on a clock (a source of unknown length never completes by
// itself, as a stream), and calls its listeners on the main thread as a real player would.
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.lanvovo.dashi.mediaplayer.PlayerStatusEnum;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.Map;

/**
 * Imitates a player's state machine without decoding anything. setDataSource moves IDLE to
 * INITIALIZED, and prepareAsync posts a runnable to the main looper that reads the length with
 * MediaMetadataRetriever and moves to PREPARED. start then runs a clock from which position is
 * computed. A completion runnable is posted for the time left at the current speed; looping
 * restarts it from zero, and pause, stop, reset, seekTo and setSpeed cancel or reschedule it. A
 * source that can't be read gets length 0 and still prepares. The error and info listeners are
 * stored but never called, unlike a real player, which reports failures through them.
 */
public abstract class AbstractMediaPlayer implements ICommonMediaPlayer {

    private final Handler handler = new Handler(Looper.getMainLooper());

    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnBufferingUpdateListener onBufferingUpdateListener;
    private OnSeekCompleteListener onSeekCompleteListener;
    private OnErrorListener onErrorListener;
    private OnInfoListener onInfoListener;
    private OnPlayStatusUpdateListener onPlayStatusUpdateListener;

    private PlayerStatusEnum status = PlayerStatusEnum.IDLE;
    private boolean preparing;
    private Object source;
    private Context sourceContext;
    private long duration;
    private long position;
    private long startedAt;
    private boolean looping;
    private float speed = 1f;
    private float leftVolume = 1f;
    private float rightVolume = 1f;
    private int audioStreamType;
    private boolean screenOnWhilePlaying;
    private SurfaceHolder display;
    private Surface surface;
    private Context wakeContext;
    private int wakeMode;

    private final Runnable prepared = new Runnable() {
        @Override
        public void run() {
            if (!preparing) {
                return;
            }
            preparing = false;
            duration = readDuration();
            setStatus(PlayerStatusEnum.PREPARED);
            if (onBufferingUpdateListener != null) {
                onBufferingUpdateListener.onBufferingUpdate(AbstractMediaPlayer.this, 100);
            }
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared(AbstractMediaPlayer.this);
            }
        }
    };

    private final Runnable completion = new Runnable() {
        @Override
        public void run() {
            if (status != PlayerStatusEnum.STARTED) {
                return;
            }
            if (looping) {
                position = 0;
                startedAt = SystemClock.uptimeMillis();
                scheduleCompletion();
                return;
            }
            position = duration;
            setStatus(PlayerStatusEnum.COMPLETED);
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(AbstractMediaPlayer.this);
            }
        }
    };

    @Override
    public void setDataSource(String path) throws IOException {
        setSource(null, path);
    }

    @Override
    public void setDataSource(Context context, Uri uri) throws IOException {
        setSource(context, uri);
    }

    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException {
        setSource(context, uri);
    }

    @Override
    public void setDataSource(FileDescriptor fd) throws IOException {
        setSource(null, fd);
    }

    private void setSource(Context context, Object source) {
        if (status != PlayerStatusEnum.IDLE) {
            throw new IllegalStateException("setDataSource in state " + status);
        }
        if (source == null) {
            throw new IllegalArgumentException("no data source");
        }
        this.sourceContext = context;
        this.source = source;
        setStatus(PlayerStatusEnum.INITIALIZED);
    }

    @Override
    public void prepareAsync() throws IllegalStateException {
        if (status != PlayerStatusEnum.INITIALIZED && status != PlayerStatusEnum.STOPPED) {
            throw new IllegalStateException("prepareAsync in state " + status);
        }
        preparing = true;
        handler.post(prepared);
    }

    @Override
    public void start() throws IllegalStateException {
        if (status == PlayerStatusEnum.STARTED) {
            return;
        }
        if (status != PlayerStatusEnum.PREPARED && status != PlayerStatusEnum.PAUSED && status != PlayerStatusEnum.COMPLETED) {
            throw new IllegalStateException("start in state " + status);
        }
        if (status == PlayerStatusEnum.COMPLETED) {
            position = 0;
        }
        startedAt = SystemClock.uptimeMillis();
        setStatus(PlayerStatusEnum.STARTED);
        scheduleCompletion();
    }

    @Override
    public void pause() throws IllegalStateException {
        if (status == PlayerStatusEnum.STARTED) {
            position = getCurrentPosition();
            handler.removeCallbacks(completion);
            setStatus(PlayerStatusEnum.PAUSED);
        }
    }

    @Override
    public void stop() throws IllegalStateException {
        if (status == PlayerStatusEnum.IDLE) {
            return;
        }
        handler.removeCallbacks(completion);
        handler.removeCallbacks(prepared);
        preparing = false;
        position = 0;
        setStatus(PlayerStatusEnum.STOPPED);
    }

    @Override
    public void reset() {
        handler.removeCallbacks(completion);
        handler.removeCallbacks(prepared);
        preparing = false;
        source = null;
        sourceContext = null;
        duration = 0;
        position = 0;
        setStatus(PlayerStatusEnum.IDLE);
    }

    @Override
    public void release() {
        reset();
        display = null;
        surface = null;
    }

    /**
     * Ends playback at once, as if it had reached the end.
     */
    @Override
    public void complete() {
        handler.removeCallbacks(completion);
        if (status == PlayerStatusEnum.STARTED || status == PlayerStatusEnum.PAUSED || status == PlayerStatusEnum.PREPARED) {
            position = duration;
            setStatus(PlayerStatusEnum.COMPLETED);
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(this);
            }
        }
    }

    @Override
    public void seekTo(long msec) throws IllegalStateException {
        if (status == PlayerStatusEnum.IDLE || status == PlayerStatusEnum.INITIALIZED || status == PlayerStatusEnum.STOPPED) {
            throw new IllegalStateException("seekTo in state " + status);
        }
        position = Math.max(0, Math.min(msec, duration));
        if (status == PlayerStatusEnum.STARTED) {
            startedAt = SystemClock.uptimeMillis();
            scheduleCompletion();
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onSeekCompleteListener != null) {
                    onSeekCompleteListener.onSeekComplete(AbstractMediaPlayer.this);
                }
            }
        });
    }

    @Override
    public long getCurrentPosition() {
        if (status == PlayerStatusEnum.STARTED) {
            // Position is wall-clock time since start, scaled by speed and capped at duration; for
            // example, 2000 ms at speed 1.5 adds 3000 ms. A source of unknown length therefore
            // reports position 0 throughout, where a decoding player would report its progress.
            long played = (long) ((SystemClock.uptimeMillis() - startedAt) * speed);
            return Math.min(position + played, duration);
        }
        return position;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public boolean isPlaying() {
        return status == PlayerStatusEnum.STARTED;
    }

    @Override
    public boolean isPaused() {
        return status == PlayerStatusEnum.PAUSED;
    }

    @Override
    public boolean isPrepared() {
        return status == PlayerStatusEnum.PREPARED || status == PlayerStatusEnum.STARTED
                || status == PlayerStatusEnum.PAUSED || status == PlayerStatusEnum.COMPLETED;
    }

    @Override
    public boolean isStarted() {
        return status == PlayerStatusEnum.STARTED;
    }

    @Override
    public boolean isLoading() {
        return preparing;
    }

    @Override
    public boolean isCompleted() {
        return status == PlayerStatusEnum.COMPLETED;
    }

    @Override
    public PlayerStatusEnum getPlayStatus() {
        return status;
    }

    @Override
    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    @Override
    public boolean isLooping() {
        return looping;
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        this.leftVolume = leftVolume;
        this.rightVolume = rightVolume;
    }

    @Override
    public void setSpeed(float speed) {
        if (speed <= 0) {
            return;
        }
        if (status == PlayerStatusEnum.STARTED) {
            position = getCurrentPosition();
            startedAt = SystemClock.uptimeMillis();
            this.speed = speed;
            scheduleCompletion();
        } else {
            this.speed = speed;
        }
    }

    @Override
    public float getSpeed() {
        return speed;
    }

    @Override
    public void setWakeMode(Context context, int mode) {
        this.wakeContext = context;
        this.wakeMode = mode;
    }

    @Override
    public void setAudioStreamType(int streamType) {
        this.audioStreamType = streamType;
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
        this.screenOnWhilePlaying = screenOn;
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
        this.display = holder;
    }

    @Override
    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    /** Nothing is decoded, so there is no picture size. */
    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    @Override
    public int getVideoSarNum() {
        return 1;
    }

    @Override
    public int getVideoSarDen() {
        return 1;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        this.onPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        this.onCompletionListener = listener;
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        this.onBufferingUpdateListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        this.onSeekCompleteListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        this.onErrorListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        this.onInfoListener = listener;
    }

    @Override
    public void setOnPlayStatusUpdateListener(OnPlayStatusUpdateListener listener) {
        this.onPlayStatusUpdateListener = listener;
    }

    private void setStatus(PlayerStatusEnum newStatus) {
        PlayerStatusEnum old = status;
        status = newStatus;
        if (old != newStatus && onPlayStatusUpdateListener != null) {
            onPlayStatusUpdateListener.onPlayInfoUpdate(old, newStatus);
        }
    }

    private void scheduleCompletion() {
        handler.removeCallbacks(completion);
        if (duration <= 0) {
            // a source of unknown length plays on, as a stream does, until it is paused or stopped
            return;
        }
        // For example, duration 10000, position 4000 and speed 2 give completion after 3000 ms.
        long left = (long) ((duration - position) / speed);
        handler.postDelayed(completion, Math.max(0, left));
    }

    /**
     * The length of the source in ms, as the platform reads it; 0 when it can't.
     */
    private long readDuration() {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (source instanceof Uri) {
                Uri uri = (Uri) source;
                if (isRemote(uri.getScheme())) {
                    retriever.setDataSource(uri.toString(), new java.util.HashMap<String, String>());
                } else if (sourceContext != null) {
                    retriever.setDataSource(sourceContext, uri);
                } else {
                    return 0;
                }
            } else if (source instanceof FileDescriptor) {
                retriever.setDataSource((FileDescriptor) source);
            } else if (source instanceof String) {
                String path = (String) source;
                if (isRemote(Uri.parse(path).getScheme())) {
                    retriever.setDataSource(path, new java.util.HashMap<String, String>());
                } else {
                    retriever.setDataSource(path);
                }
            } else {
                return 0;
            }
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return value == null ? 0 : Long.parseLong(value);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    private static boolean isRemote(String scheme) {
        return scheme != null && (scheme.startsWith("http") || scheme.startsWith("rtmp") || scheme.startsWith("rtsp"));
    }
}
