/*
 * Binds the teacher profile header row of a list from a User, building the banner, a scrolling fan
 * activity strip and a live or FM status card. Services and the UI callback come in through the
 * constructor, while the seniority data and fan tracks are pushed in through setters and read on
 * the next bind. Each bind builds a fresh TeacherCenterHeader whose callbacks send follow, consult
 * and login actions to the injected services. It then lays out the strip, the card and, when
 * neither live nor FM applies, a shorter banner. Attach and detach hooks start and stop the
 * strip's flipping.
 */
package com.lanvovo.dashi.ucenter.tcenter.item;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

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
import com.lanvovo.dashi.ucenter.service.model.TeacherFansTrackModel;
import com.lanvovo.dashi.ucenter.service.model.TeacherSeniorityModel;
import com.lanvovo.dashi.ucenter.tcenter.TeacherCenterHeader;
import com.lanvovo.dashi.ucenter.tcenter.client.TeaCenterClient2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.utils.ListStringUtils;
import com.talvavan.lingjidashi.base.lib.view.CustomViewFlipper;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.util.ClickListener;
import oms.mmc.util.DensityUtil;

public class TeacherInfoAdapter extends
        BaseViewBinder2<User, RViewHolder> {
    /**
     * Starts as an empty list so a bind before setFansTrackList hides the strip instead of reading
     * an unset field.
     */
    private List<TeacherFansTrackModel> fansTrackList = new ArrayList<>();
    private Activity activity;
    /**
     * Replaced on every bind, so it always belongs to the most recently bound user.
     */
    private TeacherCenterHeader teacherCenterHeader;
    private MediaPlayHelper playHelper;
    /**
     * Null until setSeniorityModel is called; passed as is to bindBanner.
     */
    private TeacherSeniorityModel seniorityModel;
    private UCenterService uCenterService;
    private HomeService homeService;

    private FMService fmService;
    private MineService mineService;
    private LifecycleOwner lifecycleOwner;
    private AnswerService answerService;
    private TeaCenterClient2.TeaCenterUI teaCenterUI;

    public TeacherInfoAdapter(Activity activity, MediaPlayHelper playHelper,
                              UCenterService uCenterService, HomeService homeService, FMService fmService,
                              MineService mineService, AnswerService answerService,
                              TeaCenterClient2.TeaCenterUI teaCenterUI,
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
     * Setters only store the value; the view changes on the next onBindViewHolder, which the
     * caller has to trigger.
     */
    public void setSeniorityModel(TeacherSeniorityModel seniorityModel) {
        this.seniorityModel = seniorityModel;
    }


    public void setFansTrackList(List<TeacherFansTrackModel> fansTrackList) {
        this.fansTrackList = fansTrackList;
    }

    @Override
    @NonNull
    protected RViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                             @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.ucenter_teacher_home_page_info_item,
                parent, false);
        return new RViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull RViewHolder holder,
                                    @NonNull User user) {

        User.LiveRoominfoModel mLiveRoominfoModel = user.getLiveRoominfo();
        User.FMModel mFMModel = user.getFm();

        // The anonymous callback captures the bound user, so actions taken from this header act on
        // the user of this bind.
        teacherCenterHeader = new TeacherCenterHeader(lifecycleOwner, this.activity,
                new TeacherCenterHeader.TeacherCenterCallback() {
                    @Override
                    public void onLoginRequired() {
                        teaCenterUI.onFollowClick(user);
                    }

                    @Override
                    public void onConsultClick(String uid) {
                        // Consult and follow are skipped quietly when their service was passed in
                        // as null.
                        if (answerService != null) {
                            answerService.routerFreeConsultingRoomAutoCreate(lifecycleOwner, uid, null);
                        }
                    }

                    @Override
                    public void routerUserFollow(boolean follow, String nickName, String uid) {
                        if (mineService != null) {
                            // Uses the bound user's nickname and id with false, not the arguments
                            // handed to this callback.
                            mineService.routerUserFollow(false, user.getNickname(), user.getId());
                        }
                    }

                    @Override
                    public void onTeacherDetailClick() {
                    }
                }, this.playHelper, homeService);

        teacherCenterHeader.bindBanner(user, seniorityModel, holder.getRootView());

        FrameLayout mFlTrack = holder.getView2(R.id.flTrack);
        CustomViewFlipper mViewFlipper = holder.getView2(R.id.viewFlipper);
        // Example: two fan tracks yield a two-item string list for the flipper; with none the
        // frame becomes INVISIBLE, so it still takes up its layout space.
        if (!ListStringUtils.isListEmpty(fansTrackList)) {
            mFlTrack.setVisibility(View.VISIBLE);
            List<String> trackLists = new ArrayList<>();

            for (TeacherFansTrackModel model : fansTrackList) {
                trackLists.add(model.getText());
            }
            mViewFlipper.setData(trackLists);
        } else {
            mFlTrack.setVisibility(View.INVISIBLE);
        }

        int uc_tea_center_live_status_layout = R.id.uc_tea_center_live_status_layout;
        View statusLayout = holder.getView2(uc_tea_center_live_status_layout);
        TeacherFMView mSignLayout = holder.getView2(R.id.uc_tea_center_live_status_teacher_view);
        // The banner is only shortened when there is neither a live room nor an FM show
        boolean isShortBanner = false;
        // Exactly one of three card states is chosen: a live room with non-zero status wins even
        // if FM data exists; otherwise a missing FM model or blank teacher uid hides the card and
        // marks the banner short; otherwise the FM card is shown.
        if (mLiveRoominfoModel != null && mLiveRoominfoModel.getStatus() != 0) {
            statusLayout.setBackgroundResource(R.drawable.base_live_bg);
            statusLayout.setVisibility(View.VISIBLE);
            holder.setText3(R.id.uc_tea_center_live_status_title, mLiveRoominfoModel.getTitle());
            mSignLayout.setVisibility(View.GONE);
            // The online count is shown as its decimal string, so 120 becomes "120".
            holder.setText3(R.id.uc_tea_center_live_status_person, String.valueOf(mLiveRoominfoModel.getOnlineNum()));
            holder.setOnClickListener2(uc_tea_center_live_status_layout, new ClickListener() {
                @Override
                protected void onClick(View v) {
                    teaCenterUI.openLiveRoom();
                }
            });
        } else if (mFMModel == null || TextUtils.isEmpty(mFMModel.getTeacherUid())) {
            isShortBanner = true;
            statusLayout.setVisibility(View.GONE);
        } else {
            statusLayout.setBackgroundResource(R.drawable.base_fm_bg);
            statusLayout.setVisibility(View.VISIBLE);
            TextView mTitle = holder.getView2(R.id.uc_tea_center_live_status_title);
            mTitle.setVisibility(View.GONE);
            mSignLayout.setVisibility(View.VISIBLE);
            // The FM view is bound with the FM's teacher uid, not the user's id.
            mSignLayout.bind(activity, lifecycleOwner, mFMModel.getTeacherUid());
            TextView person = holder.getView2(R.id.uc_tea_center_live_status_person_txt);
            person.setVisibility(View.GONE);
            holder.setOnClickListener2(uc_tea_center_live_status_layout, new ClickListener() {
                @Override
                protected void onClick(View v) {
                    // Records a click event with the FM name in two arguments and the user's id,
                    // then opens the teacher FM live screen for this FM's teacher uid and id.
                    UcenterTrackEvents.trackTeacherCenterFmCardClick(activity, mFMModel.getName(), user.getId(), mFMModel.getName());
                    fmService.goFMLive(FMTypeEnum.TEACHER.getType(), mFMModel.getTeacherUid(), mFMModel.getId());
                }
            });
        }
        // Worked example: with an empty personality sign the margin is 18dp and the height is
        // 305dp minus 18dp, 287dp; with a sign the margin is 0 and the height stays 305dp.
        int margin = TextUtils.isEmpty(user.getPersonalitySign()) ? DensityUtil.dp2px(activity, 18.0F) : 0;
        int height = DensityUtil.dp2px(activity, 305.0F) - margin;
        ConstraintLayout mCenterBanner = holder.getView2(R.id.uc_tea_center_info_banner);
        // The height is applied only in the short case. Fresh LayoutParams replace the XML ones,
        // so constraints or margins set there on this view are not kept.
        if (isShortBanner) {
            mCenterBanner.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, height));
        }

    }


    /**
     * Detaching stops the flipper and attaching restarts it, so flipping runs only while the row
     * is in the window; both hooks look the flipper up by id on each call.
     */
    @Override
    protected void onViewDetachedFromWindow(@NonNull RViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        CustomViewFlipper mViewFlipper = holder.getView2(R.id.viewFlipper);
        mViewFlipper.stopFlipping();
    }

    @Override
    protected void onViewAttachedToWindow(@NonNull RViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        CustomViewFlipper mViewFlipper = holder.getView2(R.id.viewFlipper);
        mViewFlipper.startFlipping();
    }
}
