/*
 * Builds the 我的 tab as one RecyclerView list: a user card followed by six rows, rebuilt from the
 * User that UserViewModel delivers. onBindView wires the adapter, pull-to-refresh and three
 * broadcasts, then makes the first load. loadUser, showUser and onRowClick share the items list
 * with the adapter. The order rows come from three parallel arrays, so the row type at index i
 * selects both its label and the OrderTypeEnum it opens. Balance changes and resumes only rebind
 * the existing items, which re-reads the values the card takes from UserLoginStore.
 */
package com.lanvovo.dashi.home.dashi.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lanvovo.dashi.home.R;
import com.lanvovo.dashi.home.dashi.mine.item.AnswerServiceProvider;
import com.lanvovo.dashi.home.dashi.mine.item.DaShiUserViewBinder;
import com.lanvovo.dashi.home.dashi.mine.item.DaShiVerticalItemViewBinder;
import com.lanvovo.dashi.home.dashi.mine.item.UCenterServiceProvider;
import com.lanvovo.dashi.home.dashi.mine.model.DaShiMineDataModel;
import com.lanvovo.dashi.home.databinding.HomeDashiMineFragmentBinding;
import com.lanvovo.dashi.service.answer.OrderTypeEnum;
import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.service.login.persistence.UserViewModel;
import com.lanvovo.dashi.service.login.persistence.UserViewModelFactory;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastRegistry;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;

import java.util.Arrays;

import kotlin.Unit;
import me.drakeet.multitype.Items;

/**
 * 我的 tab: the signed-in user's card (DaShiUserViewBinder: avatar, nickname, ingots and the shortcuts to edit the
 * profile, favourites, follows, coupons and records), then the rows of DaShiVerticalItemViewBinder (orders of each kind, my
 * home page, settings). The card is refreshed whenever the user data or the ingot balance changes.
 */
public class DaShiMineFragment extends BaseLingJiFragment {

    /**
     * Tag handed to UserViewModel.getUser with each load.
     */
    private static final String TAG = "DaShiMineFragment";
    // one row per kind of the order page, tracked as "dashi_my_order_consulting_room", "..._flash_test", "..._quiz"
    // (EventKeys.MyEvents) and "dashi_my_order_eavesdrop"
    private static final String[] ROW_ORDERS = {"order_consulting_room", "order_flash_test", "order_quiz", "order_eavesdrop"};
    /**
     * Parallel to ROW_ORDERS and ORDER_NAMES: all three must keep the same length and order, since
     * showUser indexes ORDER_NAMES and onRowClick indexes this array by a ROW_ORDERS position;
     * index 2, "order_quiz", opens OrderTypeEnum.QUESTION.
     */
    private static final OrderTypeEnum[] ORDER_TYPES = {OrderTypeEnum.CONSULT, OrderTypeEnum.FAST, OrderTypeEnum.QUESTION, OrderTypeEnum.EAVESDROP};
    /**
     * Label of each order row, joined after the home_dashi_mine_order string with a "-".
     */
    private static final int[] ORDER_NAMES = {R.string.answer_ask_teacher_mine_consulting_room,
            R.string.answer_ask_teacher_mine_fortunetelling, R.string.answer_ask_teacher_mine_question, R.string.answer_ask_teacher_mine_touting};
    /**
     * Row type that opens the user's own UCenter page with the stored uid.
     */
    private static final String ROW_HOME_PAGE = "home_page";
    // the row's click is tracked as "dashi_my_" + type: "dashi_my_set", MyKeys.MyEvents.mySettingsKey
    private static final String ROW_SETTING = "set";

    private HomeDashiMineFragmentBinding binding;
    /**
     * Created in onBindView; onFragmentResume checks it for null because it is unset until then.
     */
    private RAdapter adapter;
    /**
     * The same list instance is handed to RAdapter, so showUser's changes appear once
     * notifyDataSetChanged runs.
     */
    private final Items items = new Items();

    @Override
    public int getLayoutId() {
        return R.layout.home_dashi_mine_fragment;
    }

    @Override
    public void onBindView(View view) {
        binding = HomeDashiMineFragmentBinding.bind(view);
        adapter = new RAdapter(items);
        // RAdapter picks the binder by item class: the User becomes the card, each ListBean a row.
        adapter.register(User.class, new DaShiUserViewBinder(getHostActivity()));
        // The row callback is a Kotlin function type, hence the explicit Unit.INSTANCE return.
        adapter.register(DaShiMineDataModel.ListBean.class, new DaShiVerticalItemViewBinder(row -> {
            onRowClick(row);
            return Unit.INSTANCE;
        }));
        binding.content.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.content.setAdapter(adapter);
        // Pull-to-refresh passes force = true; loadUser ends the refresh on its logged-out,
        // success and error paths.
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> loadUser(true));
        // Receivers are registered against the view's lifecycle owner rather than the fragment's.
        BroadcastRegistry registry = new BroadcastRegistry(getViewLifecycleOwnerCompat());
        registry.register(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only rebinds: the card reads the balance from UserLoginStore.getIngot() while
                // binding, so no reload is needed.
                adapter.notifyDataSetChanged();
            }
        }, "action_update_ingot");
        // A login stores only the token: loading the user stores its uid. A changed profile is stored: read it back.
        registry.register(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A login passes force = true, a profile update passes false.
                loadUser(!"action_update_user_info".equals(intent.getAction()));
            }
        }, "action_login_success", "action_update_user_info");
        // First load, without force.
        loadUser(false);
    }

    private void loadUser(boolean force) {
        // When logged out, the list is left as it is, which is empty on the first load, and only
        // the refresh indicator is stopped.
        if (!isLogin()) {
            binding.refreshLayout.finishRefresh();
            return;
        }
        // The ViewModel is scoped to the host activity, so other fragments of that activity asking
        // the same way get the same instance.
        ViewModelProviders.of(getHostActivity(), UserViewModelFactory.getInstance()).get(UserViewModel.class)
                .getUser(TAG, force).compose(SchedulerUtils.ioMain())
                .as(AutoDisposeUtils.bind(getLifecycleOwner()))
                .subscribe(this::showUser, e -> binding.refreshLayout.finishRefresh());
    }

    private void showUser(User user) {
        binding.refreshLayout.finishRefresh();
        // Clearing first keeps repeated loads from stacking a second card and set of rows; the
        // result is seven items: card, four orders, home page, settings.
        items.clear();
        items.add(user);
        for (int i = 0; i < ROW_ORDERS.length; i++) {
            // Every row is built with a null icon; only name and type are filled.
            items.add(new DaShiMineDataModel.ListBean(null, getString(R.string.home_dashi_mine_order) + "-" + getString(ORDER_NAMES[i]), ROW_ORDERS[i]));
        }
        items.add(new DaShiMineDataModel.ListBean(null, getString(R.string.home_dashi_mine_home_page), ROW_HOME_PAGE));
        items.add(new DaShiMineDataModel.ListBean(null, getString(R.string.home_dashi_mine_setting), ROW_SETTING));
        adapter.notifyDataSetChanged();
    }

    private void onRowClick(DaShiMineDataModel.ListBean row) {
        // Tracked before routing; type "order_quiz" gives event "dashi_my_order_quiz" with label
        // "我的tab-" plus the row's name.
        EventTracker.trackClick("dashi_my_" + row.getType(), "我的tab-" + row.getName());
        // Position in ROW_ORDERS, or -1 for other types; -1 falls through to the string checks,
        // and an unknown type does nothing beyond the tracking.
        int order = Arrays.asList(ROW_ORDERS).indexOf(row.getType());
        if (order >= 0) {
            AnswerServiceProvider.INSTANCE.invoke().routerToOrder(ORDER_TYPES[order]);
        } else if (ROW_HOME_PAGE.equals(row.getType())) {
            // The uid comes from the store, not from the loaded User.
            UCenterServiceProvider.INSTANCE.invoke().goUCenter(UserLoginStore.getUid());
        } else if (ROW_SETTING.equals(row.getType())) {
            ServiceRouter.navigate("/mine/setting");
        }
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        if (adapter != null) {
            // Rebinding on resume picks up store values changed elsewhere: ingot, teacher flag and
            // the fallback name and avatar.
            adapter.notifyDataSetChanged();
        }
    }
}
