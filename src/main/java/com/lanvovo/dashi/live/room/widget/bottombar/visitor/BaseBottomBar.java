package com.lanvovo.dashi.live.room.widget.bottombar.visitor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.RoomManager;
import com.lanvovo.dashi.live.room.widget.InputInterceptContainer;
import com.lanvovo.dashi.live.room.widget.bottombar.BottomBarActions;
import com.lanvovo.dashi.live.room.widget.bottombar.BottomBarData;
import com.lanvovo.dashi.live.room.widget.bottombar.BottomBarListener;
import com.talvavan.lingjidashi.base.lib.view.DynamicBar;

/**
 * The common part of the room's bottom bars: the input box on the left (a tap opens the edit bar,
 * or, where input is not allowed, tells why) and the buttons on the right, which each bar adds.
 * Button taps go through bottomBarState / listener to the room's actions.
 */
public abstract class BaseBottomBar extends BottomBarVisitor {

    /** The room's actions under the bar buttons' names; null until the bar context hands them. */
    protected BarActionAdapter bottomBarState;
    protected BottomBarListener listener;
    private InputInterceptContainer.OnForbidInputClickListener forbidClickListener;
    private View inputView;

    @Override
    public void setActionCallback(BottomBarActions actionCallback) {
        super.setActionCallback(actionCallback);
        bottomBarState = actionCallback == null ? null : new BarActionAdapter(actionCallback);
        listener = bottomBarState;
    }

    @Override
    protected void onBind() {
        init();
    }

    /**
     * Builds the bar: the input box, then the buttons; the bar data is shown last.
     */
    public void init() {
        getDynamicBar().refresh();
        onInitView();
        addShopCartButton();
        addButtons(getDynamicBar());
        addItems(getDynamicBar());
        afterInit();
    }

    /** Puts the input box on the bar. */
    protected void onInitView() {
        // Every bar look shares the one input box on the bar.
        inputView = getDynamicBar().findViewById(R.id.live_room_bottom_bar_input);
        if (inputView == null) {
            inputView = LayoutInflater.from(getContext()).inflate(getLayoutRes(), getDynamicBar(), false);
            getDynamicBar().addLeftView(inputView, R.id.live_room_bottom_bar_input);
        }
        inputView.setOnClickListener(v -> {
            if (forbidClickListener != null) {
                forbidClickListener.onForbidInputClick();
            } else if (clickInputCallback != null) {
                clickInputCallback.onClick(v);
            }
        });
        setInputBarWidth(getInputBarWidth());
    }

    /** The input box layout. */
    protected int getLayoutRes() {
        return R.layout.live_room_bottom_bar_input;
    }

    /** The shop cart button, for bars that have one. */
    protected void addShopCartButton() {
    }

    protected void addButtons(DynamicBar dynamicBar) {
    }

    protected void addItems(DynamicBar bar) {
    }

    /** Shows the current bar data once the buttons are there. */
    protected void afterInit() {
        if (barData != null) {
            onBarData(barData);
        }
    }

    @Override
    protected void onBarData(BottomBarData barData) {
        onDataChanged(barData);
        bindState(barData);
    }

    /** The bar data changed (mic and camera). */
    public void onDataChanged(BottomBarData data) {
    }

    public void bindState(BottomBarData data) {
    }

    /** Shows the current bar data again. */
    public void onDataChanged() {
        if (barData != null && bar != null) {
            onBarData(barData);
        }
    }

    /** No goods in the room: the shop cart button goes. */
    public void hide() {
        if (bar == null) {
            return;
        }
        View cart = bar.findViewById(R.id.live_room_bottom_bar_shopcart);
        if (cart != null) {
            cart.setVisibility(View.GONE);
        }
    }

    /** Input is not allowed on this bar: a tap on the input box goes here instead. */
    public void setForbidClickListener(InputInterceptContainer.OnForbidInputClickListener forbidClickListener) {
        this.forbidClickListener = forbidClickListener;
    }

    /** The gift button. */
    protected ImageView createRewardView(Context context) {
        ImageView view = new ImageView(context);
        view.setLayoutParams(getDynamicBar().getItemLayoutParams());
        view.setImageResource(R.drawable.live_room_bottom_bar_reward_btn);
        return view;
    }

    /** The gift button on the right of the bar. */
    protected void addRewardButton(DynamicBar dynamicBar, final com.lanvovo.dashi.live.enums.UserRoleEnum role) {
        ImageView rewardView = createRewardView(getContext());
        dynamicBar.addItemView(rewardView, R.id.live_room_bottom_bar_reward_btn);
        rewardView.setOnClickListener(v -> {
            if (bottomBarState != null) {
                bottomBarState.onRewardClick(role);
            }
        });
    }

    /** A plain button on the right of the bar. */
    protected void addActionButton(DynamicBar dynamicBar, int drawableRes, int id, View.OnClickListener onClick) {
        dynamicBar.addButton(drawableRes, id).setOnClickListener(onClick);
    }

    /** Rooms other than video rooms. */
    protected boolean isNormalRoom() {
        return true;
    }

    protected int getInputBarWidth() {
        return inputView == null ? ViewGroup.LayoutParams.WRAP_CONTENT : inputView.getLayoutParams().width;
    }

    /** A width of 0 keeps the input box as its layout sizes it. */
    protected void setInputBarWidth(int width) {
        if (inputView != null && width > 0) {
            ViewGroup.LayoutParams params = inputView.getLayoutParams();
            params.width = width;
            inputView.setLayoutParams(params);
        }
    }

    protected boolean isSmallScreen() {
        return RoomManager.getInstance().isSmallScreen();
    }

    protected DynamicBar getDynamicBar() {
        return bar;
    }

    /** The bar that holds the extra icons (the same bar). */
    protected DynamicBar getExtraBar() {
        return bar;
    }

    protected Context getContext() {
        return context;
    }

    protected LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }
}
