/*
 * Binds one user review into a list row: the reviewer's avatar, name, star score, date and text,
 * and, when the review names a teacher, a card for that teacher beneath it. The user-center,
 * answer and home services are looked up once by route in the constructor and used from the row's
 * click handlers. The holder caches its child views, and the bind sets most visibility flags in
 * both branches so a recycled row does not keep the previous item's state. The app's master mode
 * from AppConfig changes star bitmaps and backgrounds, shows a service card and hides the SVIP
 * label.
 */
package com.lanvovo.dashi.answer.main.item;

import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.gcssloop.widget.RCImageView;
import com.lanvovo.dashi.answer.AnswerNavigator;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.main.model.ServerUserFeedModel;
import com.lanvovo.dashi.service.answer.AnswerService;
import com.lanvovo.dashi.service.answer.OrderSourceEnum;
import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.service.ucenter.UCenterService;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.FragmentClickListener;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.login.AppConfig;
import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;
import com.talvavan.lingjidashi.base.lib.view.LingjiRatingBar;
import mmc.image.ImageLoader2;

import oms.mmc.listener.ViewClickListener;

/**
 * List binder that turns a ServerUserFeedModel into a UserFeedViewHolder row, inflating the row
 * layout and filling it on each bind.
 */
public class ServerUserFeedAdapter extends BaseViewBinder2<ServerUserFeedModel,
        ServerUserFeedAdapter.UserFeedViewHolder> {

    private FragmentActivity activity;

    private ImageLoader2 imageLoader;

    /**
     * 用户中心服务接口
     */
    private UCenterService uCenterService;

    /**
     * 答疑服务
     */
    private AnswerService answerService;

    private HomeService homeService;

    public ServerUserFeedAdapter(FragmentActivity activity) {
        this.activity = activity;
        this.imageLoader = ImageLoader2.getInstance();
        // A route lookup can return null, which is why the click handlers test the user-center and
        // answer services before calling them.
        this.uCenterService = (UCenterService) ServiceRouter.getService("/ucenters/main");
        this.answerService = (AnswerService) ServiceRouter.getService("/answers/main");
        this.homeService = (HomeService) ServiceRouter.getService("/homes/main");
    }

    @Override
    @NonNull
    protected UserFeedViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Passing false leaves attaching the row to the list itself; the parent is only used for
        // layout parameters.
        View view = inflater.inflate(R.layout.answer_server_userfeed_item, parent, false);
        return new UserFeedViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull UserFeedViewHolder holder, @NonNull final ServerUserFeedModel model) {
        imageLoader.display(activity, model.getAvatar(), holder.avatar, R.drawable.base_avatar_round);
        holder.nickname.setText(model.getNickname());
        // The score is clamped into the 0 to 5 range the rating bar shows: 7.5 becomes 5, -1
        // becomes 0, and 3.5 stays 3.5.
        float score = model.getScore();
        if (score > 5) {
            score = 5;
        }
        if (score < 0) {
            score = 0;
        }
        holder.scoreRatingBar.setRating(score);
        if (AppConfig.getInstance().isMaster()) {
            // In master mode the star bitmaps are swapped for the gray and light set, decoded from
            // resources again on every bind.
            holder.scoreRatingBar.setBitmaps(BitmapFactory.decodeResource(activity.getResources(), R.drawable.base_dashi_rate_star_gray), BitmapFactory.decodeResource(activity.getResources(), R.drawable.base_dashi_rate_star_light));
        }
        holder.dateText.setText(model.getCreateAt());
        holder.content.setText(model.getContent());
        // Tapping the reviewer's avatar opens that reviewer's user center by user id.
        holder.avatar.setOnClickListener(new LoginClickListener() {
            @Override
            public void onClicked(View v) {
                if (uCenterService != null) {
                    uCenterService.goUCenter(model.getUserid());
                }
            }
        });

        User teacherInfo = model.getTeacher();


        // Without a teacher, or with a teacher whose id is empty, the whole teacher card is hidden
        // and none of its inner views are touched.
        if (null == teacherInfo || TextUtils.isEmpty(teacherInfo.getId())) {
            holder.bottomTea.setVisibility(View.GONE);
        } else {
            holder.bottomTea.setVisibility(View.VISIBLE);
            imageLoader.display(activity, teacherInfo.getAvatar(), holder.teaAvatar, -1);
            holder.teaNickname.setText(teacherInfo.getNickname());
            holder.online.setVisibility(teacherInfo.isEnableCall() ? View.VISIBLE : View.GONE);
            // This check comes after the call-enabled one, so the global hide-online setting
            // overrides it and the indicator stays hidden even for callable teachers.
            if (AppConfig.getInstance().isHideOnline()){
                holder.online.setVisibility(View.GONE);
            }

            String jobText = teacherInfo.getJobTitle();
            // The job line is hidden only when both the job title and the work year are empty; the
            // text written into it holds the job title alone.
            if (TextUtils.isEmpty(jobText) && TextUtils.isEmpty(teacherInfo.getWorkYear())) {
                holder.jobTitle.setVisibility(View.GONE);
            } else {
                holder.jobTitle.setVisibility(View.VISIBLE);
                StringBuffer sb = new StringBuffer();
                if (!TextUtils.isEmpty(jobText)) {
                    sb.append(jobText);
                }
                holder.jobTitle.setText(sb.toString());
            }

            holder.bottomTea.setOnClickListener(new LoginClickListener() {
                @Override
                public void onClicked(View v) {
                    if (uCenterService != null) {
                        // The click is tracked with the teacher id before the teacher's user
                        // center opens, tagged with this feed's order source.
                        AnswerNavigator.trackUserFeedClick(holder.getContext(), teacherInfo.getId());
                        uCenterService.goUCenter(teacherInfo.getId(), OrderSourceEnum.LJDS_FW_PJ.getSource(), null);
                    }
                }
            });

            User teacher = model.getTeacher();
            // The contact button is shown only when the teacher takes free chats; otherwise it
            // is hidden.
            if (null != teacher && teacher.isFreeChat()) {
                holder.contact.setVisibility(View.VISIBLE);
                // The master-mode styling below runs after this, so in master mode its background
                // replaces the free-chat one on the contact button.
                if (AppConfig.getInstance().isFreeChatOpen()){
                    holder.contact.setBackground(holder.getDrawable2(R.drawable.base_common_btn_bg7));
                    holder.contact.setTextColor(holder.getColor(R.color.base_text_color_primary));
                }

                if (AppConfig.getInstance().isMaster()) {
                    holder.contact.setBackground(holder.getDrawable2(R.drawable.base_bg_13corner_dba866));
                    holder.bottomTea.setBackground(holder.getDrawable2(R.drawable.base_bg_10corner_fcfaf6));
                }
                holder.contact.setOnClickListener(new FragmentClickListener() {
                    @Override
                    public void onClicked(View v) {
                        if (null != answerService) {
                            EventTracker.sendEventNoParams("service_user_comment_chat", "服务tab_用户心声_咨询");
                            // The event is sent first, then the answer service routes to a free
                            // consulting room for this teacher, created automatically.
                            answerService.routerFreeConsultingRoomAutoCreate(activity, teacher.getId(), null);
                        }
                    }
                });
            } else {
                holder.contact.setVisibility(View.GONE);
            }

            //用户标签
            ImageView tagIcon = holder.getView(R.id.tag_icon);
            // The tag icon is looked up through the holder on each bind rather than cached as a
            // field; it is hidden when the teacher has no icon URL.
            if (TextUtils.isEmpty(model.getTeacher().getTagIcon())) {
                tagIcon.setVisibility(View.GONE);
            } else {
                tagIcon.setVisibility(View.VISIBLE);
                ImageLoader2.getInstance().display(activity, model.getTeacher().getTagIcon(), tagIcon, 0);
            }

            //大师可查看服务卡片
            if (AppConfig.getInstance().isMaster() && null != model.getService()) {
                holder.clServiceCard.setVisibility(View.VISIBLE);
                // The service name gets a trailing " >" appended.
                holder.tvServiceName.setText(model.getService().getName() + " >");
                holder.tvServiceDesc.setText(model.getService().getIntro());
                holder.clServiceCard.setOnClickListener(new ViewClickListener() {
                    @Override
                    protected void onViewClick(View v) {
                        // The service id is tracked as a string together with the teacher id, then
                        // the home service opens the service's info URL.
                        AnswerNavigator.trackServiceClick(model.getTeacher().getId(), String.valueOf(model.getService().getId()));
                        homeService.routerUrl(model.getService().getInfoUrl());
                    }
                });
            } else {
                holder.clServiceCard.setVisibility(View.GONE);
            }

        }

        //用户都展示会员标
        holder.ivSvipLabel.setVisibility(model.isSVip() && !AppConfig.getInstance().isMaster() ? View.VISIBLE : View.GONE);
        // The nickname's selected state follows SVIP status, so a state-based text style can mark
        // SVIP names.
        holder.nickname.setSelected(model.isSVip());
    }
    /**
     * Field initializers run after the super constructor has received itemView, so each getView
     * call can find its child in the inflated row.
     */
    static class UserFeedViewHolder extends RViewHolder {
        private RCImageView avatar = getView(R.id.avatar);
        private TextView nickname = getView(R.id.nickname);
        private LingjiRatingBar scoreRatingBar = getView(R.id.score_rating_bar);
        private TextView dateText = getView(R.id.date_text);
        private TextView content = getView(R.id.content);
        private View bottomTea = getView(R.id.bottom_tea);
        private RCImageView teaAvatar = getView(R.id.tea_avatar);
        private TextView teaNickname = getView(R.id.tea_nickname);
        private ImageView online = getView(R.id.online);
        private TextView jobTitle = getView(R.id.job_title);
        private TextView workYear = getView(R.id.work_year);
        private TextView contact = getView(R.id.contact);
        private ConstraintLayout clServiceCard = getView(R.id.cl_service_card);
        private TextView tvServiceName = getView(R.id.tv_service_name);
        private TextView tvServiceDesc = getView(R.id.tv_service_desc);
        private ImageView ivSvipLabel = getView(R.id.iv_svip_label);


        UserFeedViewHolder(View itemView) {
            super(itemView);
        }
    }
}
