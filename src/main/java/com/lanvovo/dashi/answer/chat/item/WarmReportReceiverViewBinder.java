/*
 * Shows a received warm-tool message in the chat list: a fixed common title, an effect line built
 * from the tool's name, and the sender's avatar. Tapping the row passes the tool's type to the
 * ChatEventListener through onTypeChanged. The Activity is kept in a protected field, so
 * sender-side subclasses can reuse this binding and then draw an avatar frame with it.
 */
package com.lanvovo.dashi.answer.chat.item;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.chat.model.response.MsgListModel;
import com.lanvovo.dashi.websocket.model.response.msg.WarmToolsMsg;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

public class WarmReportReceiverViewBinder extends BaseChatItem<MsgListModel.MsgItem, WarmReportReceiverViewBinder.WarmToolsViewHolder> {

    /**
     * Needed by setAvatar here, and by subclasses for setFrameImage.
     */
    protected Activity activity;

    public WarmReportReceiverViewBinder(Activity activity, ChatEventListener event) {
        super(event);
        this.activity = activity;
    }

    @NonNull
    @Override
    protected WarmToolsViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new WarmToolsViewHolder(inflater.inflate(R.layout.answer_chat_warm_tools_msg_receiver_item,
                parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull WarmToolsViewHolder holder, @NonNull final MsgListModel.MsgItem itemModel) {
        // The item must carry a WarmToolsMsg. Its name feeds the effect text and its type feeds
        // the tap handler.
        final WarmToolsMsg warmTools = itemModel.getWarmTools();
        // The title is the same string resource for every tool, so only the effect line varies.
        holder.toolNameView.setText(holder.getString(R.string.base_warm_tool_common_title));
        // The tool name fills the placeholder of the base_warm_tool_effect format string.
        holder.toolEffectTipView.setText(holder.getString(R.string.base_warm_tool_effect, warmTools.getName()));
        setAvatar(activity, holder.avatarView, itemModel);
        // The whole row is the tap target. Each bind replaces the listener so it captures the
        // current warmTools.
        holder.itemView.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View v) {
                // getEvent() is called at tap time rather than captured at bind time.
                getEvent().onTypeChanged(warmTools.getType());
            }
        });
    }

    /**
     * Caches the avatar and both text views once per created row.
     */
    static class WarmToolsViewHolder extends RViewHolder {

        ImageView avatarView;
        private TextView toolNameView;
        private TextView toolEffectTipView;

        public WarmToolsViewHolder(View itemView) {
            super(itemView);
            avatarView = getView(R.id.avatar);
            toolNameView = itemView.findViewById(R.id.tool_name);
            toolEffectTipView = itemView.findViewById(R.id.tool_effect_tip);
        }
    }
}
