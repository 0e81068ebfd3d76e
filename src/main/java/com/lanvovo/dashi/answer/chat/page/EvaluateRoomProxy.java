/*
 * Adapts an EvaluateRoomFragment to the ChatRoomLifecycle that a host screen drives, passing the
 * evaluate-tab flag and fromLiving through to the page. Starting the room, resume, activity
 * results, view binding and layout lookup are forwarded, while pause and destroy do nothing.
 */
package com.lanvovo.dashi.answer.chat.page;

import android.content.Intent;
import android.view.View;

import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;

public class EvaluateRoomProxy implements ChatRoomLifecycle {
    private ChatRoomPage delegate;

    public EvaluateRoomProxy(boolean evaluate,  boolean fromLiving) {
        this.delegate = new EvaluateRoomFragment(evaluate, fromLiving);
    }

    @Override
    public void startRoom(BaseLingJiActivity activity, BaseLingJiFragment fragment, String roomId, String fromUId) {
        // The host fragment is ignored; only the activity, room id and source uid reach the page.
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        delegate.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void bindView(View rootView) {
        delegate.bindView(rootView);
    }

    @Override
    public int getLayoutId() {
        return delegate.getLayoutId();
    }

    @Override
    public boolean isTopBarEnabled() {
        // This proxy always reports false, whatever the wrapped page was built with.
        return false;
    }

    @Override
    public void onDestroy() {

    }
}
