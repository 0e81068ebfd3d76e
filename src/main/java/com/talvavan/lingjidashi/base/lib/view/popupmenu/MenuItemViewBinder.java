/*
 * Renders each MenuItemModel of a popup menu as a row with an icon and a name, and reports taps on
 * a row to a listener supplied by the caller. The one listener given to the constructor is shared
 * by every row. onCreateViewHolder inflates the row and the holder finds its icon and text views
 * once; onBindViewHolder then fills them from the item and installs a click handler that closes
 * over that item.
 */
package com.talvavan.lingjidashi.base.lib.view.popupmenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talvavan.lingjidashi.base.R;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

public class MenuItemViewBinder extends BaseViewBinder2<MenuItemModel, MenuItemViewBinder.ViewHolder> {
    private MenuItemClickListener listener;

    public MenuItemViewBinder(MenuItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.getContext(), inflater.inflate(R.layout.base_popup_menu_operation_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final MenuItemModel item) {
        holder.icon.setImageResource(item.getMenuIconId());
        holder.name.setText(item.getMenuName());
        // The handler is replaced on each bind, so a reused row reports the item it shows now, not
        // the one it first held.
        holder.itemView.setOnClickListener(new ViewClickUtil.LoginClickListener() {
            @Override
            public void onLoginClick(View view) {
                // With a null listener a tap does nothing instead of throwing.
                if (listener != null) {
                    listener.onItemClick(item);
                }
            }
        });
    }

    public interface MenuItemClickListener {
        void onItemClick(MenuItemModel item);
    }

    protected static class ViewHolder extends RViewHolder {
        private final ImageView icon;
        private final TextView name;

        public ViewHolder(Context context, View itemView) {
            super(context, itemView);
            // The casts assume the layout gives these ids to an ImageView and a TextView.
            icon = (ImageView) getView2(R.id.popup_menu_item_icon);
            name = (TextView) getView2(R.id.popup_menu_item_name);
        }
    }
}
