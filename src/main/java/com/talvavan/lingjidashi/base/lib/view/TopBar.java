package com.talvavan.lingjidashi.base.lib.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvavan.lingjidashi.base.R;
import com.talvavan.lingjidashi.base.lib.utils.DensityUtils;

/**
 * The page title bar: a back button and other views on the left (a row of RelativeLayout children, each right of
 * the one before, as the pages that add left views lay them out), the title (or a custom view) in
 * the centre, and buttons on the right. The back button finishes the hosting activity unless the
 * page sets its own listener.
 */
public class TopBar extends FrameLayout {
    private final RelativeLayout leftLayout;
    private final LinearLayout rightLayout;
    private final FrameLayout centerLayout;
    private final TextView titleView;
    private final ImageButton backButton;
    private View rightView;

    public TopBar(Context context) {
        this(context, null);
    }

    public TopBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int height = DensityUtils.dp2px(context, 48);
        if (getMinimumHeight() == 0) {
            setMinimumHeight(height);
        }

        centerLayout = new FrameLayout(context);
        LayoutParams centerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
        addView(centerLayout, centerParams);

        titleView = new TextView(context);
        titleView.setId(R.id.base_top_bar_title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(Color.BLACK);
        titleView.setSingleLine(true);
        titleView.setGravity(Gravity.CENTER);
        centerLayout.addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        leftLayout = new RelativeLayout(context);
        addView(leftLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));

        rightLayout = new LinearLayout(context);
        rightLayout.setOrientation(LinearLayout.HORIZONTAL);
        rightLayout.setGravity(Gravity.CENTER_VERTICAL);
        addView(rightLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));

        backButton = createImageButton(R.drawable.base_topview_back, R.id.base_top_bar_back);
        backButton.setOnClickListener(v -> {
            Context c = getContext();
            if (c instanceof Activity) {
                ((Activity) c).onBackPressed();
            }
        });
        addLeft(backButton, 0);
        // the bar holds a (hidden) close button on the right from the start: getRightButton/getRightView before any add
        rightView = createImageButton(R.drawable.base_topview_close, View.NO_ID);
        rightView.setVisibility(GONE);
        rightLayout.addView(rightView);
    }

    private ImageButton createImageButton(int drawableRes, int id) {
        ImageButton button = new ImageButton(getContext());
        button.setId(id);
        button.setImageResource(drawableRes);
        button.setBackground(null);
        button.setScaleType(ImageButton.ScaleType.CENTER);
        int size = DensityUtils.dp2px(getContext(), 44);
        button.setLayoutParams(new LinearLayout.LayoutParams(size, LayoutParams.MATCH_PARENT));
        return button;
    }

    private Button createTextButton(int textRes, int id) {
        // No default style, so the button draws as plain text like the title.
        Button button = new Button(getContext(), null, 0);
        button.setId(id);
        button.setText(textRes);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        button.setTextColor(Color.BLACK);
        button.setGravity(Gravity.CENTER);
        int padding = DensityUtils.dp2px(getContext(), 12);
        button.setPadding(padding, 0, padding, 0);
        button.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        return button;
    }

    // ---- title ----

    public TopBar setTitle(CharSequence title) {
        titleView.setText(title);
        titleView.setVisibility(VISIBLE);
        return this;
    }

    public TopBar setTitle(int titleRes) {
        return setTitle(getContext().getString(titleRes));
    }

    public TopBar setTitleText(CharSequence title) {
        return setTitle(title);
    }

    public TopBar setTitleText(int titleRes) {
        return setTitle(titleRes);
    }

    public TopBar setTitleRes(int titleRes) {
        return setTitle(titleRes);
    }

    public TopBar setTitleTextRes(int titleRes) {
        return setTitle(titleRes);
    }

    public TopBar setTitleTextColor(int color) {
        titleView.setTextColor(color);
        return this;
    }

    public TopBar setTitleSize(float sp) {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return this;
    }

    /** Places the title: CENTER keeps it in the middle, START moves it next to the left views. */
    public TopBar setTitleGravity(int gravity) {
        if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == 0) {
            gravity |= Gravity.CENTER_VERTICAL;
        }
        LayoutParams params = (LayoutParams) centerLayout.getLayoutParams();
        params.gravity = gravity;
        if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.START || (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT) {
            params.setMarginStart(DensityUtils.dp2px(getContext(), 44));
        } else {
            params.setMarginStart(0);
        }
        centerLayout.setLayoutParams(params);
        titleView.setGravity(gravity);
        return this;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TopBar setTopBarBackgroundColor(int colorRes) {
        setBackgroundColor(getResources().getColor(colorRes));
        return this;
    }

    // ---- centre ----

    /** Replaces the title with the given view. */
    public TopBar setCenterView(View view) {
        centerLayout.removeAllViews();
        centerLayout.addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        return this;
    }

    public View addCenterView(View view, int id) {
        view.setId(id);
        setCenterView(view);
        return view;
    }

    // ---- left ----

    public ImageButton getBackButton() {
        return backButton;
    }

    public ImageButton getBackView() {
        return backButton;
    }

    /** Sets the back button's image and returns the button. */
    public ImageButton setLeftImageResource(int drawableRes) {
        backButton.setImageResource(drawableRes);
        return backButton;
    }

    public ImageButton getLeftView() {
        return backButton;
    }

    public ImageButton getLeftButton() {
        return backButton;
    }

    public ImageButton getLeftImageButton() {
        return backButton;
    }

    public ImageButton getLeftBackView() {
        return backButton;
    }

    /** Shows the back button again (after the left side was replaced). */
    public ImageButton addBackButton() {
        if (backButton.getParent() == null) {
            addLeft(backButton, 0);
        }
        backButton.setVisibility(VISIBLE);
        return backButton;
    }

    /** Replaces the back button with an image button. */
    public ImageButton addLeftImageButton(int drawableRes) {
        return addLeftImageButton(drawableRes, View.generateViewId());
    }

    public ImageButton addLeftImageButton(int drawableRes, int id) {
        ImageButton button = createImageButton(drawableRes, id);
        leftLayout.removeView(backButton);
        addLeft(button, 0);
        return button;
    }

    /** Adds a view on the left after the ones already there. */
    public View addLeftView(View view, int id) {
        view.setId(id);
        addLeft(view, leftLayout.getChildCount());
        return view;
    }

    /**
     * Adds a left view at the index, in RelativeLayout params (its own, or its size and margins taken over) centred
     * vertically, and chains the row again so that each view sits right of the one before.
     */
    private void addLeft(View view, int index) {
        ViewGroup.LayoutParams given = view.getLayoutParams();
        RelativeLayout.LayoutParams params;
        if (given instanceof RelativeLayout.LayoutParams) {
            params = (RelativeLayout.LayoutParams) given;
        } else if (given instanceof MarginLayoutParams) {
            params = new RelativeLayout.LayoutParams((MarginLayoutParams) given);
        } else if (given != null) {
            params = new RelativeLayout.LayoutParams(given);
        } else {
            params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }
        if (params.height == LayoutParams.MATCH_PARENT) {
            // a full-height view would stretch a wrap_content bar to its parent: it takes the bar's height instead
            params.height = getMinimumHeight();
        }
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        leftLayout.addView(view, index, params);
        for (int i = 0; i < leftLayout.getChildCount(); i++) {
            RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) leftLayout.getChildAt(i).getLayoutParams();
            p.removeRule(RelativeLayout.RIGHT_OF);
            if (i > 0) {
                p.addRule(RelativeLayout.RIGHT_OF, leftLayout.getChildAt(i - 1).getId());
            }
        }
    }

    public View appendLeftView(View view, int id) {
        return addLeftView(view, id);
    }

    // ---- right ----

    public ImageButton addRightImageButton(int drawableRes, int id) {
        ImageButton button = createImageButton(drawableRes, id);
        rightLayout.addView(button);
        rightView = button;
        return button;
    }

    public ImageButton addRightImage(int drawableRes, int id) {
        return addRightImageButton(drawableRes, id);
    }

    public ImageButton addRightImageItem(int drawableRes, int id) {
        return addRightImageButton(drawableRes, id);
    }

    public ImageButton addImageButton(int drawableRes, int id) {
        return addRightImageButton(drawableRes, id);
    }

    public Button addRightTextButton(int textRes, int id) {
        Button button = createTextButton(textRes, id);
        rightLayout.addView(button);
        rightView = button;
        return button;
    }

    public TextView addRightText(int textRes, int id) {
        return addRightTextButton(textRes, id);
    }

    public TextView addRightItem(int textRes, int id) {
        return addRightTextButton(textRes, id);
    }

    /** A text button when the resource is a string, an image button when it is a drawable. */
    public View addRightButton(int res, int id) {
        if ("string".equals(getResources().getResourceTypeName(res))) {
            return addRightTextButton(res, id);
        }
        return addRightImageButton(res, id);
    }

    /** Adds the view on the right. */
    public View addRightButton(View view, int id) {
        view.setId(id);
        rightLayout.addView(view);
        rightView = view;
        return view;
    }

    public View getRightView() {
        return rightView;
    }

    /** The row that holds the right-side items. */
    protected LinearLayout getRightLayout() {
        return rightLayout;
    }

    public View getRightButton() {
        return rightView;
    }
}
