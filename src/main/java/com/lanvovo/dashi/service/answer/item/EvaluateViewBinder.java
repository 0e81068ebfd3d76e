/*
 * Binds one evaluation row: avatar, nickname, star rating with its numeric value, date, content
 * and the teacher's reply. The Activity given at construction is passed to the image loader for
 * every avatar. The holder caches all seven views once, so each bind only sets data.
 */
package com.lanvovo.dashi.service.answer.item;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.service.R;
import com.lanvovo.dashi.service.answer.model.TeacherEvaluateModel;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.list.MultiTypeLingAdapter;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;
import mmc.image.ImageLoader;

public class EvaluateViewBinder extends MultiTypeLingAdapter<TeacherEvaluateModel.EvaluateItem, EvaluateViewBinder.ViewHolder> {

    private Activity activity;
    
    public EvaluateViewBinder(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.getContext(), inflater.inflate(R.layout.base_evaluate_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull TeacherEvaluateModel.EvaluateItem evaluateItem) {

        Context context = holder.itemView.getContext();

        // The stored Activity, not the row's context, is handed to the loader, together with the
        // round avatar drawable resource.
        ImageLoader.getInstance().loadImage(activity, evaluateItem.getAvatar(), holder.avatarView, R.drawable.base_avatar_round);
        holder.nicknameView.setText(evaluateItem.getNickname());
        // The same rank value feeds the star bar and, converted with String.valueOf, the text
        // beside it, so the two always agree.
        holder.ratingBar.setRating(evaluateItem.getRank());
        holder.rankView.setText(String.valueOf(evaluateItem.getRank()));

        holder.dateView.setText(evaluateItem.getCreateAt());
        holder.contentView.setText(evaluateItem.getContent());
        // The reply is formatted into its template before the emptiness check, so an empty reply
        // still fills the view, but that view is hidden just below.
        holder.replyView.setText(context.getResources().getString(R.string.base_evaluate_teacher_replay, evaluateItem.getReplyContent()));
        // 老师没有回复就隐藏。
        if (TextUtils.isEmpty(evaluateItem.getReplyContent())) {
            holder.replyView.setVisibility(View.GONE);
        } else {
            // Visibility is set in both branches because holders are reused; a view hidden for one
            // item would otherwise stay hidden for the next.
            holder.replyView.setVisibility(View.VISIBLE);
        }
    }

    protected static class ViewHolder extends RViewHolder {

        private final ImageView avatarView;
        private final TextView nicknameView;
        private final MaterialRatingBar ratingBar;
        private final TextView rankView;
        private final TextView dateView;
        private final TextView contentView;
        private final TextView replyView;

        public ViewHolder(Context context, View view) {
            super(context, view);

            avatarView = getView(R.id.user_avatar);
            nicknameView = getView(R.id.user_nickname);

            ratingBar= getView(R.id.score_rating_bar);
            rankView = getView(R.id.rank);
            dateView = getView(R.id.date);
            contentView = getView(R.id.content);
            replyView = getView(R.id.reply);
        }

    }

}
