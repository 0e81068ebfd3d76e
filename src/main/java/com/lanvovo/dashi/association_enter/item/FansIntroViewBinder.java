/*
 * Binds one IntroductionModel of a fans group's rights into a MultiType list row. The icon loads
 * through ImageManager with the context given at construction, and title and content are set as
 * text.
 */
package com.lanvovo.dashi.association_enter.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.association_enter.R;
import com.lanvovo.dashi.association_enter.model.FansGroupRightModel;

import me.drakeet.multitype.ItemViewBinder;
import mmc.image.ImageManager;

/**
 * One right of the fans group: its icon, title and description.
 */
public class FansIntroViewBinder extends ItemViewBinder<FansGroupRightModel.IntroductionModel, FansIntroViewBinder.ViewHolder> {

    /**
     * Used only for image loading; the text comes straight from the model.
     */
    private final Context context;

    public FansIntroViewBinder(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.live_fans_group_intro_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull FansGroupRightModel.IntroductionModel item) {
        ImageManager.getInstance().loadImage(context, item.getIcon(), holder.icon, -1);
        // Title and content are set on every bind, so a recycled row does not keep the previous
        // item's text.
        holder.title.setText(item.getTitle());
        holder.content.setText(item.getContent());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;
        final TextView content;

        /**
         * The three views are found once per holder and reused across binds.
         */
        ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.live_fans_group_intro_icon);
            title = itemView.findViewById(R.id.live_fans_group_intro_title);
            content = itemView.findViewById(R.id.live_fans_group_intro_content);
        }
    }
}
