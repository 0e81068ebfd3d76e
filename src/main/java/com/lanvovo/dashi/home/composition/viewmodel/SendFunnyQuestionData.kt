package com.lanvovo.dashi.home.composition.viewmodel

/**
 * Funny 请求数据
 */
internal suspend fun CompositionMessageViewModel.sendFunnyQuestionData(
    questId: String,
    answerId: String,
    answerCommentId: String,
) = service.sendFunnyQuestion(userId, type = 2, questionId = questId, answerId = answerId, answerCommentId = answerCommentId)
