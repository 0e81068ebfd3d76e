package com.lanvovo.dashi.answer.chat;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.chat.page.UserChatFragment;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;

/**
 * 咨询室. Registered as "/answer/chat_room" (AnswerRouter.openChatRoom); the extras
 * (extra_from_uid, extra_room_id, extra_consult_room_type, extra_from_living,
 * extra_consult_room_auto_send_msg_list) go to UserChatFragment unchanged, which joins the room
 * over the websocket.
 */
public class ChatActivity extends BaseLingJiActivity {

    @Override
    public int getLayoutId() {
        return R.layout.base_container;
    }

    @Override
    public void onBindView(View view) {
        if (findPage() == null) {
            loadRootFragment(R.id.base_container, UserChatFragment.newInstance(getIntent().getExtras()));
        }
    }

    private Fragment findPage() {
        return findFragment(UserChatFragment.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results (the bazi chart, pay windows) belong to the page inside the fragment, and a pay
        // window's also to a sheet shown over it (the tip sheet closes once its tip is paid).
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
