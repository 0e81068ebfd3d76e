/*
 * Builds the service page's top bar inside the given top view: a back button that finishes the
 * activity and a title that starts invisible. init must run before setUser, because setUser does
 * nothing while the title view is unset. A scroll listener on the list raises the title's alpha
 * from 0 to 1 as the scroll offset grows to the top view's height.
 */
package com.lanvovo.dashi.ucenter.service;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.ucenter.R;

/**
 * 服务页顶部栏：返回键关闭页面；列表滚过老师卡片后渐显老师昵称。
 */
public class TeacherCardHelper {

    private final FragmentActivity activity;
    /**
     * 进入服务页的来源
     */
    private final String userSource;

    private TextView titleView;

    public TeacherCardHelper(FragmentActivity activity, String userSource) {
        this.activity = activity;
        this.userSource = userSource;
    }

    /**
     * The value is only kept and handed back here; the bar itself never reads it.
     */
    public String getUserSource() {
        return userSource;
    }

    public void init(RecyclerView recyclerView, ConstraintLayout topView) {
        View bar = LayoutInflater.from(activity).inflate(R.layout.ucenter_service_top_bar, topView, true);
        titleView = bar.findViewById(R.id.service_top_title);
        titleView.setAlpha(0f);
        bar.findViewById(R.id.service_top_back).setOnClickListener(v -> activity.finish());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // The name is fully shown once the list has scrolled by the bar's own height.
                int offset = rv.computeVerticalScrollOffset();
                // Clamped to at least 1 so a top view not yet measured (height 0) is never a
                // divisor; e.g. offset 60 over height 120 gives alpha 0.5, and 240 is capped at 1.
                int height = Math.max(1, topView.getHeight());
                titleView.setAlpha(Math.min(1f, offset / (float) height));
            }
        });
    }

    public void setUser(User user) {
        if (titleView != null && user != null) {
            titleView.setText(user.getNickname());
        }
    }
}
