/*
 * Shows the user's birth records in a status-wrapped list and lets the user pick or delete one,
 * all through the LoginService from LoginServiceProvider. initParams fetches the service and the
 * checked id, onBindView builds the adapter and listens on RxBus for added records, and initData
 * starts the first load. Each request runs io-to-main and is disposed with the fragment's
 * lifecycle. Every load, delete and add event ends in showBaziList rebuilding the shared items
 * list from a fresh response.
 */
package com.lanvovo.dashi.answer.askquestion;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.askquestion.adapter.BaziAdapter;
import com.lanvovo.dashi.service.login.LoginService;
import com.lanvovo.dashi.service.login.UserBaziInfoListModel;
import com.lanvovo.dashi.service.login.UserBaziInfoModel;
import com.lanvovo.dashi.service.provider.LoginServiceProvider;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.common.bus.RxBus;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.view.StatusView;

import java.util.List;

import me.drakeet.multitype.Items;

/**
 * 选择八字: the user's saved birth records (extra_mess_id is the one checked). Tapping a record makes
 * it the default and closes the page; delete removes it; a record added meanwhile reloads the list.
 */
public class BaziListFragment extends BaseLingJiFragment {

    /**
     * Null when the provider returns none; each request method then returns early without touching
     * the list.
     */
    private LoginService loginService;
    private StatusView statusView;
    private RAdapter adapter;
    /**
     * Backing list of the adapter; it is cleared and refilled in place so the adapter keeps the
     * same reference.
     */
    private final Items items = new Items();
    /**
     * Id of the record shown as checked; set again after a successful choose.
     */
    private String messId;

    public static BaziListFragment newInstance(Bundle bundle) {
        BaziListFragment fragment = new BaziListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_refresh_layout;
    }

    @Override
    public void initParams() {
        super.initParams();
        loginService = LoginServiceProvider.get();
        if (getArguments() != null) {
            messId = getArguments().getString("extra_mess_id");
        }
    }

    @Override
    public void onBindView(View view) {
        statusView = view.findViewById(R.id.base_state_container);
        RecyclerView list = view.findViewById(R.id.base_refresh_list);
        adapter = new RAdapter(items);
        // Both row callbacks come back here with the tapped model and its position; neither
        // handler uses the position.
        adapter.register(UserBaziInfoModel.class, new BaziAdapter(this::chooseBazi, this::deleteBazi));
        list.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        list.setAdapter(adapter);

        // Any payload of this event reloads the whole list; stream errors go to
        // RxViews.ignoreError.
        RxBus.getInstance()
                .toObservable("action_add_bazi_success", String.class)
                .as(AutoDisposeUtils.bindLifecycle(getLifecycleOwner()))
                .subscribe(s -> loadBaziList(), RxViews.ignoreError());
    }

    @Override
    public void initData() {
        loadBaziList();
    }

    /**
     * A thrown request error is mapped to showBaziList(null), so it shows the same error state as
     * an unsuccessful response.
     */
    private void loadBaziList() {
        if (loginService == null) {
            return;
        }
        loginService.getUserBaziInfoList(getLifecycleOwner())
                .compose(SchedulerUtils.ioToMain())
                .as(AutoDisposeUtils.bindLifecycle(getLifecycleOwner()))
                .subscribe(this::showBaziList, throwable -> showBaziList(null));
    }

    /**
     * A null or unsuccessful response shows the error view and leaves the old rows in place.
     * Success with null data or an empty list clears the rows and shows empty. Otherwise a record
     * is checked only when its id equals messId, so an empty messId checks none.
     */
    private void showBaziList(HttpModel<UserBaziInfoListModel> httpModel) {
        List<UserBaziInfoModel> list = httpModel != null && httpModel.success() && httpModel.getData() != null
                ? httpModel.getData().getList() : null;
        if (httpModel == null || !httpModel.success()) {
            statusView.showError();
            return;
        }
        items.clear();
        if (list == null || list.isEmpty()) {
            adapter.notifyDataSetChanged();
            statusView.showEmpty();
            return;
        }
        for (UserBaziInfoModel model : list) {
            model.setChecked(!TextUtils.isEmpty(messId) && messId.equals(model.getId()));
        }
        items.addAll(list);
        adapter.notifyDataSetChanged();
        statusView.showContent();
    }

    /**
     * The choice is committed on the server before the page closes; a null or unsuccessful
     * response, or an error, keeps the page open with a toast.
     */
    private void chooseBazi(UserBaziInfoModel model, int position) {
        if (loginService == null) {
            return;
        }
        loginService.setDefaultBaziInfo(getLifecycleOwner(), model.getId())
                .compose(SchedulerUtils.ioToMain())
                .as(AutoDisposeUtils.bindLifecycle(getLifecycleOwner()))
                .subscribe(httpModel -> {
                    if (httpModel != null && httpModel.success()) {
                        messId = model.getId();
                        finishPage();
                    } else {
                        ToastUtils.show(getContext(), R.string.base_request_error_tip_msg);
                    }
                }, throwable -> ToastUtils.show(getContext(), R.string.base_request_error_tip_msg));
    }

    /**
     * Any response, successful or not, reloads the list so it shows the server's state; only a
     * thrown error shows the toast, with no reload.
     */
    private void deleteBazi(@NonNull UserBaziInfoModel model, int position) {
        if (loginService == null) {
            return;
        }
        loginService.deleteUserBaziInfo(getLifecycleOwner(), model.getId())
                .compose(SchedulerUtils.ioToMain())
                .as(AutoDisposeUtils.bindLifecycle(getLifecycleOwner()))
                .subscribe(httpModel -> loadBaziList(),
                        throwable -> ToastUtils.show(getContext(), R.string.base_request_error_tip_msg));
    }
}
