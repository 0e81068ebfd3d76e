/*
 * Looks up the answer service through the service router on every call and casts the result to
 * AnswerService.
 */
package com.lanvovo.dashi.home.dashi.mine.item

import com.lanvovo.dashi.service.answer.AnswerService
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter

internal object AnswerServiceProvider : () -> AnswerService {
    override fun invoke(): AnswerService = ServiceRouter.route("/answers/main") as AnswerService
}
