/*
 * Produces the status row for a question at the evaluation stage, reading the bound question from
 * the shared Mapper. The time area is always shown and the arrow only while evaluation is open.
 * The divider and content areas flip on whether the question has already been evaluated.
 */
package com.lanvovo.dashi.answer.mine.item.status.view;

import android.text.style.ForegroundColorSpan;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.enums.QuestionTypeEnum;
import com.lanvovo.dashi.answer.mine.model.QuestionListModel;
import com.talvavan.lingjidashi.base.lib.utils.SpanStringBuilder;

public class EvaluateStatusItem extends StatusItem {

    /**
     * Evaluation is open only when the model allows it, pressOver is above zero and the bound
     * question type's code matches NORMAL. A pressOver of 0 closes it even when allowed.
     */
    private boolean canEvaluate(@NonNull QuestionListModel.ListModel model) {
        return model.isAllowPress() && model.getPressOver() > 0 && mapper.getQuestionType().getCode() == QuestionTypeEnum.NORMAL.getCode();
    }

    @Override
    public Builder build() {
        QuestionListModel.ListModel model = mapper.getModel();
        CharSequence text = buildText(model);
        return new Builder()
                .setTimeVisible(true)
                .setText(text)
                .setArrowVisible(canEvaluate(model))
                .setDividerVisible(!model.getIsEvaluate())
                .setContentVisible(model.getIsEvaluate())
                .build();
    }


    private CharSequence buildText(QuestionListModel.ListModel model) {
        String evaluateText = model.getIsEvaluate()
                ? mapper.getContext().getResources()
                .getString(R.string.answer_ask_evaluate_status_has_evaluate)
                : mapper.getContext().getResources()
                .getString(R.string.answer_ask_evaluate_status_wait_evaluate);

        // While evaluation is open, the text becomes a countdown: pressOver 3 gives the
        // hint-colored prefix followed by 3天. Otherwise the evaluated or waiting string chosen
        // above is returned.
        if (canEvaluate(model)) {
            String timePre =
                    mapper
                            .getContext()
                            .getString(R.string.answer_ask_evaluate_status_left_time);
            SpanStringBuilder builder = new SpanStringBuilder();
            int color = mapper.getContext().getResources().getColor(R.color.base_txt_color_hint);
            builder.appendSpan(timePre, new ForegroundColorSpan(color));
            builder.append(model.getPressOver() + "天");
            return builder;
        }
        return evaluateText;
    }
}
