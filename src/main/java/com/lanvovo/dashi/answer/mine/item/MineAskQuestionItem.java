/*
 * Binds one row of a "my questions" list for each AskQuestionInfoModel, covering the question
 * text, an image grid, the date, the eavesdrop count, a status line, the teacher's answer block
 * with a voice bar, and a public or private switch. Each bind reads the detail model's AskModel
 * and picks what to show from its status code and from the questionType given at construction.
 * Voice clicks and seek-bar drags pass the answer string to the VoiceCallback held by the base
 * adapter. The play icon and seek position are redrawn from the detail model on every bind. A
 * visibility change goes through a dialog and AskTeacherClient; on success the model is updated in
 * place, the row is rebound and a broadcast announces the new value.
 */
package com.lanvovo.dashi.answer.mine.item;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.lanvovo.dashi.answer.AskTeacherClient;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.enums.QuestionPublicStatusEnum;
import com.lanvovo.dashi.answer.enums.QuestionStatusEnum;
import com.lanvovo.dashi.answer.enums.QuestionTypeEnum;
import com.lanvovo.dashi.answer.mine.MineQuestionContract.VoiceCallback;
import com.lanvovo.dashi.answer.mine.dialog.PublicOption;
import com.lanvovo.dashi.answer.mine.dialog.QuestionPublicOptionsDialog;
import com.lanvovo.dashi.answer.mine.model.AskModel;
import com.lanvovo.dashi.answer.mine.model.AskQuestionInfoModel;
import com.lanvovo.dashi.answer.mine.model.ImageInfoModel;
import com.lanvovo.dashi.answer.mine.model.QuestionDetailModel;
import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.service.ucenter.UCenterService;
import com.talvavan.lingjidashi.base.lib.config.LoginPrefs;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastHelper;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.SpanStringBuilder;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.view.DividerItemDecoration;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import mmc.image.ImageLoader;
import oms.mmc.fileutil.AppShareHelper;

/**
 * questionType is only set by the constructor, so every row of one adapter instance takes the same
 * type-dependent branches.
 */
public class MineAskQuestionItem extends BaseMineItemAdapter<AskQuestionInfoModel, MineAskQuestionItem.AskQuestionViewHolder> {
    /**
     * Used as the request tag when AskTeacherClient.updatePublic is called.
     */
    static final String TAG = "com.lanvovo.dashi.answer.mine.item.MineAskQuestionItem";
    private QuestionTypeEnum questionType;
    /**
     * Lifecycle handed to RxLifecycle.bind for the voice-click and teacher-tag streams.
     */
    private LifecycleOwner owner;
    @Autowired
    UCenterService uCenterService;
    /**
     * Serves as the context for resources, as the host of the visibility dialog through its
     * support fragment manager, and as the lifecycle the public-setting clicks are bound to.
     */
    FragmentActivity activity;

    public MineAskQuestionItem(FragmentActivity activity, LifecycleOwner owner, QuestionTypeEnum questionType, VoiceCallback callback) {
        // The callback is stored by the base adapter and read back as the inherited callback field
        // by the voice handlers below.
        super(callback);
        this.questionType = questionType;
        this.activity = activity;
        this.owner = owner;
    }

    @NonNull
    @Override
    protected AskQuestionViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself, but parent is still
        // passed so the layout params of the XML root are applied.
        return new AskQuestionViewHolder(inflater.getContext(), inflater.inflate(R.layout.answer_ask_mine_questin_info_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull AskQuestionViewHolder holder, @NonNull AskQuestionInfoModel item) {
        // Strings, colors and drawables are resolved from the activity rather than from the
        // holder's context.
        Context context = activity;
        // The detail model and its AskModel are dereferenced without checks, so every item must
        // carry both.
        QuestionDetailModel item1 = item.getDetailModel();
        AskModel askModel = item1.getAsk();
        holder.contentView.setText(askModel.getAsk());
        //照片处理
        if (askModel.getImageInfo() != null && askModel.getImageInfo().size() > 0) {
            // A new RAdapter over the ask's ImageInfoModel list is built on every bind and laid
            // out as a two-column grid.
            holder.imageRv.setVisibility(View.VISIBLE);
            holder.imageRv.setLayoutManager(new GridLayoutManager(context, 2));
            Items items = new Items();
            items.addAll(askModel.getImageInfo());
            MultiTypeAdapter adapter = new RAdapter(items);
            adapter.register(ImageInfoModel.class, new ImageListAdapter(activity, askModel.getImageInfo()));
            holder.imageRv.setAdapter(adapter);
            // RecyclerView keeps item decorations when a recycled holder is bound again, so the
            // divider is added only once; adding it on each bind would stack the spacing.
            if (holder.imageRv.getItemDecorationCount() == 0) {
                holder.imageRv.addItemDecoration(new DividerItemDecoration(context, 0, 10, R.color.oms_mmc_white));
            }
        } else {
            holder.imageRv.setVisibility(View.GONE);
        }

        holder.dateView.setText(askModel.getAskTimeFormat());
        //偷听等数据描述信息
        String toutingCountDesc = context.getResources().getString(R.string.answer_ask_touting_count_desc, askModel.getTouting());
        holder.toutingCountView.setText(toutingCountDesc);
        //判断是否回答了问题
        boolean isAlreadyAnswer = askModel.getStatus() == QuestionStatusEnum.ALREADY_ANSWER.getCode();
        // Only one of the four status flags can be true because they all compare the same code.
        // The branches below try them in the order wait, answered, expired, rejected; for any
        // other code, answerStatus keeps the text it already had.
        boolean isWaitAnswer = askModel.getStatus() == QuestionStatusEnum.WAIT_ANSWER.getCode();
        boolean isExpired = askModel.getStatus() == QuestionStatusEnum.EXPIRED.getCode();
        boolean isToutingType = questionType.getCode() == QuestionTypeEnum.TOUTING.getCode();
        boolean isRejectType = askModel.getStatus() == QuestionStatusEnum.REJECTED.getCode();

        // Only the answered status turns on the answer block.
        boolean isShowAnswerView = false;
        // 问题状态设置
        if (isWaitAnswer) {
            // 待回答
            String answerStatus = context.getResources().getString(R.string.answer_ask_question_status_wait_answer);
            holder.answerStatus.setText(answerStatus);
        } else if (isAlreadyAnswer) {
            // 回答了
            // 是否是已评论还是待评论
            String evaluateStatus = isEvaluateEmpty(item1)
                    ? context.getResources().getString(R.string.answer_ask_evaluate_status_wait_evaluate)
                    : context.getResources().getString(R.string.answer_ask_evaluate_status_has_evaluate);
            // An answer with a null or empty evaluation shows the wait-to-evaluate text, and
            // otherwise the has-evaluated text.
            holder.answerStatus.setText(evaluateStatus);
            // 能催答
            if (canPress(askModel)) {
                // 还有多少天
                String leftTimeTip = context.getString(R.string.answer_ask_evaluate_status_left_time);
                // When pressing is allowed, the evaluation text is replaced by the hint-coloured
                // left-time tip followed by the remaining days; for example, pressOver 3 shows the
                // tip and then "3天".
                SpanStringBuilder spannableBuilder = new SpanStringBuilder();
                int tipColor = context.getResources().getColor(R.color.base_txt_color_hint);
                spannableBuilder.appendSpan(leftTimeTip, new ForegroundColorSpan(tipColor));
                spannableBuilder.append(askModel.getPressOver() + "天");
                holder.answerStatus.setText(spannableBuilder);
            }
            isShowAnswerView = true;
        } else if (isExpired) {
            // 已过期
            String answerStatus = context.getResources().getString(R.string.answer_ask_question_status_expired);
            holder.answerStatus.setText(answerStatus);
        } else if (isRejectType) {
            // 已拦截
            String answerStatus = context.getResources().getString(R.string.answer_ask_question_status_reject);
            holder.answerStatus.setText(answerStatus);
        }

        // 是否有回答
        if (isShowAnswerView) {
            // The teacher's avatar, score and voice length all come from askModel.getTeacher() in
            // this branch.
            holder.answerLayout.setVisibility(View.VISIBLE);
            //设置回答人头像
            ImageLoader.getInstance().getImageLoader().loadUrlImageToRound(activity, holder.teacherAvatar, askModel.getTeacher().getAvatar(), -1);
            holder.teacherScore.setText(String.valueOf(askModel.getTeacher().getScore()));
            holder.resultVoiceTime.setText(context.getResources().getString(R.string.answer_ask_voice_time, askModel.getMediaTime()));
        } else {
            holder.answerLayout.setVisibility(View.GONE);
        }

        // 如果是偷听
        // 用户标签信息
        if (isToutingType) {
            // Rows of an eavesdrop adapter hide both the eavesdrop count and the status line.
            holder.toutingCountView.setVisibility(View.GONE);
            holder.answerStatus.setVisibility(View.GONE);
            // Folds the teacher's tags into one space-joined string. The chain drops items whose
            // detail, ask or teacher is null, drops teachers with no tags, and then reduce joins
            // the tags pairwise. For example, tags a, b, c become "a b", then "a b c"; a single
            // tag passes through as it is.
            Observable.just(item).filter(new Predicate<AskQuestionInfoModel>() {
                @Override
                public boolean test(AskQuestionInfoModel askQuestionInfoModel) throws Exception {
                    return askQuestionInfoModel.getDetailModel() != null && askQuestionInfoModel.getDetailModel().getAsk() != null && askQuestionInfoModel.getDetailModel().getAsk().getTeacher() != null;
                }
            }).map(new Function<AskQuestionInfoModel, User>() {
                @Override
                public User apply(AskQuestionInfoModel askQuestionInfoModel) throws Exception {
                    return askQuestionInfoModel.getDetailModel().getAsk().getTeacher();
                }
            }).filter(new Predicate<User>() {
                @Override
                public boolean test(User userInfo) throws Exception {
                    return userInfo.getTags() != null && userInfo.getTags().size() > 0;
                }
            }).flatMap(new Function<User, ObservableSource<String>>() {
                @Override
                public ObservableSource<String> apply(User userInfo) throws Exception {
                    return Observable.fromIterable(userInfo.getTags());
                }
            }).reduce(new BiFunction<String, String, String>() {
                @Override
                public String apply(String tag1, String tag2) throws Exception {
                    return tag1.concat(" ").concat(tag2);
                }
            }).compose(RxLifecycle.bind(owner)).subscribe(new Consumer<String>() {
                @Override
                public void accept(String s) throws Exception {
                }
            });
        }

        // The answer is captured once per bind, and it is what both the voice click and the
        // seek-bar handlers hand to the callback.
        final String answer = item1.getAsk().getAnswer();
        // 点击语音条，将回答交给回调
        RxViews.clicks(holder.resultVoice).filter(new Predicate<Object>() {
            // Clicks are dropped while the inherited callback is null, so the consumer can call it
            // directly; errors in the stream are only printed.
            @Override
            public boolean test(Object o) throws Exception {
                return callback != null;
            }
        }).map(new Function<Object, String>() {
            @Override
            public String apply(Object o) throws Exception {
                return answer;
            }
        }).compose(RxLifecycle.bind(owner)).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                callback.onPathSelected(s);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

                throwable.printStackTrace();
            }
        });

        // A new listener on each bind replaces the one left on this recycled holder, so drags
        // report this row's answer. Touching the bar selects the answer the same way a click does,
        // and releasing it reports the answer with the bar's current progress.
        holder.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                callback.onPathSelected(answer);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                callback.onStopTrack(answer, seekBar.getProgress());
            }
        });

        // The icon follows isPlayingVoice, so a change in playback shows once the row is rebound.
        bindPlayIcon(context, holder, item1.isPlayingVoice());
        //设置播放进度
        int progress = item1.getProgress();
        float totalTime = item1.getAsk().getMediaTime();
        // progress is read as the percent already played, and playTime as the seconds left; with
        // mediaTime 60 and progress 25, playTime is 60 × 0.75 = 45.
        float playTime = totalTime * (1 - progress / 100F);
        // Less than one second left counts as finished; mediaTime 60 with progress 99 gives 0.6,
        // which becomes 0, so the bar is pinned at 100 and the label shows 0.
        playTime = (playTime < 1F) ? 0 : playTime;
        if (playTime == 0) {
            holder.seekBar.setProgress(100);
        } else
            holder.seekBar.setProgress(progress);
        // The int cast truncates, so 45.6 seconds is shown as 45.
        holder.resultVoiceTime.setText(context.getResources().getString(R.string.answer_ask_voice_time, (int) playTime));

        //是否显示设置选项
        if (questionType.getCode() != QuestionTypeEnum.NORMAL.getCode() || !LoginPrefs.isLogin()) {
            // The visibility switch appears only for NORMAL adapters while LoginPrefs reports a
            // login.
            holder.publicLayout.setVisibility(View.GONE);
        } else {
            holder.publicLayout.setVisibility(View.VISIBLE);
            bindPublicSetting(holder, item1.getAsk());
        }

    }

    /**
     * 是否能催答
     *
     * @param model 数据模型
     * @return 结果 true or false
     */
    private boolean canPress(AskModel model) {
        // Pressing needs the model's allow flag, at least one day left in pressOver, and a NORMAL
        // adapter; adapters of other types never show the left-time tip.
        return model.isAllowPress() && model.getPressOver() > 0 && questionType.getCode() == QuestionTypeEnum.NORMAL.getCode();
    }

    /**
     * 评论是否为空
     *
     * @param item 数据模型
     * @return 值
     */
    private boolean isEvaluateEmpty(QuestionDetailModel item) {
        // A null evaluation and an empty one both count as not yet evaluated.
        return item.getAskEvaluate() == null || item.getAskEvaluate().isEmpty();
    }

    /**
     * 绑定公开设置
     *
     * @param holder 视图
     * @param model  数据模型
     */
    private void bindPublicSetting(@NonNull final AskQuestionViewHolder holder, @NonNull final AskModel model) {
        // isPublicNow is captured for the click stream. After a successful change,
        // notifyItemChanged rebinds the row, which runs this method again with the new code.
        int isPublic = model.getIsPublic();
        final boolean isPublicNow;
        if (QuestionPublicStatusEnum.IS_PUBLIC.getCode() == isPublic) {
            holder.publicTip.setText(R.string.answer_ask_mine_question_public);
            isPublicNow = true;
        } else {
            holder.publicTip.setText(R.string.answer_ask_mine_question_private);
            isPublicNow = false;
        }

        // Each click maps the current state to the option id the dialog opens on: the IS_PUBLIC
        // code maps to the public option, and any other code maps to the private one.
        RxViews.clicks(holder.publicSetting).map(new Function<Object, Integer>() {
            @Override
            public Integer apply(Object ignore) throws Exception {
                if (isPublicNow) {
                    return R.id.answer_ask_question_public_option_public;
                } else {
                    return R.id.answer_ask_question_public_option_private;
                }
            }

        }).compose(RxLifecycle.bind(activity)).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                showPublicOptions(integer);
            }

            private void showPublicOptions(Integer optionId) {
                QuestionPublicOptionsDialog publicOptionsDialog = new QuestionPublicOptionsDialog();
                // On each selection a fresh AskTeacherClient is created, and its callback is set
                // before updatePublic sends the request, so it is in place when the result
                // arrives.
                publicOptionsDialog.setup(optionId, new QuestionPublicOptionsDialog.OptionSelectListener() {
                    @Override
                    public void onPublicSelected(PublicOption option, final boolean isPublic) {
                        AskTeacherClient askTeacherClient = new AskTeacherClient(activity);
                        askTeacherClient.setCallback(new AskTeacherClient.Callback() {
                            @Override
                            public void onSuccess() {
                                // The local model is changed first, so the rebind and the
                                // broadcast extras both carry the new public code.
                                Intent intent = new Intent();
                                if (isPublic) {
                                    model.setIsPublic(QuestionPublicStatusEnum.IS_PUBLIC.getCode());
                                } else {
                                    model.setIsPublic(QuestionPublicStatusEnum.NOT_PUBLIC.getCode());
                                }
                                // getPosition(holder) locates this row so that only it is rebound
                                // with the updated model.
                                getAdapter().notifyItemChanged(getPosition(holder));
                                // Receivers of "action_update_item" get the question id under
                                // "upadate_item_id" and the new public code under
                                // "upadate_item_type".
                                intent.putExtra("upadate_item_id", model.getId());
                                intent.putExtra("upadate_item_type", model.getIsPublic());
                                BroadcastHelper.sendBroadcast("action_update_item", intent);
                                ToastUtils.show(activity, R.string.answer_ask_setting_tip);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // On failure the model is left unchanged, and the exception
                                // message is shown in a short toast.
                                String errMsg = "设置可见性失败：" + e.getMessage();
                                Toast.makeText(activity, errMsg, Toast.LENGTH_SHORT).show();
                            }
                        });
                        if (isPublic) {
                            askTeacherClient.updatePublic(TAG, model.getId(), QuestionPublicStatusEnum.IS_PUBLIC);
                        } else {
                            askTeacherClient.updatePublic(TAG, model.getId(), QuestionPublicStatusEnum.NOT_PUBLIC);
                        }
                    }
                });
                // The dialog is added with its class name as the fragment tag.
                publicOptionsDialog.show(activity.getSupportFragmentManager(), QuestionPublicOptionsDialog.class.getName());
            }
        });
    }

    /**
     * Shows the stop icon while the answer is playing and the play icon otherwise.
     */
    private void bindPlayIcon(Context context, AskQuestionViewHolder holder, boolean isPlay) {
        Drawable icon;
        if (isPlay) {
            icon = context.getResources().getDrawable(R.drawable.answer_ask_stop);
        } else {
            icon = context.getResources().getDrawable(R.drawable.answer_ask_play);
        }
        // setCompoundDrawables draws a drawable at its own bounds, so they must be set first; here
        // the icon is a 22 dp square converted to pixels.
        icon.setBounds(0, 0, AppShareHelper.dpToPx(context, 22F), AppShareHelper.dpToPx(context, 22F));
        holder.resultVoice.setCompoundDrawables(icon, null, null, null);
    }

    /**
     * Holds the row's views, looked up by id once in the constructor so that every later bind
     * reuses them.
     */
    static class AskQuestionViewHolder extends RViewHolder {
        private final TextView contentView;
        private final RecyclerView imageRv;
        private final TextView dateView;
        private final TextView toutingCountView;
        private final LinearLayout answerLayout;
        private final ImageView teacherAvatar;
        private final TextView teacherScore;
        private final TextView resultVoice;
        private final TextView resultVoiceTime;
        private final TextView answerStatus;
        private final LinearLayout publicLayout;
        private final TextView publicSetting;
        private final TextView publicTip;
        private final SeekBar seekBar;

        public AskQuestionViewHolder(Context context, View itemView) {
            super(context, itemView);
            contentView = getView(R.id.content);
            imageRv = getView(R.id.image_rv);
            dateView = getView(R.id.date);
            toutingCountView = getView(R.id.touting_count_desc);
            answerLayout = getView(R.id.answer_layout);
            teacherAvatar = getView(R.id.answer_teacher_avatar);
            teacherScore = getView(R.id.answer_teacher_score);
            resultVoice = getView(R.id.result_voice);
            seekBar = getView(R.id.seekbar);
            resultVoiceTime = getView(R.id.result_voice_time);
            answerStatus = getView(R.id.answer_status);
            publicLayout = getView(R.id.public_layout);
            publicSetting = getView(R.id.public_setting);
            publicTip = getView(R.id.public_tip);
        }
    }
}
