/*
 * Binds one teacher's profile header from a User onto an already inflated view, and reports user
 * actions to the host through TeacherBannerCallback. bindBanner fills the avatars, greeting voice
 * clip, follow button, tag chips, expertise and field text and the counters. It wires click
 * listeners and registers a lifecycle-bound broadcast receiver. It also remembers the bound view
 * in rootView, so refreshFollow can later redraw the follow button. refreshFollow does nothing
 * until bindBanner has run with a non-null user. Voice playback goes through the shared
 * MediaPlayHelper, and the Lottie animation on the clip is kept in step with the player's status.
 */
package com.lanvovo.dashi.ucenter.tcenter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import com.airbnb.lottie.LottieAnimationView;
import com.lanvovo.dashi.mediaplayer.MediaPlayHelper;
import com.lanvovo.dashi.mediaplayer.PlayerStatusEnum;
import com.lanvovo.dashi.service.home.FMLiveCurrentModel;
import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.ucenter.R;
import com.lanvovo.dashi.ucenter.UcenterTrackEvents;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.FragmentClickListener;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastRegistry;
import com.talvavan.lingjidashi.base.lib.utils.DensityUtils;
import com.talvavan.lingjidashi.base.lib.utils.StatusBarUtils;
import com.talvavan.lingjidashi.base.lib.utils.TimeFormatUtils;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.ViewBadgeUtils;
import com.talvavan.lingjidashi.base.lib.view.flow.FlowLayout;
import com.talvavan.lingjidashi.base.lib.view.flow.TagAdapter;
import com.talvavan.lingjidashi.base.lib.view.flow.TagFlowLayout;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import mmc.image.ImageLoader2;

import com.lanvovo.dashi.ucenter.tcenter.DebounceClickListener;

import tv.danmaku.ijk.media.player.ICommonMediaPlayer;

public class TeacherBannerHolder {

    /**
     * Set only by bindBanner and read by refreshFollow; it stays null until a non-null user has
     * been bound.
     */
    private View rootView;
    private LifecycleOwner lifecycleOwner;
    private Activity activity;
    private TeacherBannerCallback callback;
    private MediaPlayHelper playHelper;
    private HomeService homeService;

    /**
     * The callback and homeService may be null, because every use of them is null-checked.
     * playHelper is used without a check once the greeting clip is clicked.
     */
    public TeacherBannerHolder(LifecycleOwner lifecycleOwner, Activity activity, TeacherBannerCallback callback,
                               MediaPlayHelper playHelper, HomeService homeService) {
        this.lifecycleOwner = lifecycleOwner;
        this.activity = activity;
        this.callback = callback;
        this.playHelper = playHelper;
        this.homeService = homeService;
    }

    /**
     * A null user returns before anything is touched, so rootView keeps its old value and the view
     * keeps its old content.
     */
    public void bindBanner(User user, View view) {
        if (user == null) {
            return;
        }
        rootView = view;
        FrameLayout vStatusView = view.findViewById(R.id.uc_tea_info_banner_status_view);
        ImageView vTagIcon = view.findViewById(R.id.uc_tea_info_tag_icon);
        ImageView header_blur_img = view.findViewById(R.id.uc_tea_info_banner_blur_avatar);
        ImageView header_img = view.findViewById(R.id.uc_tea_info_banner_avatar);

        LinearLayout vBanner = view.findViewById(R.id.uc_tea_info_banner_introduction_bg);
        TextView vBannerTime = view.findViewById(R.id.uc_tea_info_banner_introduction_time);
        LottieAnimationView topView = view.findViewById(R.id.uc_tea_info_banner_introduction_anim);
        TextView action_follow = view.findViewById(R.id.uc_tea_info_banner_action_follow);
        TextView account_name = view.findViewById(R.id.uc_tea_info_banner_nickname);
        ImageView vFamousImage = view.findViewById(R.id.uc_tea_info_banner_famous);
        TagFlowLayout vTagLayout = view.findViewById(R.id.uc_tea_info_banner_tag_layout);
        TextView vExpertTxt = view.findViewById(R.id.uc_tea_info_banner_expert_txt);
        TextView vScopes = view.findViewById(R.id.uc_tea_info_banner_scopes_txt);
        TextView vPersonalitySign = view.findViewById(R.id.uc_tea_info_banner_personality_sign);
        LinearLayout vFansLayout = view.findViewById(R.id.uc_tea_info_banner_fans_layout);
        TextView vFansTxt = view.findViewById(R.id.uc_tea_info_banner_fans);
        TextView vSeriveTimes = view.findViewById(R.id.uc_tea_info_banner_service_times);
        TextView vPriceTxt = view.findViewById(R.id.uc_tea_info_banner_score);


        // Both the status container padding and the blurred avatar's top margin equal the status
        // bar height, so the header content starts below the system bar.
        vStatusView.setPadding(0, StatusBarUtils.getStatusBarHeight(activity), 0, 0);
        // The cast needs the blurred avatar's parent to be a ConstraintLayout; under any other
        // parent it throws ClassCastException.
        ConstraintLayout.LayoutParams marginLayoutParams = (ConstraintLayout.LayoutParams) header_blur_img.getLayoutParams();
        marginLayoutParams.topMargin = StatusBarUtils.getStatusBarHeight(activity);
        header_blur_img.setLayoutParams(marginLayoutParams);

        //设置A证 和头像
        ImageLoader2.getInstance().display(activity, user.getTagIcon(), vTagIcon, 0);

        ImageLoader2.getInstance().display(activity, user.getBackgroundAvatar(), header_blur_img, 0);
        ImageLoader2.getInstance().displayCircle(activity, user.getAvatar(), header_img, -1);


        User.GreetVocModel greetVoc = user.getGreetVoc();
        // The greeting row is shown only for a clip with a positive duration; for example, a
        // mediaTime of 0 hides the whole row.
        if (greetVoc != null && greetVoc.getMediaTime() > 0) {
            vBanner.setVisibility(View.VISIBLE);
            // Cancels the animation once the player reports STOPPED or COMPLETED, so the clip
            // stops animating when playback ends on its own.
            final ICommonMediaPlayer.OnPlayStatusUpdateListener greetStatusListener = new ICommonMediaPlayer.OnPlayStatusUpdateListener() {
                @Override
                public void onPlayInfoUpdate(PlayerStatusEnum preStatus, PlayerStatusEnum newStatus) {
                    //播放完成关闭动画
                    if ((newStatus == PlayerStatusEnum.STOPPED || newStatus == PlayerStatusEnum.COMPLETED) &&
                            topView.isAnimating()) {
                        topView.cancelAnimation();
                    }
                }
            };
            vBanner.setOnClickListener(new DebounceClickListener() {
                @Override
                protected void onDebounceClick(View view) {
                    // A clip without a source is ignored silently, before tracking, so no click
                    // event is recorded for it.
                    if (TextUtils.isEmpty(greetVoc.getMediaSrc())) {
                        return;
                    }
                    UcenterTrackEvents.trackTeacherCenterRecordClick(activity, user.getId());
                    // While a live room is current, the clip does not play. The toast text depends
                    // on whether the current live is an FMLiveCurrentModel.
                    if (homeService != null && homeService.getCurrentLive() != null) {
                        int res = homeService.getCurrentLive() instanceof FMLiveCurrentModel ? R.string.ucenter_is_in_fm_live_room : R.string.ucenter_is_in_live_room;
                        ToastUtils.showToast(activity, res);
                        return;
                    }
                    // The animation state stands in for the play state: if it is running, the
                    // click pauses the player; if not, the click starts playback and the
                    // animation.
                    if (topView.isAnimating()) {
                        topView.cancelAnimation();
                        playHelper.getPlayer().pause();
                    } else {
                        if (!topView.isAnimating()) {
                            topView.playAnimation();
                        }
                        // The listener is added once per bind (addPlayStatusListener skips one already
                        // added); it only acts while the animation is still running and reacts to
                        // STOPPED or COMPLETED.
                        playHelper.addPlayStatusListener(greetStatusListener);
                        // The play stream is bound to the lifecycle owner, so its subscription is
                        // disposed with it; the Boolean it emits is not used.
                        playHelper.play(activity,greetVoc.getMediaSrc())
                                .as(AutoDisposeUtils.<Boolean>bindLifecycle(lifecycleOwner))
                                .subscribe();
                        if (callback != null) {
                            callback.onPlayStart();
                        }
                    }
                }
            });


            // For a numeric mediaTime of 15 this shows "15s". MessageFormat applies locale
            // grouping to numbers, so 1500 would show as "1,500s" in an English locale.
            vBannerTime.setText(MessageFormat.format("{0}s", greetVoc.getMediaTime()));
        } else {
            vBanner.setVisibility(View.GONE);
        }
        //关注
        if (user.isMine()) {
            // On the user's own profile the button is hidden, but its listener and follow state
            // below are still set up.
            action_follow.setVisibility(View.GONE);
        }
        action_follow.setOnClickListener(new FragmentClickListener() {
            @Override
            public void onSingleClick(View view) {
                UcenterTrackEvents.trackTeacherCenterFollow(activity, user.getId());
                if (callback != null) {
                    callback.onFollowClick();
                }
            }
        });
        // The initial look comes from the bound user; later changes arrive through refreshFollow
        // or the subscribe broadcast.
        updateFollowView(user.isFollow(), action_follow);
        //名字
        account_name.setText(user.getNickname());

        //名人
        String icon = user.getCelebrityTeacherIcon();
        // The celebrity badge is made visible only when an icon URL is present; otherwise its
        // visibility is left as the layout set it.
        if (!TextUtils.isEmpty(icon)) {
            vFamousImage.setVisibility(View.VISIBLE);
            ImageLoader2.getInstance().display(activity, icon, vFamousImage, -1);
        }
        //标签
        List<String> tags = new ArrayList<>();
        // The chips are the job title first, then the job label followed by the work year. With
        // neither present, the adapter gets an empty list.
        if (!TextUtils.isEmpty(user.getJobTitle())) {
            tags.add(user.getJobTitle());
        }
        if (!TextUtils.isEmpty(user.getWorkYear())) {
            tags.add(activity.getString(R.string.ucenter_job) + user.getWorkYear());
        }

        vTagLayout.setAdapter(new TagAdapter<String>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                return createTagView(s);
            }
        });
        //擅长
        StringBuilder tagBuilder = new StringBuilder();
        List<String> tag = user.getTags();
        if (tag != null) {
            // Each tag adds "/tag ", and the first slash and last space are then removed. For
            // ["x","y"], "/x /y " becomes "x /y".
            for (String iterable_element : tag) {
                tagBuilder.append("/").append(iterable_element).append(" ");
            }
            if (tagBuilder.length() > 0) {
                tagBuilder.deleteCharAt(0);
                tagBuilder.deleteCharAt(tagBuilder.length() - 1);
            }
        }
        Context context = view.getContext();
        // An absent or empty tag list passes an empty builder, so the resource is formatted with
        // an empty argument.
        vExpertTxt.setText(context.getString(R.string.ucenter_expert, tagBuilder));

        //领域
        StringBuilder builder = new StringBuilder();
        // Same joining as the expertise text; for ["a"], "/a " becomes "a".
        List<String> arrays = user.getAcademic();
        if (arrays != null && arrays.size() > 0) {
            for (String list : arrays) {
                builder.append("/").append(list).append(" ");
            }
            if (builder.length() > 0) {
                builder.deleteCharAt(0);
                builder.deleteCharAt(builder.length() - 1);
            }
        }

        vScopes.setText(context.getString(R.string.ucenter_scopes, builder));

        //个人签名
        if (!TextUtils.isEmpty(user.getPersonalitySign())) {
            vPersonalitySign.setText(user.getPersonalitySign());
        } else {
            vPersonalitySign.setVisibility(View.GONE);
        }
        //粉丝数
        vFansLayout.setOnClickListener(new DebounceClickListener() {
            @Override
            protected void onDebounceClick(View v) {
                if (callback != null) {
                    callback.routerUserFollow(false, user.getNickname(), user.getId());
                }
            }
        });
        // The fan count is formatted with TimeFormatUtils.formatCountWan.
        vFansTxt.setText(TimeFormatUtils.formatCountWan(user.getFansCount()));

        //服务次数
        vSeriveTimes.setText(TimeFormatUtils.formatCountWan(user.getAnswerCount()));
        // The score is shown as plain String.valueOf output, with no count formatting.
        vPriceTxt.setText(String.valueOf(user.getScore()));

        // The receiver lives as long as the lifecycle owner. Any "key_subscribe_teacher" broadcast
        // marks the button as followed without reading the intent, and each bindBanner call
        // registers another receiver.
        new BroadcastRegistry(lifecycleOwner)
                .register(new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        updateFollowView(true, action_follow);
                    }
                }, "key_subscribe_teacher");
    }

    private TextView createTagView(String s) {
        TextView vShop = new TextView(activity);
        vShop.setText(s);
        vShop.setBackgroundResource(R.drawable.ucenter_tcenter_info_tag_bg);
        vShop.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        vShop.setMaxEms(12);
        vShop.setMaxLines(1);
        vShop.setEllipsize(TextUtils.TruncateAt.END);
        vShop.setPadding(DensityUtils.dp(activity, 7f), DensityUtils.dp(activity, 2f), DensityUtils.dp(activity, 7f), DensityUtils.dp(activity, 2f));
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams
                .WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(DensityUtils.dp(activity, 0f), DensityUtils.dp(activity, 0f), DensityUtils
                .dp(activity, 7f), DensityUtils.dp(activity, 0f));
        vShop.setLayoutParams(layoutParams);
        vShop.setTextColor(ContextCompat.getColor(activity, R.color.base_color_accent));
        return vShop;
    }

    /**
     * Followed shows the grey background with no icon. Not followed shows the heart as the left
     * drawable on the other background, so each branch resets the text, the drawable and the
     * background.
     */
    void updateFollowView(boolean isFollowed, TextView view) {
        if (isFollowed) {
            view.setText(R.string.base_followed);
            ViewBadgeUtils.clearDrawables(view);
            view.setBackgroundResource(R.drawable.base_common_btn_grey);
        } else {
            view.setText(R.string.base_follow);
            ViewBadgeUtils.setLeftDrawable(view, R.drawable.ucenter_tcenter_follow_heart);
            view.setBackgroundResource(R.drawable.base_common_btn_bg6);
        }
    }

    /**
     * Finds the follow button again in rootView instead of keeping a field, and applies the given
     * user's follow flag; the user itself is not null-checked.
     */
    public void refreshFollow(User user) {
        if(rootView==null){
            return;
        }
        TextView action_follow = rootView.findViewById(R.id.uc_tea_info_banner_action_follow);
        updateFollowView(user.isFollow(), action_follow);
    }


    /**
     * Implemented by the host screen; onSelectedTag is part of the contract but is never called
     * from this code.
     */
    public interface TeacherBannerCallback {
        //开始播放
        void onPlayStart();

        //关注
        void onFollowClick();

        void onSelectedTag(String tag);

        //粉丝列表
        void routerUserFollow(boolean isMy, String title, String userId);
    }
}
