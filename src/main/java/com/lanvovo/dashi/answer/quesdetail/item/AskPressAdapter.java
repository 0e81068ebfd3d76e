/*
 * Binds each follow-up question record to one list row: a status label, the question text, up to
 * three thumbnails, a timestamp and, once an answer exists, the answering user's avatar with a
 * voice control. Playback does not happen here. Taps and seek gestures send the answer string and
 * a progress value to the AudioPlayerListener. Each bind redraws the icon, spinner, seek bar and
 * remaining time from the model's loading, playing and progress values. Tapping the avatar opens
 * the user center through a routed UCenterService, tagged with a source code picked from the
 * question type given at construction.
 */
package com.lanvovo.dashi.answer.quesdetail.item;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.enums.QuestionTypeEnum;
import com.lanvovo.dashi.answer.quesdetail.AudioPlayerListener;
import com.lanvovo.dashi.answer.quesdetail.model.AskPressInfoModel;
import com.lanvovo.dashi.service.answer.OrderSourceEnum;
import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.service.ucenter.UCenterService;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.list.addimg.Images;
import com.talvavan.lingjidashi.base.lib.utils.PhotoUtils;
import com.talvavan.lingjidashi.base.lib.utils.ViewBadgeUtils;

import java.util.ArrayList;
import java.util.List;

import mmc.image.ImageLoader2;

/**
 * 描述 续问item adapter
 */
public class AskPressAdapter extends BaseViewBinder2<AskPressInfoModel, AskPressAdapter.AskPressViewHolder> {

    /**
     * Obtained once in the constructor from ImageLoader2.getInstance() and reused for every
     * thumbnail and avatar in every row.
     */
    private ImageLoader2 imageLoader;
    private FragmentActivity activity;
    private UCenterService uCenterService;
    /**
     * May be null; every callback that uses it checks for null first, so the rows still render
     * without one.
     */
    private AudioPlayerListener listener;
    /**
     * Only used by openUCenter to pick the source code; values other than the three checked there
     * lead to a null source code.
     */
    private QuestionTypeEnum questionType;

    public AskPressAdapter(FragmentActivity activity, QuestionTypeEnum questionType, AudioPlayerListener listener) {
        this.activity = activity;
        this.questionType = questionType;
        imageLoader = ImageLoader2.getInstance();
        // Looked up by route path and may come back null, which openUCenter handles by doing
        // nothing.
        uCenterService = (UCenterService) ServiceRouter.getService("/ucenters/main");
        this.listener = listener;
    }

    @NonNull
    @Override
    protected AskPressViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false so the parent only supplies layout params; adding the row to the
        // parent is left to the list.
        View view = inflater.inflate(R.layout.answer_quesdetail_press_item, parent, false);
        return new AskPressViewHolder(view);
    }

    /**
     * Rows are recycled, so every view and listener is set on each call, including the empty
     * status text and hidden containers, so nothing from a previous model stays visible.
     */
    @Override
    protected void onBindViewHolder(@NonNull AskPressViewHolder holder, @NonNull AskPressInfoModel model) {

        //设置状态
        if (model.waitAnswer()) {
            holder.statusText.setText(holder.getString(R.string.answer_quest_detail_statu_teacher_analizing));
        } else if (model.isAnswered()) {
            holder.statusText.setText(holder.getString(R.string.answer_ask_question_status_have_to_answer));
        } else if (model.isExpired()) {
            holder.statusText.setText(holder.getString(R.string.answer_ask_question_status_expired));
        } else {
            holder.statusText.setText("");
        }

        //问题
        holder.questionText.setText(model.getAskText());

        //问题图片
        final List<Images> images = model.getAskImages();
        // Null and empty lists both hide the whole thumbnail container. Otherwise up to three
        // thumbnails are shown and any extra images are not shown. For example, with two images,
        // image3 is made INVISIBLE rather than GONE, so it keeps its space and the first two stay
        // in place. The -1 argument passes no placeholder resource, unlike the avatar call further
        // down.
        if (images != null && !images.isEmpty()) {
            holder.imageContainer.setVisibility(View.VISIBLE);
            if (images.size() >= 3) {
                holder.image1.setVisibility(View.VISIBLE);
                holder.image2.setVisibility(View.VISIBLE);
                holder.image3.setVisibility(View.VISIBLE);

                getImageLoader().display(getActivity(), images.get(0).getThumbUrl(), holder.image1, -1);
                getImageLoader().display(getActivity(), images.get(1).getThumbUrl(), holder.image2, -1);
                getImageLoader().display(getActivity(), images.get(2).getThumbUrl(), holder.image3, -1);
            } else if (images.size() >= 2) {
                holder.image1.setVisibility(View.VISIBLE);
                holder.image2.setVisibility(View.VISIBLE);
                holder.image3.setVisibility(View.INVISIBLE);

                getImageLoader().display(getActivity(), images.get(0).getThumbUrl(), holder.image1, -1);
                getImageLoader().display(getActivity(), images.get(1).getThumbUrl(), holder.image2, -1);
            } else {
                holder.image1.setVisibility(View.VISIBLE);
                holder.image2.setVisibility(View.INVISIBLE);
                holder.image3.setVisibility(View.INVISIBLE);

                getImageLoader().display(getActivity(), images.get(0).getThumbUrl(), holder.image1, -1);
            }
        } else {
            holder.imageContainer.setVisibility(View.GONE);
        }

        // Each thumbnail opens the preview with the full-size URLs from getImageUrl(), not the
        // thumbnail URLs, starting at its own index. Tapping image2 therefore starts the preview
        // at index 1. The list is built when the tap happens, from the images captured at bind
        // time.
        holder.image1.setOnClickListener(new ViewClickUtil.LoginClickListener() {
            @Override
            public void onLoginClick(View view) {
                ArrayList<String> urlList = new ArrayList<>();
                for (Images image : images) {
                    urlList.add(image.getImageUrl());
                }
                PhotoUtils.previewImages(activity, urlList, 0);
            }
        });

        holder.image2.setOnClickListener(new ViewClickUtil.LoginClickListener() {
            @Override
            public void onLoginClick(View view) {
                ArrayList<String> urlList = new ArrayList<>();
                for (Images image : images) {
                    urlList.add(image.getImageUrl());
                }
                PhotoUtils.previewImages(activity, urlList, 1);
            }
        });

        holder.image3.setOnClickListener(new ViewClickUtil.LoginClickListener() {
            @Override
            public void onLoginClick(View view) {
                ArrayList<String> urlList = new ArrayList<>();
                for (Images image : images) {
                    urlList.add(image.getImageUrl());
                }
                PhotoUtils.previewImages(activity, urlList, 2);
            }
        });

        // An answered row shows the answer time and any other row shows the ask time. The same
        // string goes into both date views.
        String dateTime = model.isAnswered() ? model.getAnswerTimeFormat() : model.getAskTimeFormat();
        holder.dateTimeText.setText(dateTime);
        holder.dateTimeTopText.setText(dateTime);

        //回答
        if (!TextUtils.isEmpty(model.getAnswer())) {
            holder.answerContainer.setVisibility(View.VISIBLE);

            User answerUser = model.getAnswerUser();
            getImageLoader().display(getActivity(), answerUser.getAvatar(), holder.avatarImage, R.drawable.base_avatar_round);

            // Clamps the score to the range 0 to 5 before turning it into text: a score of 6.2
            // shows as "5.0" and -1 shows as "0.0".
            float teacherScore = answerUser.getScore();
            if (teacherScore > 5) {
                teacherScore = 5;
            } else if (teacherScore < 0) {
                teacherScore = 0;
            }
            holder.scoreText.setText(String.valueOf(teacherScore));

            //语音
            holder.scoreText.setVisibility(View.GONE);
            // Loading is checked before playing, so while loading the spinner shows and the icon
            // becomes a transparent drawable. Otherwise a stop icon shows during playback and a
            // play icon shows when stopped.
            int voiceIconResId;
            if (model.isLoading()) {
                //加载
                holder.progressBar.setVisibility(View.VISIBLE);
                voiceIconResId = R.drawable.oms_mmc_transparent;
            } else if (model.isPlayingVoice()) {
                //播放
                holder.progressBar.setVisibility(View.GONE);
                voiceIconResId = R.drawable.answer_ask_stop;
            } else {
                //暂停
                holder.progressBar.setVisibility(View.GONE);
                voiceIconResId = R.drawable.answer_quest_detail_play_img;
            }
            ViewBadgeUtils.setLeftDrawable(holder.voiceText, voiceIconResId);

            // The remaining seconds are the media time times the unplayed fraction. For example,
            // 60 s at progress 25 gives 60 × 0.75 = 45, shown as 45 with the bar at 25. Once less
            // than one second remains, say progress 99 on 60 s gives 0.6, the bar is forced to 100
            // and 0 is shown. The (int) cast truncates, so 45.6 shows as 45.
            int progress = model.getProgress();
            float time = model.getMediaTime() * (1 - progress / 100.0f);
            if (time < 1) {
                holder.seekBar.setProgress(100);
                time = 0;
            } else {
                holder.seekBar.setProgress(progress);
            }
            holder.voiceTimeText.setText(holder.getString(R.string.base_chat_voice_time, (int) time));
        } else {
            holder.answerContainer.setVisibility(View.GONE);
        }

        // Reads the answer user from the model when tapped and opens that user's center by id.
        holder.avatarImage.setOnClickListener(new ViewClickUtil.LoginClickListener() {
            @Override
            public void onLoginClick(View view) {
                User user = model.getAnswerUser();
                openUCenter(user.getId());
            }
        });

        // Only reports the answer string. The listener decides whether that means start, stop or
        // switch, and the next bind reflects the result through the model's flags.
        holder.voiceText.setOnClickListener(new ViewClickUtil.LoginClickListener() {
            @Override
            public void onLoginClick(View view) {
                if (listener != null) {
                    listener.onPlayUrlChanged(model.getAnswer());
                }
            }
        });


        // Starting a drag reports the answer string first, so the listener can switch to this
        // row's audio. Releasing reports the bar's position on the same 0–100 scale the bind uses
        // with setProgress. Intermediate changes are ignored, so dragging only takes effect on
        // release.
        holder.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.onPlayUrlChanged(model.getAnswer());
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.onProgressChanged(model.getAnswer(), seekBar.getProgress());
                }
            }
        });

    }

    /**
     * Used by the bind code to reach the loader for thumbnails and avatars.
     */
    public ImageLoader2 getImageLoader() {
        return imageLoader;
    }

    /**
     * The activity is passed to every image load. The thumbnail previews use the activity field
     * directly.
     */
    public FragmentActivity getActivity() {
        return activity;
    }

    /**
     * Returns quietly when the service could not be routed. FLASH_TEST, NORMAL and TOUTING each
     * map to their own order-source code, and any other type passes null. The third argument is
     * always null here.
     */
    private void openUCenter(String teacherId) {
        if (uCenterService == null) {
            return;
        }
        String sourceCode = null;
        if (questionType == QuestionTypeEnum.FLASH_TEST) {
            sourceCode = OrderSourceEnum.LJDS_DDXQ_SC_ZCZX.getSource();
        } else if (questionType == QuestionTypeEnum.NORMAL) {
            sourceCode = OrderSourceEnum.LJDS_DDXQ_TW_ZCZX.getSource();
        } else if (questionType == QuestionTypeEnum.TOUTING) {
            sourceCode = OrderSourceEnum.LJDS_DDXQ_TT_ZCZX.getSource();
        }
        uCenterService.goUCenter(teacherId, sourceCode, null);
    }

    /**
     * Holds the row's child views so binding does not repeat id lookups. Its fields are private
     * but still reachable from the enclosing adapter, because it is a nested class.
     */
    static class AskPressViewHolder extends RViewHolder {

        private TextView dateTimeTopText;
        private ImageView image1;
        private ImageView image2;
        private ImageView image3;
        private ImageView avatarImage;
        private LinearLayout imageContainer;
        private ConstraintLayout answerContainer;

        private TextView statusText;
        private TextView dateTimeText;
        private TextView questionText;
        private TextView scoreText;
        private TextView voiceText;
        private TextView voiceTimeText;

        private ProgressBar progressBar;

        private AppCompatSeekBar seekBar;

        /**
         * Resolves every child view once through RViewHolder.getView by id from the
         * answer_quesdetail_press_item layout.
         */
        AskPressViewHolder(View itemView) {
            super(itemView);
            statusText = getView(R.id.status);
            questionText = getView(R.id.question);

            imageContainer = getView(R.id.image_container);
            image1 = getView(R.id.image1);
            image2 = getView(R.id.image2);
            image3 = getView(R.id.image3);

            dateTimeText = getView(R.id.date_time);
            dateTimeTopText = getView(R.id.date_time_top);

            answerContainer = getView(R.id.answer_container);
            avatarImage = getView(R.id.avatar);
            scoreText = getView(R.id.score);
            progressBar = getView(R.id.progress);
            voiceText = getView(R.id.result_voice);
            voiceTimeText = getView(R.id.result_voice_time);

            seekBar = getView(R.id.seekbar);
        }
    }
}
