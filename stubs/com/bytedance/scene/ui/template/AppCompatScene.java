// Stand-in for bytedance Scene's AppCompatScene (not served): a Scene whose subclass supplies the
// content view; the status bar, toolbar and swipe switches are recorded for the host to read.
package com.bytedance.scene.ui.template;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.scene.Scene;

public abstract class AppCompatScene extends Scene {
    private boolean mStatusBarVisible = true;
    private boolean mToolbarVisible = true;
    private boolean mSwipeEnabled;

    @Nullable
    protected abstract View onCreateContentView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container, @Nullable Bundle savedInstanceState);

    @NonNull
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root is a bare FrameLayout that holds only the content, with no toolbar above it,
        // unlike the library's AppCompatScene, which lays out a toolbar over the content.
        FrameLayout root = new FrameLayout(inflater.getContext());
        View content = onCreateContentView(inflater, root, savedInstanceState);
        if (content != null && content.getParent() == null) {
            root.addView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
        }
        return root;
    }

    public void setStatusBarVisible(boolean visible) {
        mStatusBarVisible = visible;
    }

    public boolean isStatusBarVisible() {
        return mStatusBarVisible;
    }

    public void setToolbarVisible(boolean visible) {
        mToolbarVisible = visible;
    }

    public boolean isToolbarVisible() {
        return mToolbarVisible;
    }

    public void setSwipeEnabled(boolean enabled) {
        mSwipeEnabled = enabled;
    }

    public boolean isSwipeEnabled() {
        return mSwipeEnabled;
    }
}
