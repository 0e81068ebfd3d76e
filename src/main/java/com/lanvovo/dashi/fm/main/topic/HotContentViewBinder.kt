/*
 * Binds TopicsModel rows of fm_hot_content_item. Each row shows a title and a like button that
 * appears only when the constructor got a like callback. A row click resolves TopicService through
 * the router at tap time and opens the item's id. The like label is formatted from a string
 * resource with the item's likeCount.
 */
package com.lanvovo.dashi.fm.main.topic

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanvovo.dashi.fm.R
import com.lanvovo.dashi.fm.main.recommend.model.TopicsModel
import com.lanvovo.dashi.service.topic.TopicService
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter
import me.drakeet.multitype.ItemViewBinder

/**
 * 分类文章列表的一行：标题；点击打开文章详情。给了 like 时另有点赞（赞数，已赞），点它交给 like。
 */
class HotContentViewBinder(private val like: ((TopicsModel) -> Unit)? = null) : ItemViewBinder<TopicsModel, HotContentViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.fm_hot_content_item, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: TopicsModel) {
        holder.title.text = item.title
        holder.like.visibility = if (like == null) View.GONE else View.VISIBLE
        // The resource is picked by isLike, and both take likeCount as their format argument, so
        // the count shows in either state.
        holder.like.text = holder.itemView.context.getString(if (item.isLike) R.string.fm_article_liked else R.string.fm_article_like, item.likeCount)
        // like?.invoke does nothing when no callback was given; the button is hidden in that case
        // anyway.
        holder.like.setOnClickListener { like?.invoke(item) }
        holder.itemView.setOnClickListener {
            val topicService = ServiceRouter.getService<TopicService>("/topics/main")
            topicService?.routerArticleDetail(item.id)
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * !! makes a layout without these ids fail when the holder is created rather than later,
         * at bind.
         */
        val title: TextView = itemView.findViewById(R.id.fm_hot_content_title)!!
        val like: TextView = itemView.findViewById(R.id.fm_hot_content_like)!!
    }
}
