/*
 * Operations of a chat room page that the proxies call: entering a room, suspending and restoring,
 * looking up the users involved, input and title queries, ending the room, and forwarding view
 * binding and lifecycle events. AskRoomFragment and EvaluateRoomFragment are both used through
 * this type.
 */
package com.lanvovo.dashi.answer.chat.page;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.answer.chat.model.response.RoomUserModel;

public interface ChatRoomPage {

    void enterRoom(FragmentActivity context, String roomId, String fromUid);

    void onSuspend();

    void onRestore();

    RoomUserModel getMyUser();

    RoomUserModel getOtherUser();

    RoomUserModel getToUser2();

    RecyclerView getRecyclerView();

    void clearInput();

    boolean isInputEnabled();

    String getRoomTitle();

    void onRoomEnded();

    void bindView(View rootView);

    int getLayoutId();

    void onResume();

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
