/*
 * Builds the status row for an expired question: the icon and badge are shown with the expired
 * string, and every other part stays hidden.
 */
package com.lanvovo.dashi.answer.mine.item.status.view;

import com.lanvovo.dashi.answer.R;

public class ExpiredStatusItem extends StatusItem {
    @Override
    public Builder build() {
        return new Builder()
                .setIconVisible(true)
                .setText(mapper.getContext().getResources().getString(R
                        .string.answer_ask_question_status_expired))
                .setBadgeVisible(true)
                .build();
    }
}
