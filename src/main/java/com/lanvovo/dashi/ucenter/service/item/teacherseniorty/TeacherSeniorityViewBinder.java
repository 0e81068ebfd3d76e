/*
 * Binds the seniority row. Work years, education and introduction come from the constructor; only
 * the experience list comes from the bound model. One expanded flag on the binder drives every row
 * it binds. The expand link sets the flag and redraws this row, while the external close bar
 * clears it, redraws the whole list and tells the collapse listener.
 */
package com.lanvovo.dashi.ucenter.service.item.teacherseniorty;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.ucenter.R;
import com.lanvovo.dashi.ucenter.service.model.TeacherSeniorityModel;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

/**
 * 老师资历行：从业年限、学历、简介与从业经历。收起时简介只显示三行；展开后页面底部出现"收起"栏，
 * 点它收起并回调（服务页借此滚回顶部）。
 */
public class TeacherSeniorityViewBinder extends BaseViewBinder2<TeacherSeniorityModel, TeacherSeniorityViewBinder.ViewHolder> {

    public interface OnCollapseListener {
        void onCollapse();
    }

    private static final int COLLAPSED_LINES = 3;

    private final FragmentActivity activity;
    private final View bottomCloseLayout;
    private final String workYear;
    private final String academic;
    private final String introduce;
    private final OnCollapseListener collapseListener;

    /**
     * Shared by every row this binder binds rather than kept per item; it starts false, so rows
     * first show collapsed.
     */
    private boolean expanded;

    public TeacherSeniorityViewBinder(FragmentActivity activity, View bottomCloseLayout, String workYear,
                                      String academic, String introduce, OnCollapseListener collapseListener) {
        this.activity = activity;
        this.bottomCloseLayout = bottomCloseLayout;
        this.workYear = workYear;
        this.academic = academic;
        this.introduce = introduce;
        this.collapseListener = collapseListener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.ucenter_service_seniority_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull TeacherSeniorityModel model) {
        // An empty or null work year is shown as "-" inside the formatted string.
        holder.workYearView.setText(activity.getString(R.string.ucenter_seniority_work_year, TextUtils.isEmpty(workYear) ? "-" : workYear));
        holder.academicView.setText(academic);
        // Education is hidden entirely when empty rather than shown blank.
        holder.academicView.setVisibility(TextUtils.isEmpty(academic) ? View.GONE : View.VISIBLE);
        holder.introduceView.setText(introduce);

        // Each experience becomes one line: its title, then a space and its content when present;
        // e.g. titles A and B with contents x and empty give "A x" then "B".
        StringBuilder experience = new StringBuilder();
        if (model.getExperience() != null) {
            for (TeacherSeniorityModel.ExperienceModel item : model.getExperience()) {
                if (experience.length() > 0) {
                    experience.append('\n');
                }
                experience.append(item.getTitle());
                if (!TextUtils.isEmpty(item.getContent())) {
                    experience.append(' ').append(item.getContent());
                }
            }
        }
        holder.experienceView.setText(experience);
        // Experience shows only while expanded and only when there is at least one entry.
        holder.experienceView.setVisibility(experience.length() > 0 && expanded ? View.VISIBLE : View.GONE);
        holder.introduceView.setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        holder.expandView.setVisibility(expanded ? View.GONE : View.VISIBLE);

        holder.expandView.setOnClickListener(v -> {
            expanded = true;
            // Only this row is rebound, and that rebind hides the expand link and lifts the
            // three-line limit.
            getAdapter().notifyItemChanged(holder.getAdapterPosition());
            if (bottomCloseLayout != null) {
                bottomCloseLayout.setVisibility(View.VISIBLE);
            }
        });
        if (bottomCloseLayout != null) {
            // This listener is replaced on every bind, so the one from the last bound row is the
            // one that runs.
            bottomCloseLayout.setOnClickListener(v -> {
                expanded = false;
                bottomCloseLayout.setVisibility(View.GONE);
                // The whole list is rebound here, since the close bar is not tied to any one
                // holder.
                getAdapter().notifyDataSetChanged();
                if (collapseListener != null) {
                    collapseListener.onCollapse();
                }
            });
        }
    }

    static class ViewHolder extends RViewHolder {
        final TextView workYearView;
        final TextView academicView;
        final TextView introduceView;
        final TextView experienceView;
        final TextView expandView;

        ViewHolder(View itemView) {
            super(itemView);
            workYearView = getView2(R.id.seniority_work_year);
            academicView = getView2(R.id.seniority_academic);
            introduceView = getView2(R.id.seniority_introduce);
            experienceView = getView2(R.id.seniority_experience);
            expandView = getView2(R.id.seniority_expand);
        }
    }
}
