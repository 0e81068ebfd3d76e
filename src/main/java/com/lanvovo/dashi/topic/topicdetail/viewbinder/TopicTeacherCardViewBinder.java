/*
 * Binds a teacher's card on the answer detail page: a score line built from the score and the
 * answer count, and an optional line that joins the card's options. The options line shows only
 * when the constructor's showOptions flag is true and the item has a non-empty option list. A tap
 * on that line calls the onOptionClick function given to the constructor. The answer id is kept
 * only for getAnswerId.
 */
package com.lanvovo.dashi.topic.topicdetail.viewbinder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.topic.R;
import com.lanvovo.dashi.topic.topicdetail.model.TopicTeacherCardModel;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 答案详情 - 老师名片：评分、回答数和名片选项；点击选项栏时交给 onOptionClick（上报）。
 */
public class TopicTeacherCardViewBinder extends BaseViewBinder2<TopicTeacherCardModel, TopicTeacherCardViewBinder.ViewHolder> {

    /**
     * Exposed through getAnswerId; binding never reads it.
     */
    private final String answerId;
    /**
     * May be null; the click handler checks it before invoking.
     */
    private final Function0<Unit> onOptionClick;
    /**
     * A switch applied to every bound item, on top of the per-item check for options.
     */
    private final boolean showOptions;

    public TopicTeacherCardViewBinder(String answerId, Function0<Unit> onOptionClick, boolean showOptions) {
        this.answerId = answerId;
        this.onOptionClick = onOptionClick;
        this.showOptions = showOptions;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.topic_answer_detail_teacher_card_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull TopicTeacherCardModel item) {
        // The score is converted with String.valueOf before formatting, so it appears in its Java
        // string form (a score of 4.5 reads "4.5"), while the answer count is passed as it is.
        holder.scoreView.setText(holder.itemView.getContext().getString(R.string.topic_teacher_card_score, String.valueOf(item.getScore()), item.getAnswerCount()));
        // All three checks must pass: with showOptions true but an empty or null list, the line
        // stays hidden and no join is attempted on null.
        boolean hasOptions = showOptions && item.getOptions() != null && !item.getOptions().isEmpty();
        // Visibility is set on every bind, so a recycled holder never shows a previous item's
        // options.
        holder.optionsView.setVisibility(hasOptions ? View.VISIBLE : View.GONE);
        if (hasOptions) {
            // Options are joined with " · ": ["A", "B"] becomes "A · B". Text is only set when the
            // line is visible.
            holder.optionsView.setText(TextUtils.join(" · ", item.getOptions()));
        }
        // Attached on every bind even when the line is hidden; a GONE view receives no taps, so it
        // only fires while options show.
        holder.optionsView.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View v) {
                if (onOptionClick != null) {
                    onOptionClick.invoke();
                }
            }
        });
    }

    public String getAnswerId() {
        return answerId;
    }

    /**
     * Caches the score and options views.
     */
    static class ViewHolder extends RViewHolder {
        private final TextView scoreView;
        private final TextView optionsView;

        ViewHolder(View itemView) {
            super(itemView.getContext(), itemView);
            scoreView = (TextView) getView(R.id.topic_teacher_card_score);
            optionsView = (TextView) getView(R.id.topic_teacher_card_options);
        }
    }
}
