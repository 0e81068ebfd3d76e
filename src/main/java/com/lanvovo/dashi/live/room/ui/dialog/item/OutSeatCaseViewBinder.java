/*
 * Binds one take-off-seat reason per row from its model: the reason text, a selected state read
 * from the model's chosen flag, and a click that passes the model to the listener. The binder
 * changes no model, so the highlight moves only after the chosen flags are updated and the list is
 * rebound.
 */
package com.lanvovo.dashi.live.room.ui.dialog.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.model.OutSeatCaseModel;
import com.talvavan.lingjidashi.base.lib.callback.item.ItemClickListener;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

/**
 * One reason in the take-off-seat dialog; the chosen one shows selected, a tap chooses it.
 */
public class OutSeatCaseViewBinder extends BaseViewBinder2<OutSeatCaseModel, OutSeatCaseViewBinder.ViewHolder> {

    private final ItemClickListener<OutSeatCaseModel> onCaseClick;

    public OutSeatCaseViewBinder(ItemClickListener<OutSeatCaseModel> onCaseClick) {
        this.onCaseClick = onCaseClick;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.getContext(), inflater.inflate(R.layout.live_room_item_out_seat_case, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final OutSeatCaseModel item) {
        holder.caseView.setText(item.getCaseStr());
        holder.caseView.setSelected(item.isChosen());
        // The listener is set on each bind, so a recycled row reports the model it now shows.
        holder.itemView.setOnClickListener(v -> onCaseClick.onItemClick(item));
    }

    static class ViewHolder extends RViewHolder {
        /**
         * This initializer runs after the super constructor, when the item view exists.
         */
        private final TextView caseView = (TextView) getView2(R.id.live_out_seat_case_text);

        ViewHolder(Context context, View itemView) {
            super(context, itemView);
        }
    }
}
