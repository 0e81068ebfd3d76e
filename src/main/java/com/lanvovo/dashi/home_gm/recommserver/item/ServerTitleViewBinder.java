/*
 * Renders a section title row for ServerTitleModel items in a multi-type list. onCreateViewHolder
 * inflates home_server_title_item, the holder looks up its four child views by id, and
 * onBindViewHolder picks one of two styles from the model's isTextWhite flag.
 */
package com.lanvovo.dashi.home_gm.recommserver.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.home_gm.R;
import com.lanvovo.dashi.home_gm.recommserver.model.ServerTitleModel;
import com.talvavan.lingjidashi.base.lib.list.MultiTypeLingAdapter;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

public class ServerTitleViewBinder extends MultiTypeLingAdapter<ServerTitleModel, ServerTitleViewBinder.ServerTitleViewHolder> {
    @Override
    @NonNull
    protected ServerTitleViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.home_server_title_item, parent, false);
        return new ServerTitleViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ServerTitleViewHolder holder, @NonNull ServerTitleModel item) {
        // When the flag is true, both texts take base_text_color_primary, and the top spacer and
        // bottom divider are set to GONE so they take no layout space.
        if (item.isTextWhite()) {
            int black = holder.getColor(R.color.base_text_color_primary);
            holder.serTitle.setTextColor(black);
            holder.serText.setTextColor(black);
            holder.topSpace.setVisibility(View.GONE);
            holder.bottomDividerLine.setVisibility(View.GONE);
        } else {
            // Both branches set all four views, so a recycled holder never keeps the other style's
            // colors or visibility.
            holder.serTitle.setTextColor(holder.getColor(R.color.base_txt_color_normal));
            holder.serText.setTextColor(holder.getColor(R.color.base_txt_color_hint));
            holder.topSpace.setVisibility(View.VISIBLE);
            holder.bottomDividerLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The field initializers run after super(itemView) returns, so each view lookup happens once
     * per holder rather than on every bind.
     */
    static class ServerTitleViewHolder extends RViewHolder {
        private View topSpace = getView(R.id.top_space);
        private View bottomDividerLine = getView(R.id.bottom_divider_line);
        private TextView serTitle = getView(R.id.ser_title);
        private TextView serText = getView(R.id.ser_text);

        ServerTitleViewHolder(View itemView) {
            super(itemView);
        }

    }
}
