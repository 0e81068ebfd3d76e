/*
 * Renders items of any type T as an empty, zero-height view, so they hold a position in the list
 * but show nothing. The view is built in code, and bind does no work since the row has no content
 * to update.
 */
package com.talvavan.lingjidashi.base.lib.list.empty;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

public class NoFoundPlaceholderViewBinder<T> extends BaseViewBinder2<T, NoFoundPlaceholderViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = new View(inflater.getContext());
        // Full width and 0 pixels high, so the row takes no vertical space.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                0
        );
        view.setLayoutParams(layoutParams);
        return new ViewHolder(inflater.getContext(), view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull T item) {

    }

    protected static class ViewHolder extends RViewHolder {
        public ViewHolder(Context context, View itemView) {
            super(context, itemView);
        }
    }
}
