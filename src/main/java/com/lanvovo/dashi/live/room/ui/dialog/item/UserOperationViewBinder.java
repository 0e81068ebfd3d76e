/*
 * Binds UserOperationModel entries into a list of text actions, each showing its own name and text
 * color above a divider. The last entry hides its divider, and an entry flagged as hidden becomes
 * invisible. A tap passes the entry to the OperationListener given at construction, through
 * ViewClickUtil.LoginClickListener.
 */
package com.lanvovo.dashi.live.room.ui.dialog.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.ui.dialog.model.UserOperationModel;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

public class UserOperationViewBinder extends BaseViewBinder2<UserOperationModel, UserOperationViewBinder.ViewHolder> {
    /**
     * May be null, in which case taps do nothing.
     */
    private OperationListener callback;

    public UserOperationViewBinder(OperationListener callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.getContext(), inflater.inflate(R.layout.live_room_user_operation_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final UserOperationModel item) {
        holder.operationView.setText(item.getOperationName());
        int operationColor = item.getOperationColor();
        // The model's color value is passed through holder.getColor2 before being applied, rather
        // than used directly as the text color.
        holder.operationView.setTextColor(holder.getColor2(operationColor));
        // GONE on the last entry removes the divider and its space, so no line trails the final
        // action.
        holder.dividerView.setVisibility(item.isLast() ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener(new ViewClickUtil.LoginClickListener() {
            @Override
            public void onLoginClick(View view) {
                if (callback != null) {
                    callback.onOperationClick(item);
                }
            }
        });
        // Visibility is set in both branches because rows are reused, and INVISIBLE rather than
        // GONE keeps the hidden row's space in the layout.
        if (item.isHide()) {
            holder.itemView.setVisibility(View.INVISIBLE);
        } else {
            holder.itemView.setVisibility(View.VISIBLE);
        }
    }

    static class ViewHolder extends RViewHolder {
        private final TextView operationView = (TextView) getView2(R.id.operation);
        private final View dividerView = getView2(R.id.divider);

        ViewHolder(Context context, View itemView) {
            super(context, itemView);
        }
    }

    /**
     * Implemented by the host; receives the model of the tapped action.
     */
    public interface OperationListener {
        void onOperationClick(UserOperationModel operation);
    }
}
