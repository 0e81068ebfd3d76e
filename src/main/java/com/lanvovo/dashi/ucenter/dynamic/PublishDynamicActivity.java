/*
 * Hosts the publish-post screen: ARouter opens it at "/ucenter/publish_dynamic" and
 * BaseSceneActivity shows PublishDynamicScene, which holds all the UI since both hooks here are
 * empty.
 */
package com.lanvovo.dashi.ucenter.dynamic;

import androidx.annotation.NonNull;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bytedance.scene.Scene;
import com.lanvovo.dashi.ucenter.dynamic.scene.PublishDynamicScene;
import com.talvavan.lingjidashi.base.lib.scene.base.BaseSceneActivity;

@Route(path = "/ucenter/publish_dynamic")
public class PublishDynamicActivity extends BaseSceneActivity {
    @NonNull
    @Override
    protected Class<? extends Scene> getSceneClass() {
        return PublishDynamicScene.class;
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
    public void onBindView(View view) {

    }
}
