/*
 * Reacts to a choice in the public options dialog. It creates an AskTeacherClient for the
 * adapter's activity, attaches a PublicSetCallback carrying the chosen flag, and sends setPublic
 * for the row's question id. The flag alone picks IS_PUBLIC or NOT_PUBLIC.
 */
package com.lanvovo.dashi.answer.mine.item;

import com.lanvovo.dashi.answer.AskTeacherClient;
import com.lanvovo.dashi.answer.enums.QuestionPublicStatusEnum;
import com.lanvovo.dashi.answer.mine.dialog.QuestionPublicOptionsDialog;
import com.lanvovo.dashi.answer.mine.dialog.PublicOption;

class PublicOptionListener implements QuestionPublicOptionsDialog.Listener {
    final PublicOptionClickConsumer consumer;

    PublicOptionListener(PublicOptionClickConsumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public void onOptionSelected(PublicOption option, boolean isPublicFlag) {
        final AskTeacherClient askTeacherClient = new AskTeacherClient(consumer.adapter.activity);

        askTeacherClient.setCallback(new PublicSetCallback(this, isPublicFlag));

        if (isPublicFlag) {
            askTeacherClient.setPublic(MineQuestionAdapter.TAG, consumer.model.getId(), QuestionPublicStatusEnum.IS_PUBLIC);
        } else {
            askTeacherClient.setPublic(MineQuestionAdapter.TAG, consumer.model.getId(), QuestionPublicStatusEnum.NOT_PUBLIC);
        }
    }
}
