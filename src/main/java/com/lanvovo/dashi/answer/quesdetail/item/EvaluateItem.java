/*
 * Fills one evaluation row from an EvaluateInfoModel: the avatar, the nickname, the creation time,
 * the score shown both as stars and as text, and the written content. The shared
 * base_evaluate_item layout has a reply view, and this row always hides it.
 */
package com.lanvovo.dashi.answer.quesdetail.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.quesdetail.model.EvaluateInfoModel;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;
import mmc.image.ImageLoader2;

/**
 * One evaluation of the answered question: who, the score, when and what they wrote.
 */
public class EvaluateItem extends BaseViewBinder2<EvaluateInfoModel, EvaluateItem.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.base_evaluate_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull EvaluateInfoModel model) {
        ImageLoader2.getInstance().loadImage(holder.itemView.getContext(), model.getAvatar(), holder.avatar, R.drawable.base_avatar_round);
        holder.nickname.setText(model.getNickname());
        holder.date.setText(model.getCreateAt());
        // The same float drives both the bar and the label. String.valueOf writes out the float,
        // so a rank of 4 shows "4.0" and a rank of 4.5 shows "4.5".
        holder.rating.setRating(model.getRank());
        holder.rank.setText(String.valueOf(model.getRank()));
        holder.content.setText(model.getContent());
        // Hidden on every bind because the model has no reply field, so a reused holder never
        // shows a reply.
        holder.reply.setVisibility(View.GONE);
    }

    /**
     * Looks up all seven views once when it is created from the shared evaluate layout, so binding
     * only sets values.
     */
    static class ViewHolder extends RViewHolder {
        final ImageView avatar;
        final TextView nickname;
        final TextView date;
        final MaterialRatingBar rating;
        final TextView rank;
        final TextView content;
        final TextView reply;

        ViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.user_avatar);
            nickname = itemView.findViewById(R.id.user_nickname);
            date = itemView.findViewById(R.id.date);
            rating = itemView.findViewById(R.id.score_rating_bar);
            rank = itemView.findViewById(R.id.rank);
            content = itemView.findViewById(R.id.content);
            reply = itemView.findViewById(R.id.reply);
        }
    }
}
