/*
 * Shows a teacher's profile section: credentials in a banner whose pages carry a follow button,
 * the joined skills, work years, a labelled introduction, and a live entry that is checked two
 * seconds after each refresh. initData reads the User from the fragment arguments. onBindView
 * hides the whole view when the User is missing and otherwise looks up the widgets, and
 * refreshView fills them. Follow clicks from the banner go through MineService. On a success
 * response the local follow flag is flipped, a broadcast carries the new state and the button text
 * is updated.
 */
package com.lanvovo.dashi.ucenter.tea;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.service.live.LiveInfoModel;
import com.lanvovo.dashi.service.live.LiveService;
import com.lanvovo.dashi.service.live.LiveStatusEnum;
import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.service.login.UserFollowSourceEnum;
import com.lanvovo.dashi.service.login.LoginStatistics;
import com.lanvovo.dashi.service.mine.MineService;
import com.lanvovo.dashi.ucenter.R;
import com.lanvovo.dashi.ucenter.UcenterTrackHelper;
import com.lanvovo.dashi.ucenter.model.CredentialModel;
import com.talvavan.lingjidashi.base.lib.base.BaseClient;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.listener.OnViewClickListener;
import com.talvavan.lingjidashi.base.lib.RouterHelper;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.SpanUtil;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastHelper;
import com.talvavan.lingjidashi.base.lib.view.tab.LingjiBanner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TeacherInfoFragment extends BaseLingJiFragment {
    private static final String CLASS_TAG = "TeacherInfoFragment";
    private TextView skilledView;
    private TextView jobsYearsView;
    private TextView introduceView;

    private ConstraintLayout liveLayout;
    private TextView liveTitleView;
    private TextView liveOnlineMaxView;
    private ImageView liveGo;

    private LingjiBanner credentialsBanner;

    private User user;

    private MineService mineService;

    /**
     * Package-private so the generated injector can assign it directly. It may stay null, which
     * the live check allows for.
     */
    @Autowired(name = "/homes/main")
    HomeService homeService;

    @Autowired(name = "/lives/main")
    LiveService liveService;

    /**
     * The bundle must be non-null because initData reads from it directly. A missing "key_user"
     * entry leaves user null and the view hidden.
     */
    public static TeacherInfoFragment newInstance(Bundle bundle) {
        TeacherInfoFragment fragment = new TeacherInfoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ucenter_teacher_top_layout;
    }

    @Override
    public void initData() {
        super.initData();
        user = (User) getArguments().getSerializable("key_user");

        // Looked up by route path rather than injected. followUser does nothing when this comes
        // back null.
        mineService = (MineService) RouterHelper.getService("/mines/main");
    }

    @Override
    public void onBindView(View view) {
        // Hides the root and skips binding, so the widget fields stay null. refreshView's own null
        // check keeps them from being used.
        if (user == null) {
            view.setVisibility(View.GONE);
            return;
        }

        bindViews(view);
    }

    private void bindViews(View view) {
        credentialsBanner = (LingjiBanner) view.findViewById(R.id.credentials_banner);

        liveLayout = (ConstraintLayout) view.findViewById(R.id.live_layout);
        liveTitleView = (TextView) view.findViewById(R.id.live_title);
        liveOnlineMaxView = (TextView) view.findViewById(R.id.live_online_count_max);
        liveGo = (ImageView) view.findViewById(R.id.live_go);

        skilledView = (TextView) view.findViewById(R.id.uc_tea_skilled);
        jobsYearsView = (TextView) view.findViewById(R.id.uc_tea_jobs_years);
        introduceView = (TextView) view.findViewById(R.id.uc_tea_introduce);
    }

    @Override
    public void refreshView() {
        if (user == null) return;

        // The page list starts with one page whose credential is an empty string, followed by one
        // page per credential, and each page also holds the full list. For two credentials the
        // banner gets three pages; for a null list it gets only the first page.
        ArrayList<String> credentials = user.getCredentials();
        List<CredentialModel> credentialModels = new ArrayList<>();
        credentialModels.add(new CredentialModel("", credentials));
        if (credentials != null) {
            for (String credential : credentials) {
                credentialModels.add(new CredentialModel(credential, credentials));
            }
        }

        credentialsBanner.setIndicatorGravity(Gravity.RIGHT);
        credentialsBanner.setIndicatorMarginLeft(15);
        // Auto-play is off, so pages only change when swiped. The view holder gets the user and
        // this fragment and reports follow clicks back through the listener.
        credentialsBanner.setAutoPlay(false)
                .setPages(credentialModels,
                        new TeacherCredentialViewHolder(user, this, getActivity(), new TeacherCredentialViewHolder.OnFollowListener() {
                            @Override
                            public void onFollowClick(TextView followView) {
                                followUser(followView);
                            }

                            @Override
                            public void routerUserFollow(boolean isFollow, String nickname, String userId) {
                                // Ignores the callback's arguments and routes with false plus this
                                // fragment's user nickname and id.
                                mineService.routerUserFollow(false, user.getNickname(), user.getId());
                            }
                        })).start();

        // Skills are joined with two spaces between items and none at the end, so ["A", "B", "C"]
        // becomes "A  B  C". A null or empty list clears the text and hides the view.
        ArrayList<String> skilledAcademic = user.getAcademic();
        if (skilledAcademic != null && !skilledAcademic.isEmpty()) {
            StringBuilder skilledAcademicBuilder = new StringBuilder();
            for (int i = 0; i < skilledAcademic.size(); i++) {
                skilledAcademicBuilder.append(skilledAcademic.get(i));
                if (i != skilledAcademic.size() - 1) {
                    skilledAcademicBuilder.append("  ");
                }
            }

            skilledView.setText(skilledAcademicBuilder.toString());
        } else {
            skilledView.setText("");
            skilledView.setVisibility(View.GONE);
        }

        String jobYears = user.getWorkYear();
        jobsYearsView.setText(jobYears);

        String introduce = user.getIntroduce();
        // Visibility follows whether the introduction is empty, but the labelled text below is
        // built either way.
        if (TextUtils.isEmpty(introduce)) {
            introduceView.setVisibility(View.GONE);
        } else {
            introduceView.setVisibility(View.VISIBLE);
        }

        SpanUtil introduceSpanUtil = new SpanUtil();
        // Only the label gets the color and absolute size spans; the five spaces and the
        // introduction after it keep the view's default style.
        introduceSpanUtil.appendSpans(getString(R.string.ucenter_user_intro), new Object[]{new ForegroundColorSpan(getColor(R.color.base_txt_color_normal)), new AbsoluteSizeSpan(getDimensionPixelSize(R.dimen.base_dimen_sp_16))});
        introduceSpanUtil.append("     ");
        introduceSpanUtil.append(introduce);
        introduceView.setText(introduceSpanUtil);

        // Schedules the live-entry check two seconds later on the live layout. Every refresh posts
        // another run of the same Runnable.
        liveLayout.postDelayed(TAG, 2000);
    }

    /**
     * Reads the flag after followUser has flipped it, so the text shows the new state.
     */
    private void updateFollowText(TextView followView) {
        if (user.isFollow()) {
            followView.setText(R.string.ucenter_user_followed_text);
        } else {
            followView.setText(R.string.ucenter_user_go_follow_text);
        }
    }

    private void followUser(TextView followView) {
        // Without MineService the click is dropped, and neither the flag nor the text changes.
        if (mineService != null) {
            // The request carries only this user's id, and its result is bound to the fragment's
            // lifecycle provider.
            mineService
                    .requestFollowInObservable(this.getActivity(),
                            CLASS_TAG,
                            Collections.singletonList(user.getId()))
                    .compose(SchedulerUtils.io())
                    .as(RxLifecycle.bindToLifecycle(getLifecycleProvider()))
                    .subscribe(yesModeHttpModel -> {
                        // Only a success response changes anything. The old flag picks the
                        // broadcast value and the toast: a followed user is reported as
                        // unfollowed, and otherwise as followed, with the follow source recorded.
                        if (BaseClient.isSuccess(yesModeHttpModel)) {
                            Intent intent = new Intent();
                            intent.putExtra("extra_user_id", user.getId());
                            if (user.isFollow()) {
                                intent.putExtra("extra_user_is_follow", false);
                                ToastUtils.showToast(getActivity(), R.string.ucenter_user_cancel_follow_tip_success);
                            } else {
                                intent.putExtra("extra_user_is_follow", true);
                                LoginStatistics.reportFollowSource(UserFollowSourceEnum.UCENTER, user.getId());
                                ToastUtils.showToast(getActivity(), R.string.ucenter_user_follow_tip_success);
                            }
                            // The broadcast is built from the flag before it is flipped, and the
                            // flag must be flipped before updateFollowText reads it. Swapping
                            // these steps would announce or show the wrong state.
                            BroadcastHelper.sendBroadcast("action_modify_follow_user_state", intent);
                            user.setFollow(!user.isFollow());
                            updateFollowText(followView);
                        }
                    });
        }
    }

    // Shows the live entry while the teacher is live, unless a live is already playing
    private Runnable TAG = new Runnable() {
        @Override
        public void run() {
            // The check runs two seconds after posting, when the fragment may already be detached,
            // so it stops if the context or activity is gone.
            if (getContext() == null || getActivity() == null) return;

            // A live already current in HomeService wins over this teacher's live status and hides
            // the entry.
            if (homeService != null && homeService.getCurrentLive() != null) {
                liveLayout.setVisibility(View.GONE);
                return;
            }

            // Only the live-in-progress code shows the entry; any other status hides it.
            if (user.getLiveStatus() == LiveStatusEnum.LIVE_ING.getCode()) {
                liveLayout.setVisibility(View.VISIBLE);
                final User.LiveRoominfoModel liveRoomInfo = user.getLiveRoominfo();

                liveTitleView.setText(liveRoomInfo.getTitle());
                liveOnlineMaxView.setText(getString(R.string.ucenter_teacher_online_max_count, liveRoomInfo.getOnlineNum()));
                liveGo.setOnClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        // Copies the room fields one by one into the model that the live service
                        // navigates with.
                        LiveInfoModel liveInfo = new LiveInfoModel();
                        liveInfo.setId(liveRoomInfo.getId());
                        liveInfo.setUid(liveRoomInfo.getUid());
                        liveInfo.setLiveId(liveRoomInfo.getLiveId());
                        liveInfo.setImGroupId(liveRoomInfo.getImGroupId());
                        liveInfo.setTitle(liveRoomInfo.getTitle());
                        liveInfo.setStatus(liveRoomInfo.getStatus());
                        liveInfo.setOnlineNum(liveRoomInfo.getOnlineNum());

                        // Tracking and navigation happen together, and only when the live service
                        // was injected.
                        if (liveService != null) {
                            UcenterTrackHelper.trackLiveCardClick(getActivity(), liveRoomInfo.getUid(), liveRoomInfo.getId());
                            liveService.pareToLive(getActivity(), liveInfo);
                        }
                    }
                });
            } else {
                liveLayout.setVisibility(View.GONE);
            }
        }
    };
}
