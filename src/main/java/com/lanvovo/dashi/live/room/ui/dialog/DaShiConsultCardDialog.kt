/*
 * A centered popup whose bottom button shows the caller's text and runs the caller's callback
 * before closing, while the close button only dismisses.
 */
package com.lanvovo.dashi.live.room.ui.dialog

import android.content.Context
import com.lanvovo.dashi.live.R
import com.lanvovo.dashi.live.databinding.LiveRoomDashiConsultCardDialogBinding
import com.talvavan.base.ext.onClick
import com.lxj.xpopup.core.CenterPopupView

class DaShiConsultCardDialog(context: Context, val block: () -> Unit, val desc: String) :
    CenterPopupView(context) {

    override fun onCreate() {
        super.onCreate()
        val binding = LiveRoomDashiConsultCardDialogBinding.bind(popupImplView)
        binding.bottom.onClick {
            // Unlike ConnectEndDialog, the callback runs here before dismiss is called.
            block.invoke()
            dismiss()
        }
        binding.bottom.text = desc
        binding.close.onClick {
            dismiss()
        }
    }
    override fun getImplLayoutId(): Int {
        return R.layout.live_room_dashi_consult_card_dialog
    }

}
