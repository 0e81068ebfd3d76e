/*
 * Binds recommended live-stream items into list rows and drives each row's action button. Each
 * bind picks one of two layouts from isLiving(): a live row gets the running animation and the
 * living layout, and any other row gets the prepare layout with its start time. For a live item
 * the button opens the room through LiveService, using a LiveInfoModel built from the row's
 * fields. Otherwise the button toggles following the teacher through MineService. The follow
 * callback flips the model's follow flag only on success and redraws the button, so the model
 * holds the follow state between binds.
 */
package com.lanvovo.dashi.answer.quesdetail.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.answer.AnswerNavigator;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.enums.QuestionTypeEnum;
import com.lanvovo.dashi.answer.quesdetail.AudioPlayerListener;
import com.lanvovo.dashi.answer.quesdetail.model.RecommLiveModel;
import com.lanvovo.dashi.service.live.LiveInfoModel;
import com.lanvovo.dashi.service.live.LiveService;
import com.lanvovo.dashi.service.mine.FollowTeaRrequestModel;
import com.lanvovo.dashi.service.mine.MineService;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil;
import com.talvavan.lingjidashi.base.lib.base.BaseClient;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpCallback;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.view.BaseLiveRoomAnim;
import com.talvavan.lingjidashi.base.lib.view.LingjiRatingBar;

import java.util.Collections;
import java.util.List;

import mmc.image.ImageLoader2;

/**
 * Describe：专家直播
 */
public class RecommLiveAdapter extends BaseViewBinder2<RecommLiveModel, RecommLiveAdapter.LiveViewHolder> {
    /**
     * Used as the context for image loading, tracking, toasts and the follow request.
     */
    private FragmentActivity activity;
    private LiveService       liveService;

    /**
     * 构造方法
     *
     * @param activity 动态容器
     * @param listener 播放侦听
     */
    public RecommLiveAdapter(FragmentActivity activity, QuestionTypeEnum questionType, AudioPlayerListener listener) {
        this.activity = activity;
        // Resolved once by route path; it may be null, and then tapping a live row's button does
        // nothing.
        liveService = (LiveService) ServiceRouter.getService("/lives/main");
    }

    @NonNull
    @Override
    protected LiveViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.answer_quesdetail_live_item, parent, false);
        return new LiveViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull LiveViewHolder holder, @NonNull RecommLiveModel liveModel) {
        ImageLoader2.getInstance().displayImage(activity, liveModel.getNewCover(), holder.image, -1);
        // Each branch sets both layouts' visibility and the animation state, so the row never
        // depends on what an earlier bind left in the holder.
        if (liveModel.isLiving()) {
            holder.anim.startAnimation();
            holder.anim.setBackgroundResource(0);
            holder.anim.setSize(12F);
            holder.prepareLayout.setVisibility(View.GONE);
            holder.livingLayout.setVisibility(View.VISIBLE);
        } else {
            holder.anim.stopAnimation();
            holder.prepareLayout.setVisibility(View.VISIBLE);
            holder.livingLayout.setVisibility(View.GONE);
            // Only a row that is not live shows a start time, and the formatted string is used as
            // the model gives it.
            holder.liveTime.setText(liveModel.getStartTimeFormat());
        }

        holder.title.setText(liveModel.getTitle());
        holder.name.setText(liveModel.getTeacher().getNickname());
        holder.tag.setText(liveModel.getTeacher().getJobTitle());
        // The score string is parsed for the star bar and shown unchanged as text, so "4.5" gives
        // 4.5 stars and the label 4.5.
        holder.rating.setRating(Float.parseFloat(liveModel.getTeacher().getScore()));
        holder.score.setText(liveModel.getTeacher().getScore());
        // The visitor count is joined to a localized suffix string, so 120 becomes "120" followed
        // by that suffix.
        holder.visitorNum.setText(liveModel.getVirtualNum() + holder.getContext().getString(R.string.answer_quest_detail_vivitor_num));
        // While live the button reads as go; otherwise its text, color and background show the
        // teacher's follow state.
        if (liveModel.isLiving()) {
            holder.watch.setText(holder.getString(R.string.answer_ask_go));
        } else {
            updateFollowButton(liveModel.isIsFollow(), holder.watch, holder);
        }

        holder.watch.setOnClickListener(new ViewClickUtil.LoginClickListener() {
            @Override
            public void onViewClick(View v) {
                // isLiving() is read again from the same model at click time, so the action
                // matches the model's state when the user taps.
                if (liveModel.isLiving()) {
                    if (liveService != null) {
                        AnswerNavigator.trackLiveClick(activity, 1);
                        // Copies only these fields into the object handed to the live service: the
                        // ids, the IM group id, the status, the uid and the video flag.
                        LiveInfoModel liveInfoModel = new LiveInfoModel();
                        liveInfoModel.setId(liveModel.getId());
                        liveInfoModel.setLiveId(liveModel.getLiveId());
                        liveInfoModel.setImGroupId(liveModel.getImGroupId());
                        liveInfoModel.setStatus(liveModel.getStatus());
                        liveInfoModel.setUid(liveModel.getUid());
                        liveInfoModel.setIsVideo(liveModel.getIsVideo());
                        liveService.pareToLive(activity, liveInfoModel);
                    }
                } else {
                    AnswerNavigator.trackAskClick(activity, 1);
                    // The teacher's uid is the id passed on to the follow request.
                    follow(liveModel.getTeacher().getUid(), liveModel, holder.watch, holder);
                }
            }
        });
    }

    /**
     * 关注状态改变
     *
     * @param model    直播数据
     * @param liveItem item 视图
     * @param result   请求状态
     */
    private void handleFollowResult(@NonNull RecommLiveModel model, @NonNull LiveViewHolder liveItem, HttpModel result) {
        // A failed result leaves the flag, the toast and the button untouched.
        if (BaseClient.checkSuccess(result)) {
            // Flipping the flag here keeps later binds and clicks consistent, so a second tap
            // sends the opposite request.
            model.setIsFollow(!model.isIsFollow());
            if (model.isIsFollow()) {
                ToastUtils.show(activity, activity.getString(R.string.base_followed));
            } else {
                ToastUtils.show(activity, activity.getString(R.string.base_followe_un));
            }
            // Redraws the holder captured at bind time; the model flag has already changed, so a
            // later bind shows the same state.
            updateFollowButton(model.isIsFollow(), liveItem.watch, liveItem);
        }
    }

    /**
     * 关注者, 请求网络
     *
     * @param url      关注者id
     * @param model    直播数据
     * @param watchebt 关注按钮
     * @param liveItem ile item 视图
     */
    private void follow(String url, @NonNull RecommLiveModel model,
                        TextView watchebt, @NonNull LiveViewHolder liveItem) {
        // Looked up on each tap; if no mine service is registered, nothing is sent.
        MineService mineService = (MineService) ServiceRouter.getService("/mines/main");
        // Sends a one-id list and the inverse of the current flag as the wanted state. If
        // isIsFollow() is false, the request asks for true. On success the flag becomes true, a
        // followed toast appears and the button turns gray.
        if (null != mineService)
            mineService.reqFollow(activity, getClass().getSimpleName(),
                    Collections.singletonList(url),
                    !model.isIsFollow(),
                    new HttpCallback<HttpModel<List<FollowTeaRrequestModel>>>() {
                        @Override
                        public void onResult(HttpModel<List<FollowTeaRrequestModel>> result) {
                            // The model and holder captured by this callback are those of the
                            // tapped row.
                            handleFollowResult(model, liveItem, result);
                        }
                    });
    }

    /**
     * 更新关注按钮
     *
     * @param isFollow
     * @param watchebt
     * @param liveItem
     */
    private void updateFollowButton(boolean isFollow, TextView watchebt, LiveViewHolder liveItem) {
        // A teacher not yet followed gets follow text in orange with an orange outline. A followed
        // teacher gets followed text with a gray outline and the search-bar text color.
        if (!isFollow) {
            watchebt.setText(liveItem.getString(R.string.base_follow1));
            watchebt.setTextColor(liveItem.getColor(R.color.base_orange2));
            watchebt.setBackgroundResource(R.drawable.base_cornes_empty_orange_deep_22);
        } else {
            watchebt.setText(liveItem.getString(R.string.base_followed));
            watchebt.setBackgroundResource(R.drawable.base_cornes_empty_gray_22);
            watchebt.setTextColor(liveItem.getColor(R.color.base_common_search_bar_text_color));
        }
    }

    /**
     * description 直播视图持有者
     */
    static class LiveViewHolder extends RViewHolder {
        /** 封面 */
        private ImageView image              = this.getView(R.id.image);
        /** 直播时间 */
        private TextView  liveTime           = this.getView(R.id.live_time);
        /** 直播标题 */
        private TextView  title              = this.getView(R.id.title);
        /** 讲师姓名 */
        private TextView  name               = this.getView(R.id.name);
        /** 讲师头衔 */
        private TextView  tag                = this.getView(R.id.tag);
        /** 讲师评星 */
        private LingjiRatingBar rating             = this.getView(R.id.rating);
        /** 分数 */
        private TextView  score              = this.getView(R.id.score);
        /** 观看人数 */
        private TextView  visitorNum         = this.getView(R.id.visitor_num);
        /** 关注按钮 */
        private TextView  watch              = this.getView(R.id.watch);
        /** 直播中\尽备中布局 */
        private LinearLayout livingLayout         = this.getView(R.id.ll_living);
        private RelativeLayout prepareLayout        = this.getView(R.id.ll_prepare);
        private BaseLiveRoomAnim anim                 = this.getView(R.id.anim);

        /**
         * The field initializers above run right after super(itemView) returns and before this
         * empty body, so each view is looked up once per holder.
         */
        public LiveViewHolder(View itemView) {
            super(itemView);

        }
    }
}
