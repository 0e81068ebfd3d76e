/*
 * Shows one credential image per list row and opens an image preview of the record's image list
 * when that image is tapped. The constructor takes the lifecycle owner that bounds click
 * subscriptions and the activity used for loading and preview. onBindViewHolder either loads the
 * URL over a placeholder and subscribes to clicks, or shows the placeholder with click handling
 * removed.
 */
package com.lanvovo.dashi.answer.askquestion.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.ucenter.model.CredentialModel;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.PhotoUtils;

import java.util.List;

import mmc.image.ImageLoader2;

public class CredentialAdapter extends BaseViewBinder2<CredentialModel, RViewHolder> {
    private Activity activity;
    private LifecycleOwner lifecycleOwner;
    private List<String> imageUrls;

    public CredentialAdapter(LifecycleOwner lifecycleOwner, Activity activity) {
        this.lifecycleOwner = lifecycleOwner;
        this.activity = activity;
    }

    public void setImageUrls(List<String> imageUrlList) {
        imageUrls = imageUrlList;
    }

    @NonNull
    @Override
    protected RViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup group) {
        View itemView = inflater.inflate(R.layout.answer_tcenter_info_certificate_item, group, false);
        return new RViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(@NonNull RViewHolder holder, @NonNull final CredentialModel model) {
        // getCredentialImgUrl() must be non-null, since equals is called on it; an empty string
        // takes the placeholder branch.
        ImageView img = holder.getView2(R.id.ivHonorImg);
        // 判断如果不为空
        if (!model.getCredentialImgUrl().equals("")) {
            ImageLoader2.getInstance().display(activity, model.getCredentialImgUrl(), img,
                    R.drawable.base_def_img_rect);
            //点击事件
            RxViews.clicks(img)
                    .as(AutoDisposeUtils.scopeProvider(lifecycleOwner))
                    .subscribe(o -> {
                        // The subscription ends with lifecycleOwner's scope; the preview gets the
                        // record's whole image list and this holder's position from the base
                        // binder as the starting index.
                        PhotoUtils.previewImages(activity, model.getCredentialImgList(), getPosition(holder));
                    });
        } else {
            img.setImageResource(R.drawable.base_def_img_rect);
            // Clearing the listener keeps a recycled row that earlier had an image from still
            // opening a preview.
            img.setOnClickListener(null);
        }
    }


}
