/*
 * Turns each ServiceMoreModel into a row of a list built on BaseViewBinder2 and reports taps on a
 * row to a callback given at construction. onCreateViewHolder inflates one fixed card layout with
 * no per-item content. onBindViewHolder then attaches a click handler for the item currently shown
 * in that row. The row itself shows no data from the model; the model only travels to the callback
 * with the tapped position.
 */
package com.lanvovo.dashi.ucenter.service.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.ucenter.R;
import com.lanvovo.dashi.ucenter.service.model.ServiceMoreModel;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

public class ServiceMoreViewBinder2 extends
        BaseViewBinder2<ServiceMoreModel, ServiceMoreViewBinder2.ServiceMoreViewHolder> {

    /**
     * Optional callback. When it is null, taps on a row do nothing.
     */
    private OnItemClickListener listener;

    private FragmentActivity activity;

    public interface OnItemClickListener {
        void onItemClick(int position, ServiceMoreModel serviceMoreModel);
    }

    public ServiceMoreViewBinder2(FragmentActivity activity, OnItemClickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ServiceMoreViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.ucenter_service_card_more_item, viewGroup, false);
        return new ServiceMoreViewHolder(view);
    }


    @Override
    protected void onBindViewHolder(@NonNull ServiceMoreViewHolder holder, @NonNull ServiceMoreModel item) {
        // The handler is replaced on every bind, so a recycled row reports the item it shows now,
        // not an item bound to it earlier. The tap is handled in onLoginClick of
        // ViewClickUtil.LoginClickListener.
        holder.itemView.setOnClickListener(new ViewClickUtil.LoginClickListener() {
            @Override
            public void onLoginClick(View v) {
                if (listener != null) {
                    // The position is read when the tap happens, not when the row is bound, so it
                    // reflects moves in the adapter since binding.
                    listener.onItemClick(holder.getAdapterPosition(), item);
                }
            }
        });
    }

    static class ServiceMoreViewHolder extends RViewHolder {

        ServiceMoreViewHolder(View view) {
            super(view);
        }
    }
}
