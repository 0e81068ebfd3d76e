/*
 * Renders each SortModel as a sort tab whose title shows the keyword and whose selected state
 * follows the model's enabled flag. A featured tab also shows an order indicator: when it is
 * enabled, a descending or ascending arrow taken from the model's order; when it is not, a neutral
 * icon. Tapping a tab hands its list position and current enabled state to OnSortListener.
 */
package com.lanvovo.dashi.answer.main.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.main.model.SortModel;
import com.lanvovo.dashi.service.base.OrderEnum;
import com.talvavan.lingjidashi.base.lib.ViewCallbacks;
import com.talvavan.lingjidashi.base.lib.list.MultiTypeLingAdapter;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

public class SortViewBinder extends MultiTypeLingAdapter<SortModel, SortViewBinder.SortViewHolder>

{
    private OnSortListener listener;

    public SortViewBinder(OnSortListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected SortViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new SortViewHolder(inflater.getContext(), inflater.inflate(R.layout.answer_ask_sort_view_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull final SortViewHolder holder, @NonNull final SortModel model) {
        boolean enabled = model.isEnabled();
        // The selected state lets the title's state-based styling mark the enabled tab.
        holder.title.setSelected(enabled);
        holder.title.setText(model.getKeyword());
        if (model.isFeatured()) {
            if (enabled) {
                holder.indicator.setVisibility(View.VISIBLE);
                // If the order is neither DESC nor ASC, the indicator is made visible but keeps
                // whatever image a reused holder last set.
                if (OrderEnum.DESC == model.getOrder()) {
                    holder.indicator.setImageResource(R.drawable.answer_sort_desc);
                } else if (OrderEnum.ASC == model.getOrder()) {
                    holder.indicator.setImageResource(R.drawable.answer_sort_asc);
                }
            } else {
                holder.indicator.setVisibility(View.VISIBLE);
                holder.indicator.setImageResource(R.drawable.answer_sort_no);
            }
        } else {
            // INVISIBLE rather than GONE keeps the indicator's space, so titles of featured and
            // plain tabs line up.
            holder.indicator.setVisibility(View.INVISIBLE);
        }
        holder.itemView.setOnClickListener(new ViewCallbacks.OnClickCallback() {
            @Override
            public void onClickCallback(View view) {
                // The position is read from the holder when the tap happens, not captured at bind.
                // The enabled flag is likewise read from the model at that moment.
                int position = getPosition(holder);
                if (null != listener) {
                    listener.onSort(position, model.isEnabled());
                }
            }
        });
    }

    protected static class SortViewHolder extends RViewHolder {

        private final TextView title = getView(R.id.title);
        private final ImageView indicator = getView(R.id.indicator);


        public SortViewHolder(final Context context, @NonNull final View itemView) {
            super(context, itemView);
        }
    }

    public interface OnSortListener {
        void onSort(int position, boolean isEnable);
    }
}
