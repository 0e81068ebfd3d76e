/*
 * Plays queued animation URLs one at a time, sending each either to a video view or to an SVGA
 * view. enqueue appends to a FIFO list and calls playNext, which returns at once while something
 * is playing and otherwise takes the head item and starts it. Completion and error callbacks from
 * both players go through finishCurrent, which clears the flag, hides both views and calls
 * playNext again, so the queue drains in order. bindView and setPlayer must run before the first
 * enqueue, because playNext uses the views and the player directly.
 */
package com.lanvovo.dashi.live.room.widget.animation;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.widget.animation.AnimationManager.AnimationBlock;
import com.lanvovo.dashi.live.room.widget.animation.AnimationManager.BlockRegistry;
import com.lanvovo.dashi.live.room.widget.video.AnimVideoView;
import com.lanvovo.dashi.service.fm.FMService;
import com.talvavan.lingjidashi.base.lib.RouterHelper;
import com.talvavan.lingjidashi.base.lib.utils.animation.SVGAAnimationPlayer;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.LinkedList;

public class AnimationQueueBlock extends AnimationBlock {

    private SVGAImageView svgaView;
    private AnimVideoView videoView;
    private SVGAAnimationPlayer player;

    /**
     * Set from the moment a URL leaves the queue until finishCurrent runs; it is the only thing
     * that keeps a second enqueue from starting playback over the current one.
     */
    private boolean mPlaying = false;
    
    /**
     * offer appends at the tail and poll takes from the head, so items play in the order they were
     * enqueued.
     */
    private LinkedList<String> queue = new LinkedList<String>();


    public AnimationQueueBlock(BlockRegistry registry) {
        super(registry);
    }

    /**
     * Audio is stopped through a service fetched from the router, and nothing happens if the
     * lookup returns null; only the completion paths call this, not the error paths.
     */
    private void stopAudio() {
        FMService service = (FMService) RouterHelper.ServiceRouter.getService("");
        if (service != null) {
            service.stopAudio();
        }
    }

    private boolean hasPending() {
        if (queue.size() > 0) {
            return true;
        }

        return false;
    }

    /**
     * Example: enqueue A, then B, while idle; A is polled and the flag is set, so B's call returns
     * at the first check, and when A finishes, finishCurrent re-enters here and starts B.
     */
    private void playNext() {
        if (mPlaying) {
            return;
        }

        if (hasPending()) {
            String url = queue.poll();
            if (url == null) {
                return;
            }
            // The flag is set before playback is requested, not only in onStart, so an enqueue
            // that arrives while media is still loading is queued instead of started.
            mPlaying = true;

            // This suffix test picks the renderer: a matching URL goes to the video view, and
            // every other URL goes to the SVGA player.
            if (url.endsWith("")) {
                //视频
                videoView.setVideoUri(Uri.parse(url), null);
                videoView.setStateListener(new AnimVideoView.VideoStateListener() {
                    @Override
                    public void onCompletion2() {
                        stopAudio();
                        finishCurrent();
                    }

                    @Override
                    public void onStart() {
                        mPlaying = true;
                        showView(videoView);
                    }

                    @Override
                    public void onError() {
                        finishCurrent();
                    }
                });
            } else {
                // 动画
                player.play(url, svgaView, new SVGAAnimationPlayer.PlayCallback() {
                    @Override
                    public void onStart() {
                        mPlaying = true;
                        showView(svgaView);
                    }

                    @Override
                    public void onError() {
                        finishCurrent();

                    }

                    @Override
                    public void onComplete() {
                        stopAudio();
                        finishCurrent();
                    }
                });
            }
        }
    }

    /**
     * Both views are hidden whichever one played, and the flag is cleared before playNext so the
     * next item is not blocked by the early return.
     */
    private void finishCurrent() {
        mPlaying = false;
        hide(svgaView, videoView);
        playNext();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.live_room_animation_koi_block, parent, false);
    }

    @Override
    public void bindView(View view) {
        svgaView = view.findViewById(R.id.animation_view);
        videoView = view.findViewById(R.id.video_view);
    }

    @Override
    public void setPlayer(SVGAAnimationPlayer player) {
        this.player = player;
    }

    @Override
    public void enqueue(String animKey) {
        queue.offer(animKey);
        playNext();
    }
}
