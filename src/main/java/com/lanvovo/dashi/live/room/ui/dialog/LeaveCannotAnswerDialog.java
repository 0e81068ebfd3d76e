package com.lanvovo.dashi.live.room.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil;
import com.talvavan.lingjidashi.base.lib.view.BaseDialog;

/**
 * Told to a user the host took off the seat because the question is outside what this live
 * answers: names the host and the live's type.
 */
public class LeaveCannotAnswerDialog extends BaseDialog {

    private TextView contentView;

    public LeaveCannotAnswerDialog(@NonNull Context context, LifecycleOwner lifecycleOwner) {
        super(context, lifecycleOwner);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_room_dialog_leave_cannot_answer;
    }

    @Override
    public void onBindView(View view) {
        contentView = view.findViewById(R.id.content);
        view.findViewById(R.id.confirm).setOnClickListener(new ViewClickUtil.LoginClickListener() {
            @Override
            public void onViewClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * @param type     the live's first type name, or null when it has none
     * @param hostInfo the host
     */
    public void setData(String type, IMSendUserModel hostInfo) {
        String host = hostInfo != null ? hostInfo.getNickname() : "";
        if (TextUtils.isEmpty(type)) {
            contentView.setText(getContext().getString(R.string.live_room_leave_cannot_answer_content, host));
        } else {
            contentView.setText(getContext().getString(R.string.live_room_leave_cannot_answer_type_content, host, type));
        }
    }

    public void showDialog() {
        show();
    }
}
