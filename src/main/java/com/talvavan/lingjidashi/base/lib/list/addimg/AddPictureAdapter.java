/*
 * Binds picture items into a grid or list cell, loading each thumbnail URL into the picture view
 * through a shared image loader. The cell's delete button reports the item and its adapter
 * position to the callback. The holder finds both image views once, when it is created. Binding
 * then only loads the image and replaces the click handler.
 */
package com.talvavan.lingjidashi.base.lib.list.addimg;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.talvavan.lingjidashi.base.R;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.listener.ViewClickListener;

import mmc.image.ImageLoader2;

public class AddPictureAdapter extends BaseViewBinder2<Images, AddPictureAdapter.PictureViewHolder> {
    /**
     * May be null; clicks are then ignored.
     */
    private OnItemClickListener listener;
    private FragmentActivity activity;
    private ImageLoader2 imageLoader;

    public AddPictureAdapter(FragmentActivity activity, OnItemClickListener callback) {
        this.activity = activity;
        this.listener = callback;
        // Gets the loader through getInstance once, here in the constructor, and reuses it for
        // every bind.
        this.imageLoader = ImageLoader2.getInstance();
    }

    @NonNull
    @Override
    protected PictureViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.base_item_add_picture, parent, false);
        return new PictureViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull final PictureViewHolder holder, @NonNull final Images item) {
        imageLoader.load(getActivity(), item.getThumbUrl(), holder.pictureView, -1);

        // A new handler is set on each bind, so a recycled holder reports the item bound most
        // recently, not an earlier one.
        holder.deleteView.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                if (listener != null) {
                    // The position is read when the click happens, so it follows moves. It can be
                    // RecyclerView.NO_POSITION while a removal is still pending layout.
                    listener.onItemClick(holder.getAdapterPosition(), item);
                }
            }
        });
    }

    public FragmentActivity getActivity() {
        return activity;
    }

    static class PictureViewHolder extends RViewHolder {
        private ImageView pictureView;
        private ImageView deleteView;

        PictureViewHolder(View itemView) {
            // The two views are cached here, so a bind does no lookups.
            super(itemView.getContext(), itemView);
            this.pictureView = getView2(R.id.picture);
            this.deleteView = getView2(R.id.delete_picture);
        }
    }

    public interface OnItemClickListener {

        void onItemClick(int position, Images item);
    }
}
