/*
 * Builds a live room's bottom bar on a DynamicBar. init stores the context, owner, bar and
 * playback flag, then runs a fixed sequence: the resetBar hook, inflating the message input onto
 * the left, removeButtons, the subclass's addButtons, attaching a default toolbox item sized from
 * the input width, and, in playback, a toggle-input button. Clicks on the input and on the toggle
 * button go to the RoomBottomBar given to setRoomBottomBar, which may be set before or after init
 * because it is checked at click time. Subclasses shape the bar through resetBar, addButtons,
 * getInputWidth and onIngotClick.
 */
package com.lanvovo.dashi.live.room.widget.bottombar.mapper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.widget.InputInterceptContainer;
import com.lanvovo.dashi.live.room.widget.bottombar.RoomBottomEditInputBar;
import com.lanvovo.dashi.live.room.widget.toolbox.ToolBox;
import com.talvavan.lingjidashi.base.lib.activity.ActivityTracker;
import com.talvavan.lingjidashi.base.lib.config.LoginPrefs;
import com.talvavan.lingjidashi.base.lib.OnClickCallback;
import com.talvavan.lingjidashi.base.lib.ViewCallbacks.OnViewClickCallback;
import com.talvavan.lingjidashi.base.lib.utils.DensityUtils;
import com.talvavan.lingjidashi.base.lib.view.DynamicBar;

import oms.mmc.fileutil.AppShareHelper;

public abstract class BaseMapper implements BottomBarContract {

    /**
     * 输入框text 控件
     */
    private TextView mInputText;
    /**
     * DynamicBar
     */
    private DynamicBar mBar;
    /**
     * 容器View
     */
    private FrameLayout mInputContainer;

    private Context mContext;

    private LifecycleOwner mOwner;
    /**
     * 回放的时候需要显示切换输入法的按钮
     */
    protected boolean mIsPlayback;

    /**
     * Order matters here: initToolBox comes after addButtons because getInputWidth reads
     * getRightViewCount, so the width accounts for the right-side buttons the subclass has just
     * added.
     */
    @Override
    @CallSuper
    public void init(Context context, LifecycleOwner owner, DynamicBar bar, RoomBottomEditInputBar roomBottomEditInputBar, boolean isPlayBack) {
        this.mContext = context;
        this.mOwner = owner;
        this.mBar = bar;
        // The playback flag is set before resetBar and addButtons run, so subclass overrides of
        // those hooks already see the correct value.
        this.mIsPlayback = isPlayBack;
        // 1.重置 bar
        resetBar();
        // 2. 初始化编辑文件框
        initInputView(bar);
        // 3. 清除bar 中 button view
        clearBar();
        // 4. 添加button
        addButtons(bar);
        // 5. 初始化toolbox
        initToolBox();
        // 6.回放时需要展示切换输入法
        if (mIsPlayback) {
            addToggleInputButton();
        }
    }

    /**
     * After release, anything that uses mBar or mContext (getInputWidth, addIngot,
     * addToggleInputButton) cannot work; setIngotText checks mBar for null and so does nothing
     * instead.
     */
    @CallSuper
    @Override
    public void release() {
        mContext = null;
        mBar = null;
    }

    @Override
    public void setInputText(String text) {
        // mInputText is only created in initInputView, so this and getInputText need init to have
        // run first.
        mInputText.setText(text);
    }

    /**
     * 初始化默认的toolbox
     */
    private void initToolBox() {
        // In playback the default toolbox item gets a width of 0 rather than the computed input
        // width.
        int inputWidth = mIsPlayback ? 0 : getInputWidth();
        addToolBoxItem(new ToolBox.DefaultToolBoxItem(inputWidth));
    }

    private void addToggleInputButton() {
        mBar.addLeftButton(R.drawable.live_room_bottom_bar_answer_btn, R.id.live_room_bottom_bar_toogle_input).setOnClickListener(new OnClickCallback() {
            @Override
            public void onClicked(View v) {
                // The listener is optional; without one, the click is ignored.
                if (null != mRoomBottomBar) {
                    mRoomBottomBar.onInputToggle(mBar);
                }
            }
        });
    }

    /**
     * 添加item 到DynamicBar
     */
    protected abstract void addButtons(DynamicBar bar);

    /**
     * 清除DynamicBar Button View
     */
    private void clearBar() {
        mBar.removeButtons();
    }

    /**
     * 重置 BottomBar
     */
    protected void resetBar() {
        mBar.clear();
    }

    /**
     * 计算输入框宽度：屏幕宽度减去右侧按钮与两侧边距
     *
     * @return int
     */
    protected int getInputWidth() {
        // The screen width comes from the activity ActivityTracker reports as current, not from
        // mContext.
        int screenWidth = DensityUtils.getScreenWidth(ActivityTracker.getInstance().getCurrentActivity());
        int imageBtnWidth = mBar.getImageBtnWidth();
        // Example: a 1080 px screen with 3 right views of 120 px each, where 15 dp is 45 px at
        // density 3, gives 1080 − 360 − 90 = 630 px.
        int ret = screenWidth - mBar.getRightViewCount() * imageBtnWidth - AppShareHelper.dpToPx(mContext, 15.0F) * 2;
        String message = "本次设置输入框宽度为：" + ret;
        return ret;
    }

    public LifecycleOwner getOwner() {
        return mOwner;
    }

    public DynamicBar getBar() {
        return mBar;
    }

    public Context getContext() {
        return mContext;
    }

    protected void setInterceptCallback(boolean intercept, InputInterceptContainer.InterceptCallback callback) {
    }

    /**
     * 添加按钮 元宝
     */
    void addIngot() {
        // The layout is inflated with the bar as parent but not attached, so its XML layout params
        // are kept; the cast assumes the bar produces RelativeLayout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.live_room_msg_ingot, mBar, false);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        TextView ingot = view.findViewById(R.id.msg_ingot);
        // The count shown at first comes from LoginPrefs; later updates arrive through
        // setIngotText.
        ingot.setText(String.valueOf(LoginPrefs.getIngotCount()));
        view.setOnClickListener(new OnViewClickCallback() {
            @Override
            public void onViewClicked(View v) {
                onIngotClick();
            }
        });
        mBar.addRightView(view, R.id.live_room_bottom_bar_ingot, layoutParams);
    }

    /**
     * 初始化输入框的文件输入框控件
     */
    private void initInputView(DynamicBar bar) {
        // The input view is inflated against the bar for the same layout-params reason as in
        // addIngot, then placed on the left of the bar under its own id.
        mInputContainer = (FrameLayout) LayoutInflater.from(mContext).inflate(R.layout.live_room_msg_input, bar, false);
        mInputText = mInputContainer.findViewById(R.id.msg_input);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mInputContainer.getLayoutParams();
        bar.addLeftView(mInputContainer, R.id.live_room_bottom_bar_msg_input_view, layoutParams);
        mInputContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRoomBottomBar != null) {
                    // The TextView is passed along so the listener can work with the current text.
                    mRoomBottomBar.onInputClick(mInputText);
                }
            }
        });
    }

    /**
     * 设置元宝文案
     *
     * @param ingotText 元宝的数量
     */
    @Override
    public void setIngotText(String ingotText) {
        // This does nothing when the bar is released or when addIngot was never called, because
        // then no msg_ingot view exists.
        if (mBar != null && mBar.findViewById(R.id.msg_ingot) != null) {
            TextView ingot = mBar.findViewById(R.id.msg_ingot);
            ingot.setText(ingotText);
        }
    }

    /**
     * ingot点击
     */
    @Override
    public void onIngotClick() {

    }

    @Override
    public String getInputText() {
        return mInputText.getText().toString();
    }

    protected void addToolBoxItem(ToolBox.ToolBoxItem item) {
        // This needs initInputView to have run first, since both mInputContainer and mInputText
        // are only set there.
        item.attachTo(mInputContainer, mInputText);
    }

    /**
     * This is the target for input-click and input-toggle events.
     */
    private com.lanvovo.dashi.live.room.widget.bottombar.RoomBottomBar mRoomBottomBar;

    /**
     * 设置 BottomBar 事件监听
     *
     * @param listener RoomBottomBar
     */
    @Override
    public void setRoomBottomBar(com.lanvovo.dashi.live.room.widget.bottombar.RoomBottomBar listener) {
        this.mRoomBottomBar = listener;
    }

}
