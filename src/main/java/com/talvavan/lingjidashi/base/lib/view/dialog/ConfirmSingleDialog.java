/*
 * Single-button dialog with a title, an optional content line, an optional official-title line and
 * an optional close icon. Setters and applyOption store values in fields and call updateViews.
 * updateViews copies them onto the views found in onBindView and reattaches the confirm and close
 * click handlers each time. The confirm button dismisses and then calls OnConfirmListener, and the
 * close icon dismisses and then calls OnCloseListener. Subclasses can change the layout through
 * getLayoutId as long as it holds the same view ids.
 */
package com.talvavan.lingjidashi.base.lib.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.talvavan.lingjidashi.base.R;
import com.talvavan.lingjidashi.base.lib.listener.BaseOnClickListener;
import com.talvavan.lingjidashi.base.lib.view.BaseDialog;

public class ConfirmSingleDialog extends BaseDialog {
    /**
     * Protected so subclasses can reach them. Both are null until onBindView.
     */
    protected TextView titleView, confirmButton;
    /**
     * Centred both ways by default. applyOption overwrites it.
     */
    private int gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
    private CharSequence title;
    private CharSequence content;
    private CharSequence confirmText;
    private CharSequence officialTitle;
    /**
     * When true, updateViews stretches the confirm button to MATCH_PARENT width. Setting it back
     * to false does not restore the old width.
     */
    private boolean confirmMatch = false;

    private TextView officialTitleView;
    private TextView contentView;
    private boolean showCloseIcon;
    protected ImageView closeIcon;

    /**
     * Once hideOfficialTitle or hideCancelButton sets these flags, nothing clears them.
     */
    private boolean hideOfficialTitle;
    private boolean hideCancelButton;

    private OnConfirmListener onConfirmListener;
    private OnCloseListener onCloseListener;

    public ConfirmSingleDialog(@NonNull Context context, LifecycleOwner lifecycleOwner) {
        super(context, lifecycleOwner);
    }

    public void setTitle(CharSequence title) {
        this.title = title;
        updateViews();
    }

    /**
     * Text under the title; empty text hides the content line.
     */
    public void setContent(CharSequence content) {
        this.content = content;
        updateViews();
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
        updateViews();
    }

    /**
     * Only stores the listener, which is read when the close icon is clicked, so no redraw is
     * needed.
     */
    public void setOnCloseListener(OnCloseListener onCloseListener) {
        this.onCloseListener = onCloseListener;
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
        updateViews();
    }

    public void setOfficialTitle(CharSequence officialTitle) {
        this.officialTitle = officialTitle;
        updateViews();
    }

    public void setConfirmMatch(boolean confirmMatch) {
        this.confirmMatch = confirmMatch;
        updateViews();
    }

    public void setConfirmText(CharSequence confirmText) {
        this.confirmText = confirmText;
        updateViews();
    }

    protected void updateViews() {
        if (titleView != null) {
            // A null title shows as empty text. Content visibility follows emptiness, so setting
            // content back to null hides the line again.
            titleView.setText(title == null ? "" : title);
            titleView.setGravity(gravity);
        }
        if (contentView != null) {
            contentView.setText(content);
            contentView.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        }
        // An empty confirm text or official title leaves whatever the view already shows, such as
        // the layout's own text.
        if (!TextUtils.isEmpty(confirmText)) {
            confirmButton.setText(confirmText);
        }
        if (!TextUtils.isEmpty(officialTitle)) {
            officialTitleView.setText(officialTitle);
        }
        // Runs after the text is set, so hiding wins over any official title.
        if (hideOfficialTitle) {
            officialTitleView.setVisibility(View.GONE);
        }
        if (closeIcon != null) {
            if (showCloseIcon) {
                closeIcon.setVisibility(View.VISIBLE);
            }
            // Checked after showCloseIcon, so hiding wins when both are set. With neither set, the
            // layout's own visibility is kept.
            if (hideCancelButton) {
                closeIcon.setVisibility(View.GONE);
            }
            // Reattached on every call, replacing the previous listener.
            closeIcon.setOnClickListener((v) -> {
                onCloseClicked(v);
            });
        }

        if (confirmMatch) {
            ViewGroup.LayoutParams layoutParams = confirmButton.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            confirmButton.setLayoutParams(layoutParams);
        }

        // Dismissal comes first, then the listener if one is set.
        confirmButton.setOnClickListener(new BaseOnClickListener() {
            @Override
            public void onViewClick(View v) {
                ConfirmSingleDialog.this.dismiss();
                if (onConfirmListener != null) {
                    onConfirmListener.onConfirm();
                }
            }
        });
    }

    public void hideOfficialTitle() {
        hideOfficialTitle = true;
        updateViews();
    }

    /** Hides the close icon, so the confirm button is the only way out. */
    public void hideCancelButton() {
        hideCancelButton = true;
        updateViews();
    }

    private void onCloseClicked(View view) {
        this.dismiss();
        if (onCloseListener != null) {
            onCloseListener.onClick();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_confirm_single_dialog;
    }

    /**
     * Copies five values at once and then redraws. Content, confirmMatch and both listeners keep
     * their earlier values.
     */
    public void applyOption(ConfirmOption dialogOption) {
        this.title = dialogOption.getTitle();
        this.gravity = dialogOption.getGravity();
        this.confirmText = dialogOption.getConfirmText();
        this.officialTitle = dialogOption.getOfficialTitle();
        this.showCloseIcon = dialogOption.isShowClose();
        updateViews();
    }

    /**
     * Only looks up views. Nothing is drawn until a setter or applyOption calls updateViews.
     */
    @Override
    public void onBindView(View view) {
        officialTitleView = view.findViewById(R.id.offical_title);
        titleView = view.findViewById(R.id.title);
        contentView = view.findViewById(R.id.content);
        confirmButton = view.findViewById(R.id.confirm);
        closeIcon = view.findViewById(R.id.iv_close);
    }

    @Override
    protected int[] getDialogSize(int screenWidth, int screenHeight) {
        // Width is 80% of the screen, so 1080 px gives 864.
        return new int[]{(int) (screenWidth * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT};
    }

    public interface OnConfirmListener {
        void onConfirm();
    }

    public interface OnCloseListener {
        void onClick();
    }
}
