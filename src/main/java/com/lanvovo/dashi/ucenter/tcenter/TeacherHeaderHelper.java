package com.lanvovo.dashi.ucenter.tcenter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.service.answer.AnswerService;
import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.service.ucenter.UCenterService;
import com.lanvovo.dashi.ucenter.R;
import com.lanvovo.dashi.ucenter.tcenter.client.TeaCenterClient2.TeaCenterUI;
import com.lanvovo.dashi.mediaplayer.MediaPlayHelper;

import mmc.image.ImageLoader2;

/**
 * The bar over the top of a teacher page: back, the teacher's avatar and name, reward and follow.
 * It is see-through over the banner and turns opaque as the list scrolls down. Clicks go to the
 * page through TeaCenterUI.
 */
public class TeacherHeaderHelper {

    /** Scroll distance in pixels over which the bar fades in. */
    private static final int FADE_DISTANCE = 400;

    private final Activity activity;
    private final String source;
    private final TeaCenterUI teaCenterUI;

    private ViewGroup topView;
    private View barView;
    private ImageView avatarView;
    private TextView nameView;
    private TextView followView;
    private RecyclerView boundList;
    private User user;
    private int scrolled;

    public TeacherHeaderHelper(Activity activity, MediaPlayHelper mediaPlayer, String source, AnswerService answerService,
                               UCenterService uCenterService, HomeService homeService, TeaCenterUI teaCenterUI,
                               LifecycleOwner lifecycleOwner) {
        this.activity = activity;
        this.source = source;
        this.teaCenterUI = teaCenterUI;
    }

    /**
     * Puts the bar into the page's top view and wires its clicks.
     */
    public void bindTopView(ViewGroup topView) {
        this.topView = topView;
        barView = LayoutInflater.from(activity).inflate(R.layout.ucenter_teacher_header_top, topView, false);
        topView.addView(barView);
        avatarView = barView.findViewById(R.id.ucenter_header_avatar);
        nameView = barView.findViewById(R.id.ucenter_header_name);
        followView = barView.findViewById(R.id.ucenter_header_follow);
        barView.findViewById(R.id.ucenter_header_back).setOnClickListener(v -> activity.finish());
        barView.findViewById(R.id.ucenter_header_reward).setOnClickListener(v -> {
            if (user != null) {
                teaCenterUI.onRewardSuccess();
            }
        });
        followView.setOnClickListener(v -> {
            if (user != null) {
                teaCenterUI.onFollowClick(user);
            }
        });
        applyAlpha();
    }

    /**
     * Shows the loaded teacher in the bar and follows the list's scrolling from now on.
     */
    public void updateHeader(RecyclerView recyclerView, ViewGroup topView, User user) {
        this.user = user;
        if (this.topView != topView) {
            bindTopView(topView);
        }
        nameView.setText(user.getNickname());
        ImageLoader2.getInstance().load(activity, user.getAvatar(), avatarView, 0);
        updateFollowState(user.isFollow(), followView);
        if (boundList != recyclerView) {
            boundList = recyclerView;
            scrolled = 0;
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                    scrolled = Math.max(0, scrolled + dy);
                    applyAlpha();
                }
            });
        }
        applyAlpha();
    }

    /**
     * Marks the follow control: selected when following, and a text control shows the matching
     * word.
     */
    public void updateFollowState(boolean follow, View view) {
        if (view == null) {
            return;
        }
        view.setSelected(follow);
        if (view instanceof TextView) {
            ((TextView) view).setText(follow ? R.string.ucenter_user_followed_text : R.string.ucenter_user_follow_text);
        }
    }

    private void applyAlpha() {
        if (barView == null) {
            return;
        }
        float alpha = Math.min(1f, scrolled / (float) FADE_DISTANCE);
        barView.setBackgroundColor(((int) (alpha * 255) << 24) | 0xFFFFFF);
        avatarView.setAlpha(alpha);
        nameView.setAlpha(alpha);
    }
}
