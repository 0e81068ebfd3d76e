/*
 * Binds a card message item: it inflates its own layout, lets BaseViewBinder fill the shared
 * sender header, then wires the card image. A click on that image reports the holder's adapter
 * position and the card model to an OnBaziCardClickListener.
 */
package com.lanvovo.dashi.live.room.ui.component.impl.im;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.livestream.model.IMBaziCardModel;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;

/**
 * desc: IM排盘卡片
 */

public class BaziCardViewBinder extends BaseViewBinder<IMBaziCardModel, BaziCardViewBinder.ViewHolder> {

    /**
     * It may be null, in which case card image clicks do nothing.
     */
    private OnBaziCardClickListener mClickListener;

    public BaziCardViewBinder(Activity activity, OnAvatarClickListener onClickAvatarListener, OnBaziCardClickListener clickListener) {
        super(activity, onClickAvatarListener);
        mClickListener = clickListener;
    }

    @Override
    @NonNull
    protected BaziCardViewBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.live_room_im_item_bazicard, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull BaziCardViewBinder.ViewHolder holder, @NonNull IMBaziCardModel item) {
        // The shared avatar, name and badges are bound first; only the card image click is added
        // here.
        super.onBindViewHolder(holder, item);
        holder.userImage.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View view) {
                if (mClickListener != null) {
                    // The position is read when the click happens, so it reflects where the item
                    // is now, not where it was at bind time.
                    mClickListener.onClick(holder.getAdapterPosition(), item);
                }
            }
        });
    }

    public class ViewHolder extends BaseViewBinder.ViewHolder {
        ImageView userImage;

        public ViewHolder(View itemView) {
            super(itemView);
            // The layout must contain user_image, because the click listener is set on it without
            // a null check.
            userImage = itemView.findViewById(R.id.user_image);
        }
    }

    public interface OnBaziCardClickListener {
        void onClick(int position, IMBaziCardModel model);
    }

}
