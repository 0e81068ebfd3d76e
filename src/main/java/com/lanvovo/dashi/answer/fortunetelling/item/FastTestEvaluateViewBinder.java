/*
 * Binds one user evaluation row: avatar, nickname, star rating with a numeric score, date and an
 * optional comment. The activity given to the constructor serves only as the image loader's
 * context for avatars. All views are looked up once per holder and refilled on every bind, so each
 * bind must set every view it changes.
 */
package com.lanvovo.dashi.answer.fortunetelling.item;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.fortunetelling.model.FastTestEvaluateModel;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.view.LingjiRatingBar;

import mmc.image.ImageLoader2;

public class FastTestEvaluateViewBinder extends BaseViewBinder2<FastTestEvaluateModel, FastTestEvaluateViewBinder.ViewHolder> {
    /**
     * Kept for this binder's whole lifetime and passed to ImageLoader2 on every bind.
     */
    private Activity activity;

    public FastTestEvaluateViewBinder(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.getContext(), inflater.inflate(R.layout.answer_ask_fast_test_evaluate_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull FastTestEvaluateModel itemModel) {
        // Loads the avatar address into the round image view, passing base_avatar_round as the
        // loader's drawable resource argument.
        ImageLoader2.getInstance().display(activity, itemModel.getAvatar(), holder.avatarView, R.drawable.base_avatar_round);

        holder.nicknameView.setText(itemModel.getNickname());
        // The same rank drives both the star bar and the score text beside it; String.valueOf
        // turns it into text so the number itself is shown.
        holder.ratingBar.setRating(itemModel.getRank());
        holder.scoreView.setText(String.valueOf(itemModel.getRank()));
        holder.dateView.setText(itemModel.getDate());

        // Both branches set visibility because holders are reused: a row hidden for an empty
        // comment would otherwise stay hidden when it later shows an item that has text.
        if (TextUtils.isEmpty(itemModel.getContent())) {
            holder.contentView.setVisibility(View.GONE);
        } else {
            holder.contentView.setVisibility(View.VISIBLE);
            holder.contentView.setText(itemModel.getContent());
        }
    }

    /**
     * Looks up the six child views once at creation; onBindViewHolder only writes data into them.
     */
    protected static class ViewHolder extends RViewHolder {
        private final ImageView avatarView;
        private final TextView nicknameView;
        private final LingjiRatingBar ratingBar;
        private final TextView scoreView;
        private final TextView dateView;
        private final TextView contentView;

        public ViewHolder(Context context, View itemView) {
            super(context, itemView);

            avatarView = getView2(R.id.user_avatar);
            nicknameView = getView2(R.id.user_nickname);
            ratingBar = getView2(R.id.score_rating_bar);
            scoreView = getView2(R.id.score);
            dateView = getView2(R.id.date);
            contentView = getView2(R.id.content);
        }
    }
}
