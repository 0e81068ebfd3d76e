/*
 * Shows a card with an optional icon, an optional title, a message and one confirm button. The
 * setMessage methods store the texts and call refreshViews, which pushes them into the views and
 * subscribes to confirm clicks; a click dismisses the dialog and then calls the listener.
 * observeConfirm shows the dialog and returns an Observable whose subscription installs a listener
 * that emits a confirmed result. Because refreshViews touches the views directly, the setters need
 * onBindView to have run first.
 */
package com.lanvovo.dashi.live.room.ui.dialog.base;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.live.R;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;
import com.talvavan.lingjidashi.base.lib.view.BaseDialog;
import com.talvavan.lingjidashi.base.lib.view.BaseDialog2;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Predicate;

/**
 * 单独有一个确认按钮的确认提示弹窗
 */
public class SingleConfirmDialog extends BaseDialog {

    private ImageView imageView;
    private TextView titleView;
    private TextView contentView;
    private TextView confirmView;

    private OnConfirmListener listener;

    // 提示语图标
    private int iconResId = -1;
    private CharSequence titleText;
    private CharSequence confirmText;
    private String buttonText;

    public SingleConfirmDialog(@NonNull Context context, LifecycleOwner lifecycleOwner) {
        super(context, lifecycleOwner);
        // Lets a touch outside the card cancel it.
        setCanceledOnTouchOutside(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_room_dialog_single_confirm;
    }

    public Observable<ConfirmResult> observeConfirm() {
        // The dialog is shown at once, but the listener is only set when someone subscribes, so
        // clicks made before that are dropped by the filter in refreshViews.
        show();
        return Observable.create(new ObservableOnSubscribe<ConfirmResult>() {
            @Override
            public void subscribe(final ObservableEmitter<ConfirmResult> emitter) throws Exception {
                setListener(new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        ConfirmResult confirmResult = new ConfirmResult();
                        confirmResult.confirmed = true;
                        // Only onNext is called, so the stream emits one result per confirm click
                        // and does not complete on its own.
                        emitter.onNext(confirmResult);
                    }
                });
            }
        });
    }

    @Override
    protected int[] getDialogSize(int screenWidth, int screenHeight) {
        return new int[] { (int) (screenWidth * 0.83), -2 };
    }

    @Override
    public void onBindView(View view) {
        bindViews(view);
    }

    private void bindViews(View view) {
        imageView = view.findViewById(R.id.image);
        titleView = view.findViewById(R.id.title);
        contentView = view.findViewById(R.id.content);
        confirmView = view.findViewById(R.id.confirm);
    }

    public SingleConfirmDialog setMessage(Context context, CharSequence title, CharSequence content) {
        // Uses the base_my_know_the string as the button label, with no icon.
        return setMessageWithButton(title, content, context.getResources().getString(R.string.base_my_know_the));
    }

    public SingleConfirmDialog setMessageWithButton(CharSequence title, CharSequence content, String button) {
        // Passing -1 selects the no-icon branch in refreshViews.
        return setMessageWithIcon(-1, title, content, button);
    }

    public SingleConfirmDialog setMessageWithIcon(int iconRes, CharSequence title, CharSequence content, String button) {
        iconResId = iconRes;
        titleText = title;
        confirmText = content;
        buttonText = button;
        refreshViews();
        return this;
    }

    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
        refreshViews();
    }

    private void refreshViews() {
        // A null or empty title hides the title view; its text is still set below.
        if (TextUtils.isEmpty(titleText)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
        }
        if (iconResId != -1) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(iconResId);
        } else {
            imageView.setVisibility(View.GONE);
        }
        titleView.setText(titleText);
        contentView.setText(confirmText);
        confirmView.setText(buttonText);

        RxViews.clicks(confirmView)
                .filter(new Predicate<Object>() {
                    @Override
                    public boolean test(Object o) throws Exception {
                        // Drops clicks while no listener is set, so the dialog stays open until
                        // setListener or observeConfirm supplies one.
                        return listener != null;
                    }
                })
                .compose(RxLifecycle.bindLifecycle(getLifecycleOwner()))
                .subscribe(o -> {
                    // Dismiss runs first, so the listener is called with the dialog already
                    // closing.
                    dismiss();
                    listener.onConfirm();
                });
    }

    public interface OnConfirmListener {
        void onConfirm();
    }

    public static class ConfirmResult {
        /**
         * Only set by observeConfirm's listener, so every emitted result is true.
         */
        boolean confirmed;

        public boolean isConfirmed() {
            return confirmed;
        }
    }
}
