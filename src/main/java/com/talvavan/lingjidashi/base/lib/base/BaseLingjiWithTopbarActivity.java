/*
 * Builds its content view in code: a vertical LinearLayout with the TopBar above a FrameLayout
 * that takes the remaining height through height 0 and weight 1. The views are created before
 * super.onCreate, because the inherited hook chain runs inside it and may call showFragment, which
 * needs the container id. The layout becomes the content view only afterwards, since getLayoutId
 * returns 0.
 */
package com.talvavan.lingjidashi.base.lib.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.talvavan.lingjidashi.base.lib.view.TopBar;

/**
 * 带标题栏的 Activity：顶部 TopBar（标题取 getTopBarTitle，左侧返回键关闭页面），下方为内容容器；
 * 子类在 initContent 中用 showFragment 放入内容。
 */
public abstract class BaseLingjiWithTopbarActivity extends BaseLingJiActivity {

    private TopBar topBar;
    private FrameLayout contentContainer;
    private static final String KEY_CONTENT_CONTAINER_ID = "content_container_id";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        topBar = new TopBar(this);
        root.addView(topBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        contentContainer = new FrameLayout(this);
        // A fresh id is generated on first creation. On recreation the saved id is reused, because
        // restored fragments look up their container by the id it had before.
        contentContainer.setId(savedInstanceState != null && savedInstanceState.containsKey(KEY_CONTENT_CONTAINER_ID)
                ? savedInstanceState.getInt(KEY_CONTENT_CONTAINER_ID) : View.generateViewId());
        root.addView(contentContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        super.onCreate(savedInstanceState);
        setContentView(root);
        topBar.setTitle(getTopBarTitle());
        // The back button finishes the activity directly.
        topBar.addBackButton().setOnClickListener(v -> finish());
        // Runs after the whole inherited hook chain and after the content view is set.
        initContent();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_CONTENT_CONTAINER_ID, contentContainer.getId());
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void onBindView(View root) {
    }

    public TopBar getTopBar() {
        return topBar;
    }

    /**
     * 标题栏文字
     */
    public abstract String getTopBarTitle();

    /**
     * 放入页面内容
     */
    public abstract void initContent();

    public void showFragment(Fragment fragment) {
        // Overrides the base showFragment: it replaces whatever the content container holds, with
        // no back-stack entry, instead of stacking over android.R.id.content.
        getSupportFragmentManager().beginTransaction()
                .replace(contentContainer.getId(), fragment, fragment.getClass().getName())
                .commitAllowingStateLoss();
    }
}
