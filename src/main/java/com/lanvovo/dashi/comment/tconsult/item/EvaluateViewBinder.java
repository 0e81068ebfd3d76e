/*
 * Fills one evaluation row with the avatar, the nickname with a level icon, the rating as stars
 * and as a number, the date, the content, an optional teacher reply, an SVIP badge, and a divider
 * that is hidden on the last row. AppConfig.isMe() switches the look: when it is true, the level
 * icon and SVIP badge are suppressed and the rating bar gets gray and light star bitmaps. After
 * each bind, a posted callback records the row's laid-out height for its adapter position, and
 * getItemViewHeight returns the running total. A nonzero bgColor recolors the row and removes its
 * start and end margins.
 */
package com.lanvovo.dashi.comment.tconsult.item;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.comment.R;
import com.lanvovo.dashi.comment.tconsult.model.TeacherEvaluateModel;
import com.talvavan.lingjidashi.base.lib.login.AppConfig;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.utils.BitmapLoader;
import com.talvavan.lingjidashi.base.lib.view.Divider;
import com.talvavan.lingjidashi.base.lib.view.LingjiRatingBar;

import mmc.image.ImageLoader2;

public class EvaluateViewBinder extends BaseViewBinder2<TeacherEvaluateModel.EvaluateItem, EvaluateViewBinder.ViewHolder> {

    /**
     * Sum of the latest height of each bound row position, updated through a posted callback;
     * getItemViewHeight reads it.
     */
    private int itemViewHeight;
    /**
     * Last recorded height per adapter position, so measuring the same position again replaces its
     * share of the total instead of adding it twice.
     */
    private final SparseIntArray itemHeights = new SparseIntArray();
    private Activity activity;
    /**
     * A color resource id, resolved through getColor on bind; 0 keeps the layout's own background
     * and margins.
     */
    private int bgColor;

    // Accumulates the measured height of each bound item
    private void addItemHeight(final ViewHolder holder) {

        int position = holder.getAdapterPosition();
        // A holder with no adapter position has nothing to key its height under, so it is skipped.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int height = holder.itemView.getHeight();
        // Only the change is added: position 2 first measured at 120 adds 120, and a later
        // measurement of 150 adds 30, leaving 150 counted for it.
        itemViewHeight += height - itemHeights.get(position, 0);
        itemHeights.put(position, height);
        String s = "itemViewHeight = " + itemViewHeight;
    }

    /**
     * This constructor leaves bgColor at 0, so rows keep their default background and margins.
     */
    public EvaluateViewBinder(Activity activity) {
        this.activity = activity;
        this.itemViewHeight = 0;
    }

    @NonNull
    @Override
    protected EvaluateViewBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.comment_evaluate_content_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull EvaluateViewBinder.ViewHolder holder, @NonNull TeacherEvaluateModel.EvaluateItem itemModel) {
        Context context = holder.itemView.getContext();
        if (bgColor != 0) {
            holder.setBackgroundColor2(R.id.comment_item, context.getResources().getColor(bgColor));
            View commentItem = holder.getView2(R.id.comment_item);
            // The cast requires comment_item to sit directly in the RecyclerView, which means it
            // must be the row's root view.
            RecyclerView.LayoutParams recyclerViewLayoutParams = (RecyclerView.LayoutParams) commentItem.getLayoutParams();

            recyclerViewLayoutParams.setMarginStart(0);
            recyclerViewLayoutParams.setMarginEnd(0);
            commentItem.setLayoutParams(recyclerViewLayoutParams);
        }
        ImageLoader2.getInstance().displayAvatar(activity, itemModel.getAvatar(), holder.avatar, R.drawable.base_avatar_round);
        holder.nickname.setText(itemModel.getNickname());

        // An empty label replaces the level image whenever isMe() is true.
        String urlLabel = AppConfig.getInstance().isMe() ? "" : itemModel.getLevelImage();
        BitmapLoader.setRightIcon(activity, holder.nickname, urlLabel);
        holder.ratingBar.setRating(itemModel.getRank());
        if (AppConfig.getInstance().isMe()) {
            holder.ratingBar.setBitmaps(BitmapFactory.decodeResource(activity.getResources(), R.drawable.base_dashi_rate_star_gray), BitmapFactory.decodeResource(activity.getResources(), R.drawable.base_dashi_rate_star_light));
        }
        holder.date.setText(itemModel.getCreateAt());
        holder.content.setText(itemModel.getContent());
        // The reply string is always formatted, then hidden below when there is no reply content.
        holder.reply.setText(context.getResources().getString(R.string.comment_teacher_replay, itemModel.getReplyContent()));
        if (TextUtils.isEmpty(itemModel.getReplyContent())) {
            holder.reply.setVisibility(View.GONE);
        } else {
            holder.reply.setVisibility(View.VISIBLE);
        }
        // Posting runs after layout, so getHeight returns the new row size rather than the size
        // before this bind.
        holder.itemView.post(() -> addItemHeight(holder));
        // Compares the layout position with the item count so only the final row hides its
        // divider.
        if (holder.getLayoutPosition() == getAdapter().getItemCount() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        ((TextView) holder.getView2(R.id.rank)).setText(String.valueOf(itemModel.getRank()));
        // The badge shows only for SVIP entries and only when isMe() is false.
        holder.svipLabel.setVisibility(!itemModel.isSVip() || AppConfig.getInstance().isMe() ? View.GONE : View.VISIBLE);
        holder.nickname.setSelected(itemModel.isSVip());

    }

    /**
     * The total lags behind binds until their posted callbacks run, and it covers only positions
     * that have been bound so far.
     */
    public int getItemViewHeight() {
        return itemViewHeight;
    }

    /**
     * bgColor must be a color resource id, because onBindViewHolder passes it to getColor.
     */
    public EvaluateViewBinder(int bgColor, Activity activity) {
        this.bgColor = bgColor;
        this.activity = activity;
        this.itemViewHeight = 0;
    }

    protected static class ViewHolder extends RViewHolder {

        private final ImageView avatar;
        private final TextView nickname;
        private final LingjiRatingBar ratingBar;
        private final TextView date;
        private final TextView content;
        private final TextView reply;
        private ImageView svipLabel;
        private Divider divider;

        public ViewHolder(View itemView) {
            super(itemView);
            avatar = (ImageView) getView2(R.id.user_avatar);
            nickname = (TextView) getView2(R.id.user_nickname);
            ratingBar = (LingjiRatingBar) getView2(R.id.score_rating_bar);
            date = (TextView) getView2(R.id.date);
            content = (TextView) getView2(R.id.content);
            reply = (TextView) getView2(R.id.reply);
            svipLabel = (ImageView) getView2(R.id.iv_svip_label);
            divider = (Divider) getView2(R.id.divider);
        }
    }
}
