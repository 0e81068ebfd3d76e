/*
 * Binds comment rows through the reply row's holder, adding a preview of the replies. Each reply
 * in the preview is written as "nickname: content" on its own line. isReply hides the preview. A
 * null listener leaves the row without like and row taps and hides report. With a listener, taps
 * pass the holder's position at tap time and the comment to it.
 */
package com.lanvovo.dashi.comment.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.comment.R;
import com.lanvovo.dashi.comment.model.CommentModel;
import com.lanvovo.dashi.comment.model.CommentReplyModel;
import com.lanvovo.dashi.service.login.User;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;

import java.util.List;

/**
 * A comment row: author, text, like count and up to three replies. With no listener (reply page
 * header) the row is shown without like, reply or report actions.
 */
public class CommentBinder extends BaseViewBinder2<CommentModel, CommentBinder.CommentHolder> {

    private final Activity activity;
    /**
     * When true, the reply preview is always hidden, whatever the comment carries.
     */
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
        holder.bind(activity, item.getUser(), item.getContent(), item.getLikeCount(), item.isLiked());
        // The reply preview is shown only in the comment list, not on the reply page itself.
        List<CommentReplyModel> replies = item.getReplyList();
        // getReplyList must not return null here, because isEmpty is called on it directly.
        if (isReply || replies.isEmpty()) {
            holder.replies.setVisibility(View.GONE);
        } else {
            StringBuilder builder = new StringBuilder();
            for (CommentReplyModel reply : replies) {
                // The newline goes before every reply except the first, so two replies give "A:
                // hi\nB: ok" with no trailing break.
                if (builder.length() > 0) {
                    builder.append('\n');
                }
                User replyUser = reply.getUser();
                // A reply without a user still appears, as ": text".
                builder.append(replyUser == null ? "" : replyUser.getNickname()).append(": ").append(reply.getContent());
            }
            holder.replies.setText(builder);
            holder.replies.setVisibility(View.VISIBLE);
        }
        // Without a listener the like and row taps are cleared and report is hidden, and the
        // return skips wiring the remaining handlers.
        if (listener == null) {
            holder.like.setOnClickListener(null);
            holder.itemView.setOnClickListener(null);
            holder.report.setVisibility(View.GONE);
            return;
        }
        holder.report.setVisibility(View.VISIBLE);
        // getAdapterPosition is read when the tap happens, so the position stays correct after
        // rows above are added or removed.
        holder.like.setOnClickListener(v -> listener.onLike(holder.getAdapterPosition(), item));
        holder.itemView.setOnClickListener(v -> listener.onReply(holder.getAdapterPosition(), item));
        // A tap on the preview reports onReply, the same as a tap on the row.
        holder.replies.setOnClickListener(v -> listener.onReply(holder.getAdapterPosition(), item));
        holder.report.setOnClickListener(v -> listener.report(item.getId()));
    }

    /**
     * Extending the reply holder shares the author, text, like and report views and bind(); this
     * holder adds only the preview view.
     */
    static class CommentHolder extends ReplyBinder.ReplyHolder {
        private final TextView replies;

        CommentHolder(View itemView) {
            super(itemView);
            replies = getView2(R.id.comment_item_replies);
        }
    }

    /**
     * position is the adapter position at tap time and can be RecyclerView.NO_POSITION (-1) while
     * the row is being removed.
     */
    public interface CommentClickListener {
        void onLike(int position, CommentModel m);

        void onReply(int position, CommentModel m);

        void report(String id);
    }
}
