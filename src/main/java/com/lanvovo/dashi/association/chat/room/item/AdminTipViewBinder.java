/*
 * Renders a chat-room tip saying a user was given or stripped of a role, choosing one of four
 * string resources and making that user's nickname clickable. onCreateViewHolder inflates the
 * shared room-tip layout. onBindViewHolder formats the text, and a tap on the nickname is passed
 * to the listener given at construction.
 */
package com.lanvovo.dashi.association.chat.room.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.association.R;
import com.lanvovo.dashi.livestream.model.IMGroupAdminModel;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.utils.TextSpanUtils;

import java.util.List;

public class AdminTipViewBinder extends BaseViewBinder2<IMGroupAdminModel, AdminTipViewBinder.AdminTipViewHolder> {

    /**
     * May be null; the tap callback checks it first, so taps are then ignored.
     */
    private BaseViewBinder.OnClickMsgItemEvent clickListener;

    public AdminTipViewBinder(BaseViewBinder.OnClickMsgItemEvent listener) {
        this.clickListener = listener;
    }

    @Override
    @NonNull
    protected AdminTipViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.association_room_im_item_room_tip, parent, false);
        return new AdminTipViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull AdminTipViewHolder holder, @NonNull IMGroupAdminModel item, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, item, payloads);
    }

    @Override
    protected void onBindViewHolder(@NonNull AdminTipViewHolder holder, @NonNull IMGroupAdminModel item) {
        // The sender's group kind picks the admin or monitor wording, and isSetAdmin picks set or
        // cancel. For example, a normal group with isSetAdmin false yields
        // association_cancel_admin_tip.
        int stringRes;
        if (item.getSendUser().isNormalGroup()) {
            stringRes = item.isSetAdmin() ? R.string.association_set_admin_tip : R.string.association_cancel_admin_tip;
        } else {
            stringRes = item.isSetAdmin() ? R.string.association_set_monitor_tip : R.string.association_cancel_monitor_tip;
        }
        // The item's own nickname fills the format argument and is also the span target, so the
        // clickable part names the affected user. getSendUser() was read above without a check, so
        // every item must carry a sender.
        TextSpanUtils.highlightSubstring(holder.getContext(),
                holder.tipContent,
                holder.getString(stringRes, item.getNickname()),
                item.getNickname(),
                R.color.base_txt_color_blue,
                new TextSpanUtils.OnTextClickListener() {
                    @Override
                    public void onTextClick(String clickStr) {
                        if (clickListener != null) {
                            // Reports the item's uid, the user whose role changed, not the
                            // sender's uid.
                            clickListener.onClickAvatar(item.getUid());
                        }
                    }
                });
    }

    static class AdminTipViewHolder extends RViewHolder {
        private TextView tipContent;

        public AdminTipViewHolder(View itemView) {
            super(itemView);
            tipContent = itemView.findViewById(R.id.tip_content);
        }
    }
}
