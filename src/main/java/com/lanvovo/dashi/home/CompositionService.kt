/*
 * Wraps the synastry gateway endpoints as suspend functions. Each public method builds HttpParams
 * through params and names the expected JSON shape with a TypeToken. It hands both to call, which
 * switches to Dispatchers.IO, builds the Observable with HttpRequestUtils and blocks on its first
 * emission. An error emitted by the Observable is rethrown from the suspend call, so callers must
 * catch it.
 */
package com.lanvovo.dashi.home

import com.google.gson.reflect.TypeToken
import com.lanvovo.dashi.home.composition.model.CompositionCommentResult
import com.lanvovo.dashi.home.composition.model.CompositionMessageModel
import com.lanvovo.dashi.home.composition.model.CompositionUserStatus
import com.lanvovo.dashi.home.composition.model.FunnyQuestInfoModel
import com.lanvovo.dashi.home.composition.model.MessageInfoModel
import com.lzy.okgo.model.HttpMethod
import com.lzy.okgo.model.HttpParams
import com.talvavan.lingjidashi.base.lib.app.AppContextHolder
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel
import com.talvavan.lingjidashi.base.lib.tracking.ApiUrls
import com.talvavan.lingjidashi.base.lib.utils.HttpRequestUtils
import io.reactivex.Observable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Requests of a synastry plate's message board (comments, greetings, funny questions, the board's
 * header, whether the user may comment) and following or unfollowing the other user (each call flips it). Each call suspends on the IO
 * dispatcher until the server answers.
 */
class CompositionService {

    /**
     * type goes through the Int overload of HttpParams.put; id and msg are sent as strings.
     */
    suspend fun addComment(id: String, msg: String, type: Int): HttpModel<CompositionCommentResult?> =
        call(HttpMethod.POST, COMMENT_ADD_URL, params("id" to id, "msg" to msg, "type" to type),
            object : TypeToken<HttpModel<CompositionCommentResult?>>() {})

    suspend fun fetchUserStatus(id: String): HttpModel<CompositionUserStatus> =
        call(HttpMethod.GET, USER_STATUS_URL, params("id" to id), object : TypeToken<HttpModel<CompositionUserStatus>>() {})

    suspend fun followUser(uid: String): HttpModel<Any?> =
        call(HttpMethod.POST, ApiUrls.userFollowUrl, params("uid" to uid), object : TypeToken<HttpModel<Any?>>() {})

    /**
     * answerCommentId may be null, and params then leaves answer_comment_id out of the request
     * instead of sending an empty value.
     */
    suspend fun sendFunnyQuestion(questId: String, answerId: String, answerCommentId: String?): HttpModel<CompositionCommentResult?> =
        call(HttpMethod.POST, FUNNY_QUESTION_ANSWER_URL,
            params("question_id" to questId, "answer_id" to answerId, "answer_comment_id" to answerCommentId),
            object : TypeToken<HttpModel<CompositionCommentResult?>>() {})

    suspend fun getMessageInfo(id: String): HttpModel<MessageInfoModel?> =
        call(HttpMethod.GET, MESSAGE_INFO_URL, params("id" to id), object : TypeToken<HttpModel<MessageInfoModel?>>() {})

    suspend fun getFunnyQuestion(): HttpModel<List<FunnyQuestInfoModel?>?> =
        call(HttpMethod.GET, FUNNY_QUESTION_URL, HttpParams(), object : TypeToken<HttpModel<List<FunnyQuestInfoModel?>?>>() {})

    /**
     * The size is fixed at 20 per request; page is passed as given.
     */
    suspend fun getCompositionCommentList(id: String, page: Int): HttpModel<HttpListModel<CompositionMessageModel>?> =
        call(HttpMethod.GET, COMMENT_LIST_URL, params("id" to id, "page" to page, "size" to 20),
            object : TypeToken<HttpModel<HttpListModel<CompositionMessageModel>?>>() {})

    suspend fun getCompositionCommentGreet(): HttpModel<HttpListModel<String>?> =
        call(HttpMethod.GET, GREET_URL, HttpParams(), object : TypeToken<HttpModel<HttpListModel<String>?>>() {})

    /**
     * Keys keep their order. Null values are skipped, and Int values use the int overload of put.
     * Anything else, such as a Long or Boolean, is sent as its toString, so true becomes "true".
     */
    private fun params(vararg pairs: Pair<String, Any?>): HttpParams {
        val params = HttpParams()
        for ((key, value) in pairs) {
            when (value) {
                null -> Unit
                is Int -> params.put(key, value)
                else -> params.put(key, value.toString())
            }
        }
        return params
    }

    /**
     * Each call site passes an anonymous TypeToken subclass, so token.type keeps the full
     * parameterized type, such as HttpModel<List<FunnyQuestInfoModel?>?>, which a plain class
     * literal would lose to erasure.
     */
    private suspend fun <T> call(method: HttpMethod, url: String, params: HttpParams, token: TypeToken<T>): T =
        withContext(Dispatchers.IO) {
            val request: Observable<T> =
                HttpRequestUtils.request(AppContextHolder.getAppContext(), TAG, method, url, token.type, params)
            // blockingFirst waits for the first emission and rethrows any error; inside
            // withContext it holds an IO thread, not the caller's thread.
            request.blockingFirst()
        }

    companion object {
        private const val TAG = "CompositionService"
        /**
         * Computed once, when the companion is initialized, from ApiUrls.gatewayUrl at that
         * moment; the URL constants below are built from this value.
         */
        private val BASE = ApiUrls.gatewayUrl + "/v1/synastry"
        private val COMMENT_LIST_URL = "$BASE/comment/list"
        private val COMMENT_ADD_URL = "$BASE/comment/add"
        private val GREET_URL = "$BASE/comment/greet"
        private val USER_STATUS_URL = "$BASE/user_status"
        private val MESSAGE_INFO_URL = "$BASE/message/info"
        private val FUNNY_QUESTION_URL = "$BASE/funny_question"
        private val FUNNY_QUESTION_ANSWER_URL = "$BASE/funny_question/answer"
    }
}
