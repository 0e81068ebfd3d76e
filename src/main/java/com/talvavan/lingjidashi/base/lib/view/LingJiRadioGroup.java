/*
 * Makes the direct LingJiRadioButton children of a LinearLayout behave as one single-choice set.
 * When inflation finishes, onFinishInflate keeps at most one preset checked button and wires a
 * chat-click listener into every button. If crg_is_default_checked_one is set and no button is
 * checked, it also checks the first one. A click on an unchecked button first asks the prepare
 * listener whether to cancel, then goes through setCheckButton, which checks it, unchecks the rest
 * and records the current and previous selection in checkButton and preCheckButton. A click on a
 * checked button goes to the double-check listener instead.
 */
package com.talvavan.lingjidashi.base.lib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.talvavan.lingjidashi.base.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 单选组兼容样式GroupRadio
 */
public class LingJiRadioGroup extends LinearLayout {
    //判断是否选择默认第一个按钮
    private boolean defaultChecked = false;
    //选中的按钮
    private LingJiRadioButton checkButton;
    //上一次选择的按钮
    private LingJiRadioButton preCheckButton;

    //单选状态监听器
    private OnCheckedChangeListener checkedChangeListener;
    //重复选中监听器
    private OnDoubleCheckListener doubleCheckListener;
    //准备选中监听器
    private OnPrepareCheckListener prepareCheckListener;

    /**
     * 单选变化监听器
     */
    public interface OnCheckedChangeListener {
        /**
         * 选中按钮
         *
         * @param radioGroup        radioGroup实例
         * @param checkedButton     选中的button
         * @param lastCheckedButton 之前的button
         */
        void onCheckedChanged(LingJiRadioGroup radioGroup, LingJiRadioButton checkedButton, LingJiRadioButton lastCheckedButton);
    }

    /**
     * 重复选中监听器
     */
    public interface OnDoubleCheckListener {
        /**
         * 重复选中后的操作
         *
         * @param radioGroup      当前 LingJiRadioGroup
         * @param doubleCheckView 操作的 LingJiRadioButton
         * @return true则取消选中，false仍然保持选中
         */
        boolean onDoubleCheck(LingJiRadioGroup radioGroup, LingJiRadioButton doubleCheckView);

        /**
         * 选中状态变化后的操作
         *
         * @param radioGroup    当前 LingJiRadioGroup
         * @param doubleCheckView   操作的 LingJiRadioButton
         * @param isChecked         选中状态
         */
        void onCheckedStateChanged(LingJiRadioGroup radioGroup, LingJiRadioButton doubleCheckView,
                                   boolean isChecked);

    }

    /**
     * 准备选中监听，用于判断是否取消本次选中操作
     */
    public interface OnPrepareCheckListener {
        /**
         * 操作的RadioButton判断取消操作，
         *
         * @param radioGroup    当前 LingJiRadioGroup
         * @param prepareCheckView  操作的 LingJiRadioButton
         * @return true则取消操作，false则继续操作
         */
        boolean onPrepareCheck(LingJiRadioGroup radioGroup, LingJiRadioButton prepareCheckView);
    }

    public LingJiRadioGroup(Context context) {
        super(context);
        init(context, null, 0);
    }

    public LingJiRadioGroup(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public LingJiRadioGroup(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LingJiRadioGroup);
            defaultChecked = ta.getBoolean(R.styleable.LingJiRadioGroup_crg_is_default_checked_one, false);
            ta.recycle();
        }
    }

    /**
     * 清除选中
     */
    public void clearCheck() {
        // Each button is unchecked in child order. Afterwards checkButton is null and
        // preCheckButton the previously checked button. With no checked button, no callback fires.
        for (LingJiRadioButton radioButton : getAllButton()) {
            radioButton.setChecked(false);
        }
        if (checkButton != null) {
            preCheckButton = checkButton;
            checkButton = null;
            if (checkedChangeListener != null) {
                checkedChangeListener.onCheckedChanged(this, null, preCheckButton);
            }
        }
    }

    /**
     * 获取所有的 LingJiRadioButton
     * @see LingJiRadioButton
     * @return list
     */
    public List<LingJiRadioButton> getAllButton() {
        // Builds a new list on each call from direct children only, in child order. Other views,
        // and buttons nested inside other layouts, are skipped.
        List<LingJiRadioButton> radioButtonList = new ArrayList<>();
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            if (getChildAt(i) instanceof LingJiRadioButton) {
                radioButtonList.add((LingJiRadioButton) getChildAt(i));
            }
        }
        return radioButtonList;
    }

    public LingJiRadioButton getCheckButton() {
        return checkButton;
    }

    public LingJiRadioButton getPreCheckButton() {
        return preCheckButton;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // If several buttons are preset as checked, the first in child order wins, because
        // setCheckButton unchecks every later one before the loop reaches it. E.g. with A
        // unchecked and B and C checked, B is selected and C ends unchecked.
        List<LingJiRadioButton> allRadioButtonList = getAllButton();
        boolean haveChecked = false;
        for (LingJiRadioButton radioButton : allRadioButtonList) {
            if (radioButton.isChecked()) {
                if (!haveChecked) {
                    haveChecked = true;
                }
                setCheckButton(radioButton);
            } else {
                // The flag is already false here; this call only makes each unchecked button fire
                // its own status listener once.
                radioButton.setChecked(false);
            }
            // Clicks are routed here only for buttons present when inflation finishes. Buttons
            // added later are still included by getAllButton when another button gets checked.
            radioButton.setOnClickChatRadioButtonListener(new LingJiRadioButton.OnClickChatRadioButtonListener() {
                @Override
                public void onClickChat(LingJiRadioButton radioButton) {
                    if (radioButton.isChecked()) {
                        if (doubleCheckListener != null) {
                            boolean isConsumeEvent = doubleCheckListener.onDoubleCheck(LingJiRadioGroup.this, radioButton);
                            // A true return unchecks only the button itself; checkButton,
                            // preCheckButton and the change listener are left as they were.
                            // onCheckedStateChanged then reports the resulting state: false after
                            // a cancel, true otherwise.
                            if (isConsumeEvent) {
                                radioButton.setChecked(false);
                            }
                            doubleCheckListener.onCheckedStateChanged(LingJiRadioGroup.this, radioButton, radioButton.isChecked());
                        }
                    } else {
                        boolean isContinueCheck = true;
                        if (prepareCheckListener != null) {
                            // The listener returns true to cancel, so its result is inverted. With
                            // no listener set, the click always proceeds.
                            isContinueCheck = !prepareCheckListener.onPrepareCheck(LingJiRadioGroup.this, radioButton);
                        }
                        if (isContinueCheck) {
                            setCheckButton(radioButton);
                        }
                    }
                }
            });
        }
        if(defaultChecked && !haveChecked){
            // When the attribute is set, the group needs at least one LingJiRadioButton child,
            // since get(0) on an empty list throws IndexOutOfBoundsException.
            setCheckButton(getAllButton().get(0));
        }
    }

    /**
     * 设置选中按钮
     *
     * @param id 选中按钮的id
     */
    public void setCheckButton(int id) {
        List<LingJiRadioButton> radioButtonList = getAllButton();
        LingJiRadioButton checkButton = null;
        for (LingJiRadioButton radioButton : radioButtonList) {
            // Ids are matched in child order and the first match wins. An id that matches no
            // button leaves the selection untouched and fires no listener.
            if (id == radioButton.getId()) {
                checkButton = radioButton;
                break;
            }
        }
        if (checkButton != null) {
            setCheckButton(checkButton);
        }
    }

    /**
     * 设置选中按钮
     * @param checkButton 要选中的按钮
     */
    public void setCheckButton(LingJiRadioButton checkButton) {
        LingJiRadioButton lastChecked = null;
        // checkButton must be non-null, since it is checked first. Checking it before the loop
        // means the new button's status listener fires with true ahead of the false callbacks from
        // the others.
        checkButton.setChecked(true);
        List<LingJiRadioButton> allRadioButtonList = getAllButton();
        for (int i = 0; i < allRadioButtonList.size(); i++) {
            LingJiRadioButton radioButton = allRadioButtonList.get(i);
            if (radioButton != checkButton) {
                radioButton.setChecked(false);
            }
        }
        // Selecting the already selected button is allowed; preCheckButton then equals
        // checkButton, and the change listener receives the same button as both arguments.
        preCheckButton = this.checkButton;
        lastChecked = preCheckButton;
        this.checkButton = checkButton;
        if (checkedChangeListener != null) {
            checkedChangeListener.onCheckedChanged(LingJiRadioGroup.this, checkButton, lastChecked);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        checkedChangeListener = listener;
    }

    public void setOnDoubleCheckListener(OnDoubleCheckListener listener) {
        doubleCheckListener = listener;
    }

    public void setOnPrepareCheckListener(OnPrepareCheckListener listener) {
        prepareCheckListener = listener;
    }
}
