/*
 * Hosts ChatCallFragment under a top bar titled with the call string, reachable through the
 * "/call/chat_call" route. initFragment adds the fragment only when none is already present and
 * hands it the launching intent's extras, and the top bar's back view finishes the host activity.
 */
package com.lanvovo.dashi.call.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.call.R;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.view.TopBar;

@Route(path = "/call/chat_call")
public class ChatCallActivity extends BaseLingJiActivity {
    @Override
    public int getLayoutId() {
        return R.layout.base_container_with_topbar;
    }

    @Override
    public void initFragment() {
        // Skips adding when a ChatCallFragment is already present, such as after the activity is
        // recreated, so it is never added twice.
        if (findFragment(ChatCallFragment.class) == null) {
            Intent intent = getIntent();
            // Stays null when there is no intent, and newInstance then receives null arguments.
            Bundle bundle = null;
            if (intent != null) {
                bundle = intent.getExtras();
            }
            addFragment(R.id.base_container, ChatCallFragment.newInstance(bundle));
        }
    }

    @Override
    public void onBindView(View rootView) {
        TopBar topBar = rootView.findViewById(R.id.top_bar);
        topBar.setTitle(getString(R.string.call_call));
        // Back closes the screen through getHostActivity, and does nothing when that returns null.
        topBar.getBackView().setOnClickListener(new LoginClickListener() {
            @Override
            public void onViewClick(View v) {
                if (getHostActivity() != null) {
                    getHostActivity().finish();
                }
            }
        });
    }
}
