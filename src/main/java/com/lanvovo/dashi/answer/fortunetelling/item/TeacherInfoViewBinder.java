/*
 * Binds a teacher's profile card from the user object inside FastTestDetailModel: avatar,
 * nickname, a monthly badge, job title, answer count and score. The ViewHolder resolves each view
 * once, and onBindViewHolder writes every one of them on each bind, so a recycled card shows only
 * the current model's data.
 */
package com.lanvovo.dashi.answer.fortunetelling.item;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.fortunetelling.model.FastTestDetailModel;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.view.LingjiRatingBar;

import mmc.image.ImageLoader2;

/**
 * 大师介绍卡片
 *
 */
public class TeacherInfoViewBinder extends BaseViewBinder2<FastTestDetailModel, TeacherInfoViewBinder.ViewHolder>{
    /**
     * Passed to the image loader as the context for loading the avatar.
     */
    private Activity activity;

    public TeacherInfoViewBinder(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.getContext(), inflater.inflate(R.layout.answer_ask_teacher_info_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull FastTestDetailModel itemModel) {
        ImageLoader2.getInstance().display(activity, itemModel.getUser().getBackgroundAvatar(), holder.avatarView, -1);
        holder.nameView.setText(itemModel.getUser().getNickname());
        // Both branches set visibility, so a card reused from a monthly user hides the badge again
        // for one who is not.
        if (itemModel.getUser().isMonthly()) {
            holder.monthSymbolView.setVisibility(View.VISIBLE);
        } else  {
            holder.monthSymbolView.setVisibility(View.GONE);
        }
        holder.jobTitleView.setText(itemModel.getUser().getJobTitle());
        int count = itemModel.getUser().getAnswerCount();
        // The raw count is formatted into a string resource rather than shown as a bare number.
        String target = holder.getString(R.string.answer_ask_teacher_answer_count2, count);
        holder.answerCountView.setText(target);
        // The same score value drives both the rating bar and the text beside it, which shows it
        // through String.valueOf.
        holder.ratingBar.setRating(itemModel.getUser().getScore());
        holder.scoreView.setText(String.valueOf(itemModel.getUser().getScore()));
    }

    /**
     * Holds the seven card views, looked up by id once when the holder is created.
     */
    protected static class ViewHolder extends RViewHolder {
        private final ImageView avatarView;
        private final TextView nameView;
        private final ImageView monthSymbolView;
        private final TextView jobTitleView;
        private final TextView answerCountView;
        private final LingjiRatingBar ratingBar;
        private final TextView scoreView;

        public ViewHolder(Context context, View root) {
            super(context, root);
            avatarView = (ImageView) getView(R.id.teacher_avatar);
            nameView = (TextView) getView(R.id.teacher_name);
            monthSymbolView = (ImageView) getView(R.id.teacher_month_symbol);
            jobTitleView = (TextView) getView(R.id.teacher_job_title);
            answerCountView = (TextView) getView(R.id.teacher_answer_count);
            ratingBar = (LingjiRatingBar) getView(R.id.score_rating_bar);
            scoreView = (TextView) getView(R.id.score);
        }
    }
}
