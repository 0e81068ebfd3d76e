/*
 * Every ValueModel is shown as the same placeholder tile, inflated from the default add-picture
 * layout, and a tap anywhere on the tile calls the listener's onAddClick. Binding never reads the
 * item, so each tile looks and acts alike. The adapter keeps only the activity and listener given
 * to the constructor.
 */
package com.lanvovo.dashi.answer.report;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.answer.R;
import com.talvavan.lingjidashi.base.lib.ViewCallbacks;
import com.talvavan.lingjidashi.base.lib.list.MultiTypeLingAdapter;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.list.imagepicker.ValueModel;

public class DefaultPictureAdapter extends MultiTypeLingAdapter<ValueModel, DefaultPictureAdapter.DefaultPictureViewHolder> {
    private FragmentActivity activity;
    private OnAddClickListener listener;

    /**
     * The listener may be null; taps on the tile are then ignored instead of failing.
     */
    public DefaultPictureAdapter(FragmentActivity activity, boolean isClose, OnAddClickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public FragmentActivity getActivity() {
        return activity;
    }

    @Override
    @NonNull
    protected DefaultPictureViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.answer_report_add_picture_default, parent, false);
        return new DefaultPictureViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull DefaultPictureViewHolder holder, @NonNull ValueModel item) {
        // Set on every bind because holders are recycled; the handler captures no item data, so a
        // reused tile behaves exactly like a fresh one.
        holder.itemView.setOnClickListener(new ViewCallbacks.OnClickCallback() {
            @Override
            public void onViewClick(View view) {
                if (listener != null) {
                    listener.onAddClick();
                }
            }
        });
    }

    /**
     * Holds no child view references; only the root itemView is used, as the click target.
     */
    static class DefaultPictureViewHolder extends RViewHolder {

        DefaultPictureViewHolder(View itemView) {
            super(itemView.getContext(), itemView);
        }
    }

    /**
     * No position or item is passed, since every add tile stands for the same action.
     */
    public interface OnAddClickListener {
        void onAddClick();
    }
}
