/*
 * Binds a shared dynamic message in the chat room: the title text, the first cover thumbnail, the
 * like state, and tap targets for opening, liking and sharing. Each tap is forwarded to the click
 * listener given at construction. If that listener is null, taps do nothing. The like request
 * replies asynchronously, so the model is tagged on the like view to keep a late reply from
 * changing a row that has since been rebound to another message.
 */
package com.lanvovo.dashi.association.chat.room.item;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.association.R;
import com.lanvovo.dashi.livestream.model.IMDynamicMsgModel;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.OKCallback;

/**
 * 动态接收
 */
public class DynamicReceiveBinder extends BaseViewBinder<IMDynamicMsgModel, DynamicReceiveBinder.DynamicViewHolder> {

    public DynamicReceiveBinder(Activity context, BaseViewBinder.OnClickAvatarListener clickAvatarListener) {
        super(context, clickAvatarListener);
    }

    @NonNull
    @Override
    protected DynamicViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.association_room_im_item_dynamic_receive, parent, false);
        return new DynamicViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull final DynamicViewHolder holder, @NonNull final IMDynamicMsgModel model) {
        super.onBindViewHolder(holder, model);
        model.getSendUser();
        // An empty or null title hides the text row. The VISIBLE branch is needed to undo a GONE
        // left by an earlier use of a recycled row.
        if (TextUtils.isEmpty(model.getTitle())) {
            holder.contentView.setVisibility(View.GONE);
        } else {
            holder.contentView.setVisibility(View.VISIBLE);
            holder.contentView.setText(model.getTitle());
        }

        // Only the first cover is shown, as its thumbnail. A null or empty cover list hides the
        // image.
        if (model.getCover() != null && model.getCover().size() > 0) {
            holder.coverView.setVisibility(View.VISIBLE);
            String url = model.getCover().get(0).getThumbUrl();
            imageLoader.loadImage(getContext(), url, holder.coverView, -1);
        } else {
            holder.coverView.setVisibility(View.GONE);
        }

        // The tag records which model this recycled holder currently shows. The like callback
        // compares against it by identity.
        holder.likeView.setTag(model);
        // A like value of 1 means liked. Any other value shows the unliked icon.
        if (model.getLike() == 1) {
            holder.likeView.setImageResource(R.drawable.association_ic_like);
        } else {
            holder.likeView.setImageResource(R.drawable.association_ic_unlike);
        }

        // Listeners are set again on every bind, so each one captures the model now in the row,
        // not one from an earlier use of the holder.
        holder.itemView.setOnClickListener(new ViewClickUtil.LoginClickListener() {
            @Override
            public void onValidClick(View view) {
                if (clickAvatarListener != null) {
                    clickAvatarListener.onClickDynamic(model.getDynamicId());
                }
            }
        });

        holder.likeView.setOnClickListener(new ViewClickUtil.LoginClickListener() {
            @Override
            public void onValidClick(View view) {
                // A request is sent only for an unliked post. No branch unlikes, so tapping a
                // liked post does nothing.
                if (clickAvatarListener != null && model.getLike() != 1) {
                    clickAvatarListener.like(model.getDynamicId(), (OKCallback<HttpModel>) data -> {
                        if (data.success()) {
                            // The model is marked liked even if the row was rebound meanwhile, so
                            // the next bind of this message shows the liked icon.
                            model.setLike(1);
                            if (holder.likeView.getTag() == model) {
                                holder.likeView.setImageResource(R.drawable.association_ic_like);
                            }
                        }
                    });
                }
            }
        });

        holder.shareView.setOnClickListener(new ViewClickUtil.LoginClickListener() {
            @Override
            public void onValidClick(View view) {
                if (clickAvatarListener != null) {
                    clickAvatarListener.onShareDynamic(model.getDynamicId());
                }
            }
        });
    }

    static class DynamicViewHolder extends BaseViewBinder.ViewHolder {
        private TextView contentView;
        private ImageView coverView;
        private ImageView likeView;
        private ImageView shareView;


        DynamicViewHolder(View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.dynamic_content);
            coverView = itemView.findViewById(R.id.dynamic_cover);
            likeView = itemView.findViewById(R.id.dynamic_like);
            shareView = itemView.findViewById(R.id.dynamic_share);
        }
    }
}
