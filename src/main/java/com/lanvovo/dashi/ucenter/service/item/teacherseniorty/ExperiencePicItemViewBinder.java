/*
 * Shows one image URL as a row inside a teacher's experience entry and opens a photo preview of
 * the whole set when the image is tapped. ExperienceViewBinder registers this binder for String
 * items in its nested list. Each bind loads the URL into the picture view and sets a click
 * handler. That handler passes the adapter's full item list and the tapped row's position to
 * PhotoUtils.previewPhotos.
 */
package com.lanvovo.dashi.ucenter.service.item.teacherseniorty;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.ucenter.R;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.utils.PhotoUtils;

import java.util.List;

import mmc.image.ImageLoader2;

import oms.mmc.listener.SafeClickListener;

/**
 * desc   : 老师经验中的图片item
 */
public class ExperiencePicItemViewBinder extends BaseViewBinder2<String, ExperiencePicItemViewBinder.ViewHolder> {

    Activity activity;

    public ExperiencePicItemViewBinder(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.ucenter_service_seniority_experience_pic_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ExperiencePicItemViewBinder.ViewHolder holder, @NonNull String url) {
        ImageLoader2.getInstance().display(activity, url, holder.picture, -1);
        holder.picture.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // The list and the position are read when the click happens. The preview therefore
                // gets the nested adapter's current URLs, and the index of the tapped picture in
                // that list, for example 2 for the third image. The cast is to a raw List.
                PhotoUtils.previewPhotos(activity, (List) getAdapter().getItems(), holder.getAdapterPosition());
            }
        });
    }

    public class ViewHolder extends RViewHolder {
        ImageView picture;

        public ViewHolder(View itemView) {
            super(itemView);
            picture = getView2(R.id.pic);
        }
    }
}
