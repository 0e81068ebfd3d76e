/*
 * Lets the user choose between the "all" and "ordinary" mute types and reports the chosen string
 * to a ForbidTypeListener on confirm. onBindView wires the two option views as a toggle that keeps
 * forbidType and the highlighting in step. Cancel and confirm both close the dialog. The window
 * wraps its content instead of sizing to the display. Touching outside also closes it, and like
 * cancel sends no callback.
 */
package com.lanvovo.dashi.live.room.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.live.R;
import com.talvavan.lingjidashi.base.lib.view.BaseDialog;

import com.talvavan.lingjidashi.base.lib.ViewClickUtil;

/**
 * 禁言类型选择弹窗
 *
 */
public class ForbidTypeDialog extends BaseDialog {
    private ForbidTypeListener listener;
    /**
     * Defaults to "all", so confirming without tapping either option reports "all".
     */
    private String forbidType = "all";

    public ForbidTypeDialog(Context context, LifecycleOwner owner, ForbidTypeListener listener) {
        super(context, owner);
        this.listener = listener;
        setCanceledOnTouchOutside(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_room_dialog_forbid_type_select;
    }

    @Override
    protected int[] getDialogSize(int dm_w, int dm_h) {
        // The display width and height are ignored, and the window takes its content size in both
        // directions.
        return new int[]{ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT};
    }

    @Override
    public void onBindView(View contentView) {
        TextView allView = contentView.findViewById(R.id.live_room_forbid_type_all);
        TextView ordinaryView = contentView.findViewById(R.id.live_room_forbid_type_ordinary);
        TextView cancelView = contentView.findViewById(R.id.live_room_forbid_type_cancel);
        TextView confirmView = contentView.findViewById(R.id.live_room_forbid_type_confirm);

        allView.setOnClickListener(new ViewClickUtil.OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Tapping an option records its type and restyles both views. The chosen one gets
                // primary text and the select background, and the other gets hint text and the
                // no-select background, so only one looks selected at a time.
                forbidType = "all";
                allView.setTextColor(getContext().getResources().getColor(R.color.base_text_color_primary));
                allView.setBackgroundResource(R.drawable.live_room_dialog_forbid_type_select_bg);
                ordinaryView.setTextColor(getContext().getResources().getColor(R.color.base_txt_color_hint2));
                ordinaryView.setBackgroundResource(R.drawable.live_room_dialog_forbid_type_no_select_bg);
            }
        });

        ordinaryView.setOnClickListener(new ViewClickUtil.OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                forbidType = "ordinary";
                allView.setTextColor(getContext().getResources().getColor(R.color.base_txt_color_hint2));
                allView.setBackgroundResource(R.drawable.live_room_dialog_forbid_type_no_select_bg);
                ordinaryView.setTextColor(getContext().getResources().getColor(R.color.base_text_color_primary));
                ordinaryView.setBackgroundResource(R.drawable.live_room_dialog_forbid_type_select_bg);
            }
        });

        cancelView.setOnClickListener(new ViewClickUtil.OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                dismiss();
            }
        });

        confirmView.setOnClickListener(new ViewClickUtil.OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // The callback runs before dismiss. With a null listener, confirm only closes the
                // dialog.
                if (listener != null) {
                    listener.onSelected(forbidType);
                }
                dismiss();
            }
        });
    }

    public interface ForbidTypeListener {
        /**
         * 选择禁言类型
         *
         * @param type 禁言类型
         */
        void onSelected(String type);
    }
}
