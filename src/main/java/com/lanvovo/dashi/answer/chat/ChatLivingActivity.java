package com.lanvovo.dashi.answer.chat;

/**
 * 直播间内进入的咨询室. Registered as "/answer/chat_room_living"; the same room page as
 * ChatActivity, whose fragment reads "extra_from_living" to refuse leaving actions.
 */
public class ChatLivingActivity extends ChatActivity {
}
