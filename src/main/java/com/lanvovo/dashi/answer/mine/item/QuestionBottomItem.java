/*
 * Binds the bottom action bar of a question row in a list, choosing which of seven buttons show
 * from the ask's status and the question type fixed at construction, then wiring their clicks.
 * Each bind first hides six buttons, turns some back on by branch, and attaches handlers that call
 * the item listener, the answer service, a bazi input dialog or a router path. The ask-again
 * button goes through an Rx click stream whose filters drop clicks before navigation. A single
 * Bundle field is shared by every ask-again click this binder handles.
 */
package com.lanvovo.dashi.answer.mine.item;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.lanvovo.dashi.answer.AnswerRouter;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.enums.QuestionStatusEnum;
import com.lanvovo.dashi.answer.enums.QuestionTypeEnum;
import com.lanvovo.dashi.answer.evaluate.model.EvaluateTeacherModel;
import com.lanvovo.dashi.answer.fortunetelling.dialog.InputAskBaziInfoDialog;
import com.lanvovo.dashi.answer.fortunetelling.dialog.InputUserBaziInfoDialog;
import com.lanvovo.dashi.answer.mine.model.AskModel;
import com.lanvovo.dashi.answer.mine.model.QuestionDetailBottomModel;
import com.lanvovo.dashi.answer.mine.model.QuestionDetailModel;
import com.lanvovo.dashi.service.answer.AnswerService;
import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.service.mine.MineService;
import com.lanvovo.dashi.service.ucenter.UCenterService;
import com.talvavan.lingjidashi.base.lib.router.RouterHelper;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

/**
 * One instance binds every row it is given, so the question-type flags computed in
 * onBindViewHolder are the same for all those rows; only the ask status varies per row.
 */
public class QuestionBottomItem extends BaseViewBinder2<QuestionDetailBottomModel, QuestionBottomItem.BottomViewHolder> {
    private BaseLingJiActivity activity;
    private LifecycleOwner lifecycleOwner;

    private QuestionTypeEnum questionType;
    /**
     * Reused by every ask-again click across all rows; each click overwrites its four keys before
     * navigating, so the router sees only the values from that click.
     */
    private Bundle bundle = new Bundle();


    private MineItemCallbacks.ItemListener<AskModel> listener;

    /**
     * Checked for null before each consult call, so a missing service makes the consult button do
     * nothing instead of throwing.
     */
    @Autowired(name = "/answers/main")
    AnswerService answerService;

    @Autowired(name = "/ucenters/main")
    UCenterService uCenterService;

    @Autowired(name = "/mines/main")
    MineService mineService;

    /**
     * The activity supplies the fragment manager for the modify dialog, and the lifecycle owner
     * bounds the ask-again click stream and is passed to the consult routing call.
     */
    public QuestionBottomItem(BaseLingJiActivity activity, LifecycleOwner lifecycleOwner, MineItemCallbacks.ItemListener<AskModel> listener, QuestionTypeEnum questionType) {
        this.activity = activity;
        this.listener = listener;
        this.lifecycleOwner = lifecycleOwner;
        this.questionType = questionType;
    }

    @NonNull
    @Override
    protected BottomViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflated with attachToRoot false because the list attaches the view itself; the holder
        // takes its context from the inflater.
        return new BottomViewHolder(inflater.getContext(), inflater.inflate(R.layout.answer_ask_mine_questin_info_item_bottom, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull BottomViewHolder holder, @NonNull QuestionDetailBottomModel model) {
        // Resets remind, comment, delete, ask-again, modify and consult to GONE so each bind shows
        // only what the branches below turn on. Order-more is set only in the branches
        // below.
        hideAllButtons(holder);
        // Both references are captured by the click handlers below, so clicks act on the model
        // from the latest bind of this holder.
        final QuestionDetailModel detail = model.getmDetailModel();
        final AskModel ask = detail.getAsk();

        //是否是闪测
        boolean isFlashTest = QuestionTypeEnum.FLASH_TEST.getCode() == questionType.getCode();
        //是否是偷听
        boolean isOvertone = QuestionTypeEnum.TOUTING.getCode() == questionType.getCode();
        //是否已过期
        boolean isASkExpired = ask.getStatus() == QuestionStatusEnum.EXPIRED.getCode();
        //是否已拒绝
        boolean isAskRejected = ask.getStatus() == QuestionStatusEnum.REJECTED.getCode();
        //是否待回答
        boolean isWaitAnswer = ask.getStatus() == QuestionStatusEnum.WAIT_ANSWER.getCode();
        //是否已回答
        boolean isAlreadyAnswer = ask.getStatus() == QuestionStatusEnum.ALREADY_ANSWER.getCode();

        // Answered asks offer order-more except in the overtone type, whose answers cannot be
        // followed up.
        if (isAlreadyAnswer) {
            if (!isOvertone) {
                holder.orderMoreView.setVisibility(View.VISIBLE);
                holder.orderMoreView.setOnClickListener((v) -> listener.onItemViewClick(holder.orderMoreView, holder.getAdapterPosition(), ask));
            } else { //偷听不能继续追问
                holder.orderMoreView.setVisibility(View.GONE);
            }
            //闪测提问不能修改
            if (isFlashTest) {
                holder.modifyView.setVisibility(View.GONE);
            }
        } else {
            //非已回答状态不能继续追问
            holder.orderMoreView.setVisibility(View.GONE);

            // Only a waiting ask shows remind and modify; rejected and expired asks get the delete
            // button further down instead.
            if (isWaitAnswer) {
                if (!isAskRejected && !isASkExpired) {
                    holder.remindAnswerView.setVisibility(View.VISIBLE);//显示提醒
                    holder.modifyView.setVisibility(View.VISIBLE);//显示修改
                }

            }
        }


        // For example, an answered non-overtone ask with allowPress true, two presses left and not
        // a flash test shows ask-again; with zero presses left it stays hidden.
        if (isAlreadyAnswer && !isOvertone) {
            //判断是否可以追问
            if (canPress(detail, isFlashTest)) {
                holder.askAgainView.setVisibility(View.VISIBLE);
            }

            //没有评价则显示评价，否则显示咨询
            if (detail.getAskEvaluate() == null || detail.getAskEvaluate().isEmpty()) {
                holder.commentView.setVisibility(View.VISIBLE);
            } else {
                holder.consultView.setVisibility(View.VISIBLE);
                holder.consultView.setOnClickListener((v) -> {
                    if (answerService != null) {
                        answerService.routerFreeConsultingRoomAutoCreate(lifecycleOwner, ask.getAnswerUid(), null);
                    }
                });
            }
        }

        //已拒绝或已过期可以删除订单
        if (isAskRejected || isASkExpired) {
            // Delete shows for rejected or expired asks of every question type, since this check
            // ignores the type flags.
            holder.deleteOrderView.setVisibility(View.VISIBLE);
        }


        // Attached on every bind even while the button is hidden; flash tests use evaluate type
        // 10004 and others 10003, and the listener is told after the evaluate screen is opened.
        holder.commentView.setOnClickListener((v) -> {//跳转到评价老师
            User teacher = ask.getTeacher();
            EvaluateTeacherModel model1 = new EvaluateTeacherModel();
            if (isFlashTest) {
                model1.setEvaluateType(10004);
            } else {
                model1.setEvaluateType(10003);
            }
            model1.setQuestionId(ask.getId());
            model1.setQuestionDesc(ask.getAsk());
            model1.setTeacher(teacher);
            AnswerRouter.openEvaluateTeacher(model1);

            listener.onItemAction(holder.getAdapterPosition(), ask);
        });



        // Overtone rows always show consult, whatever the status; the answered-state branch above
        // never sets consult for them, so this is their only consult handler.
        if (isOvertone) {
            holder.consultView.setVisibility(View.VISIBLE);
            //偷听提问
            holder.consultView.setOnClickListener(v -> {
                if (answerService != null) {
                    answerService.routerFreeConsultingRoomAutoCreate(lifecycleOwner, ask.getAnswerUid(), null);
                }

            });
        } else {
            holder.deleteOrderView.setOnClickListener((v) -> listener.onItemViewClick(holder.deleteOrderView, holder.getAdapterPosition(), ask));
        }

        // Reports the row position first, then passes the ask id to onKeywordSelected.
        holder.remindAnswerView.setOnClickListener(v -> {
            listener.onItemAction(holder.getAdapterPosition(), ask);
            listener.onKeywordSelected(ask.getId());
        });

        // This local Bundle shadows the field, so the dialog only receives the ask id and the
        // shared ask-again extras are untouched.
        holder.modifyView.setOnClickListener((v) -> {
            InputAskBaziInfoDialog dialog = new InputAskBaziInfoDialog();
            Bundle bundle = new Bundle();
            bundle.putString("ask_id", ask.getId());
            dialog.setArguments(bundle);
            dialog.show(activity.getSupportFragmentManager(), InputUserBaziInfoDialog.class.getName());
        });


        // Clicks pass two filters in order: an overtime question shows a toast and stops, then a
        // press count of zero stops silently; the stream is tied to the lifecycle owner.
        RxViews.clicks(holder.askAgainView)
                .filter(new Predicate<Object>() {
                    @Override
                    public boolean test(Object o) throws Exception {
                        boolean lastTime = detail.isOverTime();
                        if (lastTime) {
                            ToastUtils.showToast(activity, R.string.answer_ask_press_question_over_time);
                        }
                        return !lastTime;
                    }
                })
                .filter(new Predicate<Object>() {
                    @Override
                    public boolean test(Object o) throws Exception {
                        return !(detail.getAskPressNum() == 0);
                    }
                })
                .compose(RxLifecycle.bindLifecycle(lifecycleOwner))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Navigation needs both a teacher id and a question id; an empty one ends
                        // the click with no feedback.
                        String teacherId = ask.getTeacher().getId();//老师id
                        if (TextUtils.isEmpty(teacherId)) {
                            return;
                        }
                        String questionId = ask.getId();
                        if (TextUtils.isEmpty(questionId)) {
                            return;
                        }
                        // The original question's image count goes to the press screen as
                        // extra_img_num.
                        int originalImageNum = detail.getAskImageNum();

                        bundle.putString("extra_teacher_uid", teacherId);
                        bundle.putString("extra_question_id", questionId);
                        bundle.putInt("extra_img_num", originalImageNum);
                        bundle.putInt("extra_is_press_over", ask.getPressOver());

                        // Sends the shared Bundle, now holding this click's teacher, question,
                        // image count and press-over values.
                        RouterHelper.navigation("/answer/mine/detail/press", bundle);
                    }
                });

    }

    /**
     * 判断是否可以追问
     */
    private boolean canPress(QuestionDetailModel detailModel, boolean isFlashTest) {
        // All three must hold: for example allowPress true with 3 presses left gives true, but the
        // same ask in a flash test, or with 0 presses left, gives false.
        return detailModel.getAsk().isAllowPress() &&
                detailModel.getAskPressNum() > 0 &&
                !isFlashTest;
    }

    /**
     * Leaves order-more out, so onBindViewHolder must set its visibility on every path itself.
     */
    private void hideAllButtons(BottomViewHolder viewHolder) {
        viewHolder.remindAnswerView.setVisibility(View.GONE);
        viewHolder.commentView.setVisibility(View.GONE);
        viewHolder.deleteOrderView.setVisibility(View.GONE);
        viewHolder.askAgainView.setVisibility(View.GONE);
        viewHolder.modifyView.setVisibility(View.GONE);
        viewHolder.consultView.setVisibility(View.GONE);
    }

    /**
     * Looks up the seven buttons once when the holder is created, so binds only change their
     * visibility and listeners.
     */
    static class BottomViewHolder extends RViewHolder {
        private final TextView consultView;
        private final TextView remindAnswerView;
        private final TextView commentView;
        private final TextView deleteOrderView;
        private final TextView orderMoreView;
        private final TextView askAgainView;
        private final TextView modifyView;

        public BottomViewHolder(Context context, View view) {
            super(context, view);
            orderMoreView = getView(R.id.order_more);
            remindAnswerView = getView(R.id.remind_answer);
            commentView = getView(R.id.tv_comment);
            deleteOrderView = getView(R.id.tv_delete_order);
            consultView = getView(R.id.tv_consult);
            askAgainView = getView(R.id.go_ask_again);
            modifyView = getView(R.id.tv_modify);
        }
    }
}
