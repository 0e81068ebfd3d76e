/*
 * Binds reply rows, and its holder is also the base of the comment row. bind() fills the author,
 * text and like state. The three taps forward to the listener: the row to onSelect, the like to
 * onLike with the position read at tap time, and report with only the reply id. Each bind sets all
 * three handlers again, so a recycled row acts on its current reply.
 */
package com.lanvovo.dashi.comment.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.comment.R;
import com.lanvovo.dashi.comment.model.CommentReplyModel;
import com.lanvovo.dashi.service.login.User;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

import mmc.image.ImageLoader2;

/**
 * A reply row on the reply page: author, text and like count. Tapping the row selects it as the
 * reply target.
 */
public class ReplyBinder extends BaseViewBinder2<CommentReplyModel, ReplyBinder.ReplyHolder> {

    private final Activity activity;
    /**
     * The listener is called without a null check, so it must be non-null before any row is
     * tapped.
     */
    private final ReplyClickListener listener;

    public ReplyBinder(Activity activity, ReplyClickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ReplyHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ReplyHolder(inflater.inflate(R.layout.comment_reply_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ReplyHolder holder, @NonNull CommentReplyModel item) {
        holder.bind(activity, item.getUser(), item.getContent(), item.getLikeCount(), item.isLiked());
        // Each handler captures this bind's item, while the position is read when the tap happens.
        holder.itemView.setOnClickListener(v -> listener.onSelect(holder.getAdapterPosition(), item));
        holder.like.setOnClickListener(v -> listener.onLike(holder.getAdapterPosition(), item));
        holder.report.setOnClickListener(v -> listener.report(item.getId()));
    }

    /** The author, text, like and report views a reply row and a comment row (CommentHolder) share. */
    static class ReplyHolder extends RViewHolder {
        private final ImageView avatar;
        private final TextView name;
        private final TextView content;
        /**
         * like and report have package access so that CommentBinder can wire them on its own rows.
         */
        final TextView like;
        final View report;

        ReplyHolder(View itemView) {
            super(itemView.getContext(), itemView);
            avatar = getView2(R.id.comment_item_avatar);
            name = getView2(R.id.comment_item_name);
            content = getView2(R.id.comment_item_content);
            like = getView2(R.id.comment_item_like);
            report = getView2(R.id.comment_item_report);
        }

        /**
         * A null user clears the name and shows the placeholder avatar, so a recycled row never
         * keeps the previous author.
         */
        void bind(Activity activity, User user, String text, int likeCount, boolean liked) {
            if (user != null) {
                name.setText(user.getNickname());
                ImageLoader2.getInstance().displayAvatar(activity, user.getAvatar(), avatar, R.drawable.base_avatar_round);
            } else {
                name.setText(null);
                avatar.setImageResource(R.drawable.base_avatar_round);
            }
            content.setText(text);
            // The count is shown as a plain number; being liked is shown only through the like
            // view's selected state.
            like.setText(String.valueOf(likeCount));
            like.setSelected(liked);
        }
    }

    /**
     * Callbacks for reply rows. onSelect fires on a row tap, and report receives only the reply
     * id.
     */
    public interface ReplyClickListener {
        void onSelect(int position, CommentReplyModel m);

        void onLike(int position, CommentReplyModel m);

        void report(String id);
    }
}
