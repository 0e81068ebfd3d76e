package com.lanvovo.dashi.comment.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.comment.R;
import com.lanvovo.dashi.comment.model.CommentModel;
import com.lanvovo.dashi.comment.model.CommentReplyModel;
import com.lanvovo.dashi.service.login.User;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

import java.util.List;

import mmc.image.ImageLoader2;

/**
 * A comment row: author, text, like count and up to three replies. With no listener (reply page
 * header) the row is shown without like, reply or report actions.
 */
public class CommentBinder extends BaseViewBinder2<CommentModel, CommentBinder.CommentHolder> {

    private final Activity activity;
    private final boolean isReply;
    private final CommentClickListener listener;

    public CommentBinder(Activity activity, boolean isReply, CommentClickListener listener) {
        this.activity = activity;
        this.isReply = isReply;
        this.listener = listener;
    }

    @NonNull
    @Override
    protected CommentHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new CommentHolder(inflater.inflate(R.layout.comment_comment_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull CommentHolder holder, @NonNull CommentModel item) {
        User user = item.getUser();
        if (user != null) {
            holder.name.setText(user.getNickname());
            ImageLoader2.getInstance().displayAvatar(activity, user.getAvatar(), holder.avatar, R.drawable.base_avatar_round);
        }
        holder.content.setText(item.getContent());
        holder.like.setText(String.valueOf(item.getLikeCount()));
        holder.like.setSelected(item.isLiked());
        // The reply preview is shown only in the comment list, not on the reply page itself.
        List<CommentReplyModel> replies = item.getReplyList();
        if (isReply || replies.isEmpty()) {
            holder.replies.setVisibility(View.GONE);
        } else {
            StringBuilder builder = new StringBuilder();
            for (CommentReplyModel reply : replies) {
                if (builder.length() > 0) {
                    builder.append('\n');
                }
                User replyUser = reply.getUser();
                builder.append(replyUser == null ? "" : replyUser.getNickname()).append(": ").append(reply.getContent());
            }
            holder.replies.setText(builder);
            holder.replies.setVisibility(View.VISIBLE);
        }
        if (listener == null) {
            holder.like.setOnClickListener(null);
            holder.itemView.setOnClickListener(null);
            holder.report.setVisibility(View.GONE);
            return;
        }
        holder.report.setVisibility(View.VISIBLE);
        holder.like.setOnClickListener(v -> listener.onLike(holder.getAdapterPosition(), item));
        holder.itemView.setOnClickListener(v -> listener.onReply(holder.getAdapterPosition(), item));
        holder.replies.setOnClickListener(v -> listener.onReply(holder.getAdapterPosition(), item));
        holder.report.setOnClickListener(v -> listener.report(item.getId()));
    }

    static class CommentHolder extends RViewHolder {
        private final ImageView avatar;
        private final TextView name;
        private final TextView content;
        private final TextView like;
        private final TextView replies;
        private final View report;

        CommentHolder(View itemView) {
            super(itemView.getContext(), itemView);
            avatar = getView2(R.id.comment_item_avatar);
            name = getView2(R.id.comment_item_name);
            content = getView2(R.id.comment_item_content);
            like = getView2(R.id.comment_item_like);
            replies = getView2(R.id.comment_item_replies);
            report = getView2(R.id.comment_item_report);
        }
    }

    public interface CommentClickListener {
        void onLike(int position, CommentModel m);

        void onReply(int position, CommentModel m);

        void report(String id);
    }
}
