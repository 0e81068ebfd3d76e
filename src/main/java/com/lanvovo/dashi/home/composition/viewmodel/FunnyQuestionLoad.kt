/*
 * Runs fetchFunnyQuestionData through requestSuspend, then assigns the result to
 * getFunnyQuestionInfo().
 */
package com.lanvovo.dashi.home.composition.viewmodel

suspend fun CompositionMessageViewModel.loadFunnyQuestion() {
    val data = requestSuspend { fetchFunnyQuestionData() }
    getFunnyQuestionInfo().value = data
}
