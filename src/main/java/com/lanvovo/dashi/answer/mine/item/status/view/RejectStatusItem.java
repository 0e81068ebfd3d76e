/*
 * Builds the status row for a rejected question: only the rejected text and the badge are shown,
 * and all else stays hidden.
 */
package com.lanvovo.dashi.answer.mine.item.status.view;

import com.lanvovo.dashi.answer.R;

public class RejectStatusItem extends StatusItem {
    @Override
    public Builder build() {
        return new Builder().setText(mapper.getContext().getResources()
                .getString(R.string.answer_ask_question_status_reject))
                .setBadgeVisible(true)
                .build();
    }
}
