/*
 * Loads the recommend screen's data through getService() and publishes each result on its own
 * LiveData field. getData starts four concurrent requests in one launch: banners, tools, courses
 * and page 1 of articles, each writing its field when its response arrives. Every article
 * response, whether from getData or from getRecommendArticle paging, passes through
 * transformArticleList, so mArticleList holds topics, not article wrappers. The other methods each
 * launch one request, and like and notification results are posted to giveALikeModel and
 * alloyPlateModel.
 */
package com.lanvovo.dashi.fm.main.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lanvovo.dashi.fm.FMViewModel
import com.lanvovo.dashi.fm.main.recommend.model.ArticleInfoModel
import com.lanvovo.dashi.fm.main.recommend.model.GiveALikeModel
import com.lanvovo.dashi.fm.main.recommend.model.ToolsModel
import com.lanvovo.dashi.fm.main.recommend.model.TopicsModel
import com.lanvovo.dashi.service.fm.model.CommonClassModel
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel
import com.talvavan.lingjidashi.base.lib.view.banner.model.BannerModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

class RecommendViewModel : FMViewModel() {
    companion object {
        const val FM = 1
        const val DYNAMIC = 2
        const val ARTICLE = 3 // 文章
    }

    val mToolsModel = MutableLiveData<HttpModel<HttpListModel<ToolsModel>>>()
    val mBannerModel = MutableLiveData<HttpModel<List<BannerModel.Banner>>>()
    val mCourseList = MutableLiveData<HttpModel<HttpListModel<CommonClassModel>>>()
    val mArticleList = MutableLiveData<HttpModel<HttpListModel<TopicsModel>>>()
    val mPlayingModel = MutableLiveData<TopicsModel>()

    val alloyPlateModel = MutableLiveData<Any>()
    val giveALikeModel = MutableLiveData<HttpModel<GiveALikeModel>>()

    fun getData() {
        launch {
            // 结果独立处理: 各个子模块互不干扰
            async {
                mBannerModel.value = getService().getRecommendAdv()
            }
            async {
                mToolsModel.value = getService().getTools(2)
            }
            async {
                mCourseList.value = getService().getCourseList()
            }
            async {
                // getArticleData starts a nested async on this block's scope, and awaiting it here
                // keeps the transform from running before the fetch finishes.
                val createRssQueue = getArticleData(this).await()
                mArticleList.value = transformArticleList(createRssQueue)
            }
        }
    }

    /**
     * Copies the code, copies the pager only when data is non-null, and stamps each article's
     * contentType onto its own topicsModel in place. With null data or a null list, the result
     * still carries data with an empty list.
     */
    private fun transformArticleList(model: HttpModel<HttpListModel<ArticleInfoModel>>): HttpModel<HttpListModel<TopicsModel>> {
        val httpModel = HttpModel<HttpListModel<TopicsModel>>()
        val httpListModel = HttpListModel<TopicsModel>()
        httpModel.setCode(model.getCode())
        model.data?.let { httpListModel.setPager(it.pager) }
        val topicsModelList = mutableListOf<TopicsModel>()
        model.data?.list?.forEach { articleInfoModel ->
            articleInfoModel.topicsModel.contentType = articleInfoModel.contentType
            topicsModelList.add(articleInfoModel.topicsModel)
        }
        httpListModel.list = topicsModelList
        httpModel.data = httpListModel
        return httpModel
    }

    fun getRecommendArticle(page: Int) {
        launch {
            // Uses the caller's page and replaces mArticleList's value the same way getData does
            // for page 1.
            val articles = getService().getRecommendArticles(page, 2)
            mArticleList.value = transformArticleList(articles)
        }
    }

    fun eventClickPost(type: Int, id: String) {
        launch {
            getService().reportTagClick(type, id)
        }
    }

    fun giveALike(articleId: String) {
        launch {
            val tagArticleList = getService().likeArticle(articleId, 1)
            giveALikeModel.value = tagArticleList
        }
    }

    fun clearAlloyPlateNotification() {
        launch {
            alloyPlateModel.value = getService().getEmptyNotification()
        }
    }

    /**
     * Returns without awaiting, so the caller must await the result. The request is fixed to page
     * 1.
     */
    internal fun getArticleData(scope: CoroutineScope): Deferred<HttpModel<HttpListModel<ArticleInfoModel>>> {
        return scope.async {
            getService().getRecommendArticles(1, 2)
        }
    }

}
