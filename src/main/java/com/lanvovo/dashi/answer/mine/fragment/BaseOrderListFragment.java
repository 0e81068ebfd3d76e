/*
 * Base for paged order lists. It wires pull-to-refresh, load-more and retry to refreshData and
 * loadNextPage, which pass a page counter to the subclass's loadPage. A receiver registered in
 * onCreate and unregistered in onDestroy routes "action_update_item" broadcasts to the
 * onItemUpdated or onItemRemoved hooks. An item click records the selection and offers a delete
 * entry, and the confirm dialog for that entry runs the subclass's getDeleteApi listener.
 */
package com.lanvovo.dashi.answer.mine.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.mine.item.MineItemCallbacks;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastHelper;
import com.talvavan.lingjidashi.base.lib.view.StatusView;
import com.talvavan.lingjidashi.base.lib.view.BaseDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.reflect.Field;

import me.drakeet.multitype.Items;

/**
 * 描述：基础订单列表页面
 */
public abstract class BaseOrderListFragment<T> extends BaseLingJiFragment implements MineItemCallbacks.ItemListener<T> {
    protected RecyclerView recyclerView;
    protected RAdapter adapter;
    protected SmartRefreshLayout refreshLayout;
    protected StatusView statusView;
    /**
     * This is the current page number, starting at 1. firstPage copies that starting value when
     * the object is built.
     */
    protected int page = 1;
    protected int firstPage = page;
    /**
     * This list backs the adapter created in onBindView, so subclasses change what is shown by
     * editing it.
     */
    protected Items items = new Items();

    /**
     * The refresh listener compares this value with the current time. Starting at 0, the first
     * pull always passes the 5-second check.
     */
    protected long lastRefreshTime = 0;

    private PopupMenu popupMenu;
    protected T selectedItem;
    protected int selectedPosition;

    private BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }

            // A broadcast with no id, or an empty one, is ignored.
            String id = intent.getStringExtra("upadate_item_id");
            if (TextUtils.isEmpty(id)) {
                return;
            }

            // If the type extra is missing it defaults to -1, and the item is treated as removed.
            // For example, id "42" with no type calls onItemRemoved("42").
            int type = intent.getIntExtra("upadate_item_type", -1);
            if (type != -1) {
                onItemUpdated(id, type);
            } else {
                onItemRemoved(id);
            }
        }
    };

    /**
     * The hooks are empty by default, and subclasses override the ones they need.
     */
    protected void onItemUpdated(String id, int type) {

    }

    protected void onItemRemoved(String id) {

    }

    protected void onItemChanged(String id) {

    }

    /**
     * The dialog has a single entry, so any tap on it leads to the delete confirmation.
     */
    protected void showDeleteMenu() {
        Resources resources = getContext().getResources();
        final String[] items = {resources.getString(R.string.answer_mine_order_delete)};
        AlertDialog.Builder listDialog =
                new AlertDialog.Builder(getContext());
        listDialog.setItems(items, (dialog, which) -> showDeleteDialog())
                .create()
                .show();
    }

    private void showDeleteDialog() {
        BaseDialog deleteDialog = new BaseDialog(getContext(), getLifecycleOwner());
        deleteDialog.setContent(getString(R.string.answer_mine_order_delete_tip));
        // The subclass supplies the confirm action, which can use the selectedItem and
        // selectedPosition recorded before the menu opened.
        deleteDialog.setOnConfirmListener(getDeleteApi());
        deleteDialog.show();
    }

    protected abstract BaseDialog.OnConfirmListener getDeleteApi();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy keeps the receiver live for the whole
        // fragment, even while its view is destroyed.
        BroadcastHelper.registerReceiver(updateReceiver, "action_update_item");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BroadcastHelper.unregisterReceiver(updateReceiver);
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_refresh_layout;
    }

    @Override
    public void onBindView(View contentView) {
        initViews(contentView);

        // The retry resets to page 1 through refreshData.
        statusView.setOnRetryClickListener(v -> {
            statusView.showLoading();
            refreshData();
        });

        refreshLayout.setOnRefreshListener(refresh -> {
            // Pulls closer than 5000 ms after lastRefreshTime skip loading. For example, a pull 3
            // seconds later just ends the spinner after a 1200 ms delay.
            if (System.currentTimeMillis() - lastRefreshTime > 1000 * 5) {
                refreshData();
            } else {
                //小于5秒不刷新
                refreshLayout.finishRefresh(1200);
            }
        });
        // Each load-more advances the page counter before the request is made.
        refreshLayout.setOnLoadMoreListener(load -> loadNextPage());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter wraps the shared items list.
        adapter = new RAdapter(items);
    }

    private void initViews(View contentView) {
        statusView = contentView.findViewById(R.id.base_state_container);
        statusView.setBackgroundColor(getResources().getColor(R.color.base_list_divider));
        refreshLayout = contentView.findViewById(R.id.base_refresh_layout);
        recyclerView = contentView.findViewById(R.id.base_refresh_list);
    }

    protected void refreshData() {
        statusView.showLoading();
        // The counter resets to the literal 1, not to firstPage.
        page = 1;
        loadPage(page);
    }

    protected void loadNextPage() {
        // The pre-increment means page 1 loads page 2, and page already holds the new value while
        // the load runs.
        loadPage(++page);
    }

    protected abstract void loadPage(int page);

    @Override
    public void onItemAction(int action, T itemData) {
        // The item is stored as the selection without opening any menu.
        selectedPosition = action;
        selectedItem = itemData;
    }

    @Override
    public void onItemClick(View v, int position, T itemData) {
        // The selection is recorded before the menu opens, so the delete flow acts on this item.
        selectedPosition = position;
        selectedItem = itemData;
        showDeleteMenu();
    }


    /**
     * The popup is built once and reused, so it keeps the anchor view from the first call.
     * Reflection reads PopupMenu's private "mPopup" to force icons to show. Any failure there is
     * swallowed, and the menu then shows without icons.
     */
    @SuppressLint("RestrictedApi")
    private void showPopupMenu(View view) {
        if (popupMenu == null) {
            popupMenu = new PopupMenu(getActivity(), view, Gravity.CENTER);
            popupMenu.inflate(R.menu.answer_order_more_menu);
        }
        try {
            Field field = popupMenu.getClass().getDeclaredField("mPopup");
            field.setAccessible(true);
            MenuPopupHelper helper = (MenuPopupHelper) field.get(popupMenu);
            helper.setForceShowIcon(true);
        } catch (Exception e) {
        }
        popupMenu.setOnMenuItemClickListener(this::onMenuItemClick);
        popupMenu.show();
    }

    private boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.order_delete) {
            showDeleteDialog();
        }
        // Returning true marks every menu click as handled, including items other than delete.
        return true;
    }


    /**
     * The empty default lets subclasses ignore keyword selection.
     */
    @Override
    public void onKeywordSelected(String keyword) {

    }
}
