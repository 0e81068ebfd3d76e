/*
 * Renders the cancel row of a bottom-sheet list. onCreateViewHolder inflates the row layout and
 * caches its name TextView, and onBindViewHolder fills in the text and attaches a click listener
 * that passes the bound model to the CancelClickCallback. The callback field is read only when a
 * click happens, so a callback swapped in through setCancelCallback after binding also receives
 * clicks from rows already on screen.
 */
package com.talvavan.lingjidashi.base.lib.view.bottomsheet.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.talvavan.lingjidashi.base.R;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.view.bottomsheet.model.CancelOperationModel;

/**
 * This is a CancelOperation ViewBinder
 *
 */
public class CancelOperationViewBinder extends BaseViewBinder2<CancelOperationModel, CancelOperationViewBinder.ViewHolder> {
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

    public interface CancelClickCallback {
        void onCancelClicked(CancelOperationModel cancelModel);
    }

    /**
     * May be null, either from the constructor or from setCancelCallback; a click is then ignored
     * because the listener checks the field before calling it.
     */
    private CancelClickCallback cancelCallback;

    private LifecycleOwner lifecycleOwner;

    public CancelOperationViewBinder(LifecycleOwner lifecycleOwner, CancelClickCallback clickCancelCallback) {
        this.lifecycleOwner = lifecycleOwner;
        this.cancelCallback = clickCancelCallback;
    }

    public void setCancelCallback(CancelClickCallback cancelCallback) {
        this.cancelCallback = cancelCallback;
    }

    @Override
    protected @NonNull
    ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the row itself; parent only
        // supplies the layout params.
        return new ViewHolder(inflater.getContext(), inflater.inflate(R.layout.base_bottom_sheet_cancel_operation_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final CancelOperationModel model) {
        // A null cancel name falls back to the base_cancel string resource, so a model with no
        // custom label still shows default text.
        if (model.getCancelName() != null) {
            holder.nameView.setText(model.getCancelName());
        } else {
            holder.nameView.setText(holder.getContext2().getResources().getString(R.string.base_cancel));
        }
        // A new listener is set on every bind and replaces the one from the view's previous model,
        // so a recycled row reports the model it currently shows.
        holder.itemView.setOnClickListener(new ViewClickUtil.LoginClickListener() {
            @Override
            public void onViewClick(View view) {
                if (CancelOperationViewBinder.this.cancelCallback != null) {
                    CancelOperationViewBinder.this.cancelCallback.onCancelClicked(model);
                }
            }
        });
    }

}
