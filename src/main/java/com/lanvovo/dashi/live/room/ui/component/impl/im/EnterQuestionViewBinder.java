/*
 * Renders the block of suggested questions shown on entering a live room as one chat-list item.
 * The binder picks a layout by room type and app. On each bind it rebuilds the question rows
 * inside the holder's container. Each row's click goes to the QuestionClickListener given at
 * construction, along with the item's current adapter position. The holder shakes its outer layout
 * briefly, half a second after the holder is created.
 */
package com.lanvovo.dashi.live.room.ui.component.impl.im;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.livestream.model.IMEnterQuestionModel;
import com.lanvovo.dashi.livestream.model.IMShopCartModel;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil;
import com.talvavan.lingjidashi.base.lib.login.AppConfig;

import java.util.List;

/**
 * 入场显示的默认问题视图
 */
public class EnterQuestionViewBinder extends BaseViewBinder<IMEnterQuestionModel, EnterQuestionViewBinder.EnterQuestionViewHolder> {

    /**
     * 点击事件
     */
    public interface QuestionClickListener {
        /**
         * 问题点击事件回调
         *
         * @param newPosition 点击问题的窗口位置
         * @param question    点击问题
         */
        void onQuestionClick(int newPosition, IMShopCartModel.QuestionModel question);
    }

    /**
     * Inflater built from the activity and used for the per-question rows, separate from the one
     * passed to onCreateViewHolder.
     */
    private LayoutInflater inflater;

    /**
     * May be null, in which case question taps are ignored.
     */
    private QuestionClickListener questionListener;

    public EnterQuestionViewBinder(Activity activity, OnAvatarClickListener onClickAvatarListener, QuestionClickListener questionListener) {
        super(activity, onClickAvatarListener);
        inflater = LayoutInflater.from(activity);
        this.questionListener = questionListener;
    }

    @NonNull
    @Override
    protected EnterQuestionViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The video room layout takes priority; outside video rooms the dashi app gets its own
        // variant, and other apps get the default layout.
        View view = inflater.inflate(isVideoRoom() ? R.layout.live_room_im_video_item_enter_question : (AppConfig.getInstance().isDashiApp() ? R.layout.live_room_im_item_enter_question_dashi : R.layout.live_room_im_item_enter_question), parent, false);
        return new EnterQuestionViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull EnterQuestionViewHolder holder, @NonNull IMEnterQuestionModel questionModel) {
        super.onBindViewHolder(holder, questionModel);
        List<IMShopCartModel.QuestionModel> questions = questionModel.getQuestions();
        // Holders are reused, so old rows are cleared first; without this, rows from earlier binds
        // would pile up in the container.
        holder.container.removeAllViews();
        for (int i = 0; i < questions.size(); i++) {
            View view = inflater.inflate(R.layout.live_room_im_item_enter_question_item, holder.container, false);
            holder.container.addView(view, i);
            TextView quesText = view.findViewById(R.id.ques_text);
            TextView quesConfirm = view.findViewById(R.id.ques_confirm);

            if (AppConfig.getInstance().isDashiApp()) {
                quesConfirm.setBackgroundResource(R.drawable.base_cornes_linght_orange_22);
            }

            IMShopCartModel.QuestionModel question = questions.get(i);
            quesText.setText(question.getTitle());
            // This sits inside the loop, so with an empty question list the free-consult icon
            // keeps its previous visibility.
            if (holder.freeConsultTime != null) {
                holder.freeConsultTime.setVisibility(questionModel.isHasFreeConsultCard() ? View.VISIBLE : View.GONE);
            }
            view.setOnClickListener(new ViewClickUtil.LoginClickListener() {
                @Override
                public void onViewClick(View v) {
                    if (questionListener != null) {
                        // getAdapterPosition is read at click time, not bind time, so the reported
                        // position reflects any shifts in the list since binding.
                        questionListener.onQuestionClick(holder.getAdapterPosition(), question);
                    }
                }
            });
        }
    }

    /**
     * 默认问题视图持有者
     */
    static
    class EnterQuestionViewHolder extends ViewHolder {
        /**
         * 默认问题内容
         */
        private LinearLayout container = (LinearLayout) getView(R.id.ques_container);
        /**
         * 默认问题外部布局
         */
        private View layout = getView(R.id.ques_layout);
        /**
         * 免费咨询图标
         */
        private View freeConsultTime = getView(R.id.free_consult_time);
        /**
         * Created on the first shake and holds the rotation animation.
         */
        private ValueAnimator animator;

        EnterQuestionViewHolder(View itemView) {
            super(itemView);
            // Posted once per created holder rather than per bind, so a recycled holder does not
            // shake again when rebound.
            container.postDelayed(this::startShakeAnimation, 500);
        }

        private void startShakeAnimation() {
            // Rotation in degrees, swinging between 3 and -3. A duration of 300 ms with repeat
            // count 2 gives three passes, about 900 ms in total.
            animator = ValueAnimator.ofFloat(3f, 0f, -3f, 0f, 3f, 0f, -3f, 0f);
            animator.addUpdateListener(this::updateRotation);
            animator.setDuration(300);
            animator.setRepeatCount(2);
            animator.start();
        }

        private void updateRotation(@NonNull ValueAnimator animation) {
            float value = (float) animation.getAnimatedValue();
            // Rotates the whole outer layout, not just the question rows.
            layout.setRotation(value);
        }
    }
}
