/*
 * TagModel entries are shown as selectable chips. A selected tag gets a yellow-stroke background
 * with accent text; any other tag gets a grey-stroke background with hint-colored text. Tapping a
 * row sends its current position and model to the listener. The adapter never changes the
 * selection itself, so the caller must update the model and rebind before the chip's look changes.
 */
package com.lanvovo.dashi.answer.report;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.answer.R;
import com.talvavan.lingjidashi.base.lib.ViewCallbacks;
import com.talvavan.lingjidashi.base.lib.list.MultiTypeLingAdapter;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

public class TagAdapter extends MultiTypeLingAdapter<TagModel, TagAdapter.TagViewHolder> {

    private OnTagClickListener listener;

    /**
     * The listener is invoked on each tap without a null check, so a non-null listener is expected
     * here.
     */
    public TagAdapter(OnTagClickListener listener) {
        this.listener = listener;
    }

    @Override
    @NonNull
    protected TagViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.answer_report_tag_item, parent, false);
        return new TagViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull TagViewHolder holder, @NonNull TagModel item) {
        holder.title.setText(item.getName());
        // Both branches set the background and the text color, so a recycled holder never keeps
        // the previous tag's styling.
        if (item.isSelect()) {
            holder.container.setBackgroundResource(R.drawable.base_stroke_yellow);
            holder.title.setTextColor(holder.getColor(R.color.base_color_accent));
        } else {
            holder.container.setBackgroundResource(R.drawable.base_stroke_greybb);
            holder.title.setTextColor(holder.getColor(R.color.base_txt_color_hint));
        }
        holder.itemView.setOnClickListener(new ViewCallbacks.OnClickCallback() {
            @Override
            public void onViewClick(View view) {
                // The position is read at tap time, so it matches the row's current place even
                // after items shift.
                listener.onItemClick(holder.getAdapterPosition(), item);
            }
        });
    }

    static class TagViewHolder extends RViewHolder {

        private View container;
        private TextView title;

        TagViewHolder(View itemView) {
            super(itemView);
            // The container takes the stroke background and the title takes the name and text
            // color during binding.
            container = getView(R.id.container);
            title = getView(R.id.title);
        }
    }

    /**
     * Called for every tap on a row, selected or not, with the bound model.
     */
    public interface OnTagClickListener {
        void onItemClick(int position, TagModel item);
    }
}
