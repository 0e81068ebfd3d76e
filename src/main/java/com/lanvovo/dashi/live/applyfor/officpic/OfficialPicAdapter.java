/*
 * Shows official pictures in a list. Each image is loaded from its model's URL, and selected
 * models get a check background. Taps go to the OnPicSelectedListener given at construction. The
 * adapter never changes a model's selection itself, so a highlight moves only after the caller
 * updates the models and the items are rebound.
 */
package com.lanvovo.dashi.live.applyfor.officpic;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.live.R;
import com.talvavan.lingjidashi.base.lib.OnClickCallback;
import com.talvavan.lingjidashi.base.lib.list.MultiTypeLingAdapter;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

import mmc.image.ImageLoader;

public class OfficialPicAdapter extends MultiTypeLingAdapter<OfficalPicModel, OfficialPicAdapter.PicViewHolder> {

    private Activity activity;
    private ImageLoader imageLoader;
    private OnPicSelectedListener listener;

    /**
     * The activity is kept as the context for image loading. The listener may be null, in which
     * case taps on items do nothing.
     */
    public OfficialPicAdapter(Activity context, OnPicSelectedListener listener) {
        this.activity = context;
        this.listener = listener;
        imageLoader = ImageLoader.getInstance();
    }

    public Activity getActivity() {
        return activity;
    }

    @NonNull
    @Override
    protected PicViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.live_apply_recommend_picture_item, parent, false);
        return new PicViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull PicViewHolder holder, @NonNull final OfficalPicModel model) {
        imageLoader.display(getActivity(), model.getUrl(), holder.imageView, -1);
        if (model.isSelect()) {
            holder.bgImageView.setBackgroundResource(R.drawable.live_audit_ic_offical_check);
        } else {
            // The transparent background has to be set explicitly because holders are recycled.
            // Without it, a reused view would keep the check mark of an earlier selected item.
            holder.bgImageView.setBackgroundResource(R.drawable.oms_mmc_transparent);
        }

        holder.itemView.setOnClickListener(new OnClickCallback() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPicSelected(model);
                }
            }
        });
    }

    /**
     * Looks up both image views once when the holder is created, so binding does not search the
     * item's view tree again.
     */
    static class PicViewHolder extends RViewHolder {
        private ImageView imageView;
        private ImageView bgImageView;

        PicViewHolder(View itemView) {
            super(itemView.getContext(), itemView);
            imageView = getView(R.id.image);
            bgImageView = getView(R.id.image_bg);
        }
    }

    /**
     * Receives the model of the tapped item. Updating the selection flags and refreshing the list
     * is left to the implementer.
     */
    public interface OnPicSelectedListener {
        void onPicSelected(OfficalPicModel officalPicModel);
    }
}
