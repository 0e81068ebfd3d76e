/*
 * Binds a SortItem to one row view: a title that mirrors the selected state and an indicator image
 * showing the sort direction. Each bind installs a click listener that passes the row's position
 * and its selected state before the click to an OnItemSelectListener. The listener owns all state
 * changes and the refresh, while this class only draws.
 */
package com.lanvovo.dashi.call.sort;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.call.R;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

public class SortViewBinder extends BaseViewBinder2<com.lanvovo.dashi.call.sort.SortItem, com.lanvovo.dashi.call.sort.SortViewBinder.SortViewHolder> {
    private OnItemSelectListener listener;
    public SortViewBinder(OnItemSelectListener onSelectChangeListener) {
        this.listener = onSelectChangeListener;
    }

    @NonNull
    @Override
    protected SortViewBinder.SortViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        return new SortViewHolder(inflater.getContext(), inflater.inflate(R.layout.call_sort_view_item,parent,false));
    }

    @Override
    protected void onBindViewHolder(@NonNull final SortViewBinder.SortViewHolder holder, @NonNull final com.lanvovo.dashi.call.sort.SortItem item) {
        boolean isSelected = item.isSelected();

        // Setting the selected state on the title lets any selector-based text styling show which
        // option is active.
        holder.titleView.setSelected(isSelected);
        holder.titleView.setText(item.getName());
        // Sets one of three indicator states. A selected PRICE item with ASC shows call_sort_asc,
        // while an unselected STAR item shows call_sort_no. SYNTHESIZE cannot toggle, so its
        // indicator is INVISIBLE, which keeps its space so titles stay aligned.
        if (item.isTwowaySelect()) {
            if (isSelected) {
                holder.indicatorView.setVisibility(View.VISIBLE);
                if (OrderEnum.DESC == item.getOrder()) {
                    holder.indicatorView.setImageResource(R.drawable.call_sort_desc);
                } else if (OrderEnum.ASC == item.getOrder()) {
                    holder.indicatorView.setImageResource(R.drawable.call_sort_asc);
                }
            } else {
                holder.indicatorView.setVisibility(View.VISIBLE);
                holder.indicatorView.setImageResource(R.drawable.call_sort_no);
            }
        } else {
            holder.indicatorView.setVisibility(View.INVISIBLE);
        }
        // Holders are reused, so each bind replaces the previous click listener with one that
        // captures the current item.
        holder.itemView.setOnClickListener(new ViewClickUtil.LoginClickListener() {
            @Override
            public void onViewClick(View v) {
                // The position is read from the holder when the click happens, not when the row is
                // bound, so it follows the row if positions change.
                int position = SortViewBinder.this.getPosition(holder);
                if (listener != null) {
                    listener.onItemSelect(position, item.isSelected());
                }
            }
        });
    }


    protected static class SortViewHolder extends RViewHolder {

        private final ImageView indicatorView;

        private final TextView titleView;

        public SortViewHolder(Context context, View itemView) {
            super(context, itemView);
            titleView = (TextView) getView2(R.id.title);
            indicatorView = (ImageView) getView2(R.id.indicator);
        }
    }

    /**
     * originValue is the item's selected state before the click; the receiver decides the new
     * state.
     */
    public interface OnItemSelectListener {
        void onItemSelect(int position, boolean originValue);
    }

}
