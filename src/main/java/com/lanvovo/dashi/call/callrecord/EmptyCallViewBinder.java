/*
 * Binds the empty-records item: the holder inflates call_record_empty_item, and each bind puts a
 * click listener on the refresh button that runs the action given at construction.
 */
package com.lanvovo.dashi.call.callrecord;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.call.R;
import com.lanvovo.dashi.call.model.EmptyCallModel;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

import kotlin.jvm.functions.Function0;

import oms.mmc.listener.ViewClickListener;

/**
 * The empty-records card above the recommended teachers; "换一批" asks for another random four.
 */
public class EmptyCallViewBinder extends BaseViewBinder2<EmptyCallModel, EmptyCallViewBinder.EmptyHolder> {
    /**
     * Given by the list owner; its return value is ignored, only the effect of invoking it
     * matters.
     */
    private final Function0 refreshAction;

    public EmptyCallViewBinder(Function0 refreshAction) {
        this.refreshAction = refreshAction;
    }

    @NonNull
    @Override
    protected EmptyHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the list adds the item view to the parent itself.
        return new EmptyHolder(inflater.inflate(R.layout.call_record_empty_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull EmptyHolder holder, @NonNull EmptyCallModel model) {
        // The listener is set again on every bind and replaces the earlier one on the same view;
        // the model's contents are never read.
        holder.itemView.findViewById(R.id.call_refresh_teachers).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                refreshAction.invoke();
            }
        });
    }

    static class EmptyHolder extends RViewHolder {
        EmptyHolder(View itemView) {
            super(itemView);
        }
    }
}
