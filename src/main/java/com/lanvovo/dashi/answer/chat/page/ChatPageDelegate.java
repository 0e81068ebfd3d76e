/*
 * Advanced chat page that wraps an AdvancedChatFragment. Each lifecycle call is forwarded to that
 * fragment, and enterRoom drops its Fragment argument. The constructor's timeTipMode passes
 * through, so it decides what the fragment sends when a room opens already over.
 */
package com.lanvovo.dashi.answer.chat.page;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class ChatPageDelegate implements ChatPageLifecycle {

    private ChatPage delegate;

    public ChatPageDelegate(boolean timeTipMode) {
        // timeTipMode is fixed at construction; the wrapped page cannot be swapped later.
        this.delegate = new AdvancedChatFragment(timeTipMode);
    }

    @Override
    public int getLayoutId() {
        return delegate.getLayoutId();
    }

    @Override
    public void enterRoom(FragmentActivity activity, Fragment fragment, String roomId, String consultId) {
        // The Fragment parameter is ignored, as in ChatPageDefault.
        delegate.enterRoom(activity, roomId, consultId);
    }

    @Override
    public void initViews(View rootView) {
        delegate.initViews(rootView);
    }

    @Override
    public void onDestroyView() {
        delegate.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        delegate.onActivityResult(requestCode, resultCode, data);
    }

}
