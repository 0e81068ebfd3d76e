/*
 * Shows an add-picture tile whose whole row is clickable and reports taps through
 * OnAddClickListener, leaving the response to the listener. The bound ValueModel is never read, so
 * every row inflates the same layout and acts the same, and the holder looks up no child views.
 */
package com.talvavan.lingjidashi.base.lib.list.imagepicker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.talvavan.lingjidashi.base.R;
import com.talvavan.lingjidashi.base.lib.ViewCallbacks;
import com.talvavan.lingjidashi.base.lib.list.MultiTypeLingAdapter;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

public class DefaultAddPictureAdapter extends MultiTypeLingAdapter<ValueModel, DefaultAddPictureAdapter.ViewHolder> {
    private OnAddClickListener listener;
    private FragmentActivity activity;

    /**
     * A null listener makes taps on the tile do nothing.
     */
    public DefaultAddPictureAdapter(FragmentActivity activity, boolean fromMineMark,
                                    OnAddClickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public FragmentActivity getActivity() {
        return this.activity;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.base_item_add_picture_default, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ValueModel item) {
        // The click handler is set on itemView, so a tap anywhere on the tile counts, and it is
        // set again on each bind because holders are recycled.
        holder.itemView.setOnClickListener(new ViewCallbacks.OnClickCallback() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onAddClick();
                }
            }
        });
    }

    static class ViewHolder extends RViewHolder {
        ViewHolder(View itemView) {
            super(itemView.getContext(), itemView);
        }
    }

    /**
     * The callback takes no arguments, so callers learn only that adding was requested.
     */
    public interface OnAddClickListener {
        void onAddClick();
    }
}
