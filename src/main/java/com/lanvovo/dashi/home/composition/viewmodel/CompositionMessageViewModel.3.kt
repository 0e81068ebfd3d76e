package com.lanvovo.dashi.home.composition.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lanvovo.dashi.home.CompositionService
import com.lanvovo.dashi.home.composition.model.CompositionGreet
import com.lanvovo.dashi.home.composition.model.CompositionMessageModel
import com.lanvovo.dashi.home.composition.model.CompositionUserStatus
import com.lanvovo.dashi.home.composition.model.FunnyQuestInfoModel
import com.lanvovo.dashi.home.composition.model.MessageInfoModel
import com.talvavan.lingjidashi.base.lib.http.coroutine.BaseViewModel
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel

class CompositionMessageViewModel : BaseViewModel() {

    private val service = createService(CompositionService::class.java)

    /**
     * Read only by addCompositionComment. The fetch methods take their own id and never assign
     * this one, so callers must set it before posting a comment.
     */
    var id = ""

    /**
     * Shared by addCompositionComment and sendFunnyQuestion, so an observer cannot tell which call
     * produced the latest value.
     */
    val addComment = MutableLiveData<HttpModel<CompositionGreet?>>()

    val compositionCommentList = MutableLiveData<HttpModel<HttpListModel<CompositionMessageModel>?>>()

    val compositionGreetList = MutableLiveData<HttpModel<HttpListModel<String>?>>()

    val userStatus = MutableLiveData<HttpModel<CompositionUserStatus?>>()

    val messageInfo = MutableLiveData<HttpModel<MessageInfoModel?>>()

    val follow = MutableLiveData<HttpModel<Any?>>()

    val funnyQuestionInfo = MutableLiveData<HttpModel<List<FunnyQuestInfoModel?>?>>()

    fun sendFunnyQuestion(questId: String, answerId: String, answerCommentId: String? = null) {
        launch { addComment.value = service.sendFunnyQuestion(questId, answerId, answerCommentId) }
    }

    fun fetchMessageInfo(id: String) {
        launch { messageInfo.value = service.getMessageInfo(id) }
    }

    fun fetchFunnyQuestion() {
        launch {
            funnyQuestionInfo.value = service.getFunnyQuestion()
        }
    }

    fun fetchCompositionComments(id: String, page: Int) {
        launch {
            // Each page replaces the previous value rather than appending to it, so observers must
            // merge pages themselves.
            compositionCommentList.value = service.getCompositionCommentList(id, page)
        }
    }

    fun fetchCompositionGreet() {
        launch { compositionGreetList.value = service.getCompositionCommentGreet() }
    }

    fun followUser(uid: String) {
        launch { follow.value = service.follow(uid) }
    }


    fun checkUserStatus() {
        launch { userStatus.value = service.checkUserStatus() }
    }


    // Posts a comment on the composition identified by [id]
    fun addCompositionComment(msg: String) {
        launch { addComment.value = service.addCompositionComment(id, msg) }
    }
}
