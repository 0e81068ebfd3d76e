/*
 * Binds a suggestion card as a horizontal row of tags above a vertical list of the selected tag's
 * entries. Binding picks the selected tag, fills one adapter per list and gives TagSelectCallback
 * the list adapter's own Items, so a tag click can swap the entries in place. Clicking an entry
 * passes a fixed event key and the entry's id to eventBlock.
 */
package com.lanvovo.dashi.answer.chat.item

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanvovo.dashi.answer.R
import com.lanvovo.dashi.websocket.model.response.GuessYouWantCardModel
import com.lanvovo.dashi.websocket.model.response.GuessYouWantCardModel.TagBean
import com.lanvovo.dashi.websocket.model.response.GuessYouWantCardModel.TagBean.ListBean
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.Listeners.OnItemClickListener
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2
import com.talvavan.lingjidashi.base.lib.list.RAdapter
import com.talvavan.lingjidashi.base.lib.list.RViewHolder
import com.talvavan.lingjidashi.base.lib.view.DividerItemDecoration
import me.drakeet.multitype.Items

/**
 * eventBlock receives an event key and the clicked entry's id.
 */
class GuessYouWantItemDelegate(
    private val activity: FragmentActivity,
    val eventBlock: (String, String) -> Unit
) : BaseViewBinder2<GuessYouWantCardModel, RViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RViewHolder {
        return RViewHolder(inflater.inflate(R.layout.answer_guess_you_want_item, parent, false))
    }

    override fun onBindViewHolder(holder: RViewHolder, itemModel: GuessYouWantCardModel) {
        val tags = itemModel.tags
        // Returning here keeps tags[selectedP] below from indexing an empty list.
        if (tags.size == 0){
            return
        }
        val rvTag = holder.getView2<RecyclerView>(R.id.rv_tag)
        val rvList = holder.getView2<RecyclerView>(R.id.rv_list)
        rvTag.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        rvList.layoutManager = LinearLayoutManager(activity)
        // Views in a reused holder keep their decorations, so without this check every bind would
        // stack another divider.
        if (rvList.itemDecorationCount == 0) {
            rvList.addItemDecoration(
                DividerItemDecoration(
                    holder.getContext2(),
                    RecyclerView.VERTICAL,
                    1,
                    R.color.base_color_f4f4f4
                )
            )
        }
        val tagItems = Items()
        val dataItems = Items()
        var i = 0
        val size = tags.size
        // the last selected tag wins; falls back to the first tag
        var selectedP = 0
        // If no tag is flagged, selectedP stays 0, and the next step marks the first tag as
        // selected.
        while (i < size) {
            val t = tags[i]
            if (t.isSelect) {
                selectedP = i
            }
            ++i
        }
        tags[selectedP].isSelect = true
        tagItems.addAll(tags)
        dataItems.addAll(tags[selectedP].list)
        val adapterTag = RAdapter(tagItems)
        // dataItems is the same instance that TagSelectCallback clears and refills, so this
        // adapter shows the new entries once notified.
        val adapterList = RAdapter(dataItems)
        adapterTag.register(
            TagBean::class.java,
            TagItemBinder(TagSelectCallback(tags, adapterTag, dataItems, adapterList))
        )
        rvTag.adapter = adapterTag
        adapterList.register(
            ListBean::class.java,
            ListItemBinder(object : OnItemClickListener<Any> {
                override fun onItemClick(`object`: Any, position: Int) {
                    // Only ListBean is registered on this adapter, so the cast matches every item
                    // it binds.
                    eventBlock.invoke("automatic_response_ask_tags", (`object` as ListBean).id)
                }
            })
        )
        rvList.adapter = adapterList
    }

    /**
     * Marks the clicked tag as the only selected one and shows its list.
     */
    class TagSelectCallback(private val tags: List<TagBean>,private val adapter:RAdapter,private val items:Items,private val adapter1:RAdapter): OnItemClickListener<Any> {
        override fun onItemClick(payPackage: Any, position: Int) {
            // Comparing by identity selects only the clicked instance, even if another tag has
            // equal contents.
            tags.forEach {
                it.isSelect = it === payPackage
            }
            adapter.notifyDataSetChanged()
            items.clear()
            // position indexes tags directly, which works because tagItems was filled from tags in
            // the same order.
            items.addAll(tags[position].list)
            adapter1.notifyDataSetChanged()
        }
    }
}
