/*
 * Binds one teacher User into a list item: it builds a banner holder whose callbacks go to the
 * answer, follow and mine services, then shows a live-room card, an FM card, or neither, and fixes
 * the banner height when neither is shown. The holder from the latest bind is kept in a field so
 * updateUser can refresh its follow state later. answerService and mineService are null-checked
 * before use, while teaCenterUI and fmService are called without a check.
 */
package com.lanvovo.dashi.ucenter.tcenter.item;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.mediaplayer.MediaPlayHelper;
import com.lanvovo.dashi.service.answer.AnswerService;
import com.lanvovo.dashi.service.fm.FMService;
import com.lanvovo.dashi.service.fm.FMTypeEnum;
import com.lanvovo.dashi.service.fm.TeacherFMView;
import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.service.mine.MineService;
import com.lanvovo.dashi.service.ucenter.UCenterService;
import com.lanvovo.dashi.ucenter.R;
import com.lanvovo.dashi.ucenter.UcenterTrackEvents;
import com.lanvovo.dashi.ucenter.tcenter.TeacherBannerHolder;
import com.lanvovo.dashi.ucenter.tcenter.client.TeaCenterClient2.TeaCenterUI;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

import oms.mmc.util.ViewClickListener;
import oms.mmc.util.DensityUtil;

public class TeaCenterInfoAdapter extends BaseViewBinder2<User, RViewHolder> {

    /**
     * Replaced on every onBindViewHolder, so it always refers to the most recently bound item and
     * is null until the first bind.
     */
    private TeacherBannerHolder bannerHolder;

    private Activity activity;

    private MediaPlayHelper playHelper;

    private UCenterService uCenterService;

    private HomeService homeService;

    private FMService fmService;

    private MineService mineService;

    private AnswerService answerService;

    private LifecycleOwner lifecycleOwner;

    private TeaCenterUI teaCenterUI;

    public TeaCenterInfoAdapter(Activity activity, MediaPlayHelper playHelper,
                                UCenterService uCenterService, HomeService homeService,
                                FMService fmService, MineService mineService,
                                AnswerService answerService, TeaCenterUI teaCenterUI,
                                LifecycleOwner lifecycleOwner) {
        this.activity = activity;
        this.playHelper = playHelper;
        this.uCenterService = uCenterService;
        this.homeService = homeService;
        this.fmService = fmService;
        this.mineService = mineService;
        this.answerService = answerService;
        this.teaCenterUI = teaCenterUI;
        this.lifecycleOwner = lifecycleOwner;
    }

    /**
     * If no item has been bound yet, the call does nothing and the user is not kept for a later
     * bind.
     */
    public void updateUser(User user) {
        if (bannerHolder != null) {
            bannerHolder.refreshFollow(user);
        }
    }

    @NonNull
    @Override
    protected RViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false so the inflater does not add the view to parent; parent only
        // supplies the layout params.
        View v = inflater.inflate(R.layout.ucenter_tcenter_info_item, parent, false);
        return new RViewHolder(v);
    }

    @Override
    protected void onBindViewHolder(@NonNull RViewHolder holder, @NonNull User user) {
        User.LiveRoominfoModel liveRoominfo = user.getLiveRoominfo();
        User.FMModel fm = user.getFm();
        // A new holder is built on each bind, and the callbacks capture this bind's user, so
        // follow and routing actions act on that user.
        bannerHolder = new TeacherBannerHolder(lifecycleOwner, activity, new TeacherBannerHolder.TeacherBannerCallback() {

            @Override
            public void onSelectedTag(String teacherUid) {
                // A null answerService makes a tag selection do nothing.
                if (answerService != null) {
                    answerService.routerFreeConsultingRoomAutoCreate(lifecycleOwner, teacherUid, null);
                }
            }

            @Override
            public void onPlayStart() {

            }

            @Override
            public void onFollowClick() {
                teaCenterUI.onFollowClick(user);
            }

            @Override
            public void routerUserFollow(boolean isFollow, String nickname, String uid) {
                if (mineService != null) {
                    mineService.routerUserFollow(false, user.getNickname(), user.getId());
                }
            }
        }, playHelper, homeService);
        bannerHolder.bindBanner(user, holder.getRootView());
        View liveStatusLayout = holder.getView2(R.id.uc_tea_center_live_status_layout);
        TeacherFMView teacherView = (TeacherFMView) holder.getView2(R.id.uc_tea_center_live_status_teacher_view);
        // Stays 0 unless the user has no personality sign; it is only used to shorten the fixed
        // banner height.
        int liveMargin = 0;
        // Set when neither a live room nor an FM card is shown, so the banner gets a fixed height
        boolean needMakeBanner = false;
        // A nonzero live status is checked before the FM data, so a user with both shows only the
        // live card.
        if (liveRoominfo != null && liveRoominfo.getStatus() != 0) {
            liveStatusLayout.setBackgroundResource(R.drawable.base_live_bg);
            liveStatusLayout.setVisibility(View.VISIBLE);
            holder.setText3(R.id.uc_tea_center_live_status_title, liveRoominfo.getTitle());
            // The FM teacher view shares this layout with the live card, so it is hidden here.
            teacherView.setVisibility(View.GONE);
            holder.setText3(R.id.uc_tea_center_live_status_person, String.valueOf(liveRoominfo.getOnlineNum()));
            holder.setOnClickListener2(R.id.uc_tea_center_live_status_layout, new ViewClickListener() {
                @Override
                protected void onViewClick(View v) {
                    teaCenterUI.openLiveRoom();
                }
            });
        } else if (fm != null && !TextUtils.isEmpty(fm.getTeacherUid())) {
            liveStatusLayout.setBackgroundResource(R.drawable.base_fm_bg);
            liveStatusLayout.setVisibility(View.VISIBLE);
            // The live title and online count are hidden because the FM card shows the teacher
            // view instead.
            holder.getView2(R.id.uc_tea_center_live_status_title).setVisibility(View.GONE);
            teacherView.setVisibility(View.VISIBLE);
            teacherView.bindTeacher(activity, lifecycleOwner, fm.getTeacherUid());
            holder.getView2(R.id.uc_tea_center_live_status_person_txt).setVisibility(View.GONE);
            holder.setOnClickListener2(R.id.uc_tea_center_live_status_layout, new ViewClickListener() {
                @Override
                protected void onViewClick(View v) {
                    // fm and user are the values captured from this bind, not read again at click
                    // time.
                    UcenterTrackEvents.trackTeacherCenterFmCardClick(activity, fm.getName(), user.getId(), fm.getName());
                    fmService.goFMLive(FMTypeEnum.TEACHER.getType(), fm.getTeacherUid(), fm.getId());
                }
            });
        } else {
            // Hiding the whole status layout removes both card variants at once.
            needMakeBanner = true;
            liveStatusLayout.setVisibility(View.GONE);
        }
        // Computed even when a card is shown, but it only affects the height set in the
        // needMakeBanner branch.
        if (TextUtils.isEmpty(user.getPersonalitySign())) {
            liveMargin = DensityUtil.dipToPx(activity, 18);
        }
        ConstraintLayout bannerLayout = (ConstraintLayout) holder.getView2(R.id.uc_tea_center_info_banner);
        // Without a sign the height is 305 - 18 = 287 dp converted to pixels; with a sign it is
        // 305 dp. When a card is shown, the banner's existing layout params are left untouched.
        if (needMakeBanner) {
            // The banner keeps full width and only its height is fixed.
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,
                    DensityUtil.dipToPx(activity, 305) - liveMargin);
            bannerLayout.setLayoutParams(params);
        }
    }
}
