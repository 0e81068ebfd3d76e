/*
 * Renders each ChatPanelToolModel as an icon-and-label tile and turns a tap on the tile into one
 * call on a ToolBoxActionListener. The listener is kept in a field set by setActionListener and
 * read when the tap happens, not when the row is bound. It can therefore be set or replaced after
 * rows are bound, and later taps reach the newest listener. The holder looks up the icon and name
 * views once when it is created. Each bind sets them from the model and installs a fresh click
 * callback that captures that model.
 */
package com.lanvovo.dashi.answer.chat.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.chat.model.ChatPanelToolModel;
import com.lanvovo.dashi.answer.enums.ToolBoxTypeEnum;
import com.lanvovo.dashi.answer.widget.ChatPanelToolBoxPage.ToolBoxActionListener;
import com.talvavan.lingjidashi.base.lib.ViewCallbacks.OnClickCallback;
import com.talvavan.lingjidashi.base.lib.list.MultiTypeLingAdapter;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

/**
 * 组件: {@link ChatPanelToolModel}
 */
public class ChatPanelToolViewBinder extends MultiTypeLingAdapter<ChatPanelToolModel, ChatPanelToolViewBinder.ViewHolder> {

    /**
     * Null until setActionListener is called, and while it is null taps are ignored.
     */
    private ToolBoxActionListener listener;

    public void setActionListener(ToolBoxActionListener actionListener) {
        this.listener = actionListener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.answer_chat_panel_tool_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final ChatPanelToolModel model) {
        holder.iconView.setImageResource(model.getIconDrawableResId());
        holder.nameView.setText(model.getName());
        // A new callback is set on every bind, replacing the one left by the row's previous model,
        // so a reused row reports the model it currently shows.
        holder.itemView.setOnClickListener(new OnClickCallback() {
            @Override
            public void onSafeClick(View v) {
                if (listener == null) {
                    return;
                }
                ToolBoxTypeEnum typeEnum = model.getTypeEnum();
                // Only these six types are dispatched. Any other type, including null, makes the
                // click do nothing.
                if (typeEnum == ToolBoxTypeEnum.CHOOSE_GALLERY) {
                    listener.onChooseGallery();
                } else if (typeEnum == ToolBoxTypeEnum.TAKE_PICTURE) {
                    listener.onTakePicture();
                } else if (typeEnum == ToolBoxTypeEnum.OPEN_MINGPAN) {
                    listener.onOpenMingpan();
                } else if (typeEnum == ToolBoxTypeEnum.REWARD) {
                    listener.onReward();
                } else if (typeEnum == ToolBoxTypeEnum.RELAX_TOOLS) {
                    listener.onRelaxTools();
                } else if (typeEnum == ToolBoxTypeEnum.RELAX_REPORT) {
                    listener.onRelaxReport();
                }
            }
        });
    }

    static class ViewHolder extends RViewHolder {
        private final ImageView iconView;
        private final TextView nameView;

        public ViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder, so each bind only sets values.
            this.iconView = getView(R.id.tool_icon_iv);
            this.nameView = getView(R.id.tool_name_tv);
        }
    }
}
