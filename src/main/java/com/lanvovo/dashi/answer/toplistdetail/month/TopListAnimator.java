/*
 * A list-item binder, despite its name, that shows each TopListNormalModel row as a rank, an
 * avatar, a nickname and one sort-dependent figure. The rank comes from the row's adapter
 * position, not from the model. One ObjectAnimator is shared by every binding: it pulses whichever
 * avatar view currently shows rank 1, and it is moved or stopped as recycled holders are rebound.
 * Tapping a row opens the teacher's page through the UCenterService that was resolved once in the
 * constructor.
 */
package com.lanvovo.dashi.answer.toplistdetail.month;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.gcssloop.widget.RCImageView;
import com.lanvovo.dashi.answer.AnswerNavigator;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.main.model.TopListNormalModel;
import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.service.ucenter.UCenterService;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.utils.TimeFormatUtils;

import mmc.image.ImageLoader2;

/**
 * Binds one ranked teacher of a day/week/month leaderboard page. The first place's avatar pulses;
 * the page cancels that animation (getAnimator) when it is destroyed.
 */
public class TopListAnimator extends BaseViewBinder2<TopListNormalModel, TopListAnimator.RankViewHolder> {
    private final FragmentActivity activity;
    private final String timeRange;
    private final String sortType;
    /**
     * Resolved from the route once; it may be null, and then row taps do nothing.
     */
    private final UCenterService uCenterService;
    /**
     * The single pulse animation, targeting the avatar view of the holder that last showed rank 1,
     * or null when no such holder is bound.
     */
    private ObjectAnimator animator;

    public TopListAnimator(FragmentActivity activity, String timeRange, String sortType) {
        this.activity = activity;
        this.timeRange = timeRange;
        this.sortType = sortType;
        uCenterService = (UCenterService) ServiceRouter.getService("/ucenters/main");
    }

    /**
     * Exposed so the owner can cancel the pulse when the page goes away; it may return null.
     */
    public ObjectAnimator getAnimator() {
        return animator;
    }

    @NonNull
    @Override
    protected RankViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new RankViewHolder(inflater.inflate(R.layout.answer_server_top_list_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull RankViewHolder holder, @NonNull TopListNormalModel model) {
        final User user = model.getUser();
        // Position 0 becomes rank 1, so the order of the list alone decides the ranks.
        int rank = holder.getAdapterPosition() + 1;
        holder.ranking.setText(String.valueOf(rank));
        ImageLoader2.getInstance().loadImage(activity, user.getAvatar(), holder.avatar, R.drawable.base_avatar_round);
        holder.nickname.setText(user.getNickname());
        // Any sort type other than the three named here leaves the extra text untouched.
        if ("evaluation".equals(sortType)) {
            holder.extra.setText(activity.getString(R.string.answer_ask_teacher_feed_count,
                    TimeFormatUtils.formatDecimalTwo(user.getTeacherTargetval()) + "%"));
        } else if ("popularity".equals(sortType)) {
            holder.extra.setText(activity.getString(R.string.answer_ask_teacher_evaluate_count, user.getAnswerCount()));
        } else if ("repurchase".equals(sortType)) {
            // The target value is divided by 60, truncated, and kept at least 1: 150 gives 2 and
            // 30 gives 1.
            int time = Math.max(1, (int) (user.getTeacherTargetval() / 60.0F));
            holder.extra.setText(activity.getString(R.string.answer_ask_teacher_time_count, TimeFormatUtils.formatCountWPlus(time)));
        }
        if (rank == 1) {
            // The pulse is recreated only when the rank-1 row lands on a different avatar view.
            // Rebinding the same view leaves the running pulse alone, so it does not restart.
            if (animator == null || animator.getTarget() != holder.avatar) {
                if (animator != null) {
                    animator.cancel();
                }
                // Scales both axes from 1 to 1.08 and back over 1200 ms, repeating without end.
                animator = ObjectAnimator.ofPropertyValuesHolder(holder.avatar,
                        PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.08f, 1f),
                        PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.08f, 1f));
                animator.setDuration(1200);
                animator.setRepeatCount(ValueAnimator.INFINITE);
                animator.start();
            }
        } else if (animator != null && animator.getTarget() == holder.avatar) {
            animator.cancel();
            animator = null;
            // Cancel leaves the view at whatever scale it had reached, so the scale is reset to 1
            // by hand.
            holder.avatar.setScaleX(1f);
            holder.avatar.setScaleY(1f);
        }
        holder.itemView.setOnClickListener(new LoginClickListener() {
            @Override
            public void onViewClick(View v) {
                // Both steps run only when the service was found; AnswerNavigator is called before
                // the page is opened.
                if (uCenterService != null) {
                    AnswerNavigator.onTeacherItemClick(activity, user.getId());
                    uCenterService.goUCenter(user.getId());
                }
            }
        });
    }

    /**
     * Caches the four views of one row, cast from the generic lookup.
     */
    static class RankViewHolder extends RViewHolder {
        final RCImageView avatar;
        final TextView nickname;
        final TextView extra;
        final TextView ranking;

        RankViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = (RCImageView) getView2(R.id.avatar);
            nickname = (TextView) getView2(R.id.nickname);
            extra = (TextView) getView2(R.id.server_extra);
            ranking = (TextView) getView2(R.id.ranking);
        }
    }
}
