/*
 * Renders a follow-card chat message in the live room: a title, a message body and a follow button
 * whose look depends on whether the viewer already follows. Views are looked up once in the view
 * holder. Each bind fills them from an IMFollowCardModel and passes button taps, with the item's
 * position and model, to the listener given at construction.
 */
package com.lanvovo.dashi.live.room.ui.component.impl.im;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.livestream.model.IMFollowCardModel;
import com.talvavan.lingjidashi.base.lib.OnClickCallback;

public class FollowCardMessageItem extends BaseImUserAdapter<IMFollowCardModel, FollowCardMessageItem.FollowCardViewHolder> {

    /**
     * May be null; the follow button then ignores taps instead of failing.
     */
    private OnFollowClickListener followListener;

    public FollowCardMessageItem(Activity context, OnMessageClickListener onMessageClickListener, OnFollowClickListener followListener) {
        super(context, onMessageClickListener);
        this.followListener = followListener;
    }

    @NonNull
    @Override
    protected FollowCardViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.live_room_im_item_follow_card, parent, false);
        return new FollowCardViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull FollowCardViewHolder viewHolder, @NonNull IMFollowCardModel info) {
        super.onBindViewHolder(viewHolder, info);
        viewHolder.followTitle.setText(info.getTitle());
        viewHolder.followText.setText(info.getMsg());

        int followTextColor = viewHolder.getColor(R.color.base_text_color_primary);
        int followIsColor = viewHolder.getColor(R.color.base_color_accent);
        // The same isFollow flag drives the text colour, the background and the label below, so
        // all three must change together; followed cards show the accent colour, the pressed
        // background and the following label.
        viewHolder.goFollow.setTextColor(info.isFollow() ? followIsColor : followTextColor);
        viewHolder.goFollow.setBackgroundResource(info.isFollow() ? R.drawable.live_user_im_btn_pressed_bg : R.drawable.live_user_im_btn_bg);

        String followText = viewHolder.getString(R.string.live_room_follow);
        String followIsText = viewHolder.getString(R.string.live_room_following);

        viewHolder.goFollow.setText(info.isFollow() ? followIsText : followText);
        // A new listener is set on every bind, so a recycled holder reports the model it currently
        // shows rather than an earlier one; the position is read when the button is tapped, not
        // when it is bound.
        viewHolder.goFollow.setOnClickListener(new OnClickCallback() {
            @Override
            public void onViewClick(View v) {
                if (followListener != null) {
                    followListener.onFollowClick(viewHolder.getAdapterPosition(), info);
                }
            }
        });

    }


    static class FollowCardViewHolder extends UserViewHolder {


        private TextView followTitle;
        private TextView followText;
        private TextView goFollow;

        FollowCardViewHolder(View itemView) {
            super(itemView);
            followTitle = getView(R.id.follow_title);
            followText = getView(R.id.follow_text);
            goFollow = getView(R.id.go_follow);

        }
    }


    /**
     * 关注按钮点击回调
     */
    public interface OnFollowClickListener {

        void onFollowClick(int position, IMFollowCardModel info);
    }
}
