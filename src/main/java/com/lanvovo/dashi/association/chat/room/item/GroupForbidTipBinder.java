/*
 * Builds the system tip shown when chat is muted or unmuted, either for the whole group or for one
 * member. For a group-wide change, the tip is a fixed string picked by who made it. For a single
 * member, the tip is formatted with the member's nickname, the sender's role and nickname, and the
 * mute duration. Both nicknames in that text are made clickable, and onClickNickname maps a tapped
 * name back to a uid for the avatar listener.
 */
package com.lanvovo.dashi.association.chat.room.item;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.association.R;
import com.lanvovo.dashi.livestream.model.IMGroupForbidModel;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.utils.TextSpanUtils;
import com.talvavan.lingjidashi.base.lib.utils.TimeFormatUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 禁言提示文本
 */
public class GroupForbidTipBinder extends BaseViewBinder2<IMGroupForbidModel, GroupForbidTipBinder.TipViewHolder> {
    /**
     * This may be null, and then tapped names are ignored.
     */
    private BaseViewBinder.OnClickAvatarListener clickListener;

    public GroupForbidTipBinder(BaseViewBinder.OnClickAvatarListener clickAvatarListener) {
        this.clickListener = clickAvatarListener;
    }

    /**
     * The muted member's nickname is checked first. If both people share a nickname, a tap opens
     * the muted member.
     */
    private void onClickNickname(final IMGroupForbidModel item, String text){
        if (clickListener == null){
            return;
        }

        if (TextUtils.equals(item.getNickname(), text)){
            clickListener.onClickAvatar(item.getUid());
            return;
        }

        if (item.getSendUser() != null && TextUtils.equals(item.getSendUser().getNickname(), text)){
            clickListener.onClickAvatar(item.getSendUser().getUid());
        }
    }

    @NonNull
    @Override
    protected TipViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.association_room_im_item_room_tip, parent, false);
        return new TipViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull TipViewHolder holder, @NonNull IMGroupForbidModel item, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, item, payloads);
    }

    @Override
    protected void onBindViewHolder(@NonNull TipViewHolder holder, @NonNull final IMGroupForbidModel item) {
        // Group-wide tips pick one of six strings. The first choice is set or cancel. Then an
        // operation sender in a normal group gives the official string, any other operation sender
        // gives the operator string, and a null or non-operation sender gives the plain string.
        // For example, setForbid true with an operation sender whose isNormalGroup is false gives
        // association_set_all_forbid_tip_operator.
        final boolean allForbid = item.isAllForbid();
        final boolean setForbid = item.isSetForbid();
        IMSendUserModel sendUser = item.getSendUser();
        if (allForbid){
            int tipText;
            if (setForbid){
                if (sendUser != null && sendUser.isOperation()){
                    if (sendUser.isNormalGroup()){
                        tipText = R.string.association_set_all_forbid_tip_officail;
                    } else {
                        tipText = R.string.association_set_all_forbid_tip_operator;
                    }
                } else {
                    tipText = R.string.association_set_all_forbid_tip;
                }
            } else {
                if (sendUser != null && sendUser.isOperation()){
                    if (sendUser.isNormalGroup()){
                        tipText = R.string.association_cancel_all_forbid_tip_officail;
                    } else {
                        tipText = R.string.association_cancel_all_forbid_tip_operator;
                    }
                } else {
                    tipText = R.string.association_cancel_all_forbid_tip;
                }
            }
            // This returns early because group-wide tips carry no names, so nothing is made
            // clickable.
            holder.tipContent.setText(holder.getString(tipText));
            return;
        }

        // The role label follows a priority: host first, then operation, then a sender outside the
        // normal group as monitor, and otherwise admin. No sender gives an empty label.
        String sendUserRoleText = sendUser != null ? (sendUser.isHostRole() ? holder.getString(R.string.association_host_user) :
                (sendUser.isOperation() ? holder.getString(R.string.association_operation_user) :
                        (!sendUser.isNormalGroup() ? holder.getString(R.string.association_monitor_user) : holder.getString(R.string.association_admin_user)))) : "";

        int tipStringRes;
        if (setForbid){
            tipStringRes = R.string.association_set_single_forbid_tip;
        } else {
            tipStringRes = R.string.association_cancel_single_forbid_tip;
        }

        String duration = TimeFormatUtils.formatRemainingCompact(item.getDuration());
        String sendUserName = item.getSendUser() != null ? item.getSendUser().getNickname() : "";
        // The clickable strings are the member's nickname and the sender's nickname. The sender's
        // nickname is empty when there is no sender.
        List<String> clickStrList = new ArrayList<>();
        clickStrList.add(item.getNickname());
        clickStrList.add(sendUserName);
        // The format arguments are passed in this order: member nickname, role label, sender
        // nickname, duration. Tapping a listed string passes it to onClickNickname.
        TextSpanUtils.highlightAll(holder.getContext(),
                holder.tipContent,
                holder.getString(tipStringRes, item.getNickname(), sendUserRoleText, sendUserName, duration),
                clickStrList,
                R.color.base_txt_color_blue,
                str-> onClickNickname(item, str));

    }

    static class TipViewHolder extends RViewHolder {

        private TextView tipContent;

        public TipViewHolder(@NonNull View itemView) {
            super(itemView);
            tipContent = itemView.findViewById(R.id.tip_content);
        }
    }
}
