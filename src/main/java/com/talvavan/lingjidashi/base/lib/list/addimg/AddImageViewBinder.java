/*
 * Supplies the list row for a picture that has already been chosen. onCreateViewHolder inflates a
 * layout holding the picture and a delete button. onBindViewHolder loads the ImageItem's URL
 * through the shared ImageLoader2 instance and wires the delete button to OnPictureDeleteListener.
 * The binder never removes anything itself: the listener gets the row's position and item and must
 * update the list.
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

import mmc.image.ImageLoader2;

public class AddImageViewBinder extends BaseViewBinder2<ImageItem, AddImageViewBinder.AddImageViewHolder> {

    /**
     * Called when a row's delete button is tapped, with the adapter position at tap time and the
     * ImageItem bound to that row.
     */
    public interface OnPictureDeleteListener {

        void onPictureDelete(int position, ImageItem item);
    }

    private FragmentActivity activity;
    private ImageLoader2 imageLoader;
    private OnPictureDeleteListener listener;

    public AddImageViewBinder(FragmentActivity activity, OnPictureDeleteListener listener) {
        this.activity = activity;
        this.listener = listener;
        // One loader instance from ImageLoader2.getInstance serves every bind of this binder.
        imageLoader = ImageLoader2.getInstance();
    }

    @NonNull
    @Override
    protected AddImageViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.base_item_add_picture, parent, false);
        return new AddImageViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull final AddImageViewHolder holder, @NonNull final ImageItem item) {
        imageLoader.display(getActivity(), item.getUrl(), holder.picture, -1);
        holder.deletePicture.setOnClickListener(new ViewClickUtil.LoginClickListener() {
            @Override
            public void onViewClick(View v) {
                if (AddImageViewBinder.this.listener != null) {
                    // The position is read at tap time, not at bind time, so a row shifted by
                    // earlier deletions reports its current place; item stays the one captured at
                    // bind.
                    AddImageViewBinder.this.listener.onPictureDelete(holder.getAdapterPosition(), item);
                }
            }
        });
    }

    public FragmentActivity getActivity() {
        return activity;
    }

    static class AddImageViewHolder extends RViewHolder {

        private ImageView picture;
        private ImageView deletePicture;

        AddImageViewHolder(View itemView) {
            super(itemView.getContext(), itemView);
            this.picture = (ImageView) getView(R.id.picture);
            this.deletePicture = (ImageView) getView(R.id.delete_picture);
        }
    }
}
