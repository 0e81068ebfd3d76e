/*
 * Binds a ComplainReplyModel into the shared timeline row. The heading names who replied, using
 * TextRowHolder.roleName, and the body shows the reply text as given.
 */
package com.lanvovo.dashi.answer.complain.binder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.answer.complain.model.ComplainReplyModel;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;

/**
 * A teacher's or the platform's reply on the complaint timeline.
 */
public class ComplainReplyBinder extends BaseViewBinder2<ComplainReplyModel, TextRowHolder> {
    private final FragmentActivity activity;

    public ComplainReplyBinder(FragmentActivity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    protected TextRowHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return TextRowHolder.create(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull TextRowHolder holder, @NonNull ComplainReplyModel model) {
        // A role code that matches no ComplainRoleEnum value falls back to the common role label
        // rather than failing.
        holder.heading.setText(activity.getString(TextRowHolder.roleName(model.getRole())));
        holder.body.setText(model.getReply());
    }
}
