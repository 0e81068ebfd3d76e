/*
 * Binds a RecommendModel into a recommendation card. The card shows the teacher's avatar,
 * nickname, job title, a name line, an evaluation count, a good-review percentage and up to three
 * tags. Tapping the card records a tracking event and asks an AnswerService obtained from the
 * router to open a free consulting room for the teacher's uid, passing the LifecycleOwner given at
 * construction. bindAdContent does all the per-bind work, while showViews and hideViews switch the
 * tag views on and off.
 */
package com.lanvovo.dashi.topic.answer.viewbinder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.service.answer.AnswerService;
import com.lanvovo.dashi.service.answer.model.RecommendModel;
import com.lanvovo.dashi.service.answer.model.TeacherEvaluateTagModel;
import com.lanvovo.dashi.topic.R;
import com.lanvovo.dashi.topic.TopicEventTracker;
import com.talvavan.lingjidashi.base.lib.ViewCallbacks.OnClickCallback;
import com.talvavan.lingjidashi.base.lib.list.MultiTypeLingAdapter;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.router.RouterHelper;
import mmc.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class TeacherAdViewBinder extends MultiTypeLingAdapter<RecommendModel, TeacherAdViewBinder.ViewHolder> {
    private FragmentActivity activity;
    /**
     * Fetched once from the router in the constructor. When it is null, card clicks do nothing.
     */
    private AnswerService answerService;
    /**
     * Handed to routerFreeConsultingRoomAutoCreate each time the card is clicked.
     */
    private LifecycleOwner lifecycleOwner;


    public TeacherAdViewBinder(FragmentActivity activity, LifecycleOwner lifecycleOwner) {
        this.activity = activity;
        this.lifecycleOwner = lifecycleOwner;
        this.answerService = (AnswerService) RouterHelper.getService("/answers/main");
    }

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup parent) {
        return new ViewHolder(layoutInflater.inflate(R.layout.base_recommend_ad_layout, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull RecommendModel model) {
        bindAdContent(holder, model);
    }

    private void bindAdContent(ViewHolder holder, RecommendModel model) {
        Context context = holder.itemView.getContext();
        ImageLoader.getInstance().loadImage(activity, model.getAvatar(), holder.avatarView,
                R.drawable.base_def_img_rect);
        holder.nicknameView.setText(model.getNickname());
        holder.jobTitleView.setText(model.getJobTitle());
        holder.answerContentView.setText(model.getName());
        holder.evaluateCountView.setText(holder.getContext().getString(com.lanvovo.dashi.service.R.string.base_teacher_comment_count_desc,
                model.getEvaluateNumber()));

        // The rate string is read as a fraction and scaled to a whole percent, truncating the
        // remainder. For example, "0.956" gives 95, and an empty or null string leaves 0. A string
        // that is not numeric makes Float.valueOf throw NumberFormatException.
        int goodsRate = 0;
        if (!TextUtils.isEmpty(model.getEvaluateGoodsRate())) {
            goodsRate = (int) (Float.valueOf(model.getEvaluateGoodsRate()) * 100);
        }
        holder.evaluateGoodsRateView.setText(context.getResources()
                .getString(com.lanvovo.dashi.service.R.string.base_teacher_score_desc, goodsRate));

        // Tags are first copied into plain strings. One or two tags show that many views and hide
        // the rest. Three or more show all three views with the first three tags, and any extra
        // tags are dropped. A null or empty list hides all three views.
        List<TeacherEvaluateTagModel> tags = model.getTags();
        if (tags != null && !tags.isEmpty()) {
            List<String> list = new ArrayList<>();
            for (TeacherEvaluateTagModel tag : tags) {
                list.add(tag.getTag());
            }
            if (list.size() == 1) {
                showViews(holder.tagOneView);
                hideViews(holder.tagTwoView, holder.tagThreeView);
                holder.tagOneView.setText(list.get(0));
            } else if (list.size() == 2) {
                showViews(holder.tagOneView, holder.tagTwoView);
                hideViews(holder.tagThreeView);
                holder.tagOneView.setText(list.get(0));
                holder.tagTwoView.setText(list.get(1));
            } else {
                showViews(holder.tagOneView, holder.tagTwoView, holder.tagThreeView);
                holder.tagOneView.setText(list.get(0));
                holder.tagTwoView.setText(list.get(1));
                holder.tagThreeView.setText(list.get(2));
            }

        } else {
            hideViews(holder.tagOneView, holder.tagTwoView, holder.tagThreeView);
        }
        // The listener is reset on each bind because holders are recycled. An empty uid skips both
        // the tracking event and the room request.
        holder.adLayout.setOnClickListener(new OnClickCallback() {
            @Override
            public void onClick(View v) {
                String uid = model.getUid();
                if (!TextUtils.isEmpty(uid)) {
                    if (answerService != null) {
                        TopicEventTracker.trackViewpointComment(
                                holder.getContext(),
                                uid);
                        answerService.routerFreeConsultingRoomAutoCreate(lifecycleOwner, uid, null);
                    }

                }
            }
        });

    }

    /**
     * Every tag branch sets the visibility of each tag view through these helpers. This keeps a
     * recycled card from still showing tags left over from an earlier model.
     */
    private void hideViews(View... views) {
        for (View view : views) {
            view.setVisibility(View.GONE);
        }
    }

    private void showViews(View... views) {
        for (View view : views) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Holds the card's views, looked up once per holder from base_recommend_ad_layout. The
     * ad_layout view is the one that receives the card click.
     */
    public class ViewHolder extends RViewHolder {
        private LinearLayout adLayout;
        private ImageView avatarView;
        private TextView answerContentView;
        private TextView nicknameView;
        private TextView jobTitleView;
        private TextView evaluateCountView;
        private TextView evaluateGoodsRateView;

        private TextView tagOneView;
        private TextView tagTwoView;
        private TextView tagThreeView;


        public ViewHolder(View itemView) {
            super(itemView.getContext(), itemView);
            adLayout = (LinearLayout) getView(R.id.ad_layout);
            avatarView = (ImageView) getView(R.id.avatar);
            answerContentView = (TextView) getView(R.id.answer_content);
            nicknameView = (TextView) getView(R.id.nickname_tv);
            jobTitleView = (TextView) getView(R.id.job_title_tv);
            evaluateCountView = (TextView) getView(R.id.evaluate_count);
            evaluateGoodsRateView = (TextView) getView(R.id.evaluate_goods_rate);
            tagOneView = (TextView) getView(R.id.tag_one);
            tagTwoView = (TextView) getView(R.id.tag_two);
            tagThreeView = (TextView) getView(R.id.tag_three);

        }
    }
}
