/*
 * Supplies the "add picture" tile in a list. onCreateViewHolder inflates the tile layout.
 * onBindViewHolder picks one of two drawables from the AddImageDefault item's isNine flag and
 * sends taps on the whole row to the OnAddImageClickListener given at construction. The binder
 * only reports the tap, and the listener decides what follows.
 */
package com.talvavan.lingjidashi.base.lib.list.addimg;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.talvavan.lingjidashi.base.R;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

public class AddImageDefaultViewBinder extends BaseViewBinder2<AddImageDefault, AddImageDefaultViewBinder.AddImageDefaultViewHolder> {

    /**
     * Callback for a tap on the tile; the argument is the row's itemView, not the inner image.
     */
    public interface OnAddImageClickListener {
        void onAddImageClick(View view);
    }

    private FragmentActivity activity;
    private OnAddImageClickListener listener;

    /**
     * callback may be null; the click handler checks it before each call, so taps are then
     * ignored.
     */
    public AddImageDefaultViewBinder(FragmentActivity activity, boolean recommend, OnAddImageClickListener callback) {
        this.activity = activity;
        this.listener = callback;
    }

    @NonNull
    @Override
    protected AddImageDefaultViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.base_item_add_picture_default, parent, false);
        return new AddImageDefaultViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull final AddImageDefaultViewHolder holder, @NonNull AddImageDefault addImagDefault) {
        // The drawable is set on every bind because holders are recycled, and a previous item's
        // choice would otherwise stay.
        if (addImagDefault.isNine()) {
            holder.image.setImageResource(R.drawable.base_item_add_picture_nine);
        } else {
            holder.image.setImageResource(R.drawable.base_item_add_picture);
        }
        // Each bind attaches a new listener, replacing the one left from the holder's previous
        // item.
        holder.itemView.setOnClickListener(new ViewClickUtil.LoginClickListener() {
            @Override
            public void onViewClick(View v) {
                if (AddImageDefaultViewBinder.this.listener != null) {
                    AddImageDefaultViewBinder.this.listener.onAddImageClick(holder.itemView);
                }
            }
        });
    }

    public FragmentActivity getActivity() {
        return activity;
    }

    static class AddImageDefaultViewHolder extends RViewHolder {

        private ImageView image;

        /**
         * Resolves the R.id.image child once at creation; binds then only change its drawable.
         */
        AddImageDefaultViewHolder(View itemView) {
            super(itemView.getContext(), itemView);
            this.image = (ImageView) getView(R.id.image);
        }
    }
}
