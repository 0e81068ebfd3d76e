package com.lanvovo.dashi.message.interact.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lanvovo.dashi.message.R;
import com.lanvovo.dashi.message.interact.fragment.InteractMessageFragment;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.view.TopBar;

/**
 * The "/message/interact" page: the interaction summary (likes, comments, replies, invitations)
 * and the topic interactions below it.
 */
public class InteractMessageActivity extends BaseLingJiActivity {

    @Override
    public int getLayoutId() {
        return R.layout.message_interact_activity;
    }

    @Override
    public void onBindView(View root) {
        TopBar topBar = root.findViewById(R.id.message_top_bar);
        topBar.setTitle(R.string.message_interact_title);
        topBar.getBackView().setOnClickListener(v -> finish());
        // 全部已读: the fragment asks to confirm, then marks every interaction read
        topBar.addRightText(R.string.message_interact_all_read, View.NO_ID)
                .setOnClickListener(v -> findFragment(InteractMessageFragment.class).loadMore());
        // the fragment's layout brings an empty top bar of its own: this page's bar stands for it
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull View v, Bundle state) {
                v.findViewById(R.id.top_bar).setVisibility(View.GONE);
            }
        }, false);
        if (findFragment(InteractMessageFragment.class) == null) {
            loadRootFragment(R.id.message_container, InteractMessageFragment.create());
        }
    }
}
