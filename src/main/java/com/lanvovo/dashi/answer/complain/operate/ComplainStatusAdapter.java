/*
 * Binds each ComplainStatusModel in a list to one row that shows who acted on a complaint and what
 * that party's result was. onCreateViewHolder inflates the row, and the holder looks up its two
 * text views once. onBindViewHolder then picks a branch from the model's role code. Each branch
 * sets the role label and maps the model's result code to a status string through that role's own
 * result enum. Because each role reads the result against a different enum, the same number can
 * mean different statuses on user, teacher and platform rows.
 */
package com.lanvovo.dashi.answer.complain.operate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.complain.enums.ComplainPlatformResultEnum;
import com.lanvovo.dashi.answer.complain.enums.ComplainRoleEnum;
import com.lanvovo.dashi.answer.complain.enums.ComplainTeacherResultEnum;
import com.lanvovo.dashi.answer.complain.enums.ComplainUserResultEnum;
import com.lanvovo.dashi.answer.complain.model.ComplainStatusModel;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

/**
 * 申诉状态列表
 *
 */
public class ComplainStatusAdapter extends BaseViewBinder2<ComplainStatusModel, ComplainStatusAdapter.StatusViewHolder> {

    /**
     * Activity given at construction and returned unchanged by getActivity.
     */
    private FragmentActivity activity;

    public ComplainStatusAdapter(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    @NonNull
    protected StatusViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false, so the parent only supplies layout parameters and the returned
        // view is not added to it here.
        View view = inflater.inflate(R.layout.answer_ask_complain_status_item, parent, false);
        return new StatusViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull StatusViewHolder holder, @NonNull ComplainStatusModel model) {
        // The role code decides which enum interprets getResult(). A role matching none of USER,
        // TEACHER or PLATFORM gets the generic role and status strings, so every path sets both
        // text views.
        if (model.getRole() == ComplainRoleEnum.USER.getCode()) {
            bindUserRole(holder, model);
        } else if (model.getRole() == ComplainRoleEnum.TEACHER.getCode()) {
            bindTeacherRole(holder, model);
        } else if (model.getRole() == ComplainRoleEnum.PLATFORM.getCode()) {
            bindPlatformRole(holder, model);
        } else {
            holder.roleView.setText(holder.getString3(R.string.answer_ask_complain_common_role));
            holder.statusView.setText(holder.getString3(R.string.answer_ask_complain_common_status));
        }
    }

    /**
     * Sets the user label, then tests the result against the ComplainUserResultEnum codes in
     * order, and the first match wins. A result matching none of the five codes falls through to
     * the same text as NOT_FINISH, so it renders like an unfinished complaint.
     */
    private void bindUserRole(StatusViewHolder holder, ComplainStatusModel model) {
        holder.roleView.setText(holder.getString3(R.string.answer_ask_complain_user_role));
        if (model.getResult() == ComplainUserResultEnum.NOT_FINISH.getCode()) {
            holder.statusView.setText(holder.getString3(R.string.answer_ask_complain_user_no_process));
        } else if (model.getResult() == ComplainUserResultEnum.AGREE.getCode()) {
            holder.statusView.setText(holder.getString3(R.string.answer_ask_complain_user_agree));
        }  else if (model.getResult() == ComplainUserResultEnum.APPLY_PLATFORM.getCode()) {
            holder.statusView.setText(holder.getString3(R.string.answer_ask_complain_user_apply));
        } else if (model.getResult() == ComplainUserResultEnum.CANCEL.getCode()) {
            holder.statusView.setText(holder.getString3(R.string.answer_ask_complain_user_cancel));
        } else if (model.getResult() == ComplainUserResultEnum.EXPIRE.getCode()) {
            // Expiry uses one shared string for all three roles, unlike the role-specific texts
            // around it.
            holder.statusView.setText(holder.getString3(R.string.answer_ask_complain_expire));
        } else {
            holder.statusView.setText(holder.getString3(R.string.answer_ask_complain_user_no_process));
        }
    }

    /**
     * Teacher rows read the result through ComplainTeacherResultEnum. An unknown code shows the
     * NOT_PROCESS text, so a teacher who has not acted and an unrecognized result look the same.
     */
    private void bindTeacherRole(StatusViewHolder holder, ComplainStatusModel model) {
        holder.roleView.setText(holder.getString3(R.string.answer_ask_complain_teacher_role));
        if (model.getResult() == ComplainTeacherResultEnum.NOT_PROCESS.getCode()) {
            holder.statusView.setText(holder.getString3(R.string.answer_ask_complain_teacher_no_process));
        } else if (model.getResult() == ComplainTeacherResultEnum.PASS.getCode()) {
            holder.statusView.setText(holder.getString3(R.string.answer_ask_complain_teacher_agree));
        }  else if (model.getResult() == ComplainTeacherResultEnum.REJECT.getCode()) {
            holder.statusView.setText(holder.getString3(R.string.answer_ask_complain_teacher_reject));
        } else if (model.getResult() == ComplainTeacherResultEnum.EXPIRE.getCode()) {
            holder.statusView.setText(holder.getString3(R.string.answer_ask_complain_expire));
        } else {
            holder.statusView.setText(holder.getString3(R.string.answer_ask_complain_teacher_no_process));
        }
    }

    /**
     * Platform rows follow the teacher mapping with ComplainPlatformResultEnum codes and
     * platform-specific strings. The fallback again reuses the not-processed text.
     */
    private void bindPlatformRole(StatusViewHolder holder, ComplainStatusModel model) {
        holder.roleView.setText(holder.getString3(R.string.answer_ask_complain_platform_role));
        if (model.getResult() == ComplainPlatformResultEnum.NOT_PROCESS.getCode()) {
            holder.statusView.setText(holder.getString3(R.string.answer_ask_complain_platform_not_process));
        } else if (model.getResult() == ComplainPlatformResultEnum.PASS.getCode()) {
            holder.statusView.setText(holder.getString3(R.string.answer_ask_complain_platform_agree));
        }  else if (model.getResult() == ComplainPlatformResultEnum.REJECT.getCode()) {
            holder.statusView.setText(holder.getString3(R.string.answer_ask_complain_platform_reject));
        } else if (model.getResult() == ComplainPlatformResultEnum.EXPIRE.getCode()) {
            holder.statusView.setText(holder.getString3(R.string.answer_ask_complain_expire));
        } else {
            holder.statusView.setText(holder.getString3(R.string.answer_ask_complain_platform_not_process));
        }
    }

    public FragmentActivity getActivity() {
        return activity;
    }

    /**
     * roleView takes the role label and statusView the result text; both are found once per row
     * instead of on every bind.
     */
    static class StatusViewHolder extends RViewHolder {

        private TextView statusView;
        private TextView roleView;

        StatusViewHolder(View itemView) {
            super(itemView.getContext(), itemView);
            // Both ids must exist in answer_ask_complain_status_item. Otherwise findViewById
            // returns null and the first setText during binding throws.
            roleView = itemView.findViewById(R.id.complain_role);
            statusView = itemView.findViewById(R.id.complain_status);

        }
    }

}
