/*
 * Binds the sender part of each chat message row: the avatar image, the nickname, a role badge
 * chosen from the sender's role and the item's host flag, and an optional new-user marker.
 * Subclasses supply the row type and a holder extending UserViewHolder, which looks up its views
 * by fixed ids. onBindViewHolder then fills those views and sends avatar taps to the
 * OnMessageClickListener given at construction.
 */
package com.lanvovo.dashi.live.room.ui.component.impl.im;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.livestream.model.IIMBaseModel;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;
import com.lanvovo.dashi.service.ucenter.UCenterService;
import com.talvavan.lingjidashi.base.lib.ViewCallbacks;
import com.talvavan.lingjidashi.base.lib.list.MultiTypeLingAdapter;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.router.RouterHelper;

import mmc.image.ImageLoader;

public abstract class BaseImUserAdapter<T extends IIMBaseModel, VH extends BaseImUserAdapter.UserViewHolder> extends MultiTypeLingAdapter<T, VH> {
    protected Activity activity;
    protected ImageLoader imageLoader;
    protected UCenterService userCenterService;
    private OnMessageClickListener listener;
    public BaseImUserAdapter(Activity activity, OnMessageClickListener listener) {
        this.activity = activity;
        this.listener = listener;
        this.imageLoader = ImageLoader.getInstance();
        // The user-center service is fetched once per adapter through the router by its path and
        // kept for subclasses; this class does not use it itself.
        this.userCenterService = (UCenterService) RouterHelper.getService("/ucenters/main");
    }

    public Activity getActivity() {
        return activity;
    }

    @Override
    protected void onBindViewHolder(@NonNull VH holder, @NonNull final T item) {
        IMSendUserModel sendUser = item.getSendUser();
        imageLoader.display(getActivity(), sendUser.getAvatar(), holder.avatarView, -1);
        holder.nameView.setText(sendUser.getNickname());

        String role = sendUser.getRole();
        // Visibility is reset to VISIBLE on each bind because a recycled holder may still be GONE
        // from an earlier row whose role matched no badge.
        holder.roleView.setVisibility(View.VISIBLE);
        // For "host" and "speaker" the icon depends on the item's isHost flag; for example, a
        // "speaker" item with isHost true gets seat_up and otherwise seat_up2. "admin" has a
        // single icon, and any other role, including null, hides the badge.
        boolean host = item.isHost();
        if ("host".equals(role)) {
            if (host) {
                holder.roleView.setImageResource(R.drawable.live_user_symbol_host2);
            } else {
                holder.roleView.setImageResource(R.drawable.live_user_symbol_host);
            }
        } else if ("admin".equals(role)) {
            holder.roleView.setImageResource(R.drawable.live_user_symbol_admin);
        } else if ("speaker".equals(role)) {
            if (host) {
                holder.roleView.setImageResource(R.drawable.live_user_symbol_seat_up);
            } else {
                holder.roleView.setImageResource(R.drawable.live_user_symbol_seat_up2);
            }
        } else {
            holder.roleView.setVisibility(View.GONE);
        }

        // Guarded because this holder field may be null. When present, the marker is shown unless
        // the sender has the first-consume flag or the "host" role.
        if (null != holder.newUserSymbolView) {
            if (sendUser.isUserIsFirstConsume() || "host".equals(role)) {
                holder.newUserSymbolView.setVisibility(View.GONE);
            } else {
                holder.newUserSymbolView.setVisibility(View.VISIBLE);
            }
        }

        // A new click callback is set on each bind so that it captures the current item; a null
        // listener makes taps do nothing.
        holder.avatarView.setOnClickListener(new ViewCallbacks.OnClickCallback() {
            @Override
            public void onClick(View v) {
                if (null != listener) listener.onMessageClick(item);
            }
        });
    }
    /**
     * Receives the whole bound message, not only its sender, when the avatar is tapped.
     */
    public interface OnMessageClickListener {
        void onMessageClick(IIMBaseModel model);
    }


    static class UserViewHolder extends RViewHolder {

        protected ImageView avatarView, roleView, newUserSymbolView;
        protected TextView nameView;

        UserViewHolder(View itemView) {
            super(itemView.getContext(), itemView);
            avatarView = (ImageView) getView(R.id.user_avatar);
            nameView = (TextView) getView(R.id.user_name);
            roleView = (ImageView) getView(R.id.user_role);
            newUserSymbolView = (ImageView) getView(R.id.new_user_symbol);
        }
    }
}
