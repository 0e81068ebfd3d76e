/*
 * Binds a title model to a single list row. The holder inflates the title item layout and keeps
 * its text view, and each bind sets the title text and picks a top padding based on the device
 * type.
 */
package com.lanvovo.dashi.answer.main.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.main.model.ServerFeedTitleModel;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.login.AppConfig;
import com.talvavan.lingjidashi.base.lib.utils.DensityUtils;

public class ServerFeedTitleAdapter extends BaseViewBinder2<ServerFeedTitleModel, ServerFeedTitleAdapter.ServerFeedTitleViewHolder> {
    @NonNull
    @Override
    protected ServerFeedTitleViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.answer_server_userfeed_title_item, parent, false);
        return new ServerFeedTitleViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ServerFeedTitleViewHolder holder, @NonNull ServerFeedTitleModel item) {
        holder.titleText.setText(item.getTitle());
        // Tablets get 20dp of top padding above the title. The phone branch sets all four paddings
        // to zero, which overrides any padding from the layout file. Because holders are reused,
        // each bind sets the padding itself in both branches.
        if (AppConfig.getInstance().isTablet()) {
            holder.titleText.setPadding(0, DensityUtils.dp2px(holder.titleText.getContext(), 20.0f), 0, 0);
        } else {
            holder.titleText.setPadding(0, 0, 0, 0);
        }
    }

    static class ServerFeedTitleViewHolder extends RViewHolder {
        private TextView titleText;

        ServerFeedTitleViewHolder(View itemView) {
            super(itemView);
            this.titleText = (TextView) getView(R.id.title);
        }
    }
}
