/*
 * Renders the chat-room tip shown when a user enters, formatting the entering user's nickname into
 * association_enter_tip and making it clickable. The holder comes from the shared room-tip layout.
 * A tap on the nickname reports that user's uid through the listener supplied at construction.
 */
package com.lanvovo.dashi.association.chat.room.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.association.R;
import com.lanvovo.dashi.livestream.model.IMEnterTipModel;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.utils.TextSpanUtils;

import java.util.List;

public class EnterTipViewBinder extends BaseViewBinder2<IMEnterTipModel, EnterTipViewBinder.EnterTipViewHolder> {

    /**
     * Optional; with a null listener, nickname taps do nothing.
     */
    private BaseViewBinder.OnClickMsgItemEvent clickListener;

    public EnterTipViewBinder(BaseViewBinder.OnClickMsgItemEvent listener) {
        this.clickListener = listener;
    }

    @NonNull
    @Override
    protected EnterTipViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.association_room_im_item_room_tip, parent, false);
        return new EnterTipViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull EnterTipViewHolder holder, @NonNull IMEnterTipModel item, @NonNull List<Object> payloads) {
        // Payload binds are left entirely to BaseViewBinder2, with no partial-update handling
        // here.
        super.onBindViewHolder(holder, item, payloads);
    }

    @Override
    protected void onBindViewHolder(@NonNull EnterTipViewHolder holder, @NonNull IMEnterTipModel item) {
        // Binding reads getSendUser() with no null check, so every enter item must carry a sender.
        // The nickname is both the format argument and the span target.
        TextSpanUtils.highlightSubstring(holder.getContext(),
                holder.tipContent,
                holder.getString(R.string.association_enter_tip, item.getSendUser().getNickname()),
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

    static class EnterTipViewHolder extends RViewHolder {
        private TextView tipContent;

        public EnterTipViewHolder(View itemView) {
            super(itemView);
            // Looked up once when the holder is created and reused for every later bind of that
            // view.
            tipContent = itemView.findViewById(R.id.tip_content);
        }
    }
}
