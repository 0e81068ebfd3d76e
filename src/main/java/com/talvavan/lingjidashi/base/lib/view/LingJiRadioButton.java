/*
 * Holds a checked flag, read from the crb_checked attribute at construction, and reports two
 * things to listeners: changes made through setChecked, and clicks. Every click listener given to
 * setOnClickListener is wrapped, so the chat-click listener runs first and the caller's listener
 * runs after it. The button never flips its own state on a click. A container such as
 * LingJiRadioGroup sets the chat-click listener and decides which setChecked call follows.
 */
package com.talvavan.lingjidashi.base.lib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvavan.lingjidashi.base.R;

/**
 * 单选按钮的样式RadioButton
 */
public class LingJiRadioButton extends ConstraintLayout {
    /**
     * Defaults to false when no attributes are given or crb_checked is absent; only init and
     * setChecked change it.
     */
    private boolean checked = false;

    private OnCheckedStatusChangeListener checkedStatusListener;
    private OnClickChatRadioButtonListener clickChatListener;

    public interface OnCheckedStatusChangeListener {
        /**
         * 选中状态改变
         *
         * @param radioButton 操作RadioButton实例
         * @param checked     选中状态
         */
        void onCheckedStatusChanged(LingJiRadioButton radioButton, boolean checked);
    }

    public LingJiRadioButton(@NonNull Context context) {
        super(context);
        init(context, null, 0);
    }

    public LingJiRadioButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public LingJiRadioButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * 修改选中状态的实际监听
     */
    private void notifyCheckedStatus(boolean isChecked) {
        // The listener fires on each setChecked call, even when the value is unchanged. A caller
        // that unchecks every other button, as LingJiRadioGroup does, therefore triggers one
        // callback per button.
        if (checkedStatusListener != null) {
            checkedStatusListener.onCheckedStatusChanged(this, isChecked);
        }
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LingJiRadioButton);
            checked = ta.getBoolean(R.styleable.LingJiRadioButton_crb_checked, false);
            ta.recycle();
        }
        // Installing an empty listener goes through the overridden setOnClickListener. This puts
        // the wrapper in place, so the chat-click callback runs even if the owner never sets a
        // click listener of its own; it also makes the view clickable.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    public boolean isChecked() {
        return checked;
    }

    public OnCheckedStatusChangeListener getOnCheckedStatusChangeListener() {
        return checkedStatusListener;
    }

    public OnClickChatRadioButtonListener getOnClickChatRadioButtonListener() {
        return clickChatListener;
    }

    /**
     * 设置选中状态
     *
     * @param checked 选中状态
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
        notifyCheckedStatus(checked);
    }

    public void setOnCheckedStatusChangeListener(OnCheckedStatusChangeListener onCheckedStatusChangeListener) {
        this.checkedStatusListener = onCheckedStatusChangeListener;
    }

    public void setOnClickChatRadioButtonListener(OnClickChatRadioButtonListener onClickChatRadioButtonListener) {
        this.clickChatListener = onClickChatRadioButtonListener;
    }

    /**
     * 设置按钮点击事件
     */
    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        // Each call replaces the previous wrapper. Passing null still installs a wrapper, so the
        // chat-click listener keeps working with no outer listener.
        super.setOnClickListener(new ClickListenerWrapper(l));
    }

    /**
     * 包装点击事件监听器，先用于判断点击
     */
    private class ClickListenerWrapper implements OnClickListener {
        private OnClickListener targetListener;

        public ClickListenerWrapper(OnClickListener listener) {
            targetListener = listener;
        }

        @Override
        public void onClick(View v) {
            // Read through the getter at click time, so a chat-click listener set after the outer
            // listener still takes effect.
            OnClickChatRadioButtonListener clickListener = getOnClickChatRadioButtonListener();
            if (clickListener != null) {
                clickListener.onClickChat(getSelf());
            }
            if (targetListener != null) {
                targetListener.onClick(v);
            }
        }
    }

    /**
     * 点击事件的按钮监听器
     */
    public interface OnClickChatRadioButtonListener {

        /**
         * 点击按钮回调
         *
         * @param radioButton 点击的radioButton
         */
        void onClickChat(LingJiRadioButton radioButton);
    }

    /**
     * Gives the inner wrapper the outer instance, since inside the wrapper this refers to the
     * wrapper itself.
     */
    public LingJiRadioButton getSelf() {
        return LingJiRadioButton.this;
    }
}
