/*
 * Binds a chat message that recommends one teacher. The card shows a title, nickname, job title,
 * score, working years, answer count, an online marker, a rating bar and an avatar. The two
 * services come from ServiceRouter once, when the binder is built, and the click handlers share
 * them. Tapping the contact view opens a free consulting room with the teacher. Tapping anywhere
 * else on the card opens the teacher's service page tagged with the recommend order source. Both
 * taps, and the creation of each card view, log a tracking event that carries the user's level.
 */
package com.lanvovo.dashi.answer.chat.item;

import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.service.answer.AnswerService;
import com.lanvovo.dashi.service.answer.OrderSourceEnum;
import com.lanvovo.dashi.service.ucenter.UCenterService;
import com.lanvovo.dashi.answer.chat.model.response.MsgListModel;
import com.lanvovo.dashi.websocket.model.response.msg.AutomaticResponseMsg;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;
import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.utils.SpanStringBuilder;
import com.talvavan.lingjidashi.base.lib.view.LingjiRatingBar;

import java.util.HashMap;

import mmc.image.ImageLoader2;

public class RecommendTeacherItem extends BaseChatItem<MsgListModel.MsgItem, RViewHolder> {

    private BaseLingJiActivity activity;
    private AnswerService answerService;
    private UCenterService uCenterService;

    public RecommendTeacherItem(BaseLingJiActivity activity, ChatEventListener eventListener) {
        super(eventListener);
        this.activity = activity;
        // The services are looked up by router path once per binder and reused for every card it
        // binds.
        this.answerService = (AnswerService) ServiceRouter.getService("/answers/main");
        this.uCenterService = (UCenterService) ServiceRouter.getService("/ucenters/main");
    }

    @Override
    @NonNull
    protected RViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // This is logged in onCreateViewHolder, so it fires once for each new holder; recycled
        // holders that are bound again do not log it again.
        HashMap<String, String> params = new HashMap<>(1);
        params.put("level_id", String.valueOf(UserLoginStore.getUserLevel()));
        EventTracker.trackEventWithParams("chat_room_teacher_push", "咨询室_推送老师", params);
        return new RViewHolder(inflater.inflate(R.layout.answer_chat_recommend_teacher_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull RViewHolder holder, @NonNull MsgListModel.MsgItem itemModel) {
        AutomaticResponseMsg automaticResponseMsg = itemModel.getAutomaticResponseMsg();
        final AutomaticResponseMsg.TeacherBean teacher = automaticResponseMsg.getTeacher();
        holder.setText(R.id.tv_title, automaticResponseMsg.getText());
        holder.setText(R.id.tea_nickname, teacher.getNickname());
        holder.setText(R.id.job_title, teacher.getJobTitle());
        holder.setText(R.id.tv_score, teacher.getScore());
        holder.setText(R.id.work_year, activity.getString(R.string.answer_chat_work_at, teacher.getYear()));

        // 回答数
        SpanStringBuilder spanStringBuilder = new SpanStringBuilder();
        // The answer count is drawn in its own colour, followed by the plain localized suffix, for
        // example "120" plus the suffix string.
        spanStringBuilder.appendSpan(teacher.getAnswers(), new ForegroundColorSpan(holder.getColor(R.color.base_text_color_33)));
        spanStringBuilder.append(activity.getString(R.string.answer_chat_answer_num));
        holder.setText(R.id.tv_num, spanStringBuilder);

        // The raw score text is what the label shows. Only the rating bar uses this parsed value,
        // clamped to 0..5: "7.2" becomes 5, "-1" becomes 0, "4.5" stays 4.5. A non-numeric score
        // makes parseFloat throw NumberFormatException.
        float value = Float.parseFloat(teacher.getScore());
        if (value > 5) {
            value = 5;
        } else if (value < 0) {
            value = 0;
        }
        // Only the exact string "1" shows the marker; null or any other value hides it. Both
        // branches set visibility so that a recycled card does not keep the previous teacher's
        // state.
        if ("1".equals(teacher.getOpenVoc())) {
            holder.setVisible(R.id.online, true);
        } else {
            holder.setVisible(R.id.online, false);
        }
        ((LingjiRatingBar) holder.getView(R.id.rating)).setRating(value);
        ImageLoader2.getInstance().display(activity, teacher.getAvatar(), (ImageView) holder.getView(R.id.tea_avatar), R.drawable.base_avatar_round);
        // The contact view gets its own listener, so a tap on it opens the consulting room instead
        // of also reaching the whole-card listener below.
        holder.getView(R.id.contact).setOnClickListener(new LoginClickListener() {
            @Override
            public void onClick(View v) {
                answerService.routerFreeConsultingRoomAutoCreate(activity, teacher.getId(), false);
                HashMap<String, String> params = new HashMap<>(1);
                params.put("level_id", String.valueOf(UserLoginStore.getUserLevel()));
                EventTracker.trackEventWithParams("chat_room_choose_push_teacher_chat", "咨询室_推送选择卡片_推荐老师_向ta倾诉", params);
            }
        });
        // Listeners are reassigned on every bind, so they capture the teacher currently shown and
        // not one from an earlier bind of this recycled holder.
        holder.itemView.setOnClickListener(new LoginClickListener() {
            @Override
            public void onClick(View v) {
                uCenterService.goTeaService(teacher.getId(), null, OrderSourceEnum.LJDS_CALL_RECOMMEND.getSource());
                HashMap<String, String> params = new HashMap<>(1);
                params.put("level_id", String.valueOf(UserLoginStore.getUserLevel()));
                EventTracker.trackEventWithParams("chat_room_choose_push_teacher_card", "咨询室_推送选择卡片_推荐老师_老师卡片", params);
            }
        });
    }


}
