/*
 * Supplies the static header row of the recommended-teacher inner list. RecommendTeacherItem
 * registers it for QuestionRecommendTeacherLabelModel and places one such model at index 0, ahead
 * of the users. The row shows only its inflated layout, and its model carries no data.
 */
package com.lanvovo.dashi.answer.mine.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.mine.model.QuestionRecommendTeacherLabelModel;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.list.MultiTypeLingAdapter;

public class RecommendTeacherLabelItem extends MultiTypeLingAdapter<QuestionRecommendTeacherLabelModel, RecommendTeacherLabelItem.RecommendTeacherLabelHolder> {

    @NonNull
    @Override
    protected RecommendTeacherLabelHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflated without attaching. The parent gives layout params and RecyclerView adds the
        // view.
        return new RecommendTeacherLabelHolder(inflater.getContext(), inflater.inflate(R.layout.answer_ask_question_recommend_teacher_label_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull RecommendTeacherLabelHolder holder, @NonNull QuestionRecommendTeacherLabelModel model) {
    }


    static class RecommendTeacherLabelHolder extends RViewHolder {

        public RecommendTeacherLabelHolder(Context context, View itemView) {
            super(context, itemView);
        }
    }
}
