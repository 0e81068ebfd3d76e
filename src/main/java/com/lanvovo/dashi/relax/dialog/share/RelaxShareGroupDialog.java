package com.lanvovo.dashi.relax.dialog.share;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvovo.dashi.association_enter.model.FansGroupItemModel;
import com.lanvovo.dashi.relax.R;
import com.lanvovo.dashi.relax.detail.model.SceneRecordModel;

import kotlin.jvm.functions.Function1;

import mmc.image.ImageLoader;

/**
 * Last step of sharing a relax tool to a fans group: shows the group picked, takes an optional
 * remark, and on "send" hands the remark to the callback (which sends the share) and closes.
 */
public class RelaxShareGroupDialog extends Dialog {

    private final Activity activity;
    private final ImageView coverView;
    private final TextView nameView;
    private final EditText remarkEdit;
    private Function1 callback;

    public RelaxShareGroupDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        setContentView(R.layout.relax_share_group_dialog);
        coverView = findViewById(R.id.relax_share_group_cover);
        nameView = findViewById(R.id.relax_share_group_name);
        remarkEdit = findViewById(R.id.relax_share_group_remark);
        findViewById(R.id.relax_share_group_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.relax_share_group_send).setOnClickListener(v -> {
            if (callback != null) {
                callback.invoke(remarkEdit.getText().toString().trim());
            }
            dismiss();
        });
    }

    /**
     * The record is the session being shared; null when a tool itself is shared.
     */
    public void bindData(FansGroupItemModel group, SceneRecordModel record, Function1 callback) {
        this.callback = callback;
        nameView.setText(group.getName());
        ImageLoader.getInstance().loadImage(activity, group.getCover(), coverView, -1);
    }
}
