/*
 * Binds a share-prompt chat message. The text states how much popularity sharing adds, with the
 * hot value highlighted, and the button forwards taps to the ShareCallback given at construction.
 * Outside video rooms, the bubble background differs between the user's own messages and other
 * people's.
 */
package com.lanvovo.dashi.live.room.ui.component.impl.im;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.livestream.model.IMShareModel;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.ShareClick.ShareCallback;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.utils.TextSpanUtils;

/**
 * 分享信息视图
 */
public class ShareViewBinder extends BaseViewBinder<IMShareModel, ShareViewBinder.ShareViewHolder> {

    /**
     * May be null, in which case tapping the share button does nothing.
     */
    private ShareCallback shareCallback;


    public ShareViewBinder(BaseLingJiActivity activity, OnAvatarClickListener clickAvatarListener, ShareCallback shareCallback) {
        super(activity, clickAvatarListener);
        this.shareCallback = shareCallback;
    }

    @NonNull
    @Override
    protected ShareViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(isVideoRoom() ? R.layout.live_room_im_video_item_im_share : R.layout.live_room_im_item_im_share, parent, false);
        return new ShareViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ShareViewHolder holder, @NonNull IMShareModel model) {
        super.onBindViewHolder(holder, model);
        // Video room items keep the background defined in their own layout file.
        if (!isVideoRoom()) {
            if (model.isSelf()) {
                holder.contentLayout.setBackgroundResource(R.drawable.live_room_im_share_item);
            } else {
                holder.contentLayout.setBackgroundResource(R.drawable.live_user_nor_chat_content_bg);
            }
        }
        Context context = holder.itemView.getContext();
        // Empty values default to "50" and are written back into the model, so later binds of the
        // same model also see "50".
        if (TextUtils.isEmpty(model.getPopularCount())) {
            model.setPopularCount("50");
        }
        if (TextUtils.isEmpty(model.getHot())) {
            model.setHot("50");
        }
        // The popular count fills the format string, then the hot value's occurrence in that text
        // is coloured base_color_ffa719.
        String text = holder.getString(R.string.live_room_share_add_popularity, model.getPopularCount());
        TextSpanUtils.highlightSubstring(context, holder.userContent, text, model.getHot(), R.color.base_color_ffa719);
        // The button label comes from the model rather than a fixed string.
        holder.shareBtn.setText(model.getButton());
        holder.shareBtn.setOnClickListener(new ViewClickUtil.LoginClickListener() {
            @Override
            public void onViewClick(View v) {
                if (shareCallback != null) {
                    shareCallback.onShare();
                }
            }
        });
    }

    /**
     * 分享信息视图持有者
     */
    static
    class ShareViewHolder extends ViewHolder {
        private TextView userContent = (TextView) getView(R.id.user_content);
        private TextView shareBtn = (TextView) getView(R.id.share_btn);
        private ConstraintLayout contentLayout = (ConstraintLayout) getView(R.id.content_layout);
        ShareViewHolder(View itemView) {
            super(itemView);
        }
    }
}
