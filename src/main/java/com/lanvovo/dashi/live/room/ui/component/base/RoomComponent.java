package com.lanvovo.dashi.live.room.ui.component.base;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A room UI component that can hold child components keyed by tag and pass lifecycle events on to
 * them.
 */
public interface RoomComponent {
    /**
     * 获取当前Component的Tag值，不能重复。
     *
     * @return 当前组件的TAG
     */
    @NonNull
    String getTag();

    /**
     * In BaseRoomComponent this returns null when no child has the tag.
     */
    RoomComponent getComponent(@NonNull String tag);

    /**
     * 解除注册。
     *
     * @param component 代理组件
     */
    void removeComponent(@Nullable RoomComponent component);

    /**
     * 隐藏状态变化，
     *
     * @param hidden 是否隐藏
     */
    void onHiddenChanged(boolean hidden);

    /**
     * 注册代替组件。
     *
     * @param agent 代理组件
     */
    void addComponent(@Nullable RoomComponent agent);

    /**
     * 回退键被按下.
     *
     * @return true：事件被消费，Activity/Fragment将不再处理。
     */
    boolean onBackPressed();

    /**
     * 监听返回参数
     *
     * @param requestCode 进入code
     * @param resultCode  返回code
     * @param data        携带数据
     * @return 事件是否已消费，有则不再分发
     */
    boolean onActivityResult(int requestCode, int resultCode, @Nullable Intent data);
}
