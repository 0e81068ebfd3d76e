/*
 * Binds each room-user model to a list row that shows the row's position and nickname, plus an
 * invite button. Tapping invite passes that model's uid to the click callback given to the
 * constructor, so the owner of the list decides what inviting means.
 */
package com.lanvovo.dashi.live.room.user.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.model.RoomUserModel;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.ItemClickListener;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

import oms.mmc.listener.BaseClickListener;

public class RoomUserAdapter extends BaseViewBinder2<RoomUserModel, RViewHolder> {

    /**
     * Receives the uid of the row whose invite button was tapped; may be null, in which case taps
     * do nothing.
     */
    private final ItemClickListener<String> callback;


    public RoomUserAdapter(ItemClickListener<String> callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    protected RViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new RViewHolder(inflater.inflate(R.layout.live_room_new_user_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull RViewHolder holder, @NonNull final RoomUserModel model) {
        // String concatenation binds after concat, so the text is position plus "." plus nickname;
        // position 2 with nickname "Ann" gives "2.Ann", with position being zero-based.
        holder.setText3(R.id.user_name, holder.getAdapterPosition() + ".".concat(model.getNickname()));
        // A new listener is set on each bind so a recycled row reports the uid of the model it
        // currently shows, not an earlier one.
        holder.getView2(R.id.invite).setOnClickListener(new BaseClickListener() {
            @Override
            protected void onViewClick(View v) {
                if (callback != null) {
                    callback.onClick(model.getUid());
                }
            }
        });
    }
}
