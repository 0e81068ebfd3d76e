/*
 * Binds each list entry to an inflated row showing its icon and name, hides the divider on the
 * last row, and passes the tapped entry to the callback given at construction.
 */
package com.lanvovo.dashi.home.dashi.mine.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.lanvovo.dashi.home.R
import com.lanvovo.dashi.home.dashi.mine.model.DaShiMineDataModel
import com.talvavan.base.ext.loadImage
import com.talvavan.base.ext.onClick
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2
import com.talvavan.lingjidashi.base.lib.list.RViewHolder

class DaShiVerticalItemViewBinder(private val block: (DaShiMineDataModel.ListBean) -> Unit) : BaseViewBinder2<DaShiMineDataModel.ListBean, DaShiVerticalItemViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.home_dashi_vertical_item, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: DaShiMineDataModel.ListBean) {
        loadImage(item.icon, holder.ivIcon)
        holder.tvItem.text = item.name
        // Compares this row's layout position with the adapter's last index; with 5 items,
        // position 4 hides its divider and positions 0 to 3 show it.
        holder.divider.visibility = if (holder.layoutPosition == adapter.itemCount-1) View.GONE else View.VISIBLE
        // The lambda captures the item bound here, so a recycled row reports the entry it
        // currently displays.
        holder.itemView.onClick { block(item) }

    }

    /**
     * Its three views are looked up once, when the holder is created, and each bind reuses them.
     */
    class ViewHolder(itemView: View) : RViewHolder(itemView) {
        val ivIcon: ImageView = getView(R.id.ivIcon)
        val tvItem: TextView = getView(R.id.tv_item)
        val divider: View = getView(R.id.divider)
    }

}
