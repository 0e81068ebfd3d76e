/*
 * Adapts an AskRoomFragment, built with true as its top-bar argument, to the ChatRoomLifecycle
 * that a host screen drives. Starting the room, resume, view binding, activity results and layout
 * lookup are forwarded to the page, while pause and destroy do nothing.
 */
package com.lanvovo.dashi.answer.chat.page;

import android.content.Intent;
import android.view.View;

import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;

public class AskRoomProxy implements ChatRoomLifecycle {
    private ChatRoomPage delegate;

    public AskRoomProxy(boolean fromLiving) {
        this.delegate = new AskRoomFragment(true, fromLiving);
    }

    @Override
    public void startRoom(BaseLingJiActivity activity, BaseLingJiFragment fragment, String roomId, String fromUId) {
        // The host fragment argument is not passed on; the page enters the room with the activity,
        // room id and source uid alone.
        delegate.enterRoom(activity, roomId, fromUId);
    }

    @Override
    public void onResume() {
        delegate.onResume();
    }

    @Override
    public void onPause() {

    }

    @Override
    public boolean isTopBarEnabled() {
        // Reports false even though the wrapped page was built with true for its top-bar flag.
        return false;
    }

    @Override
    public void bindView(View rootView) {
        delegate.bindView(rootView);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        delegate.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public int getLayoutId() {
        return delegate.getLayoutId();
    }

    @Override
    public void onDestroy() {

    }
}
