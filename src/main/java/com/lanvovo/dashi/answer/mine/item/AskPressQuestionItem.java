/*
 * Binds one asked question into a list row, showing its text, date and a status label, plus a
 * voice-answer player for answered questions. The status code chooses both the label and whether
 * the answer layout is visible. Playback goes through the injected MineService: taps on the play
 * text and touches on the seek bar forward the bound item's answer value. The model's playing flag
 * and progress percent set the play/stop icon, the seek bar position and the remaining-time label.
 */
package com.lanvovo.dashi.answer.mine.item;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.enums.QuestionStatusEnum;
import com.lanvovo.dashi.answer.mine.QuestionDetailCallbacks.ImageSelectListener;
import com.lanvovo.dashi.answer.mine.model.QuestionDetailModel;
import com.lanvovo.dashi.service.mine.MineService;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;

import oms.mmc.fileutil.AppShareHelper;

public class AskPressQuestionItem extends BaseMineItemAdapter<QuestionDetailModel.AskPressModel, AskPressQuestionItem.ViewHolder> {
    private static final String TAG = "AskPressQuestionItem";
    private BaseLingJiActivity activity;
    private LifecycleOwner owner;

    /**
     * Filled by ARouter field injection rather than by the constructor; the click stream below
     * drops clicks while it is still null.
     */
    @Autowired(name = "/mines/main")
    MineService mineService;

    public AskPressQuestionItem(BaseLingJiActivity activity, LifecycleOwner owner, ImageSelectListener imageSelectListener) {
        super(imageSelectListener);
        this.activity = activity;
        this.owner = owner;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.getContext(), inflater.inflate(R.layout.answer_ask_press_question_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull QuestionDetailModel.AskPressModel item) {
        final Context context = holder.itemView.getContext();

        holder.contentView.setText(item.getAskContent());
        int code = item.getStatus();
        String statusText;
        boolean showAnswerLayout = false;

        // Any code other than the three listed leaves an empty label and hides the answer layout.
        if (code == QuestionStatusEnum.WAIT_ANSWER.getCode()) {
            statusText = context.getResources().getString(R.string.answer_ask_question_status_wait_answer);
        } else if (code == QuestionStatusEnum.ALREADY_ANSWER.getCode()) {
            statusText = context.getResources().getString(R.string.answer_ask_question_status_have_to_answer);
            showAnswerLayout = true;
        } else if (code == QuestionStatusEnum.EXPIRED.getCode()) {
            statusText = context.getResources().getString(R.string.answer_ask_question_status_expired);
        } else {
            statusText = "";
        }

        if (showAnswerLayout) {
            holder.answerLayout.setVisibility(View.VISIBLE);
        } else {
            holder.answerLayout.setVisibility(View.GONE);
        }
        holder.resultVoiceTime.setText(context.getResources().getString(R.string.answer_ask_voice_time, item.getMediaTime()));
        holder.questionStatus.setText(statusText);

        holder.dateView.setText(item.getAskTimeFormat());
        // The image list is hidden for every item of this type.
        holder.imageRv.setVisibility(View.GONE);

        final String answer = item.getAnswer();

        // Each click is mapped to the answer captured at bind time, and the subscription is tied
        // to the owner's lifecycle through RxLifecycle.
        RxViews.clicks(holder.resultVoice)
                .filter(o -> mineService != null)
                .map(o -> answer)
                .as(RxLifecycle.bindTo(owner))
                .subscribe(s -> {
                    mineService.playOrPauseVoice(s);
                }, Throwable::printStackTrace);

        // Setting a new listener on each bind points the recycled bar at the newly bound item's
        // answer. Starting a drag toggles playback, and releasing it seeks to the bar's current
        // progress.
        holder.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mineService.playOrPauseVoice(answer);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mineService.seekVoice(answer, seekBar.getProgress());
            }
        });

        updatePlayButton(context, holder, item.isPlayingVoice());

        // Remaining seconds of the voice, derived from the playback progress
        int progress = item.getProgress();
        // Progress is a percent, so with 60 seconds of media at 25%, 60 × (1 − 0.25) = 45 seconds
        // remain. Dividing by 100f keeps the division in float; integer division would turn any
        // progress below 100 into 0.
        float mediaCurrents = item.getMediaTime() * (1 - progress / 100f);
        // Less than one second left counts as finished, so the bar is pinned full and the label
        // shows 0. For example, 60 seconds at 99% gives 0.6.
        if (mediaCurrents < 1) {
            holder.seekBar.setProgress(100);
            mediaCurrents = 0;
        } else {
            holder.seekBar.setProgress(progress);
        }
        // The int cast truncates, so 45.9 remaining seconds shows as 45.
        holder.resultVoiceTime.setText(context.getResources().getString(R.string.answer_ask_voice_time, (int) mediaCurrents));
    }

    /**
     * Uses the stop icon while playing and the play icon otherwise, drawn on the left of the play
     * text. setBounds is required because setCompoundDrawables draws with whatever bounds the
     * drawable already has, here 22dp square.
     */
    private void updatePlayButton(Context context, ViewHolder holder, boolean isPlaying) {
        Drawable right;
        if (isPlaying) {
            right = context.getResources().getDrawable(R.drawable.answer_ask_stop);
        } else {
            right = context.getResources().getDrawable(R.drawable.answer_ask_play);
        }
        right.setBounds(0, 0, AppShareHelper.dpToPx(context, 22.0f), AppShareHelper.dpToPx(context, 22.0f));
        holder.resultVoice.setCompoundDrawables(right, null, null, null);
    }


    /**
     * Looks up the row's child views once at creation so that later binds reuse them.
     */
    static class ViewHolder extends RViewHolder {
        private final TextView contentView;
        private final LinearLayout answerLayout;
        private final TextView resultVoice;
        private final TextView resultVoiceTime;
        private final TextView questionStatus;
        private final RecyclerView imageRv;
        private final SeekBar seekBar;
        private final TextView dateView;

        public ViewHolder(Context context, View itemView) {
            super(context, itemView);
            contentView = getView(R.id.content);
            answerLayout = getView(R.id.answer_layout);
            resultVoice = getView(R.id.result_voice);
            resultVoiceTime = getView(R.id.result_voice_time);
            questionStatus = getView(R.id.question_status);
            imageRv = getView(R.id.image_rv);
            seekBar = getView(R.id.seekbar);
            dateView = getView(R.id.date);
        }
    }
}
