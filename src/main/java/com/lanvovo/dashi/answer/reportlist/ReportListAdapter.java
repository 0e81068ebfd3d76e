/*
 * Binds each ReportModel to a list row that shows the service name and the creation day. Tapping
 * the row's button opens the model's report link through the home service.
 */
package com.lanvovo.dashi.answer.reportlist;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.service.home.HomeService;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 简介: 报告列表条目
 */

public class ReportListAdapter extends BaseViewBinder2<ReportModel, RViewHolder> {
    private Activity activity;

    /**
     * Looked up once per binder instance from the service router by path; each click forwards its
     * link to this service.
     */
    private HomeService homeService=(HomeService)ServiceRouter.getService("/homes/main");

    public ReportListAdapter(Activity activity) {
    }

    @NonNull
    @Override
    protected RViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new RViewHolder(inflater.inflate(R.layout.answer_chat_report_list_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull final RViewHolder holder, @NonNull final ReportModel model) {
        holder.setText3(R.id.tv_title, model.getServiceName());
        // createTime is in seconds, so it is scaled to milliseconds before formatting in the
        // device's default time zone; a value of 60 becomes 60000 ms.
        holder.setText3(R.id.tv_time, new SimpleDateFormat("yyyy-MM-dd")
                .format(new Date(model.getCreateTime() * 1000L)));

        holder.getView2(R.id.tv_go).setOnClickListener(new ViewClickUtil.LoginClickListener() {

            @Override
            public void onViewClick(View v) {
                // model is final and captured per bind, so each listener opens the link of the row
                // it was bound with.
                homeService.routerUrl(model.getServiceReportLink());
            }
        });
    }
}
