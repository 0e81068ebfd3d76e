/*
 * Binds a teacher's profile into the teacher center header view. bindBanner looks up every header
 * view from the supplied view and stores the seniority-section views in fields. It then calls
 * bindSeniority, which fills or hides the experience, cooperation-project and service-case lists
 * from those fields, so it needs bindBanner to have run first. bindBanner goes on to fill the
 * avatar, tag icon, greeting audio, name, job title, work years, tags, signature, counts and
 * score. Greeting audio plays through the shared MediaPlayHelper, with one lazily registered
 * status listener that stops the Lottie animation when playback stops or completes; fan-list and
 * audio clicks report through TeacherCenterCallback.
 */
package com.lanvovo.dashi.ucenter.tcenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.lanvovo.dashi.mediaplayer.PlayerStatusEnum;
import com.lanvovo.dashi.mediaplayer.MediaPlayHelper;
import com.lanvovo.dashi.service.home.FMLiveCurrentModel;
import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.ucenter.R;
import com.lanvovo.dashi.ucenter.UcenterTrackEvents;
import com.lanvovo.dashi.ucenter.service.item.teacherseniorty.CooperateCompanyViewBinder;
import com.lanvovo.dashi.ucenter.service.item.teacherseniorty.ExperienceViewBinder;
import com.lanvovo.dashi.ucenter.service.item.teacherseniorty.ServiceCaseViewBinder;
import com.lanvovo.dashi.ucenter.service.model.TeacherSeniorityModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;
import com.talvavan.lingjidashi.base.lib.utils.TimeFormatUtils;
import com.talvavan.lingjidashi.base.lib.utils.ListStringUtils;
import com.talvavan.lingjidashi.base.lib.utils.StatusBarUtils;
import com.talvavan.lingjidashi.base.lib.utils.TextSpanUtils;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.xpopup.XpopView;

import java.text.MessageFormat;
import java.util.List;

import mmc.image.ImageLoader2;

import com.lanvovo.dashi.ucenter.tcenter.DebounceClickListener;

import tv.danmaku.ijk.media.player.ICommonMediaPlayer;

/**
 * 老师中心 header
 *
 */
public class TeacherCenterHeader {

    private Activity activity;
    private TeacherCenterCallback callback;
    private MediaPlayHelper playHelper;
    private HomeService homeService;
    /**
     * These seniority-section views stay null until bindBanner looks them up from the header view,
     * and bindSeniority reads them without a null check.
     */
    private ConstraintLayout expandLayout;
    private LinearLayout experienceLayout;
    private RecyclerView experienceList;
    private RecyclerView cooperateCompanyList;
    private ConstraintLayout serviceCaseLayout;
    private RecyclerView serviceCaseList;
    private TextView cooperateCompanyTitle;
    private TextView serviceCaseTitle;
    private TextView serviceNumText;
    private LinearLayout showMoreLayout;
    /**
     * Kept in a field so the play-status listener, created once, reaches the animation view from
     * the latest bindBanner call rather than the one it was created in.
     */
    private LottieAnimationView introduceAnimView;
    /**
     * Created on the first play click and registered with playHelper only then; later clicks reuse
     * it, so repeated plays never add a second listener.
     */
    private ICommonMediaPlayer.OnPlayStatusUpdateListener introducePlayListener;

    private LifecycleOwner lifecycleOwner;


    /**
     * lifecycleOwner scopes the audio play subscription; callback and homeService are null-checked
     * at each use, while playHelper is used directly.
     */
    public TeacherCenterHeader(LifecycleOwner lifecycleOwner, Activity activity, TeacherCenterCallback callback, MediaPlayHelper playHelper, HomeService homeService) {
        this.lifecycleOwner = lifecycleOwner;
        this.activity = activity;
        this.callback = callback;
        this.playHelper = playHelper;
        this.homeService = homeService;
    }

    /**
     * 绑定老师资历
     */
    public void bindSeniority(TeacherSeniorityModel teacherSeniorityModel) {
        // A null model hides the whole expanded area and the show-more row; otherwise each of the
        // three sections is shown or hidden on whether its list is empty.
        if (teacherSeniorityModel != null) {
            boolean experienceHasData = !ListStringUtils.isListEmpty(teacherSeniorityModel.getExperience());
            if (experienceHasData) {
                experienceLayout.setVisibility(View.VISIBLE);
                // Each bind builds a fresh adapter that maps the item model class to its binder,
                // so earlier list content is replaced rather than appended.
                final RAdapter experienceAdapter = new RAdapter(teacherSeniorityModel.getExperience());
                experienceAdapter.register(TeacherSeniorityModel.ExperienceModel.class, new ExperienceViewBinder(activity));
                experienceList.setLayoutManager(new LinearLayoutManager(activity));
                experienceList.setAdapter(experienceAdapter);
                experienceAdapter.notifyDataSetChanged();
            } else {
                experienceLayout.setVisibility(View.GONE);
            }

            boolean serviceCoperationProjectHasData = !ListStringUtils.isListEmpty(teacherSeniorityModel.getServiceCoperationProject());
            if (serviceCoperationProjectHasData) {
                // The answers text is inserted into the string resource, and the same text is
                // passed to be highlighted within the result; an empty value hides the count line
                // while the project list still shows.
                String answers = teacherSeniorityModel.getAnswers();
                if (!TextUtils.isEmpty(answers)) {
                    String totalText = activity.getResources().getString(R.string.ucenter_teacher_seniority_service_num, answers);
                    TextSpanUtils.highlightSubstring(activity, serviceNumText,
                            totalText, answers, R.color.base_color_ffa719);
                    serviceNumText.setVisibility(View.VISIBLE);
                } else {
                    serviceNumText.setVisibility(View.GONE);
                }
                cooperateCompanyTitle.setVisibility(View.VISIBLE);
                final RAdapter cooperateCompanyAdapter = new RAdapter(teacherSeniorityModel.getServiceCoperationProject());
                cooperateCompanyAdapter.register(TeacherSeniorityModel.ServiceCoperationProjectModel.class, new CooperateCompanyViewBinder(activity));
                // Cooperation projects scroll horizontally, unlike the two vertical lists.
                cooperateCompanyList.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
                cooperateCompanyList.setAdapter(cooperateCompanyAdapter);
                cooperateCompanyAdapter.notifyDataSetChanged();
            } else {
                cooperateCompanyTitle.setVisibility(View.GONE);
            }

            boolean serviceCaseHasData = !ListStringUtils.isListEmpty(teacherSeniorityModel.getPredictExamples());
            if (serviceCaseHasData) {
                serviceCaseTitle.setVisibility(View.VISIBLE);
                final RAdapter serviceCaseAdapter = new RAdapter(teacherSeniorityModel.getPredictExamples());
                serviceCaseAdapter.register(TeacherSeniorityModel.PredictExamplesModel.class, new ServiceCaseViewBinder());
                serviceCaseList.setLayoutManager(new LinearLayoutManager(activity));
                serviceCaseList.setAdapter(serviceCaseAdapter);
                serviceCaseAdapter.notifyDataSetChanged();
            } else {
                serviceCaseTitle.setVisibility(View.GONE);
            }
            // "show more" only when all three sections have data
            if (serviceCoperationProjectHasData && serviceCaseHasData && experienceHasData) {
                showMoreLayout.setVisibility(View.VISIBLE);
            } else {
                showMoreLayout.setVisibility(View.GONE);
            }
            // The service-case container needs both cooperation projects and cases; with cases but
            // no projects, the case list is filled while its container stays hidden.
            if (serviceCoperationProjectHasData && serviceCaseHasData) {
                serviceCaseLayout.setVisibility(View.VISIBLE);
            } else {
                serviceCaseLayout.setVisibility(View.GONE);
            }
        } else {
            // Only the outer containers are hidden here; the inner sections keep whatever
            // visibility an earlier bind gave them.
            expandLayout.setVisibility(View.GONE);
            showMoreLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A null user returns before any lookup, so the seniority fields stay unassigned and
     * bindSeniority is not reached.
     */
    public void bindBanner(final User user, TeacherSeniorityModel teacherSeniorityModel, View headerView) {
        if (user == null) {
            return;
        }
        FrameLayout statusLayout = headerView.findViewById(R.id.uc_tea_info_banner_status_view);
        final ImageView tagIcon = headerView.findViewById(R.id.uc_tea_info_tag_icon);
        final ImageView bannerAvatar = headerView.findViewById(R.id.uc_tea_info_banner_avatar);
        final LinearLayout introduceBg = headerView.findViewById(R.id.uc_tea_info_banner_introduction_bg);
        final TextView introduceTime = headerView.findViewById(R.id.uc_tea_info_banner_introduction_time);
        final LottieAnimationView introduceAnim = headerView.findViewById(R.id.uc_tea_info_banner_introduction_anim);
        introduceAnimView = introduceAnim;
        final TextView bannerNickName = headerView.findViewById(R.id.uc_tea_info_banner_nickname);
        final TextView tvJobTitle = headerView.findViewById(R.id.tvJobTitle);
        final TextView tvWorkYear = headerView.findViewById(R.id.tvWorkYear);
        final TextView bannerExpert = headerView.findViewById(R.id.uc_tea_info_banner_expert_txt);
        final TextView bannerScopes = headerView.findViewById(R.id.uc_tea_info_banner_scopes_txt);
        final TextView bannerPersonalitySign = headerView.findViewById(R.id.uc_tea_info_banner_personality_sign);
        final LinearLayout bannerFansLayout = headerView.findViewById(R.id.uc_tea_info_banner_fans_layout);
        final TextView bannerFans = headerView.findViewById(R.id.uc_tea_info_banner_fans);
        final TextView bannerServiceTimes = headerView.findViewById(R.id.uc_tea_info_banner_service_times);
        final TextView bannerScore = headerView.findViewById(R.id.uc_tea_info_banner_score);
        // These lookups must come before bindSeniority below, which reads the fields they assign.
        expandLayout = headerView.findViewById(R.id.expand_layout);
        experienceLayout = headerView.findViewById(R.id.experience_layout);
        serviceCaseLayout = headerView.findViewById(R.id.service_case_layout);
        serviceNumText = headerView.findViewById(R.id.ucenter_teacher_seniority_service_num);
        cooperateCompanyTitle = headerView.findViewById(R.id.cooperate_company_title);
        serviceCaseTitle = headerView.findViewById(R.id.service_case_title);
        experienceList = headerView.findViewById(R.id.experience_list);
        cooperateCompanyList = headerView.findViewById(R.id.cooperate_company);
        serviceCaseList = headerView.findViewById(R.id.service_cases);
        showMoreLayout = headerView.findViewById(R.id.llShowMore);
        bindSeniority(teacherSeniorityModel);

        // status view
        statusLayout.setPadding(0, StatusBarUtils.getStatusBarHeight(activity), 0, 0);

        // tag icon
        if (!TextUtils.isEmpty(user.getTagIcon())) {
            // Only made visible when a URL exists; with none, the icon keeps its layout
            // visibility.
            tagIcon.setVisibility(View.VISIBLE);
            ImageLoader2.getInstance()
                    .display(activity, user.getTagIcon(), tagIcon, 0);
        }
        // banner avatar
        ImageLoader2.getInstance()
                .displayAvatar(activity, user.getAvatar(), bannerAvatar, -1);
        // Tapping the avatar opens an image preview of the same avatar URL.
        bannerAvatar.setOnClickListener(new DebounceClickListener() {
            @Override
            protected void onDebounceClick(View v) {
                //预览头像
                XpopView.showImage(bannerAvatar, user.getAvatar());
            }
        });
        // banner introduce audio
        final User.GreetVocModel greetVoc = user.getGreetVoc();
        // The audio row appears only when a greeting exists with a positive duration. The source
        // URL is checked only at tap time, so a row can show and still do nothing when tapped.
        if (greetVoc != null && greetVoc.getMediaTime() > 0) {
            introduceBg.setVisibility(View.VISIBLE);
            introduceBg.setOnClickListener(new DebounceClickListener() {
                @Override
                protected void onDebounceClick(View v) {
                    if (TextUtils.isEmpty(greetVoc.getMediaSrc())) {
                        return;
                    }
                    EventTracker.trackModuleClick("teacher_center_voice",
                            "\u8001\u5e08\u4e3b\u9875_\u8bed\u97f3");
                    UcenterTrackEvents
                            .trackTeacherCenterRecordClick(activity, user.getId());
                    // While any current live session exists, playback is refused with a toast
                    // whose text depends on whether it is an FM live room or another live room.
                    if (homeService != null && homeService.getCurrentLive() != null) {
                        int hintRes = homeService.getCurrentLive() instanceof FMLiveCurrentModel
                                ? R.string.ucenter_is_in_fm_live_room : R.string.ucenter_is_in_live_room;
                        ToastUtils.show(activity, hintRes);
                        return;
                    }
                    // The animation doubles as the play state: if it is running, a tap stops it
                    // and pauses the player; otherwise the tap starts both the animation and
                    // playback.
                    if (introduceAnim.isAnimating()) {
                        introduceAnim.cancelAnimation();
                        playHelper.getPlayer().pause();
                    } else {
                        if (!introduceAnim.isAnimating()) {
                            introduceAnim.playAnimation();
                        }
                        if (introducePlayListener == null) {
                            introducePlayListener = new ICommonMediaPlayer.OnPlayStatusUpdateListener() {
                                @Override
                                public void onPlayInfoUpdate(PlayerStatusEnum preStatus, PlayerStatusEnum newStatus) {
                                    // Both stop and completion end the animation, so the next tap
                                    // starts playback again instead of pausing.
                                    if (newStatus == PlayerStatusEnum.STOPPED || newStatus == PlayerStatusEnum.COMPLETED) {
                                        // 播放完成，取消动画
                                        if (introduceAnimView != null && introduceAnimView.isAnimating()) {
                                            introduceAnimView.cancelAnimation();
                                        }
                                    }
                                }
                            };
                            playHelper.addPlayStatusListener(introducePlayListener);
                        }
                        // The play result is ignored; the subscription is disposed through
                        // lifecycleOwner so it does not outlive the host.
                        playHelper.play(activity, greetVoc.getMediaSrc()).as(AutoDisposeUtils.<Boolean>autoDispose(lifecycleOwner)).subscribe();
                        if (callback != null) {
                            // Runs on each play start, not on pause.
                            callback.onTeacherDetailClick();
                        }
                    }
                }
            });
            // Shows the duration in seconds, e.g. a mediaTime of 15 shows "15s".
            introduceTime.setText(MessageFormat.format("{0}s", greetVoc.getMediaTime()));
        } else {
            introduceBg.setVisibility(View.GONE);
        }

        // banner name
        bannerNickName.setText(user.getNickname());

        //老师职称
        String jobTitle = user.getJobTitle();
        // An empty job title hides the view, and the text is still set.
        tvJobTitle.setVisibility(TextUtils.isEmpty(jobTitle)?View.GONE:View.VISIBLE);
        tvJobTitle.setText(jobTitle);

        //老师工龄
        String workYear = user.getWorkYear();
        tvWorkYear.setVisibility(TextUtils.isEmpty(workYear)?View.GONE:View.VISIBLE);
        // The work years are appended directly after the job label text.
        tvWorkYear.setText(activity.getString(R.string.ucenter_job) + workYear);

        // banner expert txt
        Context context = headerView.getContext();
        // Tags are joined with "/" and the trailing separator is cut: [a, b] builds "a/b/" and
        // shows "a/b". An empty list leaves the builder empty, so the view is hidden instead of
        // cutting from an empty string.
        List<String> tags = user.getTags();
        if (tags != null) {
            StringBuilder text = new StringBuilder();
            for (String tag : tags) {
                text.append(tag).append("/");
            }

            if (TextUtils.isEmpty(text)) {
                bannerExpert.setVisibility(View.GONE);
            } else {
                bannerExpert.setVisibility(View.VISIBLE);
                String t = text.substring(0, text.length() - 1);
                bannerExpert.setText(context.getString(R.string.ucenter_service_scope, t));
            }
        } else {
            bannerExpert.setVisibility(View.GONE);
        }

        // With no signature the view is hidden; with one, only the text is set and its visibility
        // is left as laid out.
        if (!TextUtils.isEmpty(user.getPersonalitySign())) {
            bannerPersonalitySign.setText(user.getPersonalitySign());
        } else {
            bannerPersonalitySign.setVisibility(View.GONE);
        }


        // Fans and follows share one router. false selects the fans list for this teacher.
        bannerFansLayout.setOnClickListener(new DebounceClickListener() {
            @Override
            protected void onDebounceClick(View v) {
                if (callback != null) {
                    // The user id is passed as followId, so the router opens this teacher's fans
                    // list.
                    callback.routerUserFollow(false, user.getNickname(), user.getId());
                }
            }
        });

        // banner fans
        bannerFans.setText(TimeFormatUtils.formatCountWan(user.getFansCount()));

        // banner service times
        bannerServiceTimes.setText(TimeFormatUtils.formatCountWan(user.getAnswerCount()));

        // banner score
        bannerScore.setText(String.valueOf(user.getScore()));
    }


    /**
     * Implemented by the host screen; within this class, only onTeacherDetailClick and
     * routerUserFollow are called.
     */
    public interface TeacherCenterCallback {
        void onLoginRequired();

        void onTeacherDetailClick();

        void onConsultClick(String itemJson);

        void routerUserFollow(boolean isFans, String nickname, String followId);
    }
}
