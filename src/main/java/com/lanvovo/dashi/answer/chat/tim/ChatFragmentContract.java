/*
 * Declares the hooks a chat screen delegate implements so its host can forward layout lookup,
 * setup, view creation, resume and activity results to it, and read back the chatted user.
 */
package com.lanvovo.dashi.answer.chat.tim;

import android.content.Intent;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.livestream.model.IMSendUserModel;

/**
 * 聊天主界面
 *
 */
public interface ChatFragmentContract {
    /**
     * 获取布局 id
     *
     * @return 布局 id
     */
    @LayoutRes
    int getLayoutId();

    /**
     * Hands over the host activity, the fragment and the consult and session values. The
     * implementation in this document builds state here that onViewCreated uses, so call it first.
     */
    void init(@NonNull FragmentActivity hostActivity,
              @NonNull Fragment fragment,
              @NonNull String consultId,
              @NonNull String sendId,
              @NonNull String serviceTime,
              @NonNull String serviceState,
              boolean serviceEnd);

    /**
     * View 初始化完成
     *
     * @param view view
     */
    void onViewCreated(@NonNull View view);

    /**
     * 获取聊天用户
     *
     * @return IMSendUserModel
     */
    IMSendUserModel getSendUserModel();


    /**
     * 生命周期 onResume
     */
    void onResume();


    /**
     * Forwards a result from the host. The tab implementation passes it on to its selected page.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
