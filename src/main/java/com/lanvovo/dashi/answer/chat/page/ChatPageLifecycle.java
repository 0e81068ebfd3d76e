/*
 * Contract shared by ChatPageDefault and ChatPageDelegate. Hosts call getLayoutId to inflate,
 * initViews with the inflated root, then enterRoom; onActivityResult and onDestroyView are
 * forwarded as they occur.
 */
package com.lanvovo.dashi.answer.chat.page;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public interface ChatPageLifecycle {


    /**
     * 选择布局
     */
    int getLayoutId();

    /**
     * 页面销毁
     */
    void onDestroyView();

    /**
     * Forwards an activity result to the chat page.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);


    /**
     * 初始化界面
     */
    void initViews(View rootView);

    /**
     * 进入聊天室
     */
    void enterRoom(FragmentActivity context, Fragment fragment, String roomId, String consultId);
}
