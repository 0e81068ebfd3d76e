/*
 * Contract a host screen uses to run a chat room: start it for a room id and source uid, forward
 * resume, pause, destroy and activity results, bind its root view, and read its layout id and
 * whether a top bar is wanted.
 */
package com.lanvovo.dashi.answer.chat.page;

import android.content.Intent;
import android.view.View;

import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;

public interface ChatRoomLifecycle {
    void startRoom(BaseLingJiActivity activity, BaseLingJiFragment fragment, String roomId, String fromUid);

    void onResume();

    void onPause();

    boolean isTopBarEnabled();

    void bindView(View rootView);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    int getLayoutId();

    void onDestroy();

}
