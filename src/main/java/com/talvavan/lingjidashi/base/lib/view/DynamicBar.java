package com.talvavan.lingjidashi.base.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A TopBar whose right-side items are built at run time (the live room's bottom bar): buttons and
 * views are added in order, and refresh() takes them all away before the bar is built again.
 */
public class DynamicBar extends TopBar {
    private final List<View> items = new ArrayList<>();
    private int imageButtonWidth;

    public DynamicBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Width in pixels of the image buttons added after this call (0 keeps the default). */
    public void setImageButtonWidth(int width) {
        this.imageButtonWidth = width;
    }

    /** Fresh layout params for an item view, sized like the image buttons. */
    public RelativeLayout.LayoutParams getItemLayoutParams() {
        int width = imageButtonWidth > 0 ? imageButtonWidth : ViewGroup.LayoutParams.WRAP_CONTENT;
        return new RelativeLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public ImageButton addButton(int drawableRes, int id) {
        ImageButton button = addRightImageButton(drawableRes, id);
        if (imageButtonWidth > 0) {
            button.getLayoutParams().width = imageButtonWidth;
        }
        items.add(button);
        return button;
    }

    /** An image item, sized like the other image buttons. */
    public ImageView addImageItem(int drawableRes, int id) {
        return addButton(drawableRes, id);
    }

    public ImageView addIcon(int drawableRes, int id) {
        return addButton(drawableRes, id);
    }

    public View addItem(View view, int id) {
        return addItemView(view, id);
    }

    /** The context the bar's item views are made with. */
    public Context getBarContext() {
        return getContext();
    }

    public View addActionView(View view, int id) {
        return addItemView(view, id);
    }

    public View addItemView(View view, int id) {
        view.setId(id);
        getRightLayout().addView(view);
        items.add(view);
        return view;
    }

    /** As wide as its left views and buttons side by side when they don't fit (its scroll view scrolls them). */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int row = getChildAt(1).getMeasuredWidth() + getRightLayout().getMeasuredWidth();
        if (row > getMeasuredWidth()) {
            setMeasuredDimension(row, getMeasuredHeight());
        }
    }

    /** Removes every item added since the last refresh. */
    public void refresh() {
        for (View item : items) {
            getRightLayout().removeView(item);
        }
        items.clear();
    }
}
