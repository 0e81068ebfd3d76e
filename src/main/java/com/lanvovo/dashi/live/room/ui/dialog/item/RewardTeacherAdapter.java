/*
 * Binds reward amounts into selectable list cells and forwards clicks through
 * OnRewardClickListener. Each cell's look comes only from the model's select flag: a selected cell
 * gets accent text, the selected background and a visible triangle marker, and any other cell gets
 * hint-colored text and the unselected background. The click handler changes no state itself, so
 * the listener must update the select flags and rebind the list for the highlight to move.
 */
package com.lanvovo.dashi.live.room.ui.dialog.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.livestream.model.IMUserRewardModel;
import com.talvavan.lingjidashi.base.lib.OnClickCallback;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

public class RewardTeacherAdapter extends BaseViewBinder2<IMUserRewardModel, RewardTeacherAdapter.ViewHolder> {

    public interface OnRewardClickListener {
        void onRewardClick(IMUserRewardModel model);
    }

    private OnRewardClickListener listener;

    public RewardTeacherAdapter(OnRewardClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        View itemView = inflater.inflate(R.layout.live_room_dialog_reward_teacher_item, viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull final IMUserRewardModel model) {
        // The reward goes through String.valueOf before it is placed into the yuan format string,
        // so the string's placeholder always receives text.
        viewHolder.contentView.setText(viewHolder.getString(R.string.live_room_yuan,
                String.valueOf(model.getReward())));
        // Both branches set all three views, which matters because a recycled cell may still carry
        // the other state's styling.
        if (model.isSelect()) {
            viewHolder.contentView.setTextColor(viewHolder.getColor(R.color.base_color_accent));
            viewHolder.containerView.setBackgroundResource(R.drawable.live_room_reward_select);
            viewHolder.contentTriangleView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.contentView.setTextColor(viewHolder.getColor(R.color.base_txt_color_hint));
            viewHolder.containerView.setBackgroundResource(R.drawable.live_room_reward_unselect);
            viewHolder.contentTriangleView.setVisibility(View.GONE);
        }

        viewHolder.itemView.setOnClickListener(new OnClickCallback() {
            @Override
            public void onViewClick(View v) {
                // A null listener leaves the cell inert rather than failing.
                if (listener != null) {
                    listener.onRewardClick(model);
                }
            }
        });
    }

    static class ViewHolder extends RViewHolder {

        private ViewGroup containerView;
        private TextView contentView;
        private ImageView contentTriangleView;

        ViewHolder(View itemView) {
            super(itemView.getContext(), itemView);
            containerView = (ViewGroup) getView(R.id.container);
            contentView = (TextView) getView(R.id.content);
            contentTriangleView = (ImageView) getView(R.id.content_triangle_view);
        }

    }
}
