/*
 * Renders a share-prompt message in the live-room chat: highlighted text and a button whose label
 * comes from the model. Each bind runs the base user binding, picks a background by whether the
 * message is the viewer's own, and sends button taps to the share listener supplied at
 * construction.
 */
package com.lanvovo.dashi.live.room.ui.component.impl.im;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.livestream.model.IMShareModel;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.OnClickCallback;
import com.talvavan.lingjidashi.base.lib.listener.ShareCallback;
import com.talvavan.lingjidashi.base.lib.utils.TextSpanUtils;

public class ShareMessageItem extends BaseImUserAdapter<IMShareModel, ShareMessageItem.ShareViewHolder> {

    /**
     * May be null, in which case the share button does nothing; onShare receives no message data,
     * so every share item triggers the same action.
     */
    private ShareCallback.OnShareListener callback;

    public ShareMessageItem(BaseLingJiActivity context, OnMessageClickListener onMessageClickListener, ShareCallback.OnShareListener callback) {
        super(context, onMessageClickListener);
        this.callback = callback;
    }

    @NonNull
    @Override
    protected ShareViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.live_room_im_item_im_share, parent, false);
        return new ShareViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ShareViewHolder viewHolder, @NonNull IMShareModel info) {
        super.onBindViewHolder(viewHolder, info);
        // Both branches set a background, which matters because holders are recycled: leaving one
        // out would keep the previous message's background.
        if (info.isSelf()) {
            viewHolder.contentLayout.setBackgroundResource(R.drawable.live_room_im_share_item);
        } else {
            viewHolder.contentLayout.setBackgroundResource(R.drawable.live_user_nor_chat_content_bg);
        }
        // No setText is called on userContent here; TextSpanUtils.highlight is given the view
        // together with the message, the model's hot value and the white colour resource.
        TextSpanUtils.highlight(viewHolder.itemView.getContext(), viewHolder.userContent, info.getMsg(), info.getHot(), R.color.oms_mmc_white);
        viewHolder.shareBtn.setText(info.getButton());
        viewHolder.shareBtn.setOnClickListener(new OnClickCallback() {
            @Override
            public void onViewClick(View v) {
                if (callback != null) {
                    callback.onShare();
                }
            }
        });

    }


    static class ShareViewHolder extends UserViewHolder {


        private TextView userContent;
        private TextView shareBtn;
        private ConstraintLayout contentLayout;

        ShareViewHolder(View itemView) {
            super(itemView);
            userContent = getView(R.id.user_content);
            shareBtn = getView(R.id.share_btn);
            contentLayout = getView(R.id.content_layout);

        }
    }
}
