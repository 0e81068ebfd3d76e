/*
 * Binds each UserFrameImageModels row of a MultiType list. The default row shows a fixed drawable
 * and the "none" label, while other rows load their image with that drawable as the placeholder.
 * Selection state lives in the models, so a click rewrites every frame model's flag, redraws the
 * whole list, and only then calls the callback.
 */
package com.lanvovo.dashi.login.info.item;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.login.R;
import com.lanvovo.dashi.service.login.model.UserFrameImageModels;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import mmc.image.ImageLoader2;

/**
 * One avatar frame in the frame list. The leading default item stands for "no frame". A tap marks
 * the item as the only selected one and reports (frame image, frame id, is_selected): the default
 * item reports 0, which takes the worn frame off, and any other item reports 1.
 */
public class UserFrameViewBinder extends BaseViewBinder2<UserFrameImageModels, UserFrameViewBinder.ViewHolder> {
    private final Activity activity;

    /**
     * Receives (image, frame id, 0 or 1). It may be null, and then a tap only changes the
     * selection.
     */
    private final Function3<String, String, Integer, Unit> onFrameSelected;

    public UserFrameViewBinder(Activity activity, Function3<String, String, Integer, Unit> onFrameSelected) {
        this.activity = activity;
        this.onFrameSelected = onFrameSelected;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup parent) {
        return new ViewHolder(layoutInflater.getContext(), layoutInflater.inflate(R.layout.login_user_avatar_frame_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final UserFrameImageModels item) {
        // The default row ignores the model's image and name and always shows the wear-item
        // drawable and the "none" text.
        if (item.isDefault()) {
            holder.frameImage.setImageResource(R.drawable.login_user_avatar_wear_item);
            holder.nameText.setText(R.string.login_user_avatar_wear_none);
        } else {
            // The wear-item drawable doubles as the placeholder while the frame image loads.
            ImageLoader2.getInstance().loadImage(activity, item.getImage(), holder.frameImage, R.drawable.login_user_avatar_wear_item);
            holder.nameText.setText(item.getName());
        }
        // Bound from the model each time, so a recycled view never keeps a stale check mark.
        holder.selectIcon.setVisibility(item.getIsSelected() ? View.VISIBLE : View.GONE);
        // Set again on every bind, so the listener always refers to the item currently bound to
        // this view.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Items of other types in the same adapter are skipped. Each frame model ends up
                // selected exactly when it is the tapped item, compared by reference.
                List<?> items = getAdapter().getItems();
                for (Object other : items) {
                    if (other instanceof UserFrameImageModels) {
                        ((UserFrameImageModels) other).setIsSelected(other == item);
                    }
                }
                // A full refresh is needed because the previously selected row may be anywhere in
                // the list.
                getAdapter().notifyDataSetChanged();
                if (onFrameSelected != null) {
                    onFrameSelected.invoke(item.getImage(), item.getAvatarFrameId(), item.isDefault() ? 0 : 1);
                }
            }
        });
    }

    protected static class ViewHolder extends RViewHolder {
        private final ImageView frameImage;
        private final TextView nameText;
        private final ImageView selectIcon;

        public ViewHolder(Context context, View itemView) {
            super(context, itemView);
            frameImage = (ImageView) getView2(R.id.frame_image);
            nameText = (TextView) getView2(R.id.frame_name);
            selectIcon = (ImageView) getView2(R.id.select);
        }
    }
}
