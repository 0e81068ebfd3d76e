/*
 * Hosts the chat screen as a single fragment: the activity uses a plain container layout and, when
 * no ImChatFragment is attached yet, loads one into that container with the launching intent's
 * extras as its arguments.
 */
package com.lanvovo.dashi.answer.chat;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.answer.R;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;

/**
 * 聊天
 */
@Route(path = "/answer/chat_room_free")
public class ImChatActivity extends BaseLingJiActivity {

    @Override
    public int getLayoutId() {
        return R.layout.base_container;
    }

    @Override
    public void initFragment() {
        // An already attached fragment is reused, so a second copy is not stacked into the
        // container.
        ImChatFragment fragment = findFragment(ImChatFragment.class);
        if (null == fragment) {
            Bundle extras = getIntent().getExtras();
            loadRootFragment(R.id.base_container, ImChatFragment.newInstance(extras));
        }
    }

    @Override
    public void onBindView(View view) {

    }
}
