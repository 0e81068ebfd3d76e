/*
 * Two-button confirmation dialog that keeps its title, content, button labels, button backgrounds,
 * close-icon visibility and title drawables in fields, and copies them onto the views in
 * updateViews. onBindView finds the views and attaches click handlers. Most fluent setters then
 * call updateViews, so they redraw every view at once and depend on the views being bound. A
 * button click dismisses the dialog first and then reports onConfirm or onCancel2 to the single
 * OnButtonClickListener. showForResult replaces that listener with one that forwards clicks into
 * an Observable as ConfirmResult values.
 */
package com.talvavan.lingjidashi.base.lib.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.talvavan.lingjidashi.base.R;
import com.talvavan.lingjidashi.base.lib.listener.BaseOnClickListener;
import com.talvavan.lingjidashi.base.lib.view.BaseDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class ConfirmDialog3 extends BaseDialog {
    /**
     * Raw texts are held here until updateViews copies them. A null or empty left or right label
     * falls back to a string resource.
     */
    private CharSequence content;
    private CharSequence leftText;
    private CharSequence rightText;
    private CharSequence title;

    /**
     * View references are null until bindViews runs from onBindView.
     */
    private TextView contentView;
    private TextView leftButton;
    private TextView rightButton;
    private TextView titleView;
    private ImageView closeButton;

    /**
     * There is a single listener slot, replaced by setClickListener and again by showForResult
     * when it is subscribed.
     */
    private OnButtonClickListener clickListener;

    /**
     * By default the left button gets the stroke background and the right button the solid one.
     */
    private ButtonStyle leftStyle = ButtonStyle.STROKE;
    private ButtonStyle rightStyle = ButtonStyle.SOLID;

    /**
     * The close icon stays hidden unless setShowClose(true) is called.
     */
    private boolean showClose = false;

    /**
     * These are passed in order to setCompoundDrawablesRelativeWithIntrinsicBounds, so left and
     * right act as start and end. A null slot draws nothing.
     */
    private Drawable leftDrawable, topDrawable, rightDrawable, bottomDrawable;

    /**
     * Maps each ButtonStyle to a background drawable. A null style matches neither branch and
     * leaves the current background in place.
     */
    private void applyButtonStyles() {
        if (leftStyle == ButtonStyle.STROKE) {
            leftButton.setBackgroundResource(R.drawable.base_common_btn_stroke_bg2);
        } else if (leftStyle == ButtonStyle.SOLID) {
            leftButton.setBackgroundResource(R.drawable.base_common_btn_bg6);
        }
        if (rightStyle == ButtonStyle.STROKE) {
            rightButton.setBackgroundResource(R.drawable.base_common_btn_stroke_bg2);
        } else if (rightStyle == ButtonStyle.SOLID) {
            rightButton.setBackgroundResource(R.drawable.base_common_btn_bg6);
        }
    }

    /**
     * Redraws every view from the fields. The title row is hidden whenever title is null or empty.
     */
    private void updateViews() {
        if (showClose) {
            closeButton.setVisibility(View.VISIBLE);
        } else {
            closeButton.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
        }
        applyButtonStyles();
        titleView.setText(title);
        contentView.setText(content);

        // When empty, the right button shows R.string.base_confirm and the left button shows
        // R.string.base_cancel.
        if (TextUtils.isEmpty(rightText)) {
            rightButton.setText(getContext().getResources().getString(R.string.base_confirm));
        } else {
            rightButton.setText(rightText);
        }
        if (TextUtils.isEmpty(leftText)) {
            leftButton.setText(getContext().getResources().getString(R.string.base_cancel));
        } else {
            leftButton.setText(leftText);
        }
        // This runs on every redraw, so with all four drawables null it clears any drawables the
        // title view had.
        titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(leftDrawable, topDrawable, rightDrawable, bottomDrawable);
    }

    /**
     * Outside touches cancel by default. setFinishOnCancel(true) turns this off.
     */
    public ConfirmDialog3(@NonNull Context context, LifecycleOwner lifeOwner) {
        super(context, lifeOwner);
        setCanceledOnTouchOutside(true);
    }

    /**
     * The casts assume the ids in base_confirm_dialog_3 are four TextViews and one ImageView.
     */
    private void bindViews(View view) {
        titleView = (TextView) view.findViewById(R.id.title);
        contentView = (TextView) view.findViewById(R.id.content);
        leftButton = (TextView) view.findViewById(R.id.left);
        rightButton = (TextView) view.findViewById(R.id.right);
        closeButton = (ImageView) view.findViewById(R.id.close);


    }

    /**
     * Each button dismisses before calling the listener. With no listener set, a click only closes
     * the dialog.
     */
    private void bindListeners() {
        rightButton.setOnClickListener(new BaseOnClickListener() {
            @Override
            public void onViewClick(View v) {
                ConfirmDialog3.this.dismiss();
                if (clickListener != null) {
                    clickListener.onConfirm();
                }
            }
        });
        leftButton.setOnClickListener(new BaseOnClickListener() {
            @Override
            public void onViewClick(View v) {
                ConfirmDialog3.this.dismiss();
                if (clickListener != null) {
                    clickListener.onCancel2();
                }
            }
        });

        // The close icon only dismisses and reports to neither listener method, so a showForResult
        // subscriber gets no value for it.
        closeButton.setOnClickListener(new BaseOnClickListener() {
            @Override
            public void onViewClick(View v) {
                ConfirmDialog3.this.dismiss();
            }
        });
    }

    /**
     * Also redraws, which needs the views to be bound.
     */
    public void setClickListener(OnButtonClickListener clickListener) {
        this.clickListener = clickListener;
        updateViews();
    }

    /**
     * Finishes the host activity when the dialog is cancelled.
     */
    public ConfirmDialog3 setFinishOnCancel(boolean finishOnCancel) {
        // Passing false leaves the touch-outside flag and the cancel listener as they were, so it
        // does not undo an earlier true.
        if (!finishOnCancel) {
            return this;
        }
        // Outside touches stop cancelling, so while the dialog is cancelable only back reaches the
        // cancel listener and finishes the activity.
        setCanceledOnTouchOutside(false);
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // When getActivity returns null, finish is skipped.
                if (ConfirmDialog3.this.getActivity() != null) {
                    ConfirmDialog3.this.getActivity().finish();
                }
            }
        });
        return this;
    }


    public ConfirmDialog3 setShowClose(boolean showClose) {
        this.showClose = showClose;
        updateViews();
        return this;
    }

    /**
     * Sets whether back cancels, without redrawing.
     */
    public ConfirmDialog3 setCanCancel(boolean cancel) {
        this.setCancelable(cancel);
        return this;
    }

    /**
     * Applied straight to the view and not stored. Before onBindView the call does nothing.
     */
    public void setContentGravity(int gravity) {
        if (contentView != null) {
            contentView.setGravity(gravity);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_confirm_dialog_3;
    }

    /**
     * Takes effect at once, but the next updateViews shows the title again if title is non-empty.
     */
    public ConfirmDialog3 hideTitle() {
        titleView.setVisibility(View.GONE);
        return this;
    }

    /**
     * updateViews never touches content visibility, so the content stays hidden through later
     * setter calls.
     */
    public ConfirmDialog3 hideContent() {
        contentView.setVisibility(View.GONE);
        return this;
    }

    public OnButtonClickListener getClickListener() {
        return clickListener;
    }


    /**
     * show() runs at once, before any subscription. The click listener is installed only on
     * subscribe, so clicks before that go to the previous listener. Each click emits one
     * ConfirmResult: the right button gives confirmed true and cancelled false, the left one the
     * reverse.
     */
    public Observable<ConfirmResult> showForResult() {
        show();
        return Observable.create(new ObservableOnSubscribe<ConfirmResult>() {
            @Override
            public void subscribe(ObservableEmitter<ConfirmResult> emitter) throws Exception {
                ConfirmDialog3.this.setClickListener(new OnButtonClickListener() {
                    @Override
                    public void onConfirm() {
                        ConfirmResult result = new ConfirmResult();
                        result.confirmed = true;
                        emitter.onNext(result);
                    }

                    @Override
                    public void onCancel2() {
                        ConfirmResult result = new ConfirmResult();
                        result.cancelled = true;
                        emitter.onNext(result);
                    }
                });
            }
        });
    }

    /**
     * Stores all four drawables and redraws at once.
     */
    public ConfirmDialog3 setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        this.leftDrawable = left;
        this.topDrawable = top;
        this.rightDrawable = right;
        this.bottomDrawable = bottom;
        updateViews();
        return this;
    }

    /**
     * Only stores the title. It reaches the view on the next updateViews, run by any setter that
     * calls it, such as setContent.
     */
    public ConfirmDialog3 setTitleText(CharSequence title) {
        this.title = title;
        return this;
    }

    /**
     * Resolves the string now through the given context. Like setTitleText, it does not redraw.
     */
    public ConfirmDialog3 setTitle(Context context, int id) {
        this.title = context.getResources().getString(id);
        return this;
    }

    public ConfirmDialog3 setRightText(CharSequence right) {
        this.rightText = right;
        updateViews();
        return this;
    }

    public ConfirmDialog3 setRightText(Context context, int resId) {
        this.rightText = context.getString(resId);
        updateViews();
        return this;
    }

    public ConfirmDialog3 setRightStyle(ButtonStyle rightStyle) {
        this.rightStyle = rightStyle;
        updateViews();
        return this;
    }

    public ConfirmDialog3 setLeftText(CharSequence left) {
        this.leftText = left;
        updateViews();
        return this;
    }

    public ConfirmDialog3 setLeftText(Context context, int resId) {
        this.leftText = context.getResources().getString(resId);
        updateViews();
        return this;
    }

    public ConfirmDialog3 setLeftStyle(ButtonStyle leftStyle) {
        this.leftStyle = leftStyle;
        updateViews();
        return this;
    }

    public ConfirmDialog3 setContent(CharSequence content) {
        this.content = content;
        updateViews();
        return this;
    }

    /**
     * A null varargs array uses plain getString. Otherwise the args fill the resource's format
     * placeholders, so a resource "%d items" with args 3 gives "3 items".
     */
    public ConfirmDialog3 setContent(Context context, int resId, Object... args) {
        if (args == null) {
            this.content = context.getResources().getString(resId);
        } else {
            this.content = context.getResources().getString(resId, args);
        }
        updateViews();
        return this;
    }

    /**
     * bindViews must come first, because bindListeners uses the button fields it sets.
     */
    @Override
    public void onBindView(View view) {
        bindViews(view);
        bindListeners();
    }

    /**
     * Width is 65% of the screen, so 1080 px gives 702. Height wraps the content.
     */
    @Override
    protected int[] getDialogSize(int screenWidth, int screenHeight) {
        return new int[]{(int) (screenWidth * 0.65), ViewGroup.LayoutParams.WRAP_CONTENT};
    }

    public enum ButtonStyle {
        SOLID, STROKE
    }

    /**
     * Results built by showForResult have exactly one of the two flags set.
     */
    public static class ConfirmResult {
        private boolean cancelled;
        private boolean confirmed;

        public boolean isCancelled() {
            return cancelled;
        }

        public boolean isConfirmed() {
            return confirmed;
        }
    }

    /**
     * The right button calls onConfirm and the left button calls onCancel2.
     */
    public interface OnButtonClickListener {
        void onConfirm();
        void onCancel2();
    }
}
