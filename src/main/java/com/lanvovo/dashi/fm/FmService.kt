/*
 * Declares HTTP endpoints for the recommendation feed, tags, articles, tools and FM album screens
 * as a Retrofit interface, so a Retrofit instance builds the implementation and callers only
 * invoke its methods. Every method is a suspend function, so calls must run inside a coroutine,
 * and the caller waits for the response instead of getting a callback. GET methods send their
 * arguments as URL query parameters. The two POST methods send form-encoded fields, which is why
 * each also carries @FormUrlEncoded. Responses come wrapped in HttpModel, and paged lists come
 * inside HttpListModel.
 */
package com.lanvovo.dashi.fm

import com.lanvovo.dashi.fm.live.model.AlbumInfoModel
import com.lanvovo.dashi.fm.main.recommend.model.ArticleInfoModel
import com.lanvovo.dashi.fm.main.recommend.model.GiveALikeModel
import com.lanvovo.dashi.fm.main.recommend.model.ToolsModel
import com.lanvovo.dashi.home.recomm.model.CategoryTitleTagModel
import com.lanvovo.dashi.service.fm.model.CommonClassModel
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel
import com.talvavan.lingjidashi.base.lib.view.banner.model.BannerModel
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Kotlin default arguments are filled in before Retrofit builds the request: ads use class 41, and
 * courses use flag rec_index with size 5. So getCourseList() with no arguments requests
 * flag=rec_index&size=5. Endpoints typed HttpModel<*> leave the body untyped, so callers can check
 * the wrapper but cannot read a concrete payload from it.
 */
interface FmService {

    /**
     * 获取首页推荐广告
     *
     * @param type 分类id 默认41
     */
    @GET("/v1/home/common/adv_resourse")
    suspend fun getRecommendAdv(@Query("class") type: String = "41"):
            HttpModel<List<BannerModel.Banner>>

    /**
     * 推荐课程
     */
    @GET("/v1/community/course/recommend")
    suspend fun getCourseList(
        @Query("flag") flag: String = "rec_index",
        @Query("size") size: Int = 5
    ): HttpModel<HttpListModel<CommonClassModel>>

    /**
     * 推荐文章
     */
    @GET("/v1/content/tags/recommend/list")
    suspend fun getRecommendArticles(
        @Query("page") page: Int,
        @Query("v") v: Int
    ): HttpModel<HttpListModel<ArticleInfoModel>>

    /**
     * 获取用户关注分类
     */
    @GET("/v1/content/user/tags")
    suspend fun getUserTags(@Query("type") type: String):
            HttpModel<HttpListModel<CategoryTitleTagModel.Category>?>

    /**
     * 获取所有分类
     */
    @GET("/v1/content/tags/list")
    suspend fun getTagList()

    /**
     * 获取分类下的文章列表
     *
     * @param id: 分类的id
     * @param page: 第几页
     */
    @GET("/v1/content/tags/list")
    suspend fun getTagRecommendArticles(
        @Query("id") id: String,
        @Query("page") page: Int
    ): HttpModel<HttpListModel<ArticleInfoModel>?>

    /**
     * 推荐的小程序
     */
    @GET("/v1/common/tools")
    suspend fun getTools(@Query("v") v: Int): HttpModel<HttpListModel<ToolsModel>>

    /**
     * 获取分类下的文章列表
     *
     * @param id: 分类的id
     * @param page: 第几页
     */
    @GET("/v1/content/tags/article/list")
    suspend fun getTagArticleList(
        @Query("id") id: String,
        @Query("page") page: Int
    ): HttpModel<HttpListModel<ArticleInfoModel>?>

    /**
     * 获取FM专辑信息
     *
     * @param type 专辑类型
     * @param id 专辑id
     */
    @GET("/v1/fm/album/info")
    suspend fun getAlbumInfo(
        @Query("type") type: String,
        @Query("id") id: String
    ): HttpModel<AlbumInfoModel>

    /** 获取推荐页空白页面提醒信息 */
    @GET("/v1/alloy/plate/empty_notification")
    suspend fun getEmptyNotification(): HttpModel<*>

    /**
     * 点赞文章
     */
    @POST("/v1/article/user/action_like")
    @FormUrlEncoded
    suspend fun likeArticle(
        @Field("id") articleId: String,
        @Field("value") type: Int
    ): HttpModel<GiveALikeModel>

    /**
     * 上报标签点击
     */
    @POST("/v1/content/tags/recommend/event_click")
    @FormUrlEncoded
    suspend fun reportTagClick(
        @Field("content_type") contentType: Int,
        @Field("content_id") contentId: String
    ): HttpModel<*>

}
