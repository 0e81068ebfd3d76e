/*
 * Binds the question-detail header card in a list. The card shows the question text with up to
 * three thumbnails, the answerer's voice reply with a play icon and seek bar, a status line, a
 * public/private row, the answerer's profile with a clamped rating, and an after-sale menu. A
 * QuestionInfoItem is built once with the host activity, the question type and a
 * QuestionItemListener. onCreateViewHolder inflates the layout, AskInfoViewHolder looks up its
 * child views, and onBindViewHolder fills them from the AskInfoModel inside the wrapper. No audio
 * is played here: taps and seek gestures go to the listener, and the model's loading, playing and
 * progress values only drive what is drawn. The award dialog and after-sale dialog are cached on
 * the binder and reused across binds.
 */
package com.lanvovo.dashi.answer.quesdetail.item;

import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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

import com.lanvovo.dashi.answer.AnalyticsLogger;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.enums.QuestionTypeEnum;
import com.lanvovo.dashi.answer.quesdetail.QuestionItemListener;
import com.lanvovo.dashi.answer.quesdetail.aftersale.AfterSaleDialog;
import com.lanvovo.dashi.answer.quesdetail.model.AskInfoModel;
import com.lanvovo.dashi.answer.quesdetail.model.AskInfoModelWraper;
import com.lanvovo.dashi.answer.quesdetail.reward.QuesDetailStateUtils;
import com.lanvovo.dashi.answer.quesdetail.reward.UserDialog;
import com.lanvovo.dashi.answer.refund.RefundTypeEnum;
import com.lanvovo.dashi.service.answer.AnswerService;
import com.lanvovo.dashi.service.answer.OrderSourceEnum;
import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.service.ucenter.UCenterService;
import com.lanvovo.dashi.answer.chat.model.response.RoomUserModel;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.list.addimg.Images;
import com.talvavan.lingjidashi.base.lib.utils.PhotoUtils;
import com.talvavan.lingjidashi.base.lib.utils.SpanStringBuilder;
import com.talvavan.lingjidashi.base.lib.utils.ViewBadgeUtils;
import com.talvavan.lingjidashi.base.lib.view.LingjiRatingBar;

import java.util.ArrayList;
import java.util.List;

import mmc.image.ImageLoader2;

public class QuestionInfoItem extends BaseViewBinder2<AskInfoModelWraper, QuestionInfoItem.AskInfoViewHolder> {
    /**
     * Fixed per binder. It selects the order source in openUCenter and decides whether the public
     * row is shown. TOUTING also overrides the header at the end of every bind.
     */
    private QuestionTypeEnum questionType;
    private FragmentActivity activity;
    /**
     * Receives play, seek, visibility, consult-again and delete events. The click and seek
     * handlers check it for null before calling it.
     */
    private QuestionItemListener callback;
    private ImageLoader2 imageLoader;
    /**
     * Looked up by route at construction and may be null, in which case openUCenter does nothing.
     */
    private UCenterService uCenterService;
    /**
     * Created on the first award click and reused afterwards. roomUser keeps the answerer copied
     * on that first click.
     */
    private UserDialog userDialog;
    /**
     * After-sale popup menu, created lazily by the more button and shared by every holder this
     * binder binds.
     */
    private AfterSaleDialog dialog;
    private RoomUserModel roomUser;

    /**
     * Opens the answerer's user center with an order source that matches the question type. For
     * any type other than FLASH_TEST, NORMAL and TOUTING, source stays null and is passed on as
     * null.
     */
    private void openUCenter(String chatId) {
        if (uCenterService == null) {
            return;
        }
        String source = null;
        if (questionType == QuestionTypeEnum.FLASH_TEST) {
            source = OrderSourceEnum.LJDS_DDXQ_SC_ZCZX.getSource();
        } else if (questionType == QuestionTypeEnum.NORMAL) {
            source = OrderSourceEnum.LJDS_DDXQ_TW_ZCZX.getSource();
        } else if (questionType == QuestionTypeEnum.TOUTING) {
            source = OrderSourceEnum.LJDS_DDXQ_TT_ZCZX.getSource();
        }
        uCenterService.goUCenter(chatId, source, null);
    }

    /**
     * Resolves the image loader singleton and the user center service once, so each bind reuses
     * them.
     */
    public QuestionInfoItem(FragmentActivity activity, QuestionTypeEnum questionType, QuestionItemListener callback) {
        super();
        this.activity = activity;
        this.questionType = questionType;
        this.imageLoader = mmc.image.ImageLoader2.getInstance();
        this.uCenterService = (UCenterService) ServiceRouter.getService("/ucenters/main");
        this.callback = callback;
    }

    @Override
    @NonNull
    protected AskInfoViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the list attaches the returned view itself.
        View view = inflater.inflate(R.layout.answer_quesdetail_info_item, parent, false);
        return new AskInfoViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull AskInfoViewHolder holder, @NonNull AskInfoModelWraper model) {
        // Every view below is filled from this one model, and the click handlers capture it for
        // use when they fire.
        AskInfoModel item = model.getQuesInfoModel().getAsk();
        holder.questionText.setText(item.getAskText());
        List<Images> imageList = item.getAskImages();
        if (imageList != null && !imageList.isEmpty()) {
            holder.imageContainer.setVisibility(View.VISIBLE);
            // Slots with no image are made INVISIBLE rather than GONE, so the remaining thumbnails
            // keep their positions. For example, with two images, image1 and image2 load
            // thumbnails and image3 keeps its space blank. Images after the third are not shown as
            // thumbnails.
            if (imageList.size() >= 3) {
                holder.image1.setVisibility(View.VISIBLE);
                holder.image2.setVisibility(View.VISIBLE);
                holder.image3.setVisibility(View.VISIBLE);
                getImageLoader().display(getActivity(), imageList.get(0).getThumbUrl(),
                        holder.image1, -1);
                getImageLoader().display(getActivity(), imageList.get(1).getThumbUrl(),
                        holder.image2, -1);
                getImageLoader().display(getActivity(), imageList.get(2).getThumbUrl(),
                        holder.image3, -1);
            } else if (imageList.size() >= 2) {
                holder.image1.setVisibility(View.VISIBLE);
                holder.image2.setVisibility(View.VISIBLE);
                holder.image3.setVisibility(View.INVISIBLE);
                getImageLoader().display(getActivity(), imageList.get(0).getThumbUrl(),
                        holder.image1, -1);
                getImageLoader().display(getActivity(), imageList.get(1).getThumbUrl(),
                        holder.image2, -1);
            } else {
                holder.image1.setVisibility(View.VISIBLE);
                holder.image2.setVisibility(View.INVISIBLE);
                holder.image3.setVisibility(View.INVISIBLE);
                getImageLoader().display(getActivity(), imageList.get(0).getThumbUrl(),
                        holder.image1, -1);
            }
        } else {
            holder.imageContainer.setVisibility(View.GONE);
        }
        // The three preview handlers build the full-size URL list from getImageUrl, not the
        // thumbnail URL, and open the preview at index 0, 1 or 2. They are attached even when the
        // image container is hidden.
        holder.image1.setOnClickListener(new ViewClickUtil.LoginClickListener() {
            @Override
            public void onLoginClick(View v) {
                ArrayList<String> realImages = new ArrayList<>();
                for (Images image : imageList) {
                    realImages.add(image.getImageUrl());
                }
                PhotoUtils.previewImages(activity, realImages,
                        0);
            }
        });
        holder.image2.setOnClickListener(new ViewClickUtil.LoginClickListener() {
            @Override
            public void onLoginClick(View v) {
                ArrayList<String> realImages = new ArrayList<>();
                for (Images image : imageList) {
                    realImages.add(image.getImageUrl());
                }
                PhotoUtils.previewImages(activity, realImages,
                        1);
            }
        });
        holder.image3.setOnClickListener(new ViewClickUtil.LoginClickListener() {
            @Override
            public void onLoginClick(View v) {
                ArrayList<String> realImages = new ArrayList<>();
                for (Images image : imageList) {
                    realImages.add(image.getImageUrl());
                }
                PhotoUtils.previewImages(activity, realImages,
                        2);
            }
        });
        // Shows the answer time once the question is answered, otherwise the ask time.
        String timeText = item.isAnswered() ? item.getAnswerTimeFormat() : item.getAskTimeFormat();
        holder.dateTime.setText(timeText);
        String listeners = holder.getString4(R.string.answer_ask_touting_count_desc, item.getTouting());
        holder.listenCount.setText(listeners);

        float realProgress = 0f;
        // The answer string doubles as the voice key passed to the listener. Without one, the
        // whole answer block is hidden.
        if (!TextUtils.isEmpty(item.getAnswer())) {
            // A question still being handled keeps the block's current visibility here; the
            // isHandling branch further down hides it.
            if (!item.isHandling()) {
                holder.answerContainer.setVisibility(View.VISIBLE);
            }
            User answerUser = item.getAnswerUser();
            getImageLoader().display(getActivity(), answerUser.getAvatar(),
                    holder.avatar, R.drawable.base_avatar_round);
            float t = item.getMediaTime();
            int iconRes;
            // Loading shows the spinner behind a transparent icon, playing shows the stop icon,
            // and idle shows the play icon.
            if (item.isLoading()) {
                holder.voiceProgress.setVisibility(View.VISIBLE);
                iconRes = R.drawable.oms_mmc_transparent;
            } else {
                if (item.isPlayingVoice()) {
                    holder.voiceProgress.setVisibility(View.GONE);
                    iconRes = R.drawable.answer_ask_stop;
                } else {
                    holder.voiceProgress.setVisibility(View.GONE);
                    iconRes = R.drawable.answer_quest_detail_play_img;
                }
            }
            ViewBadgeUtils.setLeftDrawable(holder.resultVoice, iconRes);
            int realPro = item.getProgress();
            // remaining playback time in seconds
            realProgress = t * (1 - (realPro / 100.0f));
            // Worked example: t = 60 and progress 25 give 60 × 0.75 = 45, so the bar sits at 25
            // and the label reads 45. With progress 99, the remainder is 0.6, below 1, so the bar
            // jumps to 100 and the label reads 0. A media time of 0 also lands here.
            if (realProgress < 1) {
                // The listener attached further down in this method is not installed yet on this
                // pass. A bar change here therefore reaches whichever listener a previous bind
                // left on this holder, and that listener reports completion for progress above 99.
                holder.seekBar.setProgress(100);
                realProgress = 0;
            } else {
                holder.seekBar.setProgress(realPro);
            }

            // The cast truncates, so 44.9 seconds remaining is shown as 44.
            String voiceTimeText = holder.getString4(R.string.base_chat_voice_time, (int) realProgress);
            holder.resultVoiceTime.setText(voiceTimeText);
        } else {
            holder.answerContainer.setVisibility(View.GONE);
        }

        holder.avatar.setOnClickListener(new ViewClickUtil.LoginClickListener() {
            @Override
            public void onLoginClick(View v) {
                // Requires a non-null answer user at click time.
                User user = item.getAnswerUser();
                openUCenter(user.getId());
            }
        });
        holder.resultVoice.setOnClickListener(new ViewClickUtil.LoginClickListener() {
            @Override
            public void onLoginClick(View v) {
                if (callback != null) {
                    callback.onPlayUrlChanged(item.getAnswer());
                }
            }
        });
        // onProgressChanged ignores fromUser, so any change above 99, programmatic or dragged,
        // reports completion. Starting a drag announces the voice key, and releasing reports the
        // bar position for that key.
        holder.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress > 99) {
                    if (callback != null) {
                        callback.onPlayComplete();
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (callback != null) {
                    callback.onPlayUrlChanged(item.getAnswer());
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (callback != null) {
                    callback.onProgressChanged(item.getAnswer(), seekBar.getProgress());
                }
            }
        });

        // The first matching state wins, in the order waiting, answered, expired, handling,
        // rejected. Each branch only sets the views it names. Views it leaves untouched keep
        // whatever this holder showed in an earlier bind.
        if (item.waitAnswer()) {
            String answerStatus = holder.getString3(R.string.answer_ask_question_status_wait_answer);
            holder.answerStatus.setText(answerStatus);
            holder.topTitleNoAns.setVisibility(View.VISIBLE);
        } else if (item.isAnswered()) {
            holder.topTitleHadAns.setVisibility(View.VISIBLE);
            holder.time.setText(item.getAnswerTimeFormat());
            // The countdown is shown only when pressing is allowed and days remain. For example,
            // getPressOver() = 3 produces the status text in the secondary text color, followed by
            // "3" and a literal day suffix.
            if (item.isAllowPress() && item.getPressOver() > 0) {
                String answerStatus = holder.getString3(R.string.answer_ask_evaluate_status_left_time);
                SpanStringBuilder builder = new SpanStringBuilder();
                int color = holder.getColor2(R.color.base_txt_color_normal_second);
                builder.appendSpan(answerStatus, new ForegroundColorSpan(color));
                builder.append(String.valueOf(item.getPressOver()));
                builder.append("天");
                holder.answerStatus.setText(builder);
            } else {
                // Answered with no countdown: the status shows whether the question has been
                // evaluated yet.
                String answerStatus;
                if (item.isEvaluate()) {
                    answerStatus = holder.getString3(R.string.answer_ask_evaluate_status_has_evaluate);
                } else {
                    answerStatus = holder.getString3(R.string.answer_ask_evaluate_status_wait_evaluate);
                }
                holder.answerStatus.setText(answerStatus);
            }
        } else if (item.isExpired()) {
            holder.topTitleNoAns.setVisibility(View.VISIBLE);
            String answerStatus = holder.getString3(R.string.answer_ask_question_status_expired);
            holder.answerStatus.setText(answerStatus);
            holder.topTitle.setText(holder.getString3(R.string.answer_quest_detail_statu_expired));
            holder.waitAnswerTime.setText(item.getAskTimeFormat());
        } else if (item.isHandling()) {
            holder.topTitleNoAns.setVisibility(View.VISIBLE);
            holder.topTitle.setText(holder.getString3(R.string.answer_ask_question_status_handling));
            holder.waitAnswerTime.setText(item.getAskTimeFormat());
            holder.answerContainer.setVisibility(View.GONE);
        } else if (item.isRejected()) {
            holder.topTitleNoAns.setVisibility(View.VISIBLE);
            String answerStatus = holder.getString3(R.string.answer_ask_question_status_reject);
            holder.answerStatus.setText(answerStatus);
            holder.waitAnswerTime.setText(item.getAskTimeFormat());
            holder.topTitle.setText(holder.getString3(R.string.answer_quest_detail_statu_rejected));
        } else {
            // No known state, so the status line is removed from the layout.
            holder.answerStatus.setVisibility(View.GONE);
        }

        // Only NORMAL questions show the public row, with a tip that reflects the current isPublic
        // flag.
        if (questionType == QuestionTypeEnum.NORMAL) {
            holder.publicLayout.setVisibility(View.VISIBLE);
            String publicTip;
            if (item.isPublic()) {
                publicTip = holder.getString3(R.string.answer_ask_mine_question_public);
            } else {
                publicTip = holder.getString3(R.string.answer_ask_mine_question_private);
            }
            holder.publicTip.setText(publicTip);
        } else {
            holder.publicLayout.setVisibility(View.GONE);
        }
        // Sends the question id and its current public flag to onLoadingChanged. Toggling or
        // confirming is left to the listener.
        holder.publicSetting.setOnClickListener(new ViewClickUtil.LoginClickListener() {
            @Override
            public void onLoginClick(View v) {
                if (callback != null) {
                    callback.onLoadingChanged(item.getId(), item.isPublic());
                }
            }
        });
        holder.award.setOnClickListener(new ViewClickUtil.LoginClickListener() {
            @Override
            public void onLoginClick(View v) {
                // The activity must be a BaseLingJiActivity for this cast. Because roomUser is
                // filled only here, later clicks show the answerer captured on the first click.
                if (userDialog == null) {
                    userDialog = new UserDialog((BaseLingJiActivity) getActivity());
                    roomUser = new RoomUserModel();
                    roomUser.setId(item.getAnswerUser().getId());
                    roomUser.setAvatar(item.getAnswerUser().getAvatar());
                    roomUser.setNickname(item.getAnswerUser().getNickname());
                }
                userDialog.show(roomUser);

            }
        });
        // When canShowRefundEntry returns true for this model (with false as its second argument),
        // the more button is hidden and gets no handler.
        if (QuesDetailStateUtils.canShowRefundEntry(model.getQuesInfoModel(), false)) {
            holder.more.setVisibility(View.GONE);
        } else {
            holder.more.setVisibility(View.VISIBLE);
            holder.more.setOnClickListener(new ViewClickUtil.LoginClickListener() {
                @Override
                public void onLoginClick(View v) {
                    // Built once per binder on first click and reused; its items and the position
                    // handler follow the item and model bound now.
                    if (dialog == null) {
                        dialog = AfterSaleDialog.create(holder.more.getContext(), false, model.getQuesInfoModel());
                    }
                    // Runs on every click, so the shared dialog reflects the model and item bound
                    // to this holder rather than the ones present when it was built.
                    dialog.setQuesInfo(model.getQuesInfoModel());
                    dialog.setOnPositionSelected(position -> handleAfterSale(item, model, position));
                    dialog.show(v);
                }

                private void handleAfterSale(AskInfoModel item,
                                             AskInfoModelWraper model,
                                             int position) {
                    // Menu positions map to: 0 consult again, 1 refund log, 2 delete, anything
                    // else after-sale: the complaint form while one may be filed, else its progress.
                    if (position == 0) {
                        // Delegates to the listener with no further checks here.
                        callback.onConsultAgain();
                    } else if (position == 1) {
                        // Records the refund code for ask questions together with this question's
                        // id.
                        AnalyticsLogger.logRefund(RefundTypeEnum.ASK.getCode(), item.getId());
                    } else if (position == 2) {
                        callback.onDeleteQuestion();
                    } else if (QuesDetailStateUtils.isAfterSaleAvailable(model.getQuesInfoModel())) {
                        AnalyticsLogger.openComplain(item.getId());
                    } else {
                        // Requires getAfterSale() to be non-null once after-sale is no longer
                        // available.
                        AnalyticsLogger.openComplainDetail(item.getId(), model.getQuesInfoModel().getAfterSale().getId());
                    }
                }
            });
        }
        // Like the answer block above, this needs a non-null answer user on every bind, even when
        // no answer exists.
        User user = item.getAnswerUser();
        holder.teacherName.setText(user.getNickname());
        holder.teaTag.setText(user.getJobTitle());
        // The count is concatenated directly with a localized suffix string.
        holder.consultCount.setText(user.getAnswerCount()+
                getActivity().getResources().getString(R.string.answer_quest_detail_vivitor_num));
        // clamp the score to the 0..5 rating range
        float realScore;
        // For example, 6.2 shows as 5.0, -1 as 0.0 and 4.5 unchanged. Both the rating bar and the
        // text use the clamped value.
        float score = user.getScore();
        if (score > 5f) {
            realScore = 5f;
        } else if (score < 0) {
            realScore = 0f;
        } else {
            realScore = score;
        }
        holder.rating.setRating(realScore);
        holder.scores.setText(String.valueOf(realScore));
        // Opens the answer page first, then asks AnswerService to auto-create a free consulting
        // room with this answerer's uid. The second step is skipped if no service is registered at
        // that route.
        holder.consultAgain.setOnClickListener(new ViewClickUtil.LoginClickListener() {
            @Override
            public void onLoginClick(View v) {
                com.lanvovo.dashi.answer.AnswerNavigator.openAnswerPage(activity);
                AnswerService service = (AnswerService) ServiceRouter.getService("/answers/main");
                if (service != null) {
                    service.routerFreeConsultingRoomAutoCreate(activity, item.getAnswerUid(), null);
                }
            }
        });
        // Runs last, so for TOUTING it overrides the status chain's header choices. It shows the
        // answered header with a detail title and the answer time, and hides the award button and
        // the no-answer header.
        if (questionType == QuestionTypeEnum.TOUTING) {
            holder.topTitleHadAns.setVisibility(View.VISIBLE);
            holder.award.setVisibility(View.GONE);
            holder.topTitleNoAns.setVisibility(View.GONE);
            holder.hadAnswer.setText(holder.getString3(R.string.answer_quest_detail_status_question_detail));
            holder.time.setText(item.getAnswerTimeFormat());
        }
    }

    /**
     * Used by the bind code so the loader comes from one place. It is the same singleton fetched
     * in the constructor.
     */
    public ImageLoader2 getImageLoader() {
        return imageLoader;
    }

    public FragmentActivity getActivity() {
        return activity;
    }

    /**
     * The field initializers run after super(itemView) returns, so each getView lookup happens
     * once per holder rather than on every bind.
     */
    static class AskInfoViewHolder extends RViewHolder {

        private TextView questionText = getView(R.id.question);
        private LinearLayout imageContainer = getView(R.id.image_container);
        private ImageView image1 = getView(R.id.image1);
        private ImageView image2 = getView(R.id.image2);
        private ImageView image3 = getView(R.id.image3);
        private TextView dateTime = getView(R.id.date_time);
        private TextView listenCount = getView(R.id.listen_count);
        /**
         * Hidden when there is no answer or the question is being handled. Otherwise it holds the
         * avatar, voice controls and seek bar.
         */
        private ConstraintLayout answerContainer = getView(R.id.answer_container);
        private ImageView avatar = getView(R.id.avatar);
        private ProgressBar voiceProgress = getView(R.id.progress);
        private TextView resultVoice = getView(R.id.result_voice);
        private TextView resultVoiceTime = getView(R.id.result_voice_time);
        private AppCompatSeekBar seekBar = getView(R.id.seekbar);
        private TextView answerStatus = getView(R.id.answer_status);

        private LinearLayout publicLayout = getView(R.id.public_layout);
        private TextView publicTip = getView(R.id.public_tip);
        private TextView publicSetting = getView(R.id.public_setting);

        /**
         * These two header blocks are only ever made visible by the status chain. The TOUTING
         * override is the only place that hides topTitleNoAns.
         */
        private ConstraintLayout topTitleHadAns = getView(R.id.top_title_had_ans);
        private ConstraintLayout topTitleNoAns = getView(R.id.top_title_no_ans);
        private TextView hadAnswer = getView(R.id.had_answer);
        private TextView time = getView(R.id.time);

        private TextView award = getView(R.id.award);
        /**
         * Visible only when the refund entry is not offered. Its click opens the shared after-sale
         * menu.
         */
        private ImageView more = getView(R.id.more);

        private TextView topTitle = getView(R.id.tv_top_title);
        private TextView waitAnswerTime = getView(R.id.tv_wait_ans);

        private TextView teacherName = getView(R.id.teacher_name);
        private TextView teaTag = getView(R.id.tea_tag);
        private TextView consultCount = getView(R.id.consult_count);
        private LingjiRatingBar rating = getView(R.id.rating);
        private TextView scores = getView(R.id.scores);
        private TextView consultAgain = getView(R.id.consult_again);

        AskInfoViewHolder(View itemView) {
            super(itemView);
        }
    }
}
