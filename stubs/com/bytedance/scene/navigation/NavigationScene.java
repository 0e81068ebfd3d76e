// Stand-in for bytedance Scene's NavigationScene (not served): a stack of scenes shown one at a time
// in a container of the host activity. push creates the scene in the container (playing the
// PushOptions animations) and hides and stops the one below; pop destroys the top scene and shows
// the one below again. The host forwards its lifecycle to the scene on top.
package com.bytedance.scene.navigation;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.scene.Scene;
import com.bytedance.scene.interfaces.PushOptions;

import java.util.ArrayList;
import java.util.List;

public class NavigationScene {
    private final Activity mActivity;
    private final ViewGroup mContainer;
    private final List<Scene> mStack = new ArrayList<>();
    /** Options set by push(PushOptions), used by pushes that bring none of their own. */
    private PushOptions mDefaultOptions;
    private boolean mStarted;
    private boolean mResumed;

    public NavigationScene(@NonNull Activity activity, @NonNull ViewGroup container) {
        mActivity = activity;
        mContainer = container;
    }

    /** Sets the animations of the pushes that follow without options of their own. */
    public void push(@NonNull PushOptions options) {
        mDefaultOptions = options;
    }

    public void push(@NonNull Class<? extends Scene> clazz) {
        push(clazz, null, null);
    }

    public void push(@NonNull Class<? extends Scene> clazz, @Nullable Bundle arguments) {
        push(clazz, arguments, null);
    }

    public void push(@NonNull Class<? extends Scene> clazz, @Nullable Bundle arguments, @Nullable PushOptions options) {
        Scene scene;
        try {
            scene = clazz.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Scene " + clazz.getName() + " needs a public no-argument constructor", e);
        }
        scene.setArguments(arguments);
        push(scene, options);
    }

    public void push(@NonNull Scene scene, @Nullable PushOptions options) {
        PushOptions used = options != null ? options : mDefaultOptions;
        Scene below = getCurrentScene();
        scene.setNavigationScene(this);
        scene.create(mActivity, mContainer, null);
        mStack.add(scene);
        if (below != null) {
            View belowView = below.getView();
            if (belowView != null) {
                if (used != null && used.getExitAnim() != 0) {
                    belowView.startAnimation(AnimationUtils.loadAnimation(mActivity, used.getExitAnim()));
                }
                belowView.setVisibility(View.GONE);
            }
            if (mResumed) {
                below.dispatchPause();
            }
            if (mStarted) {
                below.dispatchStop();
            }
        }
        if (used != null && used.getEnterAnim() != 0) {
            scene.requireView().startAnimation(AnimationUtils.loadAnimation(mActivity, used.getEnterAnim()));
        }
        if (mStarted) {
            scene.dispatchStart();
        }
        if (mResumed) {
            scene.dispatchResume();
        }
    }

    /** Removes the top scene; false when at most one scene is left (the host then closes). */
    public boolean pop() {
        if (mStack.size() <= 1) {
            return false;
        }
        Scene top = mStack.remove(mStack.size() - 1);
        if (mResumed) {
            top.dispatchPause();
        }
        if (mStarted) {
            top.dispatchStop();
        }
        top.dispatchDestroy();
        Scene below = getCurrentScene();
        View belowView = below.getView();
        if (belowView != null) {
            belowView.setVisibility(View.VISIBLE);
        }
        if (mStarted) {
            below.dispatchStart();
        }
        if (mResumed) {
            below.dispatchResume();
        }
        return true;
    }

    @Nullable
    public Scene getCurrentScene() {
        return mStack.isEmpty() ? null : mStack.get(mStack.size() - 1);
    }

    public int getSceneCount() {
        return mStack.size();
    }

    public void dispatchStart() {
        mStarted = true;
        Scene top = getCurrentScene();
        if (top != null) {
            top.dispatchStart();
        }
    }

    public void dispatchResume() {
        mResumed = true;
        Scene top = getCurrentScene();
        if (top != null) {
            top.dispatchResume();
        }
    }

    public void dispatchPause() {
        mResumed = false;
        Scene top = getCurrentScene();
        if (top != null) {
            top.dispatchPause();
        }
    }

    public void dispatchStop() {
        mStarted = false;
        Scene top = getCurrentScene();
        if (top != null) {
            top.dispatchStop();
        }
    }

    public void dispatchDestroy() {
        for (int i = mStack.size() - 1; i >= 0; i--) {
            mStack.get(i).dispatchDestroy();
        }
        mStack.clear();
    }
}
