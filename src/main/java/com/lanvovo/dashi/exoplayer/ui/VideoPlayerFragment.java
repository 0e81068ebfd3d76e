/*
 * Builds its VideoView in code, with no layout, and hangs a platform MediaController on it. Once
 * the view exists, it reads the url from the arguments and starts playback at once. onDestroyView
 * clears the view reference, so later callbacks see null.
 */
package com.lanvovo.dashi.exoplayer.ui;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Plays one video full screen with the platform's controls: the "url" argument (the route's
 * extras are handed over as the arguments). Playback pauses with the page and stops with it.
 */
public class VideoPlayerFragment extends Fragment {

    public static final String EXTRA_URL = "url";

    private VideoView videoView;

    public static VideoPlayerFragment newInstance(@Nullable Bundle extras) {
        VideoPlayerFragment fragment = new VideoPlayerFragment();
        // Copies the extras into a new Bundle, so later changes to the caller's bundle do not
        // reach the fragment; null extras give an empty bundle.
        fragment.setArguments(extras == null ? new Bundle() : new Bundle(extras));
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        videoView = new VideoView(inflater.getContext());
        videoView.setMediaController(new MediaController(inflater.getContext()));
        return videoView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String url = getArguments() == null ? null : getArguments().getString(EXTRA_URL);
        // A null or empty url leaves the view idle with nothing loaded.
        if (!TextUtils.isEmpty(url)) {
            videoView.setVideoURI(Uri.parse(url));
            videoView.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    public void onDestroyView() {
        // Stopped before super and before the field is cleared, while the view still exists; the
        // null check covers a view that was never created.
        if (videoView != null) {
            videoView.stopPlayback();
        }
        super.onDestroyView();
        videoView = null;
    }
}
