/*
 * Binds a pick-success share card into a single text row. The card's message is colored orange
 * wherever one of its highlight strings appears.
 */
package com.lanvovo.dashi.association.chat.room.item

import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.lanvovo.dashi.association.R
import com.lanvovo.dashi.livestream.model.IMShareCardPickSuccessCardModel
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2
import com.talvavan.lingjidashi.base.lib.list.RViewHolder
import com.talvavan.lingjidashi.base.lib.utils.SpanStringBuilder

class PickSuccessCardAdapter : BaseViewBinder2<IMShareCardPickSuccessCardModel, RViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RViewHolder {
        val view = inflater.inflate(R.layout.association_pick_zodiac_card_success_item, parent, false)
        return RViewHolder(view)
    }

    override fun onBindViewHolder(holder: RViewHolder, item: IMShareCardPickSuccessCardModel) {
        val tvPickShareSuccessTip: TextView = holder.getView(R.id.tv_pick_share_success_tip)
        val spanStringBuilder = SpanStringBuilder()
        val msg = item.msg

        // The same msg string is used for the indexOf lookups below, so span offsets line up with
        // the appended text.
        spanStringBuilder.append(item.msg)
        val highlight = item.highlight
        // When highlight is null or empty, the message is shown with no coloring.
        if (highlight != null && highlight.isNotEmpty()) {
            for (s in highlight) {
                // Only the first occurrence is colored. For example, with msg "You picked Leo" and
                // highlight "Leo", start is 11 and end is 14.
                val start = msg.indexOf(s)
                val end = start + s.length
                spanStringBuilder.applySpan(ForegroundColorSpan(holder.context.resources.getColor(R.color.base_orange)), start, end)
            }
        }
        tvPickShareSuccessTip.text = spanStringBuilder
    }
}
