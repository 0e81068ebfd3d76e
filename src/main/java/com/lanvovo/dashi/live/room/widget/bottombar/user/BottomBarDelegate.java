package com.lanvovo.dashi.live.room.widget.bottombar.user;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.live.enums.UserRoleEnum;
import com.lanvovo.dashi.live.room.widget.bottombar.BottomBarAction;
import com.lanvovo.dashi.live.room.widget.bottombar.BottomBarListener;
import com.lanvovo.dashi.live.room.widget.bottombar.RoomBottomBar;
import com.lanvovo.dashi.live.room.widget.bottombar.RoomBottomEditInputBar;
import com.talvavan.lingjidashi.base.lib.view.DynamicBar;

/**
 * @Desc: 直播间底部操作按钮栏代理
 */
public interface BottomBarDelegate {

    /**
     * 获取角色
     */
    UserRoleEnum getRole();

    /**
     * 获得名称
     */
    String getName();

    /**
     * 刷新
     */
    void refresh();

    /**
     * 设置标题
     *
     * @param title 标题
     */
    void setTitle(String title);

    /**
     * 释放
     */
    void release();

    /**
     * 初始化
     */
    void init(Context context, LifecycleOwner lifecycle, DynamicBar bottomBar, RoomBottomEditInputBar roomBottomEditInputBar, boolean isSimpleMode);

    /**
     * 设置底部按钮栏回调
     */
    void setBottomBar(RoomBottomBar roomBottomBar);

    /**
     * 设置ActionListener
     */
    void setAction(BottomBarAction bottomBarAction);

    /**
     * 设置事件监听
     */
    void setListener(BottomBarListener bottomBarListener);

    /**
     * 设置标签
     */
    void setTag(String tag);


}
