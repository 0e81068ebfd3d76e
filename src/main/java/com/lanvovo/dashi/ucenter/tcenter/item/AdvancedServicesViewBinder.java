/*
 * Binds one group of advanced services in a multitype list: the group name, one text row per card
 * with its name and final price, and an optional "more" row. Apart from the selected position, the
 * binder keeps no state of its own. Taps are only reported: a checked card goes to the Callback
 * and the "more" row's position goes to the OnExpandListener. The page has to update the models
 * and rebind the rows.
 */
package com.lanvovo.dashi.ucenter.tcenter.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.livestream.model.IMServerCardModel;
import com.lanvovo.dashi.ucenter.R;
import com.lanvovo.dashi.ucenter.tcenter.model.AdvancedServicesModel;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

/**
 * One group of a teacher's advanced services: the group name, a row per card (name and price; a
 * tap checks the card) and, on a group that can expand, a "more" row that expands or collapses
 * the groups. The row at the selected position is the one the page has scrolled the services to.
 */
public class AdvancedServicesViewBinder extends ItemViewBinder<AdvancedServicesModel, AdvancedServicesViewBinder.ViewHolder> {

    public interface Callback {
        void onServiceCardChecked(IMServerCardModel checkServerModel);
    }

    public interface OnExpandListener {
        void onExpand(int position);
    }

    private final String teacherId;
    private final Callback callback;
    private final OnExpandListener expandListener;
    /**
     * Starts at 0, so the first row's group name is marked until a position is set; a new value
     * only shows once the rows are rebound.
     */
    private int selectedPosition;

    public AdvancedServicesViewBinder(String teacherId, Callback callback, OnExpandListener expandListener) {
        this.teacherId = teacherId;
        this.callback = callback;
        this.expandListener = expandListener;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.ucenter_teacher_advanced_services_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull AdvancedServicesModel item) {
        holder.groupName.setText(item.getGroupName());
        // getPosition gives the holder's current adapter position, which is compared with the
        // selected position.
        holder.groupName.setSelected(getPosition(holder) == selectedPosition);
        // A recycled holder still holds the card rows of its previous group, so they are cleared
        // before the new rows are added.
        holder.cards.removeAllViews();
        List<IMServerCardModel> cards = item.getAdvancedServiceList();
        if (cards != null) {
            for (IMServerCardModel card : cards) {
                TextView row = new TextView(holder.itemView.getContext());
                row.setText(holder.itemView.getContext().getString(R.string.ucenter_advanced_services_price, card.getName(), card.getFinalPrice()));
                // The selected look follows the card's own isSelect flag; a tap does not change it
                // here.
                row.setSelected(card.isSelect());
                row.setOnClickListener(v -> {
                    if (callback != null) {
                        callback.onServiceCardChecked(card);
                    }
                });
                holder.cards.addView(row);
            }
        }
        holder.more.setVisibility(item.isNeedExpand() ? View.VISIBLE : View.GONE);
        // The listener is set even when the row is hidden, and it reads the position at tap time,
        // so it stays correct after items move.
        holder.more.setOnClickListener(v -> {
            if (expandListener != null) {
                expandListener.onExpand(getPosition(holder));
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView groupName;
        final LinearLayout cards;
        final TextView more;

        ViewHolder(View itemView) {
            super(itemView);
            groupName = itemView.findViewById(R.id.tv_advanced_group_name);
            cards = itemView.findViewById(R.id.ll_advanced_services);
            more = itemView.findViewById(R.id.tv_advanced_more);
        }
    }
}
