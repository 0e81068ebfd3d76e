/*
 * Singleton (View) -> Unit click handler that ignores the clicked view and reports one fixed
 * avatar-click event.
 */
package com.lanvovo.dashi.association.chat.info.view

import android.view.View
import com.talvavan.lingjidashi.base.lib.tracking.EventTracker

/**
 * @Description:头像点击事件
 */
object ChatRoomInfoAvatarClick : (View) -> Unit {
    override fun invoke(it: View) {
        // Every tap sends the same key and label.
        EventTracker.trackClick("community_avatar", "\u793e\u7fa4_\u5934\u50cf")
    }
}
