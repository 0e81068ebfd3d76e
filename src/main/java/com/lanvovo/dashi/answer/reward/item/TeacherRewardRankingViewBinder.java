/*
 * Binds a User into a teacher row of the reward ranking, showing rank, avatar, nickname, gold
 * amount and a bullet-prefixed quiz label. The two service fields are set by the generated ARouter
 * injector, matched by route path. Both click streams filter on those fields, so taps are ignored
 * until injection has happened. Avatar taps open the user centre. Quiz taps open it with a
 * navigation callback that finishes the host activity once the route arrives. Each stream is bound
 * to the lifecycle owner given at construction.
 */
package com.lanvovo.dashi.answer.reward.item;

import com.lanvovo.dashi.consultservice.viewbinder.ServerCardBinder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.service.mine.MineService;
import com.lanvovo.dashi.service.ucenter.UCenterService;
import com.talvavan.lingjidashi.base.lib.list.MultiTypeLingAdapter;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.SpanStringBuilder;
import mmc.image.ImageLoader;

public class TeacherRewardRankingViewBinder extends MultiTypeLingAdapter<User, TeacherRewardRankingViewBinder.ViewHolder> {
    private Activity activity;
    private LifecycleOwner lifecycleOwner;
    /**
     * Package-private rather than private so the generated injector in the same package can assign
     * it directly.
     */
    @Autowired(name = "/ucenters/main")
    UCenterService uCenterService;
    @Autowired(name = "/mines/main")
    MineService mineService;

    public TeacherRewardRankingViewBinder(Activity activity, LifecycleOwner lifecycleOwner) {
        this.activity = activity;
        this.lifecycleOwner = lifecycleOwner;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        Context context = inflater.getContext();
        View view = inflater.inflate(R.layout.answer_ask_teacher_reward_ranking_list_item, parent, false);
        return new ViewHolder(context, view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull User data) {
        Context context = viewHolder.itemView.getContext();

        // Adds 1 to the index from getPosition, so an index of 0 is formatted through
        // ranking_number as rank 1.
        int position = getPosition(viewHolder) + 1;
        // 排名
        viewHolder.rankingNumberView.setText(context.getResources().getString(R.string.answer_ask_reward_money_ranking_number, position));
        // 头像
        ImageLoader.getInstance().display(activity, data.getAvatar(), viewHolder.avatarView,
                -1);
        // 昵称
        viewHolder.nicknameView.setText(data.getNickname());
        // 金额
        String amountFormat = context.getResources().getString(R.string.answer_ask_reward_money_amount) + "{gold}";
        // Passes the localized amount label with a {gold} token appended, plus the amount as a
        // decimal string; an amount of 120 is passed as "120".
        ServerCardBinder.setStrikeGoldText(false, amountFormat, String.valueOf(data.getAmount()), viewHolder.amountView);

        // Avatar clicks need both injected services to be present before the user centre opens. A
        // new subscription is made on every bind and is tied to lifecycleOwner.
        RxViews.clicks(viewHolder.avatarView)
                .filter(o -> uCenterService != null && mineService != null)
                .compose(RxLifecycle.bindLifecycle(lifecycleOwner))
                .subscribe(o -> {
                    uCenterService.goUCenter(data.getId());
                });

        // Quiz clicks go through the activity-aware clicks overload and also need a non-empty user
        // id, because the id is the navigation target.
        RxViews.clicks(viewHolder.quizView, activity)
                .filter(ac -> uCenterService != null && !TextUtils.isEmpty(data.getId()))
                .compose(RxLifecycle.bindLifecycle(lifecycleOwner))
                .subscribe(orientation -> uCenterService.goUCenter(data.getId(), null, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                        // The activity comes from the constructor and may be null, so the screen
                        // is closed only when one was supplied.
                        if (activity != null) {
                            activity.finish();
                        }
                    }
                }));

        // The label is built again on every bind instead of being cached.
        viewHolder.quizView.setText(buildQuizLabel(context));
    }

    /**
     * Builds a bold "•" followed by a plain space and the quiz string; only the bullet gets the
     * StyleSpan.
     */
    private SpanStringBuilder buildQuizLabel(Context context) {
        SpanStringBuilder spanTextBuilder = new SpanStringBuilder();
        spanTextBuilder.appendSpan("•", new StyleSpan(Typeface.BOLD));
        spanTextBuilder.append(" ");
        spanTextBuilder.append(context.getString(R.string.answer_ask_quiz));
        return spanTextBuilder;
    }

    protected static class ViewHolder extends RViewHolder {
        // 排名
        private final TextView rankingNumberView = getView(R.id.ranking_number);
        // 头像
        private final ImageView avatarView = getView(R.id.avatar);
        // 昵称
        private final TextView nicknameView = getView(R.id.nickname);
        // 金额
        private final TextView amountView = getView(R.id.amount);
        // 提问
        private final TextView quizView = getView(R.id.quiz);

        public ViewHolder(Context context, View itemView) {
            super(context, itemView);
        }
    }
}
