/*
 * Holds the two text views of the complaint status row layout, which each complaint timeline
 * binder reuses, and maps role codes to the string shown as the row heading.
 */
package com.lanvovo.dashi.answer.complain.binder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvovo.dashi.answer.R;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

/**
 * A timeline row of the complaint page: a heading and a body line (the status row's layout).
 */
class TextRowHolder extends RViewHolder {
    final TextView heading;
    final TextView body;

    TextRowHolder(View itemView) {
        super(itemView.getContext(), itemView);
        heading = itemView.findViewById(R.id.complain_role);
        body = itemView.findViewById(R.id.complain_status);
    }

    static TextRowHolder create(LayoutInflater inflater, ViewGroup parent) {
        // Inflated with attachToRoot set to false, so the list adds the row itself while the
        // parent still supplies its layout params.
        return new TextRowHolder(inflater.inflate(R.layout.answer_ask_complain_status_item, parent, false));
    }

    /**
     * Compares the code with each ComplainRoleEnum value in turn and returns that role's string.
     * Any other code, such as 0, gets the common role string.
     */
    static int roleName(int role) {
        if (role == com.lanvovo.dashi.answer.complain.enums.ComplainRoleEnum.USER.getCode()) {
            return R.string.answer_ask_complain_user_role;
        } else if (role == com.lanvovo.dashi.answer.complain.enums.ComplainRoleEnum.TEACHER.getCode()) {
            return R.string.answer_ask_complain_teacher_role;
        } else if (role == com.lanvovo.dashi.answer.complain.enums.ComplainRoleEnum.PLATFORM.getCode()) {
            return R.string.answer_ask_complain_platform_role;
        }
        return R.string.answer_ask_complain_common_role;
    }
}
