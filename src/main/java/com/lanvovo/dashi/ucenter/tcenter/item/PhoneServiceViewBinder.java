package com.lanvovo.dashi.ucenter.tcenter.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.ucenter.R;
import com.lanvovo.dashi.ucenter.tcenter.model.PhoneServiceModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import me.drakeet.multitype.ItemViewBinder;

/**
 * The phone-call service row of a teacher's page: calls come with the SVIP card; while the user
 * has no open card the row offers it and a tap on "open" runs the page's buy action.
 */
public class PhoneServiceViewBinder extends ItemViewBinder<PhoneServiceModel, PhoneServiceViewBinder.ViewHolder> {

    private final Function0<Unit> onBuyClick;

    public PhoneServiceViewBinder(Function0<Unit> onBuyClick) {
        this.onBuyClick = onBuyClick;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.ucenter_phone_service_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull PhoneServiceModel item) {
        boolean opened = item.getSvipInfoModel() != null && item.getSvipInfoModel().isOpen();
        holder.stateView.setText(opened ? R.string.ucenter_phone_service_opened : R.string.ucenter_phone_service_open);
        holder.stateView.setOnClickListener(opened ? null : v -> onBuyClick.invoke());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView stateView;

        ViewHolder(View itemView) {
            super(itemView);
            stateView = itemView.findViewById(R.id.phone_service_state);
        }
    }
}
