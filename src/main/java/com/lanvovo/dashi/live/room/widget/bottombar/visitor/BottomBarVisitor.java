package com.lanvovo.dashi.live.room.widget.bottombar.visitor;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.live.enums.UserRoleEnum;
import com.lanvovo.dashi.live.room.widget.bottombar.BottomBarActions;
import com.lanvovo.dashi.live.room.widget.bottombar.BottomBarData;
import com.lanvovo.dashi.live.room.widget.bottombar.ClickInputCallback;
import com.lanvovo.dashi.live.room.widget.bottombar.RoomBottomEditInputBar;
import com.talvavan.lingjidashi.base.lib.view.DynamicBar;

/**
 * One look of the room's bottom bar (per role: host, listener, seated user, muted user, visitor).
 * The bar context binds the current one to the bar and the edit bar, hands it the room's actions,
 * the input-box tap and the bar data (mic and camera state), and keeps the typed draft across
 * switches.
 */
public abstract class BottomBarVisitor {

    protected Context context;
    protected LifecycleOwner lifecycleOwner;
    protected DynamicBar bar;
    protected RoomBottomEditInputBar editBar;
    protected boolean tarot;
    protected boolean showBackpack;
    protected int liveSphereType;
    protected BottomBarActions actionCallback;
    protected ClickInputCallback clickInputCallback;
    protected BottomBarData barData;
    private String inputText = "";

    /**
     * Builds the bar for this look.
     */
    public void bind(Context context, LifecycleOwner lifecycleOwner, DynamicBar bar, RoomBottomEditInputBar editBar,
                     boolean isTarot, boolean isShowBackpack) {
        this.context = context;
        this.lifecycleOwner = lifecycleOwner;
        this.bar = bar;
        this.editBar = editBar;
        this.tarot = isTarot;
        this.showBackpack = isShowBackpack;
        onBind();
    }

    /** Puts this look's views on the bar. */
    protected abstract void onBind();

    public abstract UserRoleEnum getRole();

    public void setLiveSphereType(int liveSphereType) {
        this.liveSphereType = liveSphereType;
    }

    public String getInputText() {
        return inputText;
    }

    public void setInputText(String inputText) {
        this.inputText = inputText == null ? "" : inputText;
    }

    public void setActionCallback(BottomBarActions actionCallback) {
        this.actionCallback = actionCallback;
    }

    public void setClickInputCallback(ClickInputCallback clickInputCallback) {
        this.clickInputCallback = clickInputCallback;
    }

    /** The mic and camera state; the bar shows it at once. */
    public void setBarData(BottomBarData barData) {
        this.barData = barData;
        if (bar != null && barData != null) {
            onBarData(barData);
        }
    }

    protected void onBarData(BottomBarData barData) {
    }

    /** This look is left: it no longer reports taps. */
    public void release() {
        actionCallback = null;
        clickInputCallback = null;
    }
}
