/*
 * Moves the viewer to the live room named in a tapped announcement. The broadcast is turned into
 * room info; if it is non-null, differs from the current room and the component reports no pending
 * jump, the host fragment stores the target and releases its room, continuing in the callback.
 */
package com.lanvovo.dashi.live.room.ui.component.impl

import com.lanvovo.dashi.live.room.ui.fragment.AudioLiveRoomFragment
import com.lanvovo.dashi.livestream.model.IMChannalBroadcastModel
import com.talvavan.base.ext.isNotNull

/**
 * 根据公告信息跳转到其他直播间
 */
internal class AnnualComponentShowAnnouncementAction(val component: AnnualComponent, private val broadcastModel: IMChannalBroadcastModel) : () -> Unit {
    override fun invoke() {
        val hostFragment = component.getHostFragment() as AudioLiveRoomFragment
        val nextInfoModel = component.toLiveInfo(broadcastModel)
        val liveId = hostFragment.getRoomInfo().id
        val jumpNextLive = component.isJumpNextLive()
        // A matching id means the announcement is for the room already open, so nothing is
        // released.
        if (nextInfoModel.isNotNull() && nextInfoModel?.id != liveId && !jumpNextLive) {
            hostFragment.isJumpNextLive = true
            hostFragment.setNextLiveInfo(nextInfoModel)
            hostFragment.requestReleaseRoom(AnnualComponentShowAnnouncementCallback(hostFragment, this))
        }
    }
}
