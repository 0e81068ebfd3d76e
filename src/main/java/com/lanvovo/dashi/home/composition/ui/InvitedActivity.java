/*
 * Lists the invitations other users have sent, one page at a time, and lets the user accept one.
 * The base list activity calls load for each page, createItem to inflate a row and bindItem to
 * fill it. Each row's button calls accept with that row's user and position. A successful accept
 * marks the user as accepted in place, redraws only that row, and opens the detail route with the
 * plate id the server returned. A failed reply shows its message, and a failed request shows the
 * network error.
 */
package com.lanvovo.dashi.home.composition.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.home.R;
import com.lanvovo.dashi.home.composition.api.CompositionApi;
import com.lanvovo.dashi.home.composition.model.CompositionUser;
import com.lanvovo.dashi.home.databinding.HomeInvitedItemBinding;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import mmc.image.ImageLoader;

/**
 * 合盘邀请: invitations others sent; accepting one makes the plate and opens its reading.
 */
@Route(path = "/home/composition/invited")
public class InvitedActivity extends BaseCompositionListActivity<CompositionUser, HomeInvitedItemBinding> {

    /**
     * Passed as the tag with every CompositionApi request made from this screen.
     */
    private static final String TAG = "InvitedActivity";

    @Override
    protected Observable<HttpModel<HttpListModel<CompositionUser>>> load(int page) {
        // The page number chosen by the base list goes to the server request unchanged.
        return CompositionApi.getInvited(this, TAG, page);
    }

    @Override
    protected String getTopBarTitle() {
        return getString(R.string.home_composition_invites);
    }

    @Override
    protected HomeInvitedItemBinding createItem(ViewGroup parent) {
        return HomeInvitedItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    }

    @Override
    protected void bindItem(HomeInvitedItemBinding item, CompositionUser user, int position) {
        item.tvNickname.setText(user.getNickname());
        ImageLoader.getInstance().displayAvatar(this, user.getAvatar(), item.ivAvatar, R.drawable.base_def_img_min_button);
        // An accepted invitation shows the accepted text and gets a disabled button, so the row
        // cannot be accepted a second time from the list.
        item.tvHasInvited.setText(user.isInvited() ? R.string.home_composition_accepted : R.string.home_composition_invited_you);
        item.tvInviteCompound.setEnabled(!user.isInvited());
        // The listener keeps this row's user and position; accept uses the position to redraw only
        // this row.
        item.tvInviteCompound.setOnClickListener(v -> accept(user, position));
    }

    private void accept(CompositionUser user, int position) {
        CompositionApi.accept(this, TAG, user.getId())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDisposeUtils.bind(this))
                .subscribe(model -> {
                    if (HttpModel.dataSuccess(model)) {
                        // The model is changed before notifyItemChanged, so the rebind through
                        // bindItem picks up the accepted text and the disabled button.
                        user.setInvited(true);
                        adapter.notifyItemChanged(position);
                        Bundle bundle = new Bundle();
                        // The plate id from the accept reply goes under the key alloyPlateId, the
                        // same key MatchingAlloyPlateActivity uses when it opens the detail route.
                        bundle.putString("alloyPlateId", model.getData().getAlloyPlateId());
                        ServiceRouter.navigate("/home/composition/detail", bundle);
                    } else {
                        showToast(model.getMsg());
                    }
                }, error -> showNetError());
    }
}
