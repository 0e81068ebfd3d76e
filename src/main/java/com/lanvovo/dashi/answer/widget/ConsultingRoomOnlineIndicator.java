/*
 * A horizontal bar: an 8 dp oval dot followed by a title text. The dot's colour comes from one
 * GradientDrawable that setPersonOnline recolours in place, and the boolean behind it is kept for
 * isPersonOnline. The bar starts in the offline state.
 */
package com.lanvovo.dashi.answer.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talvavan.lingjidashi.base.lib.utils.DensityUtils;

/**
 * 咨询室标题栏: the room's title (the other side's name, or the connection state) with a dot that
 * is green while the other side is in the room and grey while not.
 */
public class ConsultingRoomOnlineIndicator extends LinearLayout {

    private final View onlineDot;
    private final TextView titleView;
    /**
     * One shared shape is the dot's background, so changing its colour changes the dot without
     * setting a new background.
     */
    private final GradientDrawable dotShape = new GradientDrawable();
    /**
     * Mirrors the last value given to setPersonOnline; it starts false.
     */
    private boolean personOnline;

    public ConsultingRoomOnlineIndicator(Context context) {
        this(context, null);
    }

    public ConsultingRoomOnlineIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int size = DensityUtils.dp2px(context, 8f);
        onlineDot = new View(context);
        dotShape.setShape(GradientDrawable.OVAL);
        onlineDot.setBackground(dotShape);
        LayoutParams dotParams = new LayoutParams(size, size);
        // The gap to the title is half the dot size: an 8 dp dot gets a 4 dp margin.
        dotParams.rightMargin = size / 2;
        addView(onlineDot, dotParams);
        titleView = new TextView(context);
        addView(titleView);
        // Called only after the dot view exists, since setPersonOnline invalidates it; this sets
        // the starting colour.
        setPersonOnline(false);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public CharSequence getTitle() {
        return titleView.getText();
    }

    public void setPersonOnline(boolean online) {
        personOnline = online;
        dotShape.setColor(online ? Color.rgb(0x2E, 0xB8, 0x5C) : Color.rgb(0xB0, 0xB0, 0xB0));
        // The view is invalidated after recolouring so that the new colour is drawn.
        onlineDot.invalidate();
    }

    public boolean isPersonOnline() {
        return personOnline;
    }
}
