/*
 * Shows one service case of a teacher as a title line and a description below it. The layout is
 * picked from AppConfig.isDashi() when the holder is created, so both layouts must define
 * service_title and service_content. Each bind builds the title from a string resource plus the
 * case's name and predicted duration, and sets the description text unchanged. Unlike the other
 * seniority binders, this one keeps no activity.
 */
package com.lanvovo.dashi.ucenter.service.item.teacherseniorty;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.ucenter.R;
import com.lanvovo.dashi.ucenter.service.model.TeacherSeniorityModel;
import com.talvavan.lingjidashi.base.lib.login.AppConfig;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

/**
 * desc   : 老师资历 -> 服务案列
 */
public class ServiceCaseViewBinder extends BaseViewBinder2<TeacherSeniorityModel.PredictExamplesModel, ServiceCaseViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View view = layoutInflater.inflate(AppConfig.getInstance().isDashi() ?
                R.layout.ucenter_dashi_service_seniority_service_item :
                R.layout.ucenter_service_seniority_service_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull TeacherSeniorityModel.PredictExamplesModel item) {

        // The name and the predicted duration are passed in that order, so the
        // ucenter_service_case_time resource must take them in that order too.
        String s = holder.getString4(R.string.ucenter_service_case_time,
                item.getName(),
                item.getServerPredictDuration());
        holder.titleView.setText(s);
        holder.contentView.setText(item.getDescription());
    }

    public class ViewHolder extends RViewHolder {

        TextView titleView;
        TextView contentView;

        public ViewHolder(View itemView) {
            super(itemView);

            titleView = getView2(R.id.service_title);
            contentView = getView2(R.id.service_content);
        }
    }
}
