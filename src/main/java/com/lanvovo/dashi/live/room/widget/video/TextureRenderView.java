/*
 * Draws video on a TextureView. The listener keeps the latest surface texture and its size, and
 * tells every registered RenderCallback when the texture arrives, resizes or goes away. A
 * RenderHolder lets a player draw into that texture through a single Surface, which the view
 * creates lazily and releases when the texture is destroyed. onMeasure sizes the view from the
 * video size, the sample aspect ratio and the aspect-ratio mode.
 */
package com.lanvovo.dashi.live.room.widget.video;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.player.ICommonMediaPlayer;

/**
 * A TextureView render view: it tells its callbacks when its surface texture comes, changes and
 * goes, and sizes itself to the video's size, sample aspect ratio and the chosen aspect ratio.
 */
public class TextureRenderView extends TextureView implements ApiTypes {

    /**
     * Each dispatch loops over a copy, so a callback can add or remove itself while being notified
     * without a ConcurrentModificationException.
     */
    private final List<RenderCallback> callbacks = new ArrayList<>();
    private SurfaceTexture surfaceTexture;
    /**
     * One Surface shared by all holders, created at the first bind and released once the texture
     * is destroyed.
     */
    private Surface boundSurface;
    private int surfaceWidth;
    private int surfaceHeight;
    private int videoWidth;
    private int videoHeight;
    private int videoSarNum;
    private int videoSarDen;
    private int aspectRatio;

    public TextureRenderView(Context context) {
        super(context);
        setSurfaceTextureListener(new SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
                // The size is stored so that callbacks added later get it from addRenderCallback.
                surfaceTexture = surface;
                surfaceWidth = width;
                surfaceHeight = height;
                for (RenderCallback callback : new ArrayList<>(callbacks)) {
                    callback.onSurfaceCreated(getSurfaceHolder(), width, height);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {
                surfaceTexture = surface;
                surfaceWidth = width;
                surfaceHeight = height;
                for (RenderCallback callback : new ArrayList<>(callbacks)) {
                    // A TextureView supplies no pixel format, so 0 is passed.
                    callback.onSurfaceChanged(getSurfaceHolder(), 0, width, height);
                }
            }

            @Override
            public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
                for (RenderCallback callback : new ArrayList<>(callbacks)) {
                    callback.onSurfaceDestroyed(getSurfaceHolder());
                }
                // Cleared only after the callbacks run, so they can still use the holder while
                // handling the destroy.
                surfaceTexture = null;
                if (boundSurface != null) {
                    boundSurface.release();
                    boundSurface = null;
                }
                // Returning true lets the TextureView release the texture itself; nothing may
                // render into it after this.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {
            }
        });
    }

    @Override
    public View getView() {
        return this;
    }

    /** A texture view never waits for a resize. */
    @Override
    public boolean hasSurface() {
        return false;
    }

    @Override
    public void setAspectRatio(int aspectRatio) {
        this.aspectRatio = aspectRatio;
        requestLayout();
    }

    public void setVideoSize(int videoWidth, int videoHeight) {
        // Non-positive sizes are ignored and the last valid size is kept.
        if (videoWidth > 0 && videoHeight > 0) {
            this.videoWidth = videoWidth;
            this.videoHeight = videoHeight;
            requestLayout();
        }
    }

    public void setVideoSampleAspectRatio(int videoSarNum, int videoSarDen) {
        if (videoSarNum > 0 && videoSarDen > 0) {
            this.videoSarNum = videoSarNum;
            this.videoSarDen = videoSarDen;
            requestLayout();
        }
    }

    @Override
    public void addRenderCallback(@NonNull RenderCallback callback) {
        callbacks.add(callback);
        // A callback added after the surface came is told at once.
        if (surfaceTexture != null) {
            // With the texture already there, the new callback is notified at once with the stored
            // size.
            callback.onSurfaceCreated(getSurfaceHolder(), surfaceWidth, surfaceHeight);
        }
    }

    @Override
    public void removeRenderCallback(@NonNull RenderCallback callback) {
        callbacks.remove(callback);
    }

    public RenderHolder getSurfaceHolder() {
        // A new holder on each call, but every holder reads the view's fields, so all of them
        // share boundSurface.
        return new RenderHolder() {
            @NonNull
            @Override
            public ApiTypes getRenderView() {
                return TextureRenderView.this;
            }

            @Override
            public void bindToMediaPlayer(ICommonMediaPlayer mp) {
                if (mp == null) {
                    return;
                }
                // The existing Surface is reused instead of wrapping the texture again.
                if (surfaceTexture != null && boundSurface == null) {
                    boundSurface = new Surface(surfaceTexture);
                }
                // Passes null when there is no texture, which leaves the player with no output
                // surface.
                mp.setSurface(surfaceTexture != null ? boundSurface : null);
            }
        };
    }

    /**
     * Aspect ratio 0 fits the video inside the given size keeping its shape (with the sample
     * aspect ratio applied); any other value fills the given size.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize uses the video size only when the spec is UNSPECIFIED; otherwise it uses
        // the spec's size.
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        int height = getDefaultSize(videoHeight, heightMeasureSpec);
        if (aspectRatio == 0 && videoWidth > 0 && videoHeight > 0 && width > 0 && height > 0) {
            float videoRatio = (float) videoWidth / videoHeight;
            if (videoSarNum > 0 && videoSarDen > 0) {
                // For example, a 640x480 video with a 4:3 sample ratio gives 1.333 × 4 / 3 ≈
                // 1.778.
                videoRatio = videoRatio * videoSarNum / videoSarDen;
            }
            // If the box is wider than the video, the width is cut; otherwise the height is. With
            // a 1080x1920 box and a 1280x720 video, 0.5625 < 1.778, so the height becomes 1080 /
            // 1.778 ≈ 607.
            if ((float) width / height > videoRatio) {
                width = (int) (height * videoRatio);
            } else {
                height = (int) (width / videoRatio);
            }
        }
        setMeasuredDimension(width, height);
    }
}
