/*
 * Fetches funny-question data for a question, answer and comment, then stores the result in
 * greetResult.
 */
package com.lanvovo.dashi.home.composition.viewmodel

internal suspend fun CompositionMessageViewModel.sendFunnyQuestionBody(
    questId : String,
    answerId : String,
    answerCommentId : String
){
    // The three ids go to the service call unchanged and in the same order.
    val result=request(block = {
        service.funnyQuestionData(questId,answerId,answerCommentId)
    })

    greetResult.value=result
}
