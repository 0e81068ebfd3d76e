/*
 * Holds the state for a screen of topic tags and their article lists. getData loads every user tag
 * through the repository, publishes the list to tagList and signals emptyLiveData when no tags
 * arrive. getArticleList fetches one page of articles for a tag and flattens each entry into its
 * TopicsModel. It posts that reshaped response to articleData. giveALike calls
 * repository.likeArticle and does not observe its result.
 */
package com.lanvovo.dashi.fm.main.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lanvovo.dashi.fm.FMViewModel
import com.lanvovo.dashi.fm.main.base.BaseModel
import com.lanvovo.dashi.fm.main.recommend.model.ArticleInfoModel
import com.lanvovo.dashi.fm.main.recommend.model.TopicsModel
import com.lanvovo.dashi.home.recomm.model.CategoryTitleTagModel
import com.talvavan.base.ext.isEmpty
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel

class HotTopicViewModel : FMViewModel() {

    private val tagLiveData = MutableLiveData<List<CategoryTitleTagModel.Category>?>()

    private val articleLiveData = MutableLiveData<HttpModel<HttpListModel<TopicsModel>>?>()

    var showLoading = MutableLiveData<Boolean>()

    val tagList: MutableLiveData<List<CategoryTitleTagModel.Category>?>
        get() = tagLiveData

    val articleData: MutableLiveData<HttpModel<HttpListModel<TopicsModel>>?>
        get() = articleLiveData

    fun giveALike(articleId: String) {
        launch {
            repository.likeArticle(articleId, 1)
        }
    }


    /**
     * 获取所有标签
     */
    fun getData() {
        launch {
            val model: HttpModel<HttpListModel<CategoryTitleTagModel.Category>?> =
                request { repository.getUserTags("all") }
            // A null list leaves tagList unchanged, so any tags shown earlier stay visible.
            if (model.data?.list != null) {
                tagList.value = model.data?.list
            }
            // signal "no data" when the response or its tag list is empty
            if (!isEmpty(model.data)) {
                if (model.data?.list.isNullOrEmpty()) {
                    emptyLiveData.value = null
                }
            } else {
                emptyLiveData.value = null
            }
        }
    }

    /**
     * 获取标签下的文章列表
     */
    fun getArticleList(id: String, page: Int) {
        launch {
            val model: HttpModel<HttpListModel<ArticleInfoModel>?> =
                request { repository.getTagArticleList(id, page) }
            // Builds a new response that copies the code, msg and pager of the original, so
            // observers still see the request status alongside the converted list.
            val topicModel = HttpModel<HttpListModel<TopicsModel>>()
            val tpModel = HttpListModel<TopicsModel>()
            topicModel.data = tpModel
            topicModel.code = model.code
            topicModel.msg = model.msg
            tpModel.pager = model.data?.pager
            val tmp = model.data?.list
            val data: MutableList<TopicsModel> = ArrayList()

            // A null list produces an empty list, which is still posted to articleData.
            tmp?.forEach {
                val topicModel1 = it.topicsModel
                // The article's contentType is written onto its nested topic model, changing that
                // object itself.
                topicModel1.contentType = it.contentType
                data.add(topicModel1)
            }
            tpModel.list = data
            topicModel.data?.list = data
            articleData.value = topicModel
        }
    }

}
