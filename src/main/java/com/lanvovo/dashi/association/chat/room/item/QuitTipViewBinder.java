/*
 * Renders the chat-room tip shown when a user leaves, formatting that user's nickname into
 * association_quit_tip and making it clickable. It inflates the same room-tip layout as the enter
 * and admin tips. A tap on the nickname passes the leaving user's uid to the listener given at
 * construction.
 */
package com.lanvovo.dashi.association.chat.room.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.association.R;
import com.lanvovo.dashi.livestream.model.IMQuitTipModel;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.utils.TextSpanUtils;

import java.util.List;

public class QuitTipViewBinder extends BaseViewBinder2<IMQuitTipModel, QuitTipViewBinder.QuitTipViewHolder> {

    /**
     * Can be null, in which case taps on the nickname are ignored.
     */
    private BaseViewBinder.OnClickMsgItemEvent clickListener;

    public QuitTipViewBinder(BaseViewBinder.OnClickMsgItemEvent listener) {
        this.clickListener = listener;
    }

    @NonNull
    @Override
    protected QuitTipViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.association_room_im_item_room_tip, parent, false);
        return new QuitTipViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull QuitTipViewHolder holder, @NonNull IMQuitTipModel item, @NonNull List<Object> payloads) {
        // Payload binds go straight to BaseViewBinder2 unchanged.
        super.onBindViewHolder(holder, item, payloads);
    }

    @Override
    protected void onBindViewHolder(@NonNull QuitTipViewHolder holder, @NonNull IMQuitTipModel item) {
        // getSendUser() is read here without a check, so a quit item needs a sender to bind. The
        // nickname serves as both the format argument and the span target.
        TextSpanUtils.highlightSubstring(holder.getContext(),
                holder.tipContent,
                holder.getString(R.string.association_quit_tip, item.getSendUser().getNickname()),
                item.getSendUser().getNickname(),
                R.color.base_txt_color_blue,
                new TextSpanUtils.OnTextClickListener() {
                    @Override
                    public void onTextClick(String clickStr) {
                        if (clickListener != null && item.getSendUser() != null) {
                            clickListener.onClickAvatar(item.getSendUser().getUid());
                        }
                    }
                });
    }

    static class QuitTipViewHolder extends RViewHolder {
        private TextView tipContent;

        public QuitTipViewHolder(View itemView) {
            super(itemView);
            // Found once per inflated view and reused across binds.
            tipContent = itemView.findViewById(R.id.tip_content);
        }
    }
}
