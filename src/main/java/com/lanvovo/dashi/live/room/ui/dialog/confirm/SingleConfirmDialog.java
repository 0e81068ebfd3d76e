package com.lanvovo.dashi.live.room.ui.dialog.confirm;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.live.R;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.view.BaseDialog;

import io.reactivex.Observable;

import mmc.image.ImageLoader2;

/**
 * Description: 带一个确认按钮
 *
 */
public class SingleConfirmDialog extends BaseDialog {

    /**
     * 显示时获取到的显示结果
     * <p>
     * 目前只有一个方法{@link #isConfirmed()} 是否按了确定按钮
     */
    public static class ShowResult {
        /**
         * Defaults to false. Only showAsync sets it, to true, when confirm is pressed.
         */
        boolean confirmed;

        /**
         * 是否按确定按钮
         *
         * @return 是否按按钮
         */
        public boolean isConfirmed() {
            return confirmed;
        }
    }
    /**
     * 确认监听
     */
    public interface ConfirmListener {
        /**
         * 点击确认按钮即调用此方法
         */
        void onConfirm();
    }

    /**
     * -1 means no local image resource. The setters and refreshViews use it as the "no image"
     * marker.
     */
    private int imageRes = -1;
    private CharSequence contentText;
    private String confirmText;
    private CharSequence titleText;
    private TextView titleView;
    private TextView contentView;
    private TextView confirmView;
    private ImageView imageView;
    private ConfirmListener clickListener;
    /**
     * Starts empty rather than null. Empty or null both mean no remote image.
     */
    private String imageUrl = "";

    /**
     * Instantiates a new Single confirm dialog.
     *
     * @param context        the context
     * @param lifecycleOwner the lifecycle owner
     */
    public SingleConfirmDialog(@NonNull Context context, LifecycleOwner lifecycleOwner) {
        super(context, lifecycleOwner);
        // Tapping outside the dialog dismisses it without calling the listener.
        setCanceledOnTouchOutside(true);
    }

    /**
     * Runs only after hasConfirmListener passed, so clickListener is non-null here. The dialog is
     * dismissed before the listener is notified.
     */
    private void dismissAndConfirm(Object o) throws Exception {
        dismiss();
        clickListener.onConfirm();
    }

    /**
     * Clicks made while no listener is set are dropped, and the dialog stays open.
     */
    private boolean hasConfirmListener(Object o) throws Exception {
        return clickListener != null;
    }

    private void bindViews(View root) {
        imageView = root.findViewById(R.id.image);
        titleView = root.findViewById(R.id.title);
        contentView = root.findViewById(R.id.content);
        confirmView = root.findViewById(R.id.confirm);
    }

    /**
     * Views must already be bound by onBindView, because they are used without null checks. The
     * click subscription is disposed with the lifecycle owner.
     */
    private void refreshViews() {
        if (TextUtils.isEmpty(titleText)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
        }
        if (imageRes != -1) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(imageRes);
        } else {
            imageView.setVisibility(View.GONE);
        }
        // A URL shows the image even when imageRes is -1. Without a URL, visibility falls back to
        // the imageRes check above.
        if (!TextUtils.isEmpty(imageUrl)) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(imageRes);
            ImageLoader2.getInstance().load(getDialogContext(), imageUrl, imageView, -1);
        } else if (imageRes == -1) {
            imageView.setVisibility(View.GONE);
        }
        titleView.setText(titleText);
        contentView.setText(contentText);
        confirmView.setText(confirmText);
        RxViews.clicks(confirmView)
                .filter(this::hasConfirmListener)
                .as(AutoDisposeUtils.autoDispose(getLifecycleOwner()))
                .subscribe(this::dismissAndConfirm);
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_room_dialog_single_confirm;
    }

    /**
     * Set confirm listener.
     *
     * @param clickListener clickListener
     */
    public void setConfirmListener(ConfirmListener clickListener) {
        this.clickListener = clickListener;
        refreshViews();
    }

    /**
     * 设置内容文本内容对齐方式
     *
     * @param gravity gravity
     */
    public void setContentGravity(int gravity) {
        // This only works once views are bound. Earlier calls are ignored.
        if (contentView != null) {
            contentView.setGravity(gravity);
        }
    }

    /**
     * 显示对话框，并返回一个流{@link Observable}，按下确认按钮时发出结果
     *
     * @return 结果流
     */
    public Observable<ShowResult> showAsync() {
        // The dialog is shown at call time, but the listener is installed only on subscription.
        // Each subscriber replaces the previous listener. The stream emits on every confirm, never
        // completes, and emits nothing if the dialog is dismissed another way.
        show();
        return Observable.create(emitter -> SingleConfirmDialog.this.setConfirmListener(new ConfirmListener() {
            @Override
            public void onConfirm() {
                ShowResult result = new ShowResult();
                result.confirmed = true;
                emitter.onNext(result);
            }
        }));
    }

    /**
     * Set content with avatar single confirm dialog.
     *
     * @param url         url
     * @param title       title
     * @param content     content
     * @param confirmText confirmText
     * @return the single confirm dialog
     */
    public SingleConfirmDialog setContentWithAvatar(String url, CharSequence title, CharSequence content, String confirmText) {
        this.imageUrl = url;
        this.titleText = title;
        this.contentText = content;
        this.confirmText = confirmText;
        refreshViews();
        return this;
    }

    /**
     * Set content single confirm dialog.
     *
     * @param title       title
     * @param content     content
     * @param confirmText confirmText
     * @return the single confirm dialog
     */
    public SingleConfirmDialog setContent(CharSequence title, CharSequence content, String confirmText) {
        // Passing -1 hides any local image resource.
        return setContentWithImage(-1, title, content, confirmText);
    }

    /**
     * Set content with default confirm single confirm dialog.
     *
     * @param context the context
     * @param title   the title
     * @param content the content
     * @return the single confirm dialog
     */
    public SingleConfirmDialog setContentWithDefaultConfirm(Context context, CharSequence title, CharSequence content) {
        return setContent(title, content, context.getResources().getString(R.string.base_my_know_the));
    }

    /**
     * Set content with image single confirm dialog.
     *
     * @param imageRes    imageRes
     * @param title       title
     * @param content     content
     * @param confirmText confirmText
     * @return the single confirm dialog
     */
    public SingleConfirmDialog setContentWithImage(int imageRes, CharSequence title, CharSequence content, String confirmText) {
        this.imageRes = imageRes;
        this.titleText = title;
        this.contentText = content;
        this.confirmText = confirmText;
        refreshViews();
        return this;
    }

    @Override
    protected int[] getDialogSize(int screenWidth, int screenHeight) {
        // Width is 83% of the screen, truncated. For example, 1080 px gives 896 px. Height wraps
        // the content.
        return new int[]{(int) (screenWidth * 0.83), ViewGroup.LayoutParams.WRAP_CONTENT};
    }

    @Override
    public void onBindView(View view) {
        // refreshViews depends on the views bound here.
        bindViews(view);
    }
}
