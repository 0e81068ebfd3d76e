/*
 * Binds a list row that shows a model's tags as a flow of selectable labels, each carrying its
 * text and count. Every bind builds a fresh TagAdapter from the model's tag list and attaches a
 * fresh selection listener. When the selection is not empty, the tag at the first selected
 * position is looked up in that same list. Its id and text are then passed to the
 * OnTagSelectListener given at construction.
 */
package com.lanvovo.dashi.service.answer.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.service.R;
import com.lanvovo.dashi.service.answer.model.EvaluateTagModel;
import com.lanvovo.dashi.service.answer.model.TeacherEvaluateTagModel;
import com.talvavan.lingjidashi.base.lib.list.MultiTypeLingAdapter;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.view.flow.FlowLayout;
import com.talvavan.lingjidashi.base.lib.view.flow.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class EvaluateTagViewBinder extends MultiTypeLingAdapter<EvaluateTagModel, EvaluateTagViewBinder.ViewHolder> {

    /**
     * Receives the id and text of the tag the user selected.
     */
    public interface OnTagSelectListener {

        void onTagSelected(String id, String tag);

    }

    /**
     * May be null, in which case selections are ignored.
     */
    private OnTagSelectListener listener;

    public EvaluateTagViewBinder(final OnTagSelectListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.getContext(), inflater.inflate(R.layout.base_evaluate_tags_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final EvaluateTagModel evaluateTagModel) {
        Context context = holder.itemView.getContext();

        // The adapter and the selection lookup both read getTags(), so positions reported by the
        // layout index the same list.
        TagAdapter tagAdapter = new TagAdapter(context, evaluateTagModel.getTags());
        holder.tagLayout.setAdapter(tagAdapter);
        holder.tagLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {

            @Override
            public void onSelected(Set<Integer> selectPositionSet) {
                // With several positions selected, the first one in the set's iteration order
                // wins. An empty set, such as after deselecting, reports nothing.
                ArrayList<Integer> selectPositionList = new ArrayList<>(selectPositionSet);
                if (selectPositionList.size() > 0) {
                    final TeacherEvaluateTagModel currentTagModel = evaluateTagModel.getTags().get(selectPositionList.get(0));
                    if (listener != null) {
                        listener.onTagSelected(currentTagModel.getId(), currentTagModel.getTag());
                    }
                }
            }
        });
    }

    private static class TagAdapter extends com.talvavan.lingjidashi.base.lib.view.flow.TagAdapter<TeacherEvaluateTagModel> {
        private final LayoutInflater inflater;

        public TagAdapter(Context context, List<TeacherEvaluateTagModel> evaluateTags) {
            super(evaluateTags);
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(FlowLayout parent, int position, TeacherEvaluateTagModel model) {
            Context context = parent.getContext();
            TextView tv = (TextView) inflater.inflate(R.layout.base_evaluate_tag_item, parent, false);
            // The label comes from a format string filled with the tag text and its count.
            String tagText  = context.getResources().getString(R.string.base_evaluate_tag_text, model.getTag(), model.getNum());
            tv.setText(tagText);
            return tv;
        }
    }

    protected static class ViewHolder extends RViewHolder {

        private final TagFlowLayout tagLayout;

        public ViewHolder(Context context, View itemView) {
            super(context, itemView);
            // Looked up once per holder, so every bind that reuses this holder reuses the same
            // layout.
            tagLayout = getView(R.id.tag_layout);
        }

    }

}
