/*
 * Renders one teacher experience entry as a title, a body text and a nested list of its images.
 * The layout is chosen when the holder is created. Each bind sets the two texts and then either
 * clears the nested RecyclerView or gives it a new RAdapter over the item's image URLs. That
 * adapter has ExperiencePicItemViewBinder registered for String, so each URL becomes a tappable
 * picture.
 */
package com.lanvovo.dashi.ucenter.service.item.teacherseniorty;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.ucenter.R;
import com.lanvovo.dashi.ucenter.service.model.TeacherSeniorityModel;
import com.talvavan.lingjidashi.base.lib.login.AppConfig;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.utils.ListStringUtils;

/**
 * desc   : 老师资历 -> 老师经验
 */
public class ExperienceViewBinder extends BaseViewBinder2<TeacherSeniorityModel.ExperienceModel, ExperienceViewBinder.ViewHolder> {

    Activity activity;

    public ExperienceViewBinder(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // The flag is read only when a holder is created, so both layouts must define
        // experience_pic, experience_title and experience_content.
        View view = layoutInflater.inflate(AppConfig.getInstance().isDashi() ?
                R.layout.ucenter_dashi_personal_experience_layout :
                R.layout.ucenter_service_seniority_experience_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull TeacherSeniorityModel.ExperienceModel item) {
        holder.titleView.setText(item.getTitle());
        holder.contentView.setText(item.getContent());

        // Items with no images stop here, and picList is cleared.
        if (ListStringUtils.isListEmpty(item.getImages())) {
            // Holders are recycled, so clearing the adapter stops a row that once showed an entry
            // with pictures from still showing those old images.
            holder.picList.setAdapter(null);
            return;
        }

        // A new adapter is built on every bind, so each nested list is tied only to its own item's
        // images, at the cost of new objects each time a row is bound.
        RAdapter adapter = new RAdapter(item.getImages());
        adapter.register(String.class, new ExperiencePicItemViewBinder(activity));
        holder.picList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }


    public class ViewHolder extends RViewHolder {

        RecyclerView picList;
        TextView titleView;
        TextView contentView;

        public ViewHolder(View itemView) {
            super(itemView);
            picList = getView2(R.id.experience_pic);
            titleView = getView2(R.id.experience_title);
            contentView = getView2(R.id.experience_content);
        }
    }
}
