/*
 * Binds a posted dynamic on a home page: an optional author row, creation time, text, like and
 * comment counts, and an optional repost action. Every tap goes to the shared
 * DynamicItemClickHandler, which decides what to open. The layout id, the author and repost
 * switches and the activity are fixed at construction, so one binder instance gives the same shape
 * to every row. DynamicRepostViewBinder extends this bind and reuses these views.
 */
package com.lanvovo.dashi.ucenter.dynamic.item;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.service.topic.model.TopicAllItemModel;
import com.lanvovo.dashi.ucenter.R;

import me.drakeet.multitype.ItemViewBinder;
import mmc.image.ImageLoader2;

/**
 * A dynamic the user posted (func_type dynamic_publish) on a home page: author, time, text and
 * the like and comment counts. showAuthor shows the author row (a home page lists its owner's
 * dynamics, so the pages pass false); showRepost offers "repost" under the row.
 */
public class DynamicPostViewBinder extends ItemViewBinder<TopicAllItemModel, DynamicPostViewBinder.ViewHolder> {

    /**
     * The inflated layout must contain every id the ViewHolder looks up, since the holder finds
     * all views by id.
     */
    private final int layoutId;
    /**
     * Used for image loading and string formatting, and exposed to subclasses.
     */
    protected final Activity activity;
    /**
     * Shared by all rows; it receives the tapped item and decides the navigation.
     */
    protected final DynamicItemClickHandler clickHandler;
    private final boolean showAuthor;
    private final boolean showRepost;

    public DynamicPostViewBinder(int layoutId, Activity activity, DynamicItemClickHandler clickHandler,
                                 boolean showAuthor, boolean showRepost) {
        this.layoutId = layoutId;
        this.activity = activity;
        this.clickHandler = clickHandler;
        this.showAuthor = showAuthor;
        this.showRepost = showRepost;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(layoutId, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull TopicAllItemModel item) {
        // The row shows only when showAuthor is true and the item has a user; otherwise it is
        // hidden, so a missing user never leads to a null access.
        if (showAuthor && item.getUser() != null) {
            holder.authorRow.setVisibility(View.VISIBLE);
            holder.nameView.setText(item.getUser().getNickname());
            ImageLoader2.getInstance().displayCircle(activity, item.getUser().getAvatar(), holder.avatarView, -1);
            // The author row's tap opens that user's page through the handler; the item is
            // captured per bind.
            holder.authorRow.setOnClickListener(v -> clickHandler.onUserClick(item));
        } else {
            // Hiding in the else branch matters for recycled holders that earlier showed an
            // author.
            holder.authorRow.setVisibility(View.GONE);
        }
        holder.timeView.setText(item.getCreatedAtFormat());
        // TextUtils.isEmpty treats null and "" alike: a post with content "" and description "hi"
        // shows "hi".
        holder.contentView.setText(TextUtils.isEmpty(item.getContent()) ? item.getDescription() : item.getContent());
        // Likes and comments are formatted into one string resource shared with the detail page,
        // so both read the same way.
        holder.countsView.setText(activity.getString(R.string.ucenter_dynamic_detail_counts, item.getLikeCount(), item.getCommentCount()));
        holder.repostView.setVisibility(showRepost ? View.VISIBLE : View.GONE);
        // With showRepost false the listener is cleared to null, so a recycled row never keeps a
        // repost action.
        holder.repostView.setOnClickListener(showRepost ? v -> clickHandler.onRepostClick(item) : null);
        // The whole row opens the dynamic's detail through the handler.
        holder.itemView.setOnClickListener(v -> clickHandler.onItemClick(item));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final View authorRow;
        final ImageView avatarView;
        final TextView nameView;
        final TextView timeView;
        final TextView contentView;
        final TextView countsView;
        final TextView repostView;
        /**
         * This bind never sets quoteView; the repost binder fills and shows it, so the layout
         * decides its visibility for plain posts.
         */
        final TextView quoteView;

        ViewHolder(View itemView) {
            super(itemView);
            authorRow = itemView.findViewById(R.id.dynamic_item_author);
            avatarView = itemView.findViewById(R.id.dynamic_item_avatar);
            nameView = itemView.findViewById(R.id.dynamic_item_name);
            timeView = itemView.findViewById(R.id.dynamic_item_time);
            contentView = itemView.findViewById(R.id.dynamic_item_content);
            countsView = itemView.findViewById(R.id.dynamic_item_counts);
            repostView = itemView.findViewById(R.id.dynamic_item_repost);
            quoteView = itemView.findViewById(R.id.dynamic_item_quote);
        }
    }
}
