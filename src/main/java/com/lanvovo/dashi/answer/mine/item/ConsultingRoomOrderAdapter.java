/*
 * Binds each consulting room order row: the user's avatar, score and nickname, the service name
 * and pay time, and a status text plus an action button chosen by the order's status code. Click
 * handlers for the row, the action button and the more view are attached on every bind and capture
 * that row's status, user and model. Navigation goes through an AnswerService looked up by router
 * path, and row actions are reported to the optional item listener.
 */
package com.lanvovo.dashi.answer.mine.item;

import android.app.Activity;
import android.content.Context;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.answer.AnswerRouter;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.ConsultClickTracker;
import com.lanvovo.dashi.answer.enums.QuestionStatusEnum;
import com.lanvovo.dashi.answer.evaluate.model.EvaluateTeacherModel;
import com.lanvovo.dashi.answer.mine.model.ConsultingRoomListModel;
import com.lanvovo.dashi.service.answer.AnswerService;
import com.lanvovo.dashi.service.login.User;
import com.talvavan.lingjidashi.base.lib.BaseLib.RouterHelper;
import com.talvavan.lingjidashi.base.lib.ViewCallbacks.OnClickCallback;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.list.MultiTypeLingAdapter;
import com.talvavan.lingjidashi.base.lib.utils.TimeFormatUtils;
import com.talvavan.lingjidashi.base.lib.utils.SpanStringBuilder;

import java.text.DecimalFormat;

import mmc.image.ImageLoader;

public class ConsultingRoomOrderAdapter extends MultiTypeLingAdapter<ConsultingRoomListModel.ConsultingRoomModel, ConsultingRoomOrderAdapter.OrderViewHolder> {
    private FragmentActivity activity;
    private ImageLoader imageLoader;
    /**
     * One digit after the decimal point is always shown, so a score of 5 reads "5.0" and 4.56
     * reads "4.6".
     */
    private DecimalFormat scoreFormat = new DecimalFormat("0.0");
    /**
     * May be null; every call into it below checks first.
     */
    private MineItemCallbacks.ItemListener<ConsultingRoomListModel.ConsultingRoomModel> listener;
    /**
     * Looked up once at construction and may be null, so each navigation call below is guarded.
     */
    private AnswerService answerService;
    private boolean hideBottomViews;

    public ConsultingRoomOrderAdapter(FragmentActivity activity, MineItemCallbacks.ItemListener listener) {
        this.activity = activity;
        this.listener = listener;
        imageLoader = ImageLoader.getInstance();
        answerService = (AnswerService) RouterHelper.getService("/answers/main");
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * Read only inside onBindViewHolder, so it affects rows as they are next bound rather than at
     * once.
     */
    public void setHideBottomViews(boolean hideBottomViews) {
        this.hideBottomViews = hideBottomViews;
    }

    @Override
    @NonNull
    protected OrderViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflates without attaching to the parent, since the RecyclerView attaches the row
        // itself.
        return new OrderViewHolder(inflater.getContext(), inflater.inflate(R.layout.answer_ask_mine_order_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull OrderViewHolder baseViewHolder, @NonNull final ConsultingRoomListModel.ConsultingRoomModel orderModel) {
        // The status is copied into a final here, so the click handlers below act on the value
        // from this bind even if the model changes later.
        final int status = orderModel.getStatus();
        final User user = orderModel.getUser();
        imageLoader.loadImage(activity, user.getAvatar(), baseViewHolder.avatarView, -1);
        // Zero or negative scores hide the score view; the text is also cleared so a recycled row
        // cannot show an earlier user's score.
        if (user.getScore() <= 0) {
            baseViewHolder.scoreView.setText("");
            baseViewHolder.scoreView.setVisibility(View.GONE);
        } else {
            baseViewHolder.scoreView.setText(scoreFormat.format(user.getScore()));
            baseViewHolder.scoreView.setVisibility(View.VISIBLE);
        }
        baseViewHolder.nicknameView.setText(user.getNickname());
        baseViewHolder.contentView.setText(orderModel.getServiceName());
        baseViewHolder.dateView.setText(orderModel.getPayTime());
        // Reset on every bind because other paths below hide it.
        baseViewHolder.operateView.setVisibility(View.VISIBLE);
        // statusView and operateView text are set in every branch. moreView text is set only here,
        // so recycled rows keep whatever an earlier bind left in it.
        if (status == QuestionStatusEnum.WAIT_ANSWER.getCode()) {
            // Builds the status as a hint-coloured label followed by the remaining time in the
            // default text colour.
            SpanStringBuilder builder = new SpanStringBuilder();
            int hintColor = getActivity().getResources().getColor(R.color.base_txt_color_hint);
            builder.appendSpan(getActivity().getString(R.string.answer_ask_question_remain_time),
                    new ForegroundColorSpan(hintColor));
            builder.append(TimeFormatUtils.formatHmsColon(orderModel.getRemainTime()));
            baseViewHolder.statusView.setText(builder);
            baseViewHolder.moreView.setText(R.string.answer_ask_teacher_mine_look_msg);
            baseViewHolder.operateView.setText(R.string.answer_ask_teacher_mine_look_msg);
        } else if (status == QuestionStatusEnum.ALREADY_ANSWER.getCode()) {
            baseViewHolder.statusView.setText(R.string.answer_ask_question_status_end);
            baseViewHolder.operateView.setText(R.string.answer_ask_evaluate);
        }else if (status == QuestionStatusEnum.EXPIRED.getCode()){
            baseViewHolder.statusView.setText(R.string.answer_ask_question_status_end);
            baseViewHolder.operateView.setText(R.string.answer_ask_question_one_again);
        }  else {
            baseViewHolder.statusView.setText(R.string.answer_ask_question_status_wait_pay);
            baseViewHolder.operateView.setText(R.string.answer_ask_question_go_pay);
        }
        baseViewHolder.itemView.setOnClickListener(new OnClickCallback() {
            @Override
            public void onViewClick(View v) {
                // Only an exact WAIT_PAY code is ignored; a code that was shown as awaiting
                // payment without being WAIT_PAY still opens the room.
                if (status == QuestionStatusEnum.WAIT_PAY.getCode()) {
                    return;
                }
                if (answerService != null) {
                    answerService.routerPayConsultingRoom(orderModel.getFromUid(), orderModel.getRoomId());
                }
            }
        });
        baseViewHolder.operateView.setOnClickListener(new OnClickCallback() {
            @Override
            public void onViewClick(View v) {
                // The branch follows the status captured at bind time, matching the texts set for
                // this row above.
                if (status == QuestionStatusEnum.WAIT_ANSWER.getCode()) {
                    if (answerService != null) {
                        answerService.routerPayConsultingRoom(orderModel.getFromUid(), orderModel.getRoomId());
                    }
                } else if (status == QuestionStatusEnum.ALREADY_ANSWER.getCode()) {
                    // These two lines set the same texts the bind already set for this status.
                    baseViewHolder.statusView.setText(R.string.answer_ask_question_status_end);
                    baseViewHolder.operateView.setText(R.string.answer_ask_evaluate);
                    EvaluateTeacherModel evaluateTeacherModel = new EvaluateTeacherModel();
                    // The evaluation type code is passed on as given; the room id, service name
                    // and intro describe this order, and the row's user is set as the teacher.
                    evaluateTeacherModel.setEvaluateType(10002);
                    evaluateTeacherModel.setRoomId(orderModel.getRoomId());
                    evaluateTeacherModel.setQuestionTitle(orderModel.getServiceName());
                    evaluateTeacherModel.setQuestionDesc(orderModel.getServiceIntro());
                    evaluateTeacherModel.setTeacher(user);
                    AnswerRouter.openEvaluateTeacher(evaluateTeacherModel);
                    if (listener != null) {
                        // The position is read at click time, so it follows moves since the bind;
                        // it is RecyclerView.NO_POSITION if the row is no longer in the adapter.
                        listener.onItemAction(baseViewHolder.getAdapterPosition(), orderModel);
                    }
                }else if (status == QuestionStatusEnum.EXPIRED.getCode()){
                    //免费咨询订单过期再次发起免费提问
                    ConsultClickTracker.trackFreeConsultOrderClick(getActivity());
                    baseViewHolder.statusView.setText(R.string.answer_ask_question_status_end);
                    baseViewHolder.operateView.setText(R.string.answer_ask_question_one_again);
                    if (answerService!=null){
                        // Starts a new free consultation with the same user; the third argument is
                        // left null.
                        answerService.routerFreeConsultingRoomAutoCreate(activity,user.getId(),null);
                    }
                }   else {
                    baseViewHolder.statusView.setText(R.string.answer_ask_question_status_wait_pay);
                    baseViewHolder.operateView.setText(R.string.answer_ask_question_go_pay);
                    // Each bind sets operateView back to VISIBLE, so a recycled view shows it again.
                    baseViewHolder.operateView.setVisibility(View.GONE);
                }
            }
        });
        baseViewHolder.moreView.setOnClickListener(new OnClickCallback() {
            @Override
            public void onViewClick(View v) {
                if (listener != null) {
                    // Passes moreView itself along with the current adapter position and this
                    // row's model.
                    listener.onItemViewClick(baseViewHolder.moreView, baseViewHolder.getAdapterPosition(), orderModel);
                }
            }
        });
        // Applied last so it overrides the text set above. moreView is never made visible
        // again, so for it the flag only affects rows bound after it is set.
        if (hideBottomViews) {
            baseViewHolder.operateView.setVisibility(View.GONE);
            baseViewHolder.moreView.setVisibility(View.GONE);
        }
    }

    /**
     * Finds all child views once when the holder is created, so each bind only sets values on
     * them.
     */
    static class OrderViewHolder extends RViewHolder {

        private ImageView avatarView;
        private TextView scoreView;
        private TextView nicknameView;
        private TextView statusView;
        private TextView contentView;
        private TextView dateView;
        private TextView moreView;
        private TextView operateView;

        public OrderViewHolder(Context context, View itemView) {
            super(context, itemView);
            avatarView = getView(R.id.user_avatar);
            scoreView = getView(R.id.user_score);
            nicknameView = getView(R.id.user_nickname);
            statusView = getView(R.id.order_status);
            contentView = getView(R.id.order_content);
            dateView = getView(R.id.order_date);
            moreView = getView(R.id.order_more);
            operateView = getView(R.id.order_operate);
        }
    }
}
