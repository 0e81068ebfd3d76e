/*
 * Plugs the friend request into the paged list base. load asks for the logged-in user's friends by
 * page, and bindItem fills one row. A tap on the invite button sends an invitation and updates
 * that row in place. The invited flag on the row model drives both the button label and whether
 * the button can be tapped.
 */
package com.lanvovo.dashi.home.composition.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.home.R;
import com.lanvovo.dashi.home.composition.api.CompositionApi;
import com.lanvovo.dashi.home.composition.model.CompositionUser;
import com.lanvovo.dashi.home.databinding.HomeFriendListItemBinding;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.login.LoginUserStore;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import mmc.image.ImageLoader;

/**
 * 选择好友合盘: the people the user follows; "invite" sends a synastry invitation to one of them.
 */
@Route(path = "/home/composition/friend_list")
public class FriendListActivity extends BaseCompositionListActivity<CompositionUser, HomeFriendListItemBinding> {

    private static final String TAG = "FriendListActivity";

    @Override
    protected Observable<HttpModel<HttpListModel<CompositionUser>>> load(int page) {
        // The uid is read from LoginUserStore on each call, so every page request uses the user
        // logged in at that moment.
        return CompositionApi.getFriends(this, TAG, LoginUserStore.getInstance().getUid(), page);
    }

    @Override
    protected String getTopBarTitle() {
        return getString(R.string.home_composition_start);
    }

    @Override
    protected HomeFriendListItemBinding createItem(ViewGroup parent) {
        return HomeFriendListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    }

    @Override
    protected void bindItem(HomeFriendListItemBinding item, CompositionUser user, int position) {
        item.tvNickname.setText(user.getNickname());
        ImageLoader.getInstance().displayAvatar(this, user.getAvatar(), item.ivAvatar, R.drawable.base_def_img_min_button);
        // An invited friend gets a disabled button with the invited label, so a second invitation
        // cannot be sent from that row.
        item.tvInviteCompound.setEnabled(!user.isInvited());
        item.tvInviteCompound.setText(user.isInvited() ? R.string.home_composition_invited : R.string.home_composition_invite);
        // The bind-time position is kept for notifyItemChanged once the reply arrives.
        item.tvInviteCompound.setOnClickListener(v -> invite(user, position));
        // The tip and countdown views of the row layout are always hidden on this screen.
        item.tvTip.setVisibility(View.GONE);
        item.tvCountDown.setVisibility(View.GONE);
    }

    private void invite(CompositionUser user, int position) {
        CompositionApi.invite(this, TAG, user.getUid())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDisposeUtils.bind(this))
                .subscribe(model -> {
                    if (model.success()) {
                        // The flag is set on the model itself, so the row keeps its invited state
                        // when it is rebound during scrolling.
                        user.setInvited(true);
                        adapter.notifyItemChanged(position);
                        showToast(R.string.home_composition_invite_success);
                    } else {
                        showToast(model.getMsg());
                    }
                }, error -> showNetError());
    }
}
