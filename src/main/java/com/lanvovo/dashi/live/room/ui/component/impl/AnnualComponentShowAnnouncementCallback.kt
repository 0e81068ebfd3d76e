/*
 * Runs after the host fragment has released its room: it starts the jump to the stored next room,
 * then finishes the hosting activity one second later.
 */
package com.lanvovo.dashi.live.room.ui.component.impl

import com.lanvovo.dashi.live.room.ui.fragment.AudioLiveRoomFragment
import com.talvavan.lingjidashi.base.lib.common.callback.SimpleCallback

/**
 * 直播间释放后跳转，并关闭当前页面
 */
internal class AnnualComponentShowAnnouncementCallback(private val fragment: AudioLiveRoomFragment, private val action: AnnualComponentShowAnnouncementAction) : SimpleCallback {
    override fun onCallback() {
        fragment.jumpToLive()
        // 1s之后finish掉当前页面
        AnnualComponent.announcementView(action.component)?.postDelayed({
            fragment.getHostActivity()?.finish()
        }, 1000L)
    }

}
