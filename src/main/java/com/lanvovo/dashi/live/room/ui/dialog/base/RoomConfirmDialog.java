/*
 * Builds a confirm dialog whose title, content, button texts, button backgrounds, close button and
 * title icons are set through chained setters. Most setters store a value in a field and then call
 * refreshViews to push all fields onto the views found by bindViews. onBindView looks up those
 * views and wires the buttons: confirm and cancel dismiss the dialog and then report to the
 * ResultCallback, while close only dismisses. showForResult wraps that same callback as an RxJava
 * Observable of DialogResult values.
 */
package com.lanvovo.dashi.live.room.ui.dialog.base;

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

import com.lanvovo.dashi.live.R;
import com.talvavan.lingjidashi.base.lib.ViewCallbacks;
import com.talvavan.lingjidashi.base.lib.view.BaseDialog2;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * 确认弹窗
 */
public class RoomConfirmDialog extends BaseDialog2 {
    /**
     * Pending texts; a null or empty button text falls back to the base_cancel or base_confirm
     * string in refreshViews.
     */
    private CharSequence titleText, contentText, cancelText, confirmText;
    private ResultCallback callback;
    private TextView titleView, contentView, cancelButton, confirmButton;
    private ImageView closeButton;
    /**
     * By default the cancel button is outlined and the confirm button is filled.
     */
    private ButtonStyle cancelStyle = ButtonStyle.STROKE, confirmStyle = ButtonStyle.SOLID;
    private boolean showClose = false;
    private Drawable startIcon, topIcon, endIcon, bottomIcon;

    public enum ButtonStyle {
        /**
         * 全按钮
         */
        SOLID,
        /**
         * 仅边框
         */
        STROKE
    }

    public RoomConfirmDialog(@NonNull Context context, LifecycleOwner owner) {
        super(context, owner);
        // Tapping outside cancels by default; setFinishOnCancel turns this off.
        setCanceledOnTouchOutside(true);
    }

    /**
     * Each button gets the stroke drawable for STROKE and the 4dp gradient drawable for SOLID; a
     * null style matches neither branch and leaves the current background in place.
     */
    private void applyButtonStyles() {
        if (cancelStyle == ButtonStyle.STROKE) {
            cancelButton.setBackgroundResource(R.drawable.live_room_gradient_btn_stroke_bg);
        } else if (cancelStyle == ButtonStyle.SOLID) {
            cancelButton.setBackgroundResource(R.drawable.live_room_gradient_btn_bg_4dp);
        }
        if (confirmStyle == ButtonStyle.STROKE) {
            confirmButton.setBackgroundResource(R.drawable.live_room_gradient_btn_stroke_bg);
        } else if (confirmStyle == ButtonStyle.SOLID) {
            confirmButton.setBackgroundResource(R.drawable.live_room_gradient_btn_bg_4dp);
        }
    }

    /**
     * Re-applies every stored field to the views found by bindViews, so it relies on those views
     * having been bound. The title view is hidden when the title is null or empty, and the four
     * icons are placed around the title text relative to the layout direction.
     */
    private void refreshViews() {
        if (showClose) {
            closeButton.setVisibility(View.VISIBLE);
        } else {
            closeButton.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(titleText)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
        }

        applyButtonStyles();
        titleView.setText(titleText);
        contentView.setText(contentText);
        if (TextUtils.isEmpty(cancelText)) {
            cancelButton.setText(getContext().getResources().getString(R.string.base_cancel));
        } else {
            cancelButton.setText(cancelText);
        }
        if (TextUtils.isEmpty(confirmText)) {
            confirmButton.setText(getContext().getResources().getString(R.string.base_confirm));
        } else {
            confirmButton.setText(confirmText);
        }
        titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(startIcon, topIcon, endIcon, bottomIcon);
    }

    /**
     * Both buttons dismiss before invoking the callback, so anything the callback opens appears
     * after this dialog is already dismissed.
     */
    private void bindClickListeners() {
        confirmButton.setOnClickListener(new ViewCallbacks.OnClickCallback() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (null != callback) {
                    callback.onConfirm();
                }
            }
        });
        cancelButton.setOnClickListener(new ViewCallbacks.OnClickCallback() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (null != callback) {
                    callback.onCancel();
                }
            }
        });
        // The close button skips the callback, so neither onConfirm nor onCancel fires when it is
        // used.
        closeButton.setOnClickListener(new ViewCallbacks.OnClickCallback() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_room_dialog_confirm;
    }

    @Override
    public void onBindView(View view) {
        bindViews(view);
        bindClickListeners();
    }

    /**
     * Width is 83% of the screen truncated to int; for example, 1080 px gives 896. Height wraps
     * the content.
     */
    @Override
    protected int[] computeWindowSize(int screenWidth, int screenHeight) {
        return new int[]{(int) (screenWidth * 0.83), ViewGroup.LayoutParams.WRAP_CONTENT};
    }

    private void bindViews(View view) {
        titleView = view.findViewById(R.id.title);
        contentView = view.findViewById(R.id.content);
        cancelButton = view.findViewById(R.id.left);
        confirmButton = view.findViewById(R.id.right);
        closeButton = view.findViewById(R.id.close);
    }

    /**
     * 设置标题文本
     *
     * @param title 标题
     * @return this
     */
    public RoomConfirmDialog setTitleText(CharSequence title) {
        // Only stores the title without calling refreshViews, so it reaches the view on the next
        // refreshViews call made by another setter.
        this.titleText = title;
        return this;
    }

    /**
     * 隐藏显示内容
     *
     * @return this
     */
    public RoomConfirmDialog hideContent() {
        // Acts on the view directly rather than on a stored field, so later refreshViews calls do
        // not bring the content back; setContent sets the text but never the visibility.
        contentView.setVisibility(View.GONE);
        return this;
    }

    /**
     * 设置标题文本
     *
     * @return this
     */
    public RoomConfirmDialog setTitle(Context context, int title) {
        // Like setTitleText, this resolves and stores the string only and waits for a later
        // refreshViews.
        this.titleText = context.getResources().getString(title);
        return this;
    }

    /**
     * 设置内容文本
     *
     * @param content 内容
     * @return this
     */
    public RoomConfirmDialog setContent(CharSequence content) {
        this.contentText = content;
        refreshViews();
        return this;
    }

    /**
     * 设置内容文本
     *
     * @return this
     */
    public RoomConfirmDialog setContent(Context context, int content, Object... o) {
        // Only an explicit null array selects the plain getString. Any non-null array, including
        // the empty one Java passes when no arguments are given, goes through the formatting
        // overload.
        if (null == o) {
            this.contentText = context.getResources().getString(content);
        } else {
            this.contentText = context.getResources().getString(content, o);
        }
        refreshViews();
        return this;
    }

    /**
     * 是否展示关闭按钮
     *
     * @return this
     */
    public RoomConfirmDialog setShowClose(boolean show) {
        this.showClose = show;
        refreshViews();
        return this;
    }


    /**
     * 取消按钮样式
     *
     * @return this
     */
    public RoomConfirmDialog setCancelStyle(ButtonStyle style) {
        this.cancelStyle = style;
        refreshViews();
        return this;
    }

    /**
     * 确认按钮样式
     *
     * @return this
     */
    public RoomConfirmDialog setConfirmStyle(ButtonStyle style) {
        this.confirmStyle = style;
        refreshViews();
        return this;
    }

    /**
     * 设置按钮文字
     *
     * @return this
     */
    public RoomConfirmDialog setCancelText(CharSequence cancel) {
        this.cancelText = cancel;
        refreshViews();
        return this;
    }

    /**
     * 设置按钮文字
     *
     * @return this
     */
    public RoomConfirmDialog setCancelText(Context context, int response) {
        this.cancelText = context.getResources().getString(response);
        refreshViews();
        return this;
    }

    /**
     * 设置按钮文字
     *
     * @return this
     */
    public RoomConfirmDialog setConfirmText(CharSequence confirm) {
        this.confirmText = confirm;
        refreshViews();
        return this;
    }

    /**
     * 设置按钮文字
     *
     * @return this
     */
    public RoomConfirmDialog setConfirmText(Context context, int response) {
        this.confirmText = context.getString(response);
        refreshViews();
        return this;
    }



    /**
     * 是否可取消
     *
     * @param allow true/false
     * @return this
     */
    public RoomConfirmDialog setAllowCancel(boolean allow) {
        setCancelable(allow);
        return this;
    }

    /**
     * 取消的时候直接finish，参数不起作用
     *
     * @return this
     */
    public RoomConfirmDialog setFinishOnCancel(boolean finish) {
        // From now on any cancel event finishes the host activity, if getActivity returns one, and
        // outside taps no longer cancel.
        setCanceledOnTouchOutside(false);
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        return this;
    }

    /**
     * 标题图标
     *
     * @return this
     */
    public RoomConfirmDialog setIcons(Drawable startIcon, Drawable topIcon, Drawable endIcon, Drawable bottomIcon) {
        this.startIcon = startIcon;
        this.topIcon = topIcon;
        this.endIcon = endIcon;
        this.bottomIcon = bottomIcon;
        refreshViews();
        return this;
    }

    /**
     * 回调
     */
    public void setCallback(ResultCallback callback) {
        this.callback = callback;
        // The callback is not applied to any view; the click listeners read the field at click
        // time, so a later setCallback replaces the earlier one.
        refreshViews();
    }

    /**
     * rxjava回调
     */
    public Observable<DialogResult> showForResult() {
        // The dialog is shown at once, but the callback is installed only when the Observable is
        // subscribed. Each subscription replaces the callback, so the latest subscriber receives
        // the results. Each confirm or cancel click emits one DialogResult through onNext.
        show();
        return Observable.create(new ObservableOnSubscribe<DialogResult>() {
            @Override
            public void subscribe(final ObservableEmitter<DialogResult> emitter) throws Exception {
                setCallback(new ResultCallback() {
                    @Override
                    public void onConfirm() {
                        DialogResult result = new DialogResult();
                        result.confirmed = true;
                        emitter.onNext(result);
                    }

                    @Override
                    public void onCancel() {
                        DialogResult result = new DialogResult();
                        result.cancelled = true;
                        emitter.onNext(result);
                    }
                });
            }
        });
    }

    public interface ResultCallback {
        /**
         * 确认
         */
        void onConfirm();

        /**
         * 取消
         */
        void onCancel();
    }

    /**
     * Results from showForResult have exactly one flag set to true, confirmed for the confirm
     * button and cancelled for the cancel button.
     */
    public static class DialogResult {
        private boolean cancelled = false;
        private boolean confirmed = false;

        public DialogResult() {

        }

        public boolean isCancelled() {
            return cancelled;
        }

        public boolean isConfirmed() {
            return confirmed;
        }
    }


}
