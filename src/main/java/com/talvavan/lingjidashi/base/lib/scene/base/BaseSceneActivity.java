/*
 * Hosts a stack of Scenes in a single Activity. onCreate builds a full-size FrameLayout as the
 * content view, creates the NavigationScene on it and pushes the first Scene with the Intent
 * extras. After that, the Activity's start, resume, pause, stop and destroy events are relayed to
 * the NavigationScene, and back presses pop Scenes before the Activity itself handles back.
 */
package com.talvavan.lingjidashi.base.lib.scene.base;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.bytedance.scene.Scene;
import com.bytedance.scene.navigation.NavigationScene;
import com.talvavan.lingjidashi.base.R;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.utils.StatusBarUtils;

/**
 * 承载 Scene 的 Activity：页面内容由 getSceneClass() 给出的 Scene 提供，放在一个 NavigationScene 里，
 * Scene 之间用 push 跳转，返回键先退回上一个 Scene。Intent 的 extras 作为首个 Scene 的参数。
 */
public abstract class BaseSceneActivity extends BaseLingJiActivity {

    private NavigationScene mNavigationScene;

    /**
     * 首个 Scene
     */
    protected abstract Class<? extends Scene> getSceneClass();

    /**
     * 是否全屏（透明状态栏，内容延伸到状态栏下）
     */
    protected boolean isFullScreen() {
        return true;
    }

    /**
     * 关闭页面时是否播放返回动画
     */
    protected boolean isBackAnimationEnabled() {
        return false;
    }

    /**
     * 首个 Scene 创建之后回调
     */
    public void onCreateScene() {
    }

    /**
     * 内容由 Scene 提供
     */
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFullScreen()) {
            StatusBarUtils.transparentStatusBar(this);
        }
        FrameLayout container = new FrameLayout(this);
        // MATCH_PARENT in both directions gives the Scenes the whole content area.
        setContentView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mNavigationScene = new NavigationScene(this, container);
        // getExtras() returns null when the Intent carries no extras, and in that case the first
        // Scene gets a null argument bundle.
        mNavigationScene.push(getSceneClass(), getIntent().getExtras());
        // Runs after push, so getNavigationScene() already holds the first Scene when a subclass
        // hooks in here.
        onCreateScene();
    }

    /**
     * Returns null until onCreate has run.
     */
    public NavigationScene getNavigationScene() {
        return mNavigationScene;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Relayed after super on the way up and before super on the way down (pause, stop,
        // destroy), so the Scenes start after the Activity and stop before it.
        mNavigationScene.dispatchStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mNavigationScene.dispatchResume();
    }

    @Override
    protected void onPause() {
        mNavigationScene.dispatchPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        mNavigationScene.dispatchStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mNavigationScene.dispatchDestroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // pop() returns false when nothing could be popped, and only then does the default back
        // handling run.
        if (!mNavigationScene.pop()) {
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        // overridePendingTransition comes after super.finish() so that it replaces the exit
        // animation of the finishing Activity.
        super.finish();
        if (isBackAnimationEnabled()) {
            overridePendingTransition(R.anim.base_slide_normal, R.anim.base_exit_alpha);
        }
    }
}
