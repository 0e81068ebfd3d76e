package com.lanvovo.dashi.answer.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.chat.page.AskRoomProxy;
import com.lanvovo.dashi.answer.chat.page.ChatRoomLifecycle;
import com.lanvovo.dashi.answer.chat.page.EvaluateRoomProxy;
import com.lanvovo.dashi.answer.chat.page.FreeChatPresenter;
import com.lanvovo.dashi.service.answer.ConsultRoomTypeEnum;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;

/**
 * 咨询室. Registered as "/answer/chat_room" (AnswerRouter.openChatRoom). The room's kind
 * (extra_consult_room_type) picks its page: the pre-consult room the ask page (AskRoomProxy), the
 * paid room the record page (EvaluateRoomProxy), the free room its page with the teacher's card
 * (FreeChatPresenter, which loads UserChatFragment into its layout), each run through its
 * ChatRoomLifecycle by {@link RoomFragment}. The extras (extra_from_uid, extra_room_id,
 * extra_from_living, extra_consult_room_auto_send_msg_list) go to the page unchanged.
 */
public class ChatActivity extends BaseLingJiActivity {

    @Override
    public int getLayoutId() {
        return R.layout.base_container;
    }

    @Override
    public void onBindView(View view) {
        if (findFragment(RoomFragment.class) == null) {
            RoomFragment page = new RoomFragment();
            page.setArguments(getIntent().getExtras());
            loadRootFragment(R.id.base_container, page);
        }
    }

    @Override
    public void onBackPressed() {
        // A page shown over the room (the tip page) closes first; the free room may hold the user
        // back (the call recommendation, the retain popup, the consult card) before leaving.
        RoomFragment page = findFragment(RoomFragment.class);
        if (page == null || getSupportFragmentManager().getBackStackEntryCount() > 0 || !page.page.isTopBarEnabled()) {
            super.onBackPressed();
        }
    }

    /**
     * Hosts the room's ChatRoomLifecycle: started with the room's ids, its layout and views, resumed
     * once its views are bound (as UserChatFragment resumes its page), destroyed with the fragment.
     */
    public static class RoomFragment extends BaseLingJiFragment {
        private ChatRoomLifecycle page;

        @Override
        public void onInit() {
            Bundle extras = getArguments();
            boolean fromLiving = extras.getBoolean("extra_from_living");
            Object kind = extras.getSerializable("extra_consult_room_type");
            page = kind == ConsultRoomTypeEnum.PAY ? new EvaluateRoomProxy(false, fromLiving)
                    : kind == ConsultRoomTypeEnum.PRE ? new AskRoomProxy(fromLiving) : new FreeChatPresenter(fromLiving);
            page.startRoom((BaseLingJiActivity) getActivity(), this, extras.getString("extra_room_id"), extras.getString("extra_from_uid"));
        }

        @Override
        public int getLayoutId() {
            return page.getLayoutId();
        }

        @Override
        public void onBindView(View view) {
            page.bindView(view);
        }

        @Override
        public void initData() {
            page.onResume();
        }

        @Override
        public void onPause() {
            super.onPause();
            page.onPause();
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            page.onActivityResult(requestCode, resultCode, data);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            page.onDestroy();
        }
    }
}
