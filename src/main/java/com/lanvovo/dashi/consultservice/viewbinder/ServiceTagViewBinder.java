package com.lanvovo.dashi.consultservice.viewbinder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.consultservice.model.ServiceTagModel;
import com.talvavan.lingjidashi.base.lib.list.MultiTypeLingAdapter;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

/**
 * One information tag of a service package: its text and background resources; the special style
 * ends the text with a plus sign.
 */
public class ServiceTagViewBinder extends MultiTypeLingAdapter<ServiceTagModel, RViewHolder> {

    @NonNull
    @Override
    protected RViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        TextView tagView = new TextView(parent.getContext());
        tagView.setTextSize(12);
        int padding = Math.round(6 * parent.getResources().getDisplayMetrics().density);
        tagView.setPadding(padding, padding / 2, padding, padding / 2);
        return new RViewHolder(parent.getContext(), tagView);
    }

    @Override
    protected void onBindViewHolder(@NonNull RViewHolder holder, @NonNull ServiceTagModel item) {
        TextView tagView = (TextView) holder.itemView;
        // 0 means no resource was set: no text, no background.
        CharSequence text = item.getTagStringRes() != 0 ? holder.getContext().getText(item.getTagStringRes()) : "";
        tagView.setText(item.isShowRightContent() ? text + " +" : text);
        tagView.setBackgroundResource(item.getBackgroundResource());
    }
}
