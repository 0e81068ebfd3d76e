/*
 * Renders the first-place teacher row of the monthly top list: the binder inflates the row layout,
 * the nested holder looks up its child views once, and each bind fills avatar, nickname, job title
 * and a statistic chosen by the item's sort type. The answer and user-center services are fetched
 * from the router once, in the constructor, and shared by the click listeners. When a lookup
 * returns null, the matching click does nothing.
 */
package com.lanvovo.dashi.answer.toplistdetail.month;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.gcssloop.widget.RCImageView;
import com.lanvovo.dashi.answer.AnswerNavigator;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.toplistdetail.model.MonthNo1Model;
import com.lanvovo.dashi.service.answer.AnswerService;
import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.service.ucenter.UCenterService;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.utils.TimeFormatUtils;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;
import mmc.image.ImageLoader2;

/**
 * Binds the first-place entry of the monthly top list.
 */
public class MonthNo1ViewBinder extends BaseViewBinder2<MonthNo1Model, MonthNo1ViewBinder.MonthNo1ViewHolder> {
    private ImageLoader2 imageLoader;
    private AnswerService answerService;
    private UCenterService uCenterService;

    private FragmentActivity activity;

    public MonthNo1ViewBinder(FragmentActivity activity) {
        this.activity = activity;
        imageLoader = ImageLoader2.getInstance();
        // Either service may be null; the click handlers check for that before using it.
        answerService = (AnswerService) ServiceRouter.getService("/answers/main");
        uCenterService = (UCenterService) ServiceRouter.getService("/ucenters/main");
    }

    @NonNull
    @Override
    protected MonthNo1ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.answer_server_toplist_month_no1_item, parent, false);
        return new MonthNo1ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull final MonthNo1ViewHolder holder, @NonNull final MonthNo1Model item) {
        final User user = item.getUser();
        holder.listNo.setImageResource(R.drawable.answer_server_toplist_month_no1);
        // The avatar falls back in order: background avatar, then rank avatar, then the plain
        // avatar. Each step applies only when the previous value is null or empty, and the
        // placeholder covers loading.
        String avatar = user.getBackgroundAvatar();
        if (TextUtils.isEmpty(avatar)) {
            avatar = user.getRankAvatar();
        }
        if (TextUtils.isEmpty(avatar)) {
            avatar = user.getAvatar();
        }
        imageLoader.loadImage(getActivity(), avatar, holder.avatar, R.drawable.base_avatar_round);
        holder.nickname.setText(user.getNickname());
        // GONE rather than INVISIBLE, so an empty title takes no space in the row.
        if (TextUtils.isEmpty(user.getJobTitle())) {
            holder.jobTitle.setVisibility(View.GONE);
        } else {
            holder.jobTitle.setVisibility(View.VISIBLE);
            holder.jobTitle.setText(user.getJobTitle());
        }
        // The sort type picks which statistic fills answerCount. Any value other than these three
        // leaves that view's text unchanged.
        if ("evaluation".equals(item.getSortType())) {
            // The target value is formatted with two decimals and given a percent sign, for
            // example 98.5 becomes "98.50%" if the formatter pads to two places.
            String percent = TimeFormatUtils.decimalTwoFormat(user.getTeacherTargetval()) + "%";
            holder.answerCount.setText(holder.getString4(R.string.answer_ask_teacher_feed_count, percent));
        } else if ("popularity".equals(item.getSortType())) {
            holder.answerCount.setText(holder.getString4(R.string.answer_ask_teacher_evaluate_count, user.getAnswerCount()));
        } else if ("repurchase".equals(item.getSortType())) {
            // The target value is divided by 60 and truncated, then raised to at least 1. For
            // example, 150 gives 2.5, which becomes 2, while 30 gives 0, which becomes 1.
            int time = (int) (user.getTeacherTargetval() / 60.0F);
            if (time <= 1) {
                time = 1;
            }
            holder.answerCount.setText(holder.getString4(R.string.answer_ask_teacher_time_count, TimeFormatUtils.formatCountWPlus(time)));
        }

        // The user center opens only when the service was found. The navigator records the click
        // first, with the same user id.
        holder.itemView.setOnClickListener(new LoginClickListener() {
            @Override
            public void onViewClick(View v) {
                if (uCenterService != null) {
                    AnswerNavigator.onTeacherItemClick(holder.getContext2(), user.getId());
                    uCenterService.goUCenter(user.getId());
                }
            }
        });
        holder.chat.setOnClickListener(new LoginClickListener() {
            @Override
            public void onViewClick(View v) {
                // A null third argument is passed as is when auto-creating the free consulting
                // room.
                if (answerService != null) {
                    AnswerNavigator.onTeacherChatClick(holder.getContext2(), user.getId());
                    answerService.routerFreeConsultingRoomAutoCreate(getActivity(), user.getId(), null);
                }
            }
        });
    }

    public FragmentActivity getActivity() {
        return activity;
    }



    /**
     * Child views are resolved once per holder and reused on every bind.
     */
    static class MonthNo1ViewHolder extends RViewHolder {
        ImageView listNo;
        RCImageView avatar;
        TextView nickname;
        TextView jobTitle;
        TextView chat;
        TextView answerCount;

        MonthNo1ViewHolder(@NonNull View itemView) {
            super(itemView);
            listNo = (ImageView) getView2(R.id.list_no);
            avatar = (RCImageView) getView2(R.id.avatar);
            nickname = (TextView) getView2(R.id.nickname);
            jobTitle = (TextView) getView2(R.id.job_title);
            chat = (TextView) getView2(R.id.chat);
            answerCount = (TextView) getView2(R.id.answer_count);
        }
    }
}
