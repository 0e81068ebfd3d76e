/*
 * Shows the complaint description the user wrote in the shared timeline row, with no role heading.
 */
package com.lanvovo.dashi.answer.complain.binder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.answer.complain.model.TypedContent;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;

/**
 * The description the user wrote with the complaint.
 */
public class TypedContentBinder extends BaseViewBinder2<TypedContent, TextRowHolder> {
    private final FragmentActivity activity;

    public TypedContentBinder(FragmentActivity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    protected TextRowHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return TextRowHolder.create(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull TextRowHolder holder, @NonNull TypedContent model) {
        // This row has no author label, so the heading is hidden; GONE also frees the heading's
        // space, leaving only the body line to take room.
        holder.heading.setVisibility(View.GONE);
        holder.body.setText(model.getContent());
    }
}
