/*
 * Opens the public or private option dialog for one row when its public-setting click arrives; the
 * Integer is the option id to preselect, as mapped in bindPublicState. It keeps the adapter, model
 * and holder so that PublicOptionListener and PublicSetCallback can reach the activity, the
 * question id and the row position.
 */
package com.lanvovo.dashi.answer.mine.item;

import com.lanvovo.dashi.answer.mine.dialog.QuestionPublicOptionsDialog;
import com.lanvovo.dashi.answer.mine.model.QuestionListModel;

import io.reactivex.functions.Consumer;

class PublicOptionClickConsumer implements Consumer<Integer> {
    final MineQuestionAdapter adapter;
    final QuestionListModel.ListModel model;
    final MineQuestionAdapter.ViewHolder holder;

    PublicOptionClickConsumer(MineQuestionAdapter adapter, QuestionListModel.ListModel model, MineQuestionAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.model = model;
        this.holder = holder;
    }

    @Override
    public void accept(Integer selectedId) throws Exception {
        final QuestionPublicOptionsDialog questionPublicOptionsDialog = new QuestionPublicOptionsDialog();
        questionPublicOptionsDialog.bindViews(selectedId, new PublicOptionListener(this));
        questionPublicOptionsDialog.show(adapter.activity.getSupportFragmentManager(), QuestionPublicOptionsDialog.class.getName());
    }
}
