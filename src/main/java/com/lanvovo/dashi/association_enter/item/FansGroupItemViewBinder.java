/*
 * Binds a FansGroupItemModel to one row of the fans-group list. It loads the cover as a round
 * image through ImageLoader2 and fills in name, owner nickname, member count and join state. The
 * click listener is set again on each bind, so it carries the model the row now shows. What a tap
 * does is left to the OnItemClickListener.
 */
package com.lanvovo.dashi.association_enter.item;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.association_enter.R;
import com.lanvovo.dashi.association_enter.model.FansGroupItemModel;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

import mmc.image.ImageLoader2;

/**
 * One fans group in a list: cover, name, owner, member count and whether the user is in it. A
 * tap goes to the listener, which enters or joins the group.
 */
public class FansGroupItemViewBinder extends BaseViewBinder2<FansGroupItemModel, FansGroupItemViewBinder.ViewHolder> {
    private final Activity activity;
    /**
     * May be null; rows then ignore taps.
     */
    private final OnItemClickListener listener;

    public FansGroupItemViewBinder(Activity activity, OnItemClickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.fans_group_list_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final FansGroupItemModel model) {
        ImageLoader2.getInstance().loadRoundImage(activity, model.getCover(), holder.cover, -1);
        holder.name.setText(model.getName());
        // A group with no teacher gets an empty owner line, so a recycled row does not keep the
        // previous owner.
        holder.teacher.setText(model.getTeacher() != null ? model.getTeacher().getNickname() : "");
        // The member count is filled into the formatted count string.
        holder.count.setText(activity.getString(R.string.live_fans_group_fans_count, model.getUsersCount()));
        // Only 1 reads as joined; 0 or any other value shows the join label.
        holder.state.setText(model.join() == 1 ? R.string.fans_group_enter : R.string.fans_group_join);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(model);
                }
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(FansGroupItemModel model);
    }

    /**
     * Finds the row's views once, when the holder is created, so each bind only sets content.
     */
    static class ViewHolder extends RViewHolder {
        final ImageView cover;
        final TextView name;
        final TextView teacher;
        final TextView count;
        final TextView state;

        ViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.fans_group_cover);
            name = itemView.findViewById(R.id.fans_group_name);
            teacher = itemView.findViewById(R.id.fans_group_teacher);
            count = itemView.findViewById(R.id.fans_group_count);
            state = itemView.findViewById(R.id.fans_group_state);
        }
    }
}
