/*
 * Renders a vertical menu of user operations. Each row shows the model's operation name in the
 * model's own color, draws a divider below itself unless it is the last row, and hands its model
 * to OnOperationClickListener when clicked. Row appearance depends entirely on the model, so
 * callers set the name, the color and the last-row flag before binding.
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
import com.talvavan.lingjidashi.base.lib.OnClickCallback;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

/**
 * des:用户操作item
 */
public class UserOperationAdapter extends BaseViewBinder2<UserOperationModel, UserOperationAdapter.ViewHolder> {

    public interface OnOperationClickListener {
        void onOperationClick(UserOperationModel model);
    }

    private OnOperationClickListener listener;

    public UserOperationAdapter(OnOperationClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        return new ViewHolder(inflater.getContext(), inflater.inflate(R.layout.live_room_user_operation_item, viewGroup, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull final UserOperationModel model) {
        viewHolder.operationView.setText(model.getOperationName());
        // The model supplies a color resource id, not a color value, and it is resolved through
        // the holder's getColor before use.
        int operationColor = model.getOperationColor();
        viewHolder.operationView.setTextColor(viewHolder.getColor(operationColor));

        // Only rows whose model reports isLast hide the divider; if no model carries the flag, the
        // final row still draws one.
        viewHolder.dividerView.setVisibility(model.isLast() ? View.GONE : View.VISIBLE);

        viewHolder.itemView.setOnClickListener(new OnClickCallback() {
            @Override
            public void onViewClick(View v) {
                if (listener != null) {
                    listener.onOperationClick(model);
                }
            }
        });
    }

    static class ViewHolder extends RViewHolder {
        private final TextView operationView;
        private final View dividerView;

        /**
         * Takes the context separately; onCreateViewHolder passes in the inflater's context.
         */
        ViewHolder(Context context, View itemView) {
            super(context, itemView);
            operationView = (TextView) getView(R.id.operation);
            dividerView = getView(R.id.divider);
        }
    }
}
