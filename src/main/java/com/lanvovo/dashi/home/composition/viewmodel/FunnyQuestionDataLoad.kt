/*
 * Suspending call to the service's funnyQuestion, with no requestSuspend wrapping here.
 */
package com.lanvovo.dashi.home.composition.viewmodel

import com.lanvovo.dashi.home.CompositionService

suspend fun CompositionMessageViewModel.fetchFunnyQuestionData() =
    getCompositionService().funnyQuestion()
