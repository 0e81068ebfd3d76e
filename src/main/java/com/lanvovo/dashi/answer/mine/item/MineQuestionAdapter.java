/*
 * Binds one row of the user's question list: teacher avatar and nickname, question text, ask time,
 * touting count, an image grid, a public or private tip, and the action buttons whose visibility
 * and status text come from StatusHelper. Clicks on the item, the teacher avatar, the follow-up
 * button and the public setting are Rx streams kept in the holder's CompositeDisposable, which is
 * cleared on every bind. The other buttons use plain click listeners, and each bind replaces them.
 * Several row actions go back to the ItemListener. A click on the public setting starts the chain
 * PublicOptionClickConsumer, PublicOptionListener, PublicSetCallback, which updates the model and
 * rebinds the row.
 */
package com.lanvovo.dashi.answer.mine.item;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.lanvovo.dashi.answer.AnswerRouter;
import com.lanvovo.dashi.answer.AnswerTracker;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.enums.QuestionPublicStatusEnum;
import com.lanvovo.dashi.answer.enums.QuestionStatusEnum;
import com.lanvovo.dashi.answer.enums.QuestionTypeEnum;
import com.lanvovo.dashi.answer.evaluate.model.EvaluateTeacherModel;
import com.lanvovo.dashi.answer.fortunetelling.dialog.InputAskBaziInfoDialog;
import com.lanvovo.dashi.answer.fortunetelling.dialog.InputUserBaziInfoDialog;
import com.lanvovo.dashi.answer.mine.item.status.view.QuestionStatusView;
import com.lanvovo.dashi.answer.mine.item.status.view.StatusHelper;
import com.lanvovo.dashi.answer.mine.model.ImageInfoModel;
import com.lanvovo.dashi.answer.mine.model.QuestionListModel;
import com.lanvovo.dashi.service.answer.AnswerService;
import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.service.mine.MineService;
import com.lanvovo.dashi.service.ucenter.UCenterService;
import com.talvavan.lingjidashi.base.lib.router.RouterHelper;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.list.MultiTypeLingAdapter;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;
import com.talvavan.lingjidashi.base.lib.view.DividerItemDecoration;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;
import mmc.image.ImageLoader;

/**
 * 我的问题列表条目
 */
public class MineQuestionAdapter extends MultiTypeLingAdapter<QuestionListModel.ListModel, MineQuestionAdapter.ViewHolder> {

    /**
     * Injected by name and checked for null before the teacher click uses it.
     */
    @Autowired(name = "/ucenters/main")
    UCenterService uCenterService;

    @Autowired(name = "/mines/main")
    MineService mineService;

    /**
     * Package-visible so the public-setting helper classes can read it for the fragment manager,
     * toasts and the AskTeacherClient. It is also the lifecycle source for the item, teacher and
     * public-setting click streams.
     */
    BaseLingJiActivity activity;
    private MineItemCallbacks.ItemListener<QuestionListModel.ListModel> listener;
    private LifecycleOwner owner;
    /**
     * One bundle shared by every row. Each follow-up click overwrites all four of its keys before
     * navigating, so values from an earlier row are never carried over.
     */
    private Bundle bundle = new Bundle();
    /**
     * Type of the whole list, fixed at construction. It picks the status rules, the tracking calls
     * and the evaluate type, while each model's own askType only decides whether the public layout
     * shows.
     */
    private QuestionTypeEnum questionType;
    @Autowired(name = "/answers/main")
    AnswerService answerService;
    /**
     * Passed by PublicOptionListener as the first argument of AskTeacherClient.setPublic.
     */
    static final String TAG = "com.lanvovo.dashi.answer.mine.item.MineQuestionAdapter";

    public MineQuestionAdapter(BaseLingJiActivity activity,
                               LifecycleOwner owner,
                               MineItemCallbacks.ItemListener<QuestionListModel.ListModel> itemListener,
                               QuestionTypeEnum questionTypeEnum) {
        this.activity = activity;
        this.listener = itemListener;
        this.owner = owner;
        this.questionType = questionTypeEnum;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.getContext(), inflater.inflate(R.layout.answer_ask_mine_question_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull QuestionListModel.ListModel model) {
        Context context = holder.itemView.getContext();
        // A recycled holder still carries subscriptions made for its previous model, and clearing
        // them first stops one click from firing handlers for both rows. The setOnClickListener
        // calls below need no such step, because each one replaces the old listener.
        holder.disposables.clear();
        ImageLoader.getInstance().loadAvatar(activity, model.getTeacher().getAvatar(), holder.teacherAvatar, -1);
        holder.nickname.setText(model.getTeacher().getNickname());
        bindAskTypeVisibility(holder, model);

        // A new StatusHelper on each bind turns the model's status and the list's questionType
        // into an ItemState, which decides which buttons show and what the status text says.
        final StatusHelper statusHelper = new StatusHelper();
        statusHelper.bind(context, model, questionType);
        QuestionStatusView.ItemState state = statusHelper.getState();
        holder.remindAnswer.setVisibility(state.getRemindAnswerVisibility());
        holder.tvConsult.setVisibility(state.getTvConsultVisibility());
        holder.tvComment.setVisibility(state.getTvCommentVisibility());
        holder.goAskAgain.setVisibility(state.getGoAskAgainVisibility());
        holder.tvQuestionGuoqi.setVisibility(state.getTvQuestionGuoqiVisibility());
        holder.answerLayout.setVisibility(state.getAnswerVisibility());
        holder.tvModify.setVisibility(state.getTvModifyVisibility());
        // The more button shares the answer layout's visibility rather than having its own state
        // getter.
        holder.orderMore.setVisibility(state.getAnswerVisibility());
        holder.tvDeleteOrder.setVisibility(state.getTvDeleteOrderVisibility());
        holder.orderStatus.setText(state.getOrderStatusText());

        holder.content.setText(model.getAsk());
        // The ask time is shown as the raw number from the model, with no date formatting.
        holder.date.setText(String.valueOf(model.getAskTime()));
        String desc = context.getResources().getString(R.string.answer_ask_touting_count_desc, model.getTouting());
        holder.toutingCountDesc.setText(desc);

        // The answering teacher's avatar, score and voice length are only filled in when the
        // answer section is shown.
        if (state.getAnswerVisibility() == View.VISIBLE) {
            ImageLoader.getInstance().loadAvatar(activity, model.getTeacher().getAvatar(), holder.answerTeacherAvatar, -1);
            holder.answerTeacherScore.setText(String.valueOf(model.getTeacher().getScore()));
            String voiceTime = context.getResources().getString(R.string.answer_ask_voice_time, model.getMediaTime());
            holder.resultVoiceTimeText.setText(voiceTime);
        }

        // The position is read when the button is clicked, not when the row is bound, so it
        // follows moves made after binding.
        holder.orderMore.setOnClickListener(v -> listener.onItemViewAction(holder.orderMore, holder.getAdapterPosition(), model));
        bindImageList(holder, model, context);
        bindPublicState(holder, model);
        bindItemClick(holder, model);
        //绑定老师（跳转个人中心）
        bindTeacherClick(holder, model);

        //追问
        holder.disposables.add(RxViews.clicks((View) holder.goAskAgain)
                .filter(new Predicate<Object>() {
                    @Override
                    public boolean test(Object o) throws Exception {
                        // An expired question shows a toast, and the click stops here before any
                        // other check.
                        boolean isOverTime = model.getStatus() == QuestionStatusEnum.EXPIRED.getCode();
                        if (isOverTime) {
                            ToastUtils.show(activity, R.string.answer_ask_press_question_over_time);
                        }
                        return !isOverTime;
                    }
                })
                .filter(new Predicate<Object>() {
                    @Override
                    public boolean test(Object o) throws Exception {
                        // A click is dropped with no message when pressOver is 0. Its value is
                        // also passed on to the follow-up screen.
                        return !(model.getPressOver() == 0);
                    }
                })
                .compose(RxLifecycle.bind(owner))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Navigation only happens when both the teacher id and the question id are
                        // non-empty; otherwise the click is ignored without a message.
                        String uid = model.getTeacher().getId();
                        if (TextUtils.isEmpty(uid)) {
                            return;
                        }
                        String questionId = model.getId();
                        if (TextUtils.isEmpty(questionId)) {
                            return;
                        }
                        // Remaining image slots for the follow-up, counted against 3: with 1
                        // attached image this gives 2, and with no image list it gives 3.
                        int maxImageCount = 3 - (model.getImageInfo() == null ? 0 : model.getImageInfo().size());
                        bundle.putString("extra_teacher_uid", uid);
                        bundle.putString("extra_question_id", questionId);
                        bundle.putInt("extra_img_num", maxImageCount);
                        bundle.putInt("extra_is_press_over", model.getPressOver());
                        RouterHelper.navigation("/answer/mine/detail/press", bundle);
                    }
                }));

        // Acts only when answerService is set. Normal and flash test lists each record their own
        // tracking event, and any other list type opens the free consulting room without tracking.
        holder.tvConsult.setOnClickListener(v -> {
            if (null != answerService) {
                if (questionType == QuestionTypeEnum.NORMAL) {
                    AnswerRouter.trackNormalConsult(holder.getContext());
                } else if (questionType == QuestionTypeEnum.FLASH_TEST) {
                    AnswerRouter.trackFlashConsult(holder.getContext());
                }
                // The answering user's id is converted to a string, and the third argument is
                // passed as null.
                answerService.routerFreeConsultingRoomAutoCreate(owner,
                        String.valueOf(model.getAnswerUid()), null);
            }
        });

        holder.tvComment.setOnClickListener(v -> {
            User teacher = model.getTeacher();
            EvaluateTeacherModel evaluateTeacherModel = new EvaluateTeacherModel();
            // Flash test lists give evaluate type 10004 and every other list type gives 10003. The
            // built model only goes to AnswerTracker; the row action itself is left to the
            // listener.
            if (QuestionTypeEnum.FLASH_TEST.getCode() == questionType.getCode()) {
                evaluateTeacherModel.setEvaluateType(10004);
            } else {
                evaluateTeacherModel.setEvaluateType(10003);
            }
            evaluateTeacherModel.setQuestionId(String.valueOf(model.getId()));
            evaluateTeacherModel.setQuestionDesc(model.getAsk());
            evaluateTeacherModel.setTeacher(teacher);
            AnswerTracker.trackEvaluate(evaluateTeacherModel);
            listener.onItemAction(holder.getAdapterPosition(), model);
        });

        // Passing the pressed view lets the listener tell a delete apart from the more button,
        // which uses the same callback.
        holder.tvDeleteOrder.setOnClickListener(v -> listener.onItemViewAction(holder.tvDeleteOrder, holder.getAdapterPosition(), model));

        // Reminding reports the row through onItemAction first, then hands the question id to
        // onKeywordSelected.
        holder.remindAnswer.setOnClickListener(v -> {
            listener.onItemAction(holder.getAdapterPosition(), model);
            listener.onKeywordSelected(model.getId());
        });

        holder.tvModify.setOnClickListener(v -> {
            //弹出输入框
            InputAskBaziInfoDialog dialog = new InputAskBaziInfoDialog();
            // A local bundle, separate from the shared field, so opening this dialog leaves the
            // follow-up values untouched.
            Bundle bundle = new Bundle();
            bundle.putString("ask_id",model.getId());
            dialog.setArguments(bundle);
            dialog.show(activity.getSupportFragmentManager(), InputUserBaziInfoDialog.class.getName());
        });
    }

    /**
     * 绑定老师（跳转个人中心）
     *
     * @param holder ViewHolder
     * @param model  ListModel
     */
    private void bindTeacherClick(@NonNull ViewHolder holder, @NonNull QuestionListModel.ListModel model) {
        //绑定老师（跳转个人中心）
        holder.disposables.add(RxViews.clicks(holder.teacherAvatar)
                .filter(new Predicate<Object>() {
                    @Override
                    public boolean test(Object o) throws Exception {
                        // The avatar click is dropped when uCenterService is null or the teacher
                        // has no id, so goUCenter below always gets a non-empty id.
                        return (uCenterService != null && !TextUtils.isEmpty(model.getTeacher().getId()));
                    }
                })
                .compose(RxLifecycle.bind(activity))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        uCenterService.goUCenter(model.getTeacher().getId());
                    }
                }));
    }

    private void bindAskTypeVisibility(@NonNull ViewHolder holder, @NonNull QuestionListModel.ListModel model) {
        // Only questions whose own askType is NORMAL show the public setting layout; any other
        // type hides it.
        if (QuestionTypeEnum.NORMAL.getCode() == model.getAskType()) {
            holder.publicLayout.setVisibility(View.VISIBLE);
        } else {
            holder.publicLayout.setVisibility(View.GONE);
        }
    }

    private void bindItemClick(@NonNull ViewHolder holder, @NonNull QuestionListModel.ListModel model) {
        //绑定Item点击事件
        holder.disposables.add(RxViews.clicks(holder.itemView)
                .compose(RxLifecycle.bind(activity))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The listener is told first. The tracking call is then chosen by the
                        // list's questionType, not by the model's askType.
                        listener.onItemAction(holder.getAdapterPosition(), model);
                        if (QuestionTypeEnum.FLASH_TEST == questionType) {
                            AnswerTracker.trackFlashTestItemClick(model.getId());
                        } else {
                            AnswerTracker.trackNormalItemClick(model.getId());
                        }
                    }
                }));
    }

    private void bindPublicState(@NonNull ViewHolder holder, @NonNull QuestionListModel.ListModel model) {
        // The tip text and the flag are fixed here from isPublic, and any value other than the
        // IS_PUBLIC code counts as private.
        final int isPublic = model.getIsPublic();
        final boolean isPublicFlag;
        if (QuestionPublicStatusEnum.IS_PUBLIC.getCode() == isPublic) {
            holder.publicTip.setText(R.string.answer_ask_mine_question_public);
            isPublicFlag = true;
        } else {
            holder.publicTip.setText(R.string.answer_ask_mine_question_private);
            isPublicFlag = false;
        }

        //处理可见性
        holder.disposables.add(RxViews.clicks((View) holder.publicSetting)
                .map(new io.reactivex.functions.Function<Object, Integer>() {
                    @Override
                    public Integer apply(Object o) throws Exception {
                        // The click becomes the id of the option to preselect in the dialog, taken
                        // from the flag captured at bind time. After a successful change the row
                        // is rebound, which refreshes this flag.
                        return isPublicFlag ? R.id.answer_ask_question_public_option_public : R.id.answer_ask_question_public_option_private;
                    }
                })
                .compose(RxLifecycle.bind(activity))
                .subscribe(new PublicOptionClickConsumer(MineQuestionAdapter.this, model, holder)));
    }

    /**
     * 绑定提交的图片列表
     * <p>
     * 仅当问题包含图片时显示该列表，否则隐藏
     *
     * @param holder  ViewHolder
     * @param model   ListModel
     * @param context Context
     */
    private void bindImageList(@NonNull ViewHolder holder, @NonNull QuestionListModel.ListModel model, Context context) {
        // The grid shows only when the model has at least one image; a null or empty list hides
        // it.
        if (model.getImageInfo() != null && model.getImageInfo().size() > 0) {
            holder.imageRv.setVisibility(View.VISIBLE);
            // A new two-column layout manager and a new adapter are set on every bind, so the grid
            // always matches the current model.
            holder.imageRv.setLayoutManager(new GridLayoutManager(context, 2));

            Items baseItems = new Items();
            baseItems.addAll(model.getImageInfo());
            final MultiTypeAdapter adapter = new RAdapter(baseItems);
            adapter.register(ImageInfoModel.class, new ImageListAdapter(activity, model.getImageInfo()));
            holder.imageRv.setAdapter(adapter);
            // The holder's RecyclerView is reused across binds, so the divider is added only once;
            // without this check the spacing would stack up with each rebind.
            if (holder.imageRv.getItemDecorationCount() == 0) {
                holder.imageRv.addItemDecoration(new DividerItemDecoration(context, 0, 10, R.color.oms_mmc_white));
            }
        } else {
            holder.imageRv.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up each child view once, when the holder is created. The holder also owns the click
     * subscriptions of its current binding.
     */
    static class ViewHolder extends RViewHolder {
        private final ImageView teacherAvatar;

        private final TextView nickname;
        /**
         * 问题状态
         */
        private final TextView orderStatus;
        /**
         * 问题已过期
         */
        private final TextView tvQuestionGuoqi;
        private final TextView content;
        private final TextView date;

        private final TextView toutingCountDesc;

        private final LinearLayout answerLayout;

        private final ImageView answerTeacherAvatar;
        private final TextView answerTeacherScore;
        private final RecyclerView imageRv;
        private final TextView publicTip;
        private final TextView publicSetting;
        private final LinearLayout publicLayout;
        private final TextView resultVoiceTimeText;
        /**
         * 查看更多订单按钮
         */
        private final TextView orderMore;
        /**
         * 催促回答
         */
        private final TextView remindAnswer;
        /**
         * 去评价
         */
        private final TextView tvComment;
        /**
         * 删除订单按钮
         */
        private final TextView tvDeleteOrder;
        /**
         * 去咨询按钮
         */
        private final TextView tvConsult;
        /**
         * 去追问
         */
        private final TextView goAskAgain;
        /**
         * 去修改
         */
        private final TextView tvModify;
        /**
         * Lives as long as the holder, and is cleared at the start of each bind before being
         * refilled with that row's click streams.
         */
        private final CompositeDisposable disposables = new CompositeDisposable();

        public ViewHolder(Context context, View itemView) {
            super(context, itemView);
            this.teacherAvatar = (ImageView) getView(R.id.avatar);
            this.nickname = (TextView) getView(R.id.nickname);
            this.orderStatus = (TextView) getView(R.id.order_status);
            this.tvQuestionGuoqi = (TextView) getView(R.id.tv_question_guoqi);
            this.content = (TextView) getView(R.id.content);
            this.date = (TextView) getView(R.id.date);
            this.toutingCountDesc = (TextView) getView(R.id.touting_count_desc);

            this.answerLayout = (LinearLayout) getView(R.id.answer_layout);
            this.answerTeacherAvatar = (ImageView) getView(R.id.answer_teacher_avatar);
            this.answerTeacherScore = (TextView) getView(R.id.answer_teacher_score);

            this.imageRv = (RecyclerView) getView(R.id.image_rv);

            this.publicTip = (TextView) getView(R.id.public_tip);
            this.publicSetting = (TextView) getView(R.id.public_setting);
            this.publicLayout = (LinearLayout) getView(R.id.public_layout);

            this.resultVoiceTimeText = (TextView) getView(R.id.result_voice_time);

            this.orderMore = (TextView) getView(R.id.order_more);
            this.remindAnswer = (TextView) getView(R.id.remind_answer);
            this.tvComment = (TextView) getView(R.id.tv_comment);
            this.tvDeleteOrder = (TextView) getView(R.id.tv_delete_order);
            this.tvConsult = (TextView) getView(R.id.tv_consult);
            this.goAskAgain = (TextView) getView(R.id.go_ask_again);
            this.tvModify = (TextView) getView(R.id.tv_modify);
        }
    }
}
