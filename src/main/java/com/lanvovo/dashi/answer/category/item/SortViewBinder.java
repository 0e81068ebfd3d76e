/*
 * Binds SortModel rows for a MultiTypeLingAdapter list and forwards taps to the OnSelectListener
 * supplied at construction. The binder only shows each model's selection and order and never
 * changes them. For a tap to appear on screen, the listener has to update the models and refresh
 * the list.
 */
package com.lanvovo.dashi.answer.category.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.category.model.SortModel;
import com.lanvovo.dashi.service.base.OrderEnum;
import com.talvavan.lingjidashi.base.lib.ViewCallbacks;
import com.talvavan.lingjidashi.base.lib.list.MultiTypeLingAdapter;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

/**
 * One cell of the category sort bar: the option's title, selected when the option is, and for a
 * two-way option the arrow of its current direction (or the neutral arrow while unselected).
 * A tap reports the cell's position and whether the option was selected before the tap.
 */
public class SortViewBinder extends MultiTypeLingAdapter<SortModel, SortViewBinder.SortViewHolder> {

    /**
     * May be null; taps are then ignored.
     */
    private final OnSelectListener listener;

    public SortViewBinder(OnSelectListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected SortViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new SortViewHolder(inflater.getContext(), inflater.inflate(R.layout.answer_ask_sort_view_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull final SortViewHolder holder, @NonNull final SortModel model) {
        boolean selected = model.isSelect();
        holder.title.setSelected(selected);
        holder.title.setText(model.getTitle());
        // Only two-way options show the indicator; others set it INVISIBLE rather than GONE, so
        // the arrow's space stays reserved and every cell keeps the same layout.
        if (model.isTwowaySelect()) {
            holder.indicator.setVisibility(View.VISIBLE);
            if (!selected) {
                holder.indicator.setImageResource(R.drawable.answer_sort_no);
            } else if (OrderEnum.ASC == model.getOrderEnum()) {
                holder.indicator.setImageResource(R.drawable.answer_sort_asc);
            } else {
                holder.indicator.setImageResource(R.drawable.answer_sort_desc);
            }
        } else {
            holder.indicator.setVisibility(View.INVISIBLE);
        }
        // A new click listener is set on every bind. The position comes from getPosition(holder)
        // when the tap happens, not at bind time, and isSelect is also read from the bound model
        // then.
        holder.itemView.setOnClickListener(new ViewCallbacks.OnClickCallback() {
            @Override
            public void onClickCallback(View view) {
                if (listener != null) {
                    listener.onSelect(getPosition(holder), model.isSelect());
                }
            }
        });
    }

    protected static class SortViewHolder extends RViewHolder {

        /**
         * Both views are looked up once, when the holder is built, through RViewHolder.getView.
         */
        private final TextView title = getView(R.id.title);
        private final ImageView indicator = getView(R.id.indicator);

        public SortViewHolder(final Context context, @NonNull final View itemView) {
            super(context, itemView);
        }
    }

    public interface OnSelectListener {
        void onSelect(int pos, boolean isSortSelect);
    }
}
