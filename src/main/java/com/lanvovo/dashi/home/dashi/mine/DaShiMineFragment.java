package com.lanvovo.dashi.home.dashi.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.home.R;
import com.lanvovo.dashi.home.databinding.HomeDashiMineFragmentBinding;
import com.lanvovo.dashi.home.databinding.HomeDashiUserItemBinding;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;
import com.lanvovo.dashi.service.login.persistence.UserViewModel;
import com.lanvovo.dashi.service.login.persistence.UserViewModelFactory;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastRegistry;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;

import mmc.image.ImageLoader;

/**
 * 我的 tab: the signed-in user's card (avatar, nickname, ingots) with the shortcuts to edit the
 * profile, favourites, follows, coupons and records. The card is refreshed whenever the user data
 * or the ingot balance changes.
 */
public class DaShiMineFragment extends BaseLingJiFragment {

    private static final String TAG = "DaShiMineFragment";

    private HomeDashiMineFragmentBinding binding;
    private UserCardAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.home_dashi_mine_fragment;
    }

    @Override
    public void onBindView(View view) {
        binding = HomeDashiMineFragmentBinding.bind(view);
        adapter = new UserCardAdapter();
        binding.content.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.content.setAdapter(adapter);
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            adapter.notifyDataSetChanged();
            binding.refreshLayout.finishRefresh();
        });
        BroadcastRegistry registry = new BroadcastRegistry(getViewLifecycleOwnerCompat());
        registry.register(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                adapter.notifyDataSetChanged();
            }
        }, "action_update_ingot", "action_update_user_info");
        // A login stores only the token: loading the user stores its uid, as the mine module's page does.
        registry.register(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                loadUser(true);
            }
        }, "action_login_success");
        loadUser(false);
    }

    private void loadUser(boolean force) {
        if (!isLogin()) {
            return;
        }
        ViewModelProviders.of(getHostActivity(), UserViewModelFactory.getInstance()).get(UserViewModel.class)
                .getUser(TAG, force).compose(SchedulerUtils.ioMain())
                .as(AutoDisposeUtils.bind(getLifecycleOwner()))
                .subscribe(user -> adapter.notifyDataSetChanged(), RxViews.ignore());
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private static void open(String path, String eventId, String title) {
        EventTracker.trackModuleClick(eventId, title);
        ServiceRouter.navigate(path);
    }

    private class UserCardAdapter extends RecyclerView.Adapter<UserCardHolder> {

        @NonNull
        @Override
        public UserCardHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new UserCardHolder(HomeDashiUserItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull UserCardHolder holder, int position) {
            holder.bind();
        }

        @Override
        public int getItemCount() {
            return 1;
        }
    }

    private class UserCardHolder extends RecyclerView.ViewHolder {
        private final HomeDashiUserItemBinding item;

        UserCardHolder(HomeDashiUserItemBinding item) {
            super(item.getRoot());
            this.item = item;
            item.editPersonalInfo.setOnClickListener(v -> open("/login/user/information/edit", "dashi_my_edit_data", "我的tab-编辑资料"));
            item.avatar.setOnClickListener(v -> open("/login/user/information/edit", "dashi_my_edit_data", "我的tab-编辑资料"));
            item.myCollect.setOnClickListener(v -> open("/mine/favorite", "dashi_my_collection", "我的tab-我的收藏"));
            item.myConcern.setOnClickListener(v -> open("/mine/like", "dashi_my_concern", "我的tab-我的关注"));
            item.myCoupon.setOnClickListener(v -> open("/pay/user_prize", "dashi_my_coupon", "我的tab-优惠券"));
            item.myOrder.setOnClickListener(v -> open("/mine/history", "dashi_my_order", "我的tab-我的记录"));
            item.ingot.setOnClickListener(v -> open("/pay/ingot_recharge", "dashi_my_ingot", "我的tab-元宝"));
            item.memberCenter.setOnClickListener(v -> open("/mine/setting", "dashi_my_setting", "我的tab-设置"));
        }

        void bind() {
            String name = UserLoginStore.getName();
            item.nickname.setText(TextUtils.isEmpty(name) ? getString(R.string.home_main_mine) : name);
            String ingot = UserLoginStore.getIngot();
            item.ingot.setText(TextUtils.isEmpty(ingot) ? "0" : ingot);
            String avatar = UserLoginStore.getAvatar();
            if (!TextUtils.isEmpty(avatar) && getActivity() != null) {
                ImageLoader.getInstance().displayAvatar(getActivity(), avatar, item.avatar, R.drawable.base_def_img_min_button);
            }
            item.groupVerify.setVisibility(UserLoginStore.isTeacher() ? View.VISIBLE : View.GONE);
        }
    }
}
