package com.lanvovo.dashi.answer.chat;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.lanvovo.dashi.answer.R;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;

/**
 * 咨询室. Registered as "/answer/chat_room" (AnswerRouter.openChatRoom); the extras
 * (extra_from_uid, extra_room_id, extra_consult_room_type, extra_from_living,
 * extra_consult_room_auto_send_msg_list) go to UserChatFragment unchanged, which joins the room
 * over the websocket.
 * <p>
 * The page is made from its class name (as the fragment manager does when it restores one), so
 * the route table does not need the whole chat page stack to build.
 */
public class ChatActivity extends BaseLingJiActivity {

    private static final String PAGE_CLASS = "com.lanvovo.dashi.answer.chat.page.UserChatFragment";

    @Override
    public int getLayoutId() {
        return R.layout.base_container;
    }

    @Override
    public void onBindView(View view) {
        if (findPage() == null) {
            Fragment page = getSupportFragmentManager().getFragmentFactory()
                    .instantiate(getClassLoader(), PAGE_CLASS);
            page.setArguments(getIntent().getExtras());
            loadRootFragment(R.id.base_container, page);
        }
    }

    private Fragment findPage() {
        return getSupportFragmentManager().findFragmentByTag(PAGE_CLASS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results (the bazi chart, pay windows) belong to the page inside the fragment.
        Fragment fragment = findPage();
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
