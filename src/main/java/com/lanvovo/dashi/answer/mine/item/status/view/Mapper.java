/*
 * Chooses which status row describes a question and holds the context, model and question type
 * that the row reads. bind must run before build: it stores the three values, picks one of its
 * four item instances by the model's status code and attaches itself to it. build then delegates
 * to that item.
 */
package com.lanvovo.dashi.answer.mine.item.status.view;

import android.content.Context;

import com.lanvovo.dashi.answer.enums.QuestionTypeEnum;
import com.lanvovo.dashi.answer.mine.model.QuestionListModel;

public class Mapper {
    /**
     * Each Mapper owns its own item instances and reuses them on every bind instead of creating
     * new ones.
     */
    public StatusItem normalItem = new NormalStatusItem();
    public StatusItem evaluateItem = new EvaluateStatusItem();
    public StatusItem rejectItem = new RejectStatusItem();
    public StatusItem expiredItem = new ExpiredStatusItem();


    private Context context;
    private QuestionTypeEnum questionType;
    private QuestionListModel.ListModel model;

    private StatusItem statusItem;

    public QuestionTypeEnum getQuestionType() {
        return questionType;
    }

    public QuestionListModel.ListModel getModel() {
        return model;
    }

    public Context getContext() {
        return context;
    }

    public void bind(Context context, QuestionListModel.ListModel model, QuestionTypeEnum questionType) {
        this.model = model;
        this.context = context;
        this.questionType = questionType;
        int status = model.getStatus();
        StatusItem item;
        // Status 1 maps to normal, 2 to evaluate and 3 to expired; 6 and any other code, such as
        // 4, fall to the reject row.
        switch (status) {
            case 1:
                item = normalItem;
                break;
            case 2:
                item = evaluateItem;
                break;
            case 3:
                item = expiredItem;
                break;
            case 6:
                item = rejectItem;
                break;
            default:
                item = rejectItem;
        }
        setItem(item);
    }

    private void setItem(StatusItem item) {
        statusItem = item;
        item.attach(this);
    }

    public StatusItem.Builder build() {
        return statusItem.build();
    }

}
