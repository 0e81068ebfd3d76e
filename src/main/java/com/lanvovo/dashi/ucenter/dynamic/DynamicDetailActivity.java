/*
 * Hosts the post detail screen: ARouter opens it at "/ucenter/post_detail" and BaseSceneActivity
 * shows DynamicDetailScene, which holds all the UI since both hooks here are empty.
 */
package com.lanvovo.dashi.ucenter.dynamic;

import androidx.annotation.NonNull;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bytedance.scene.Scene;
import com.talvavan.lingjidashi.base.lib.scene.base.BaseSceneActivity;

import com.lanvovo.dashi.ucenter.dynamic.scene.DynamicDetailScene;

@Route(path = "/ucenter/post_detail")
public class DynamicDetailActivity extends BaseSceneActivity {

    @NonNull
    @Override
    protected Class<? extends Scene> getSceneClass() {
        return DynamicDetailScene.class;
    }

    /**
     * Returns true to turn on the base class's back animation for this screen.
     */
    @Override
    protected boolean isBackAnimationEnabled() {
        return true;
    }

    @Override
    public void onCreateScene() {

    }

    @Override
    public void onBindView(View mRootView) {

    }
}
