/*
 * Each row inflates the add-picture layout, and its holder looks up the picture and delete views
 * once when it is created. Binding loads the item's image through a single loader instance, with
 * the activity as context. It also wires the delete icon to the listener, which gets the row's
 * position and model. Tapping the image itself does nothing here.
 */
package com.lanvovo.dashi.answer.report;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.answer.R;
import com.talvavan.lingjidashi.base.lib.ViewCallbacks;
import com.talvavan.lingjidashi.base.lib.list.imagepicker.TextModel;
import com.talvavan.lingjidashi.base.lib.list.MultiTypeLingAdapter;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import mmc.image.ImageLoader;

/**
 * Shows picked images, one per TextModel, whose text is passed to the image loader as the source.
 */
public class PictureAdapter extends MultiTypeLingAdapter<TextModel, PictureAdapter.PictureViewHolder> {
    private FragmentActivity activity;
    private OnPictureClickListener listener;
    private ImageLoader imageLoader;

    public PictureAdapter(FragmentActivity activity, OnPictureClickListener listener) {
        this.activity = activity;
        this.listener = listener;
        // Fetched once at construction and reused by every bind.
        this.imageLoader = ImageLoader.getInstance();
    }

    public FragmentActivity getActivity() {
        return activity;
    }

    @Override
    @NonNull
    protected PictureViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.answer_report_add_picture, parent, false);
        return new PictureViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull PictureViewHolder holder, @NonNull TextModel item) {
        // Runs on every bind, so a recycled holder's picture is replaced by the newly bound item's
        // image.
        imageLoader.display(getActivity(), item.getText(), holder.picture, -1);
        // Only the delete icon gets a handler; taps elsewhere in the row are not reported.
        holder.deletePicture.setOnClickListener(new ViewCallbacks.OnClickCallback() {
            @Override
            public void onViewClick(View view) {
                if (listener != null) {
                    // The position is read when the tap happens rather than captured at bind time,
                    // so it follows the row's current place after earlier rows are removed.
                    listener.onItemClick(holder.getAdapterPosition(), item);
                }
            }
        });
    }

    static class PictureViewHolder extends RViewHolder {

        private ImageView picture;
        private ImageView deletePicture;

        PictureViewHolder(View itemView) {
            super(itemView.getContext(), itemView);
            // Looked up once here so later binds do not search the view tree again.
            picture = getView(R.id.picture);
            deletePicture = getView(R.id.delete_picture);
        }
    }

    /**
     * Receives the adapter position read at tap time together with the model that was bound to
     * that row.
     */
    public interface OnPictureClickListener {
        void onItemClick(int position, TextModel item);
    }
}
