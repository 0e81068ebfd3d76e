// Stand-in for bytedance Scene's Scene (not served): a lightweight screen piece with its own view
// and lifecycle, hosted in a container of an activity. create() runs onCreate, onCreateView and
// onActivityCreated; the host drives start/resume/pause/stop/destroy.
package com.bytedance.scene;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.bytedance.scene.navigation.NavigationScene;

public abstract class Scene implements LifecycleOwner {
    private final LifecycleRegistry mLifecycle = new LifecycleRegistry(this);
    private Activity mActivity;
    private Context mSceneContext;
    private View mView;
    private Bundle mArguments;
    private int mThemeResId;
    private NavigationScene mNavigationScene;

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return mLifecycle;
    }

    @NonNull
    public abstract View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container, @Nullable Bundle savedInstanceState);

    /**
     * These callbacks are empty and nothing checks that an override calls super, unlike the Scene
     * library, which throws when a lifecycle override skips the super call.
     */
    public void onCreate(@Nullable Bundle savedInstanceState) {
    }

    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    /** Creates the scene's view inside the container and puts the view into it. */
    public final void create(@NonNull Activity activity, @NonNull ViewGroup container, @Nullable Bundle savedInstanceState) {
        mActivity = activity;
        onCreate(savedInstanceState);
        mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        LayoutInflater inflater = LayoutInflater.from(requireSceneContext());
        mView = onCreateView(inflater, container, savedInstanceState);
        if (mView.getParent() == null) {
            container.addView(mView);
        }
        onActivityCreated(savedInstanceState);
    }

    public final void dispatchStart() {
        onStart();
        mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    public final void dispatchResume() {
        onResume();
        mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    public final void dispatchPause() {
        mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        onPause();
    }

    public final void dispatchStop() {
        mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        onStop();
    }

    public final void dispatchDestroy() {
        onDestroyView();
        if (mView != null && mView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
        mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        onDestroy();
    }

    @Nullable
    public View getView() {
        return mView;
    }

    @NonNull
    public View requireView() {
        if (mView == null) {
            throw new IllegalStateException("Scene " + this + " did not return a View from onCreateView() or this was called before onCreateView().");
        }
        return mView;
    }

    @Nullable
    public Activity getActivity() {
        return mActivity;
    }

    @NonNull
    public Activity requireActivity() {
        if (mActivity == null) {
            throw new IllegalStateException("Scene " + this + " not attached to an activity.");
        }
        return mActivity;
    }

    @Nullable
    public Context getSceneContext() {
        if (mSceneContext == null && mActivity != null) {
            mSceneContext = mThemeResId != 0 ? new ContextThemeWrapper(mActivity, mThemeResId) : mActivity;
        }
        return mSceneContext;
    }

    @NonNull
    public Context requireSceneContext() {
        Context context = getSceneContext();
        if (context == null) {
            throw new IllegalStateException("Scene " + this + " not attached to an activity.");
        }
        return context;
    }

    @Nullable
    public Context getApplicationContext() {
        return mActivity == null ? null : mActivity.getApplicationContext();
    }

    public void setTheme(int resId) {
        mThemeResId = resId;
        mSceneContext = null;
    }

    @Nullable
    public Bundle getArguments() {
        return mArguments;
    }

    @NonNull
    public Bundle requireArguments() {
        if (mArguments == null) {
            throw new IllegalStateException("Scene " + this + " does not have any arguments.");
        }
        return mArguments;
    }

    public void setArguments(@Nullable Bundle arguments) {
        mArguments = arguments;
    }

    /** Set by the NavigationScene that pushes this scene. */
    public void setNavigationScene(@Nullable NavigationScene navigationScene) {
        mNavigationScene = navigationScene;
    }

    @Nullable
    public NavigationScene getNavigationScene() {
        return mNavigationScene;
    }

    @NonNull
    public NavigationScene requireNavigationScene() {
        if (mNavigationScene == null) {
            throw new IllegalStateException("Scene " + this + " is not in a NavigationScene.");
        }
        return mNavigationScene;
    }
}
