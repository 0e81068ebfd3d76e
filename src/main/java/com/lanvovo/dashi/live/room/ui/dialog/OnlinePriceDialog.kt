/*
 * Shows a price picker popup attached to a given view. The companion show builds it, and onCreate
 * fills its list with the given price strings. The earlier choice is handed to each row's binder,
 * and picking a price passes it to block and then closes the popup.
 */
package com.lanvovo.dashi.live.room.ui.dialog

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanvovo.dashi.live.R
import com.lanvovo.dashi.live.room.ui.dialog.item.OnlinePriceViewBinder
import com.talvavan.lingjidashi.base.lib.list.RAdapter
import com.talvavan.lingjidashi.base.lib.utils.DensityUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.AttachPopupView
import kotlin.jvm.JvmStatic
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

/**
 * Attached popup that lists the selectable prices in a three-column grid.
 */
class OnlinePriceDialog(
    private val activity: FragmentActivity,
    private val lastSelectedPrice: String,
    private val priceList: MutableList<String>,
    private val block: (String) -> Unit
) : AttachPopupView(activity) {

    override fun getImplLayoutId(): Int {
        return R.layout.live_dialog_online_price
    }

    override fun onCreate() {
        super.onCreate()
        val list = Items(priceList)
        val adapter: MultiTypeAdapter = RAdapter(list)
        // Only String is registered, so every entry of priceList is drawn by this binder. Its
        // callback runs block before dismiss, so the caller receives the choice as the popup
        // closes.
        adapter.register(String::class.java, OnlinePriceViewBinder(lastSelectedPrice) {
            block(it)
            dismiss()
        })
        // Both lookups use !!, so the layout must contain rv_price or onCreate throws.
        findViewById<RecyclerView>(R.id.rv_price)!!.layoutManager = GridLayoutManager(activity, 3)
        findViewById<RecyclerView>(R.id.rv_price)!!.adapter = adapter
    }

    companion object Launcher {
        @JvmStatic
        fun show(activity: FragmentActivity, attachView: View, lastSelectedPrice: String, priceList: MutableList<String>, block: (String) -> Unit) {
            // Shifts the popup 10dp vertically from attachView, converted to pixels for the screen
            // density, and shows no dimmed background.
            XPopup.Builder(activity).atView(attachView)
                .hasShadowBg(false)
                .offsetY(DensityUtils.dp2px(activity, 10F))
                .asCustom(OnlinePriceDialog(activity, lastSelectedPrice, priceList, block))
                .show()
        }
    }
}
