/*
 * Shows an EvaluateTagModel's teacher tags as a flow of labels, each with its count, and lets the
 * user pick at most one. On bind, a fresh TeacherTagAdapter is built from the item's tags, the
 * first tag already flagged as selected is preselected, and a select listener is attached to the
 * layout. That listener reports the chosen tag's id and text to the TagSelectListener given at
 * construction, or reports nulls when the selection is cleared. The adapter changes a label's
 * style on selection only when selection was enabled in the constructor.
 */
package com.lanvovo.dashi.comment.tconsult.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.comment.R;
import com.lanvovo.dashi.service.answer.model.EvaluateTagModel;
import com.lanvovo.dashi.service.answer.model.TeacherEvaluateTagModel;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.view.flow.FlowLayout;
import com.talvavan.lingjidashi.base.lib.view.flow.TagAdapter;
import com.talvavan.lingjidashi.base.lib.view.flow.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class EvaluateTagViewBinder extends BaseViewBinder2<EvaluateTagModel, EvaluateTagViewBinder.ViewHolder> {

    /**
     * Handed to every adapter this binder creates; when false, labels keep their inflated look
     * whatever the selection is.
     */
    private boolean enableSelect = false;
    /**
     * May be null, in which case selection changes are still tracked by the layout but not
     * reported.
     */
    private TagSelectListener selectListener;

    /**
     * Leaves enableSelect false, so selecting a tag does not restyle it.
     */
    public EvaluateTagViewBinder(TagSelectListener selectTagListener){
        selectListener = selectTagListener;
    }

    public EvaluateTagViewBinder(boolean enableSelect, TagSelectListener selectTagListener) {
        this.enableSelect = enableSelect;
        this.selectListener = selectTagListener;
    }

    @NonNull
    @Override
    protected EvaluateTagViewBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.getContext(),
                inflater.inflate(R.layout.comment_evaluate_tags_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull EvaluateTagModel item) {
        Context context = holder.itemView.getContext();
        // The adapter and select listener are set whenever the holder is bound to a different item;
        // rebinding the same item keeps the current adapter.
        if (holder.tagLayout.getAdapter() == null || holder.boundItem != item) {
            holder.boundItem = item;
            TagAdapter<TeacherEvaluateTagModel> adapter = new TeacherTagAdapter(context,enableSelect, item.getTags());
            List<TeacherEvaluateTagModel> tags = item.getTags();
            // Only the first flagged tag is preselected, which matches the one-tag limit set in
            // ViewHolder; for flags [false, true, true], only index 1 is marked.
            for (int i = 0; i < tags.size(); i++) {
                TeacherEvaluateTagModel model = tags.get(i);
                if (model.isSelect()){
                    adapter.setSelectedList(i);
                    break;
                }
            }
            holder.tagLayout.setAdapter(adapter);
            holder.tagLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                @Override
                public void onSelected(Set<Integer> set) {
                    // The set is copied into a list to read an element by index; because the
                    // holder limits selection to one, index 0 is the chosen tag.
                    List<Integer> positions = new ArrayList<>(set);
                    if (positions.size() > 0){
                        int p = positions.get(0);
                        // This reads the tags of the item this listener was set for.
                        TeacherEvaluateTagModel model =item.getTags().get(p);
                        if (selectListener != null){
                            selectListener.onTagSelected(model.getId(),model.getTag());
                        }
                    }else{
                        if (selectListener != null){
                            selectListener.onTagSelected(null,null);
                        }
                    }
                }
            });
        }

    }

    /**
     * Inflates one TextView per tag and, when enableSelect is set, swaps its text appearance and
     * background as the layout selects or clears that position.
     */
    private static class TeacherTagAdapter extends TagAdapter<TeacherEvaluateTagModel> {

        private final LayoutInflater inflater;
        private boolean enableSelect = false;

        public TeacherTagAdapter(Context context, boolean enableSelect, List<TeacherEvaluateTagModel> datas) {
            super(datas);
            inflater = LayoutInflater.from(context);
            this.enableSelect = enableSelect;
        }

        @Override
        public View getView(FlowLayout parent, int position, TeacherEvaluateTagModel teacherTagModel) {
            Context context = parent.getContext();
            TextView textView = (TextView) inflater.inflate(R.layout.comment_evaluate_tag_item, parent, false);
            // The label text comes from the comment_tag_text format, filled with the tag name and
            // its count.
            textView.setText(context.getResources().getString(R.string.comment_tag_text, teacherTagModel.getTag(), teacherTagModel.getNum()));
            return textView;
        }

        @Override
        public void unSelected(int position, View view) {
            // The instanceof check guards the cast, since getView always returns a TextView but
            // the callback receives a plain View; with enableSelect false nothing changes.
            if (view instanceof TextView && enableSelect){
                Context context = view.getContext();
                TextView tv = (TextView) view;
                tv.setTextAppearance(context, R.style.base_tag_base);
                tv.setBackgroundResource(R.drawable.base_bg_tag);
            }
        }

        @Override
        public void onSelected(int position, View view) {
            // The selected style mirrors unSelected, using the _select variants of the same style
            // and background.
            if (view instanceof TextView && enableSelect){
                Context context = view.getContext();
                TextView tv = (TextView) view;
                tv.setTextAppearance(context, R.style.base_tag_base_select);
                tv.setBackgroundResource(R.drawable.base_bg_tag_select);
            }
        }

    }

    /**
     * Holds the tag layout and the item whose tags the current adapter was built from, which
     * onBindViewHolder compares to decide whether to rebuild.
     */
    protected static class ViewHolder extends RViewHolder {

        private final TagFlowLayout tagLayout;
        private EvaluateTagModel boundItem;

        public ViewHolder(Context context, View itemView) {
            super(context, itemView);
            tagLayout = (TagFlowLayout) getView2(R.id.tag_layout);
            // Limits the flow layout to one selected tag, which both the preselect loop and the
            // listener's index-0 read depend on.
            tagLayout.setMaxSelectCount(1);
        }
    }

    public interface TagSelectListener {

        /**
         * Both arguments are null when the selection was cleared.
         */
        void onTagSelected(String id, String tag);
    }
}
