/*
 * Paged article list on BaseViewModelRvFragment. loadData asks HotTopicViewModel for page loadPage
 * of this tab's tag. The articleData observer passes each result to onPageLoaded with a has-more
 * flag, or calls onPageError when the model or its list is null. errorLiveData failures also end
 * in onPageError.
 */
package com.lanvovo.dashi.fm.main.topic

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lanvovo.dashi.fm.main.recommend.model.TopicsModel
import com.lanvovo.dashi.fm.main.viewmodel.HotTopicViewModel
import com.talvavan.lingjidashi.base.lib.http.coroutine.ui.BaseViewModelRvFragment
import com.talvavan.lingjidashi.base.lib.list.RAdapter

/**
 * 内容分类下的文章列表（ArticleListFragment 的一页），分类 id 在参数 TAB_ID 中。
 */
class HotContentRvFragment : BaseViewModelRvFragment<HotTopicViewModel>() {

    /**
     * Read on every access; missing arguments or a missing TAB_ID give an empty tag id, which is
     * still sent.
     */
    private val tagId: String
        get() = arguments?.getString(ArticleListFragment.TAB_ID) ?: ""

    override fun createViewModel(): HotTopicViewModel {
        // ViewModelProvider(this) scopes the view model to this fragment, so each tab page keeps
        // its own.
        return ViewModelProvider(this).get(HotTopicViewModel::class.java)
    }

    override fun registerBinder(adapter: RAdapter) {
        adapter.register(TopicsModel::class.java, HotContentViewBinder())
    }

    override fun initViewModel() {
        viewModel.articleData.observe(this, Observer { model ->
            val list = model?.data?.list
            val pager = model?.data?.pager
            if (model == null || list == null) {
                onPageError()
            } else {
                // More pages are offered only when a pager exists and currentPage < totalPage:
                // page 2 of 3 allows more, page 3 of 3 ends the list.
                onPageLoaded(list, pager != null && pager.currentPage < pager.totalPage)
            }
        })
        viewModel.errorLiveData.observe(this, Observer { onPageError() })
    }

    override fun loadData() {
        viewModel.getArticleList(tagId, loadPage)
    }
}
