/*
 * Binds the signed-in User into the card of the 我的 tab, mixing the User's own fields with values
 * read from UserLoginStore on every bind. Each bind also re-attaches every click listener; these
 * track an event and route to the edit, collection, coupon, follow, history or wallet pages. The
 * mascot group is shown only when RemoteConfig gives a non-empty "my_mascot_url".
 */
package com.lanvovo.dashi.home.dashi.mine.item;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.home.R;
import com.lanvovo.dashi.home.databinding.HomeDashiUserItemBinding;
import com.lanvovo.dashi.me.UserFollowRouter;
import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.service.login.User;
import com.talvavan.lingjidashi.base.lib.config.RemoteConfig;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;
import com.talvavan.lingjidashi.base.lib.tracking.MyKeys;

import mmc.image.ImageLoader;

/**
 * 我的 tab 的用户卡片：头像、昵称、元宝余额，以及编辑资料、我的收藏、我的关注、优惠券、我的记录的入口和吉祥物。
 */
public class DaShiUserViewBinder extends BaseViewBinder2<User, DaShiUserViewBinder.ViewHolder> {

    /**
     * Needed for string lookups and for loading the avatar image.
     */
    private final Activity activity;
    /**
     * 吉祥物链接经它打开（LuckyMascotClickListener）。
     */
    public final HomeService router = HomeServiceProvider.INSTANCE.invoke();

    public DaShiUserViewBinder(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(HomeDashiUserItemBinding.inflate(inflater, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull User user) {
        HomeDashiUserItemBinding item = holder.binding;
        // Nickname falls back to the stored name, then to the home_main_mine string when both are
        // empty.
        String name = TextUtils.isEmpty(user.getNickname()) ? UserLoginStore.getName() : user.getNickname();
        item.nickname.setText(TextUtils.isEmpty(name) ? activity.getString(R.string.home_main_mine) : name);
        // The balance comes from the store, not the User, which is why a plain rebind shows a new
        // value; an empty value shows "0".
        String ingot = UserLoginStore.getIngot();
        item.ingot.setText(TextUtils.isEmpty(ingot) ? "0" : ingot);
        // Avatar prefers the User's, then the stored one; when both are empty no image is
        // requested.
        String avatar = TextUtils.isEmpty(user.getAvatar()) ? UserLoginStore.getAvatar() : user.getAvatar();
        if (!TextUtils.isEmpty(avatar)) {
            ImageLoader.getInstance().displayAvatar(activity, avatar, item.avatar, R.drawable.base_def_img_min_button);
        }
        // The verify group follows the stored teacher flag only.
        item.groupVerify.setVisibility(UserLoginStore.isTeacher() ? View.VISIBLE : View.GONE);

        item.editPersonalInfo.setOnClickListener(EditDataClickAction.INSTANCE::invoke);
        item.avatar.setOnClickListener(EditDataClickAction.INSTANCE::invoke);
        item.myCollect.setOnClickListener(CollectionClickAction.INSTANCE::invoke);
        item.myCoupon.setOnClickListener(CouponClickAction.INSTANCE::invoke);
        item.myConcern.setOnClickListener(v -> {
            EventTracker.trackClick(MyKeys.MyEvents.myFollowKey, MyKeys.MyEvents.myTabFollowLabel);
            // The follow page gets the displayed name and the User's id, or the stored uid when
            // the User has none.
            UserFollowRouter.follow(true, name, TextUtils.isEmpty(user.getId()) ? UserLoginStore.getUid() : user.getId());
        });
        item.myOrder.setOnClickListener(v -> {
            EventTracker.trackClick("dashi_my_order", "我的tab-我的记录");
            ServiceRouter.navigate("/mine/history");
        });
        item.ingot.setOnClickListener(v -> {
            EventTracker.trackClick(MyKeys.MyEvents.myWingWalletKey, MyKeys.MyEvents.myTabWalletLabel);
            PayServiceProvider.INSTANCE.invoke().routeMyWallet();
        });

        // With the empty default, a missing key hides the mascot group; the click listener is set
        // either way.
        String mascotUrl = RemoteConfig.getInstance().getString("my_mascot_url", "");
        item.groupPet.setVisibility(TextUtils.isEmpty(mascotUrl) ? View.GONE : View.VISIBLE);
        // The listener receives the binder itself, the user, activity and holder alongside the
        // url.
        item.pet.setOnClickListener(new LuckyMascotClickListener(mascotUrl, this, user, activity, holder));
    }

    public static class ViewHolder extends RViewHolder {
        /**
         * Binding of the card layout, kept so onBindViewHolder reaches the views without lookups.
         */
        final HomeDashiUserItemBinding binding;

        ViewHolder(HomeDashiUserItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
