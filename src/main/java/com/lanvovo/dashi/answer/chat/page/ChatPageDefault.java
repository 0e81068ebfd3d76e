/*
 * Plain chat page that wraps a StandardChatPage built with true. Every lifecycle call is forwarded
 * to that page unchanged, except enterRoom, which drops the Fragment argument. Its layout, views
 * and room entry all come from the wrapped page.
 */
package com.lanvovo.dashi.answer.chat.page;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class ChatPageDefault implements ChatPageLifecycle {

    private ChatPage delegate;

    public ChatPageDefault() {
        this.delegate = new StandardChatPage(true);
    }

    @Override
    public int getLayoutId() {
        return delegate.getLayoutId();
    }

    @Override
    public void enterRoom(FragmentActivity activity, Fragment fragment, String roomId, String consultId) {
        // The fragment parameter is not used; only the activity, room id and consult id reach the
        // wrapped page.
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
