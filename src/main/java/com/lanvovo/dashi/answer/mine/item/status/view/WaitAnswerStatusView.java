/*
 * Configures the waiting-for-answer status so that both icon and text are shown, with the text
 * taken from the wait-answer string resource.
 */
package com.lanvovo.dashi.answer.mine.item.status.view;

import com.lanvovo.dashi.answer.R;

public class WaitAnswerStatusView extends BaseStatusView {

    @Override
    public BaseStatusView.StatusConfig createStatusConfig() {
        return new BaseStatusView.StatusConfig()
                .showStatusIcon(true)
                .showStatusText(true)
                .statusText(ContextProvider.getContext().getResources().getString(R.string.answer_ask_question_status_wait_answer))
                .build();
    }
}
