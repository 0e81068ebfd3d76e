/*
 * Renders one selectable action row in the bottom-sheet list. The holder caches the row's name
 * TextView, and each bind sets its text and colour from the OperationModel. It also attaches a
 * click listener that passes that model to the OperationClickCallback given at construction.
 */
package com.talvavan.lingjidashi.base.lib.view.bottomsheet.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talvavan.lingjidashi.base.R;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.view.bottomsheet.model.OperationModel;

/**
 * This is a Operation ViewBinder
 *
 */
public class OperationViewBinder extends BaseViewBinder2<OperationModel, OperationViewBinder.ViewHolder> {
    /**
     * This is a ViewHolder
     */
    protected static class ViewHolder extends RViewHolder {
        private final TextView nameView;

        public ViewHolder(Context context, @NonNull View itemView) {
            super(context, itemView);
            this.nameView = (TextView) getView2(R.id.name);
        }
    }

    public interface OperationClickCallback {
        void onOperationClicked(OperationModel operationModel);
    }

    /**
     * Set only in the constructor and may be null; clicks on rows then do nothing.
     */
    private OperationClickCallback callback;

    public OperationViewBinder(OperationClickCallback callback) {
        this.callback = callback;
    }

    @Override
    protected @NonNull
    ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.getContext(), inflater.inflate(R.layout.base_bottom_sheet_operation_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final OperationModel model) {
        // getOperationColor must return a colour resource id, not an ARGB value, because it is
        // resolved through Resources.getColor; an id that does not exist throws
        // Resources.NotFoundException.
        holder.nameView.setTextColor(holder.getContext2().getResources().getColor(model.getOperationColor()));
        holder.nameView.setText(model.getOperationName());
        // The listener is reset on every bind so a recycled row forwards its current model, not
        // the one it was first bound with.
        holder.itemView.setOnClickListener(new ViewClickUtil.LoginClickListener() {

            @Override
            public void onViewClick(View view) {
                if (callback != null) {
                    callback.onOperationClicked(model);
                }
            }
        });
    }
}
