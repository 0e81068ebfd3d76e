/*
 * Shows one company from a teacher's cooperation projects as a list row, with the company logo in
 * an image view and its name beside it. The constructor stores the activity, and every image load
 * uses it as its context. The holder looks up both views once when it is created, and each bind
 * reuses them.
 */
package com.lanvovo.dashi.ucenter.service.item.teacherseniorty;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.ucenter.R;
import com.lanvovo.dashi.ucenter.service.model.TeacherSeniorityModel;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

import mmc.image.ImageLoader2;

/**
 * desc   : 老师资历 -> 合作过的公司
 */
public class CooperateCompanyViewBinder extends BaseViewBinder2<TeacherSeniorityModel.ServiceCoperationProjectModel,
        CooperateCompanyViewBinder.ViewHolder> {

    Activity activity;

    public CooperateCompanyViewBinder(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.ucenter_service_seniority_cooperate_company_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull TeacherSeniorityModel.ServiceCoperationProjectModel item) {
        // The logo is requested again on every bind, so a recycled row starts loading the new
        // item's logo over the old one.
        ImageLoader2.getInstance().display(activity, item.getLogo(), holder.avatar, -1);
        holder.companyName.setText(item.getName());
    }

    public class ViewHolder extends RViewHolder {
        ImageView avatar;
        TextView companyName;

        public ViewHolder(View itemView) {
            super(itemView);
            // The layout ucenter_service_seniority_cooperate_company_item must contain both the
            // avatar and cooperate_company ids, or these lookups fail.
            avatar = getView2(R.id.avatar);
            companyName = getView2(R.id.cooperate_company);
        }
    }
}
