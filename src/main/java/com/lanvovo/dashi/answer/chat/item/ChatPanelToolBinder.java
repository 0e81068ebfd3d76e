/*
 * Binds each tool-box entry of the chat panel to a row showing its icon and name. A tap on the row
 * becomes one call on the panel callback, chosen by the model's ToolBoxTypeEnum. The callback is
 * set from outside through setToolBoxCallback and is read only when a tap happens, so it may be
 * set or replaced after rows are bound; until then taps do nothing.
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
import com.lanvovo.dashi.answer.widget.ChatPanelToolBoxPage;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

public class ChatPanelToolBinder extends BaseViewBinder2<ChatPanelToolModel, ChatPanelToolBinder.ChatPanelToolViewHolder> {
    /**
     * Shared by every row this binder binds; while it is null, taps are ignored.
     */
    private ChatPanelToolBoxPage.OnClickPanelToolButtonCallback callback;

    public void setToolBoxCallback(ChatPanelToolBoxPage.OnClickPanelToolButtonCallback callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    protected ChatPanelToolViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ChatPanelToolViewHolder(inflater.inflate(R.layout.answer_chat_panel_tool_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ChatPanelToolViewHolder holder, @NonNull ChatPanelToolModel model) {
        holder.iconView.setImageResource(model.getIconDrawableResId());
        holder.nameView.setText(model.getName());
        // A new listener is set on each bind so the closure holds the model now shown, which keeps
        // a recycled row from dispatching for the tool it showed before.
        holder.itemView.setOnClickListener(new ViewClickUtil.LoginClickListener() {
            @Override
            public void onLoginClick(View v) {
                if (callback == null) {
                    return;
                }
                // Dispatch compares by identity against each enum constant. A type not listed
                // here, or a null type, falls through and the tap is dropped; for example, a
                // TAKE_PICTURE model reaches only onTakePicture.
                ToolBoxTypeEnum typeEnum = model.getTypeEnum();
                if (typeEnum == ToolBoxTypeEnum.CHOOSE_GALLERY) {
                    callback.onChooseGallery();
                } else if (typeEnum == ToolBoxTypeEnum.TAKE_PICTURE) {
                    callback.onTakePicture();
                } else if (typeEnum == ToolBoxTypeEnum.OPEN_MINGPAN) {
                    callback.onOpenMingpan();
                } else if (typeEnum == ToolBoxTypeEnum.REWARD) {
                    callback.onReward();
                } else if (typeEnum == ToolBoxTypeEnum.RELAX_TOOLS) {
                    callback.onRelaxTools();
                } else if (typeEnum == ToolBoxTypeEnum.RELAX_REPORT) {
                    callback.onRelaxReport();
                } else if (typeEnum == ToolBoxTypeEnum.ANSWER_REPORT) {
                    callback.onAnswerReport();
                } else if (typeEnum == ToolBoxTypeEnum.EIGHT_TRAY) {
                    callback.onEightTray();
                } else if (typeEnum == ToolBoxTypeEnum.TAROT_CARD) {
                    callback.onTarotCard();
                }
            }
        });
    }

    static class ChatPanelToolViewHolder extends RViewHolder {
        /**
         * Looked up in field initializers, which run after super(itemView) returns, so the view is
         * already attached to the holder.
         */
        private final ImageView iconView = (ImageView) getView2(R.id.tool_icon_iv);
        private final TextView nameView = (TextView) getView2(R.id.tool_name_tv);

        public ChatPanelToolViewHolder(View itemView) {
            super(itemView);
        }
    }
}
