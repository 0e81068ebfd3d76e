/*
 * Sends requests through CompositionService and publishes each result as an HttpModel in its own
 * MutableLiveData for the screen to observe. Some methods run on viewModelScope and wrap the call
 * in the inherited request helper; others use the inherited launch helper and assign the service
 * result directly. The id field is shared state, read through getContent when posting a comment or
 * checking user status.
 */
package com.lanvovo.dashi.home.composition.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lanvovo.dashi.home.CompositionService
import com.lanvovo.dashi.home.composition.model.CompositionCommentResult
import com.lanvovo.dashi.home.composition.model.CompositionMessageModel
import com.lanvovo.dashi.home.composition.model.CompositionUserStatus
import com.lanvovo.dashi.home.composition.model.FunnyQuestInfoModel
import com.lanvovo.dashi.home.composition.model.MessageInfoModel
import com.talvavan.lingjidashi.base.lib.http.coroutine.BaseViewModel
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel
import kotlinx.coroutines.launch

class CompositionMessageViewModel : BaseViewModel() {

    /**
     * Built on first use, then reused for the life of this view model.
     */
    internal val service: CompositionService by lazy {
        CompositionService()
    }

    /**
     * Read by addCompositionComment and checkUserStatus. The fetch methods take their own id and
     * never assign this one, so callers must set it before posting a comment.
     */
    var id = ""

    val greetResult = MutableLiveData<HttpModel<CompositionCommentResult>>()
    val userStatus = MutableLiveData<HttpModel<CompositionUserStatus>>()

    /**
     * Set by addCompositionComment and sendFunnyQuestion.
     */
    val addComment = MutableLiveData<HttpModel<CompositionCommentResult?>>()

    val compositionCommentList = MutableLiveData<HttpModel<HttpListModel<CompositionMessageModel>?>>()

    val compositionGreetList = MutableLiveData<HttpModel<HttpListModel<String>?>>()

    val messageInfo = MutableLiveData<HttpModel<MessageInfoModel?>>()

    val follow = MutableLiveData<HttpModel<Any?>>()

    val funnyQuestionInfo = MutableLiveData<HttpModel<List<FunnyQuestInfoModel?>?>>()

    /** The plate the board belongs to. */
    private fun getContent() = id

    /**
     * Posts msg against the current id, passing the constant 1 as the third argument; an unset id
     * goes through as an empty string.
     */
    fun addCompositionComment(msg: String) {
        viewModelScope.launch {
            val model = request {
                service.addComment(getContent(), msg, 1)
            }
            // viewModelScope runs on the main dispatcher, so assigning value here is allowed.
            addComment.value = model
        }
    }

    /**
     * 检测用户信息
     */
    fun checkUserStatus() {
        viewModelScope.launch {
            val model = request {
                service.fetchUserStatus(getContent())
            }
            userStatus.value = model
        }
    }

    /**
     * 关注用户 打招呼
     */
    fun follow(uid: String) {
        viewModelScope.launch {
            // follow and followUser both write this LiveData, so an observer cannot tell which
            // call produced a value.
            follow.value = request {
                service.followUser(uid)
            }
        }
    }

    /**
     * The answer result lands in addComment, the same LiveData a posted comment uses.
     */
    fun sendFunnyQuestion(questId: String, answerId: String, answerCommentId: String? = null) {
        launch { addComment.value = service.sendFunnyQuestion(questId, answerId, answerCommentId) }
    }

    /**
     * Uses its own id argument and leaves the id field unchanged.
     */
    fun fetchMessageInfo(id: String) {
        launch { messageInfo.value = service.getMessageInfo(id) }
    }

    fun fetchFunnyQuestion() {
        launch {
            funnyQuestionInfo.value = service.getFunnyQuestion()
        }
    }

    /**
     * Each call replaces the previous page in compositionCommentList rather than appending to it.
     */
    fun fetchCompositionComments(id: String, page: Int) {
        launch {
            compositionCommentList.value = service.getCompositionCommentList(id, page)
        }
    }

    fun fetchCompositionGreet() {
        launch { compositionGreetList.value = service.getCompositionCommentGreet() }
    }

    fun followUser(uid: String) {
        launch { follow.value = service.followUser(uid) }
    }
}
