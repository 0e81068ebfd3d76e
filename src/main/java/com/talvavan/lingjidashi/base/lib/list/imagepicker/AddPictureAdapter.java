/*
 * Shows each picked picture as a list row with a delete button, loading the image from the row's
 * TextModel text through the shared ImageLoader. The adapter does not remove rows itself; a delete
 * tap is handed to the OnDeleteListener with the row's position and model, so whoever owns the
 * listener must update the data and the adapter.
 */
package com.talvavan.lingjidashi.base.lib.list.imagepicker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.talvavan.lingjidashi.base.R;
import com.talvavan.lingjidashi.base.lib.ViewCallbacks;
import com.talvavan.lingjidashi.base.lib.list.MultiTypeLingAdapter;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

import mmc.image.ImageLoader;

public class AddPictureAdapter extends MultiTypeLingAdapter<TextModel, AddPictureAdapter.ViewHolder> {
    private FragmentActivity activity;
    private ImageLoader imageLoader;
    private OnDeleteListener listener;

    /**
     * The listener may be null, in which case delete taps are ignored.
     */
    public AddPictureAdapter(FragmentActivity activity, OnDeleteListener listener) {
        super();
        this.activity = activity;
        this.listener = listener;
        this.imageLoader = ImageLoader.getInstance();
    }

    public FragmentActivity getActivity() {
        return this.activity;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row to its parent itself.
        View itemView = inflater.inflate(R.layout.base_item_add_picture, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull TextModel item) {
        imageLoader.display(getActivity(), item.getText(), holder.picture, -1);
        holder.deletePicture.setOnClickListener(new ViewCallbacks.OnClickCallback() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The position is read when the tap happens rather than at bind time, so it
                    // follows rows that moved after binding; it can be RecyclerView.NO_POSITION if
                    // the row has already been removed.
                    listener.onDeleteClick(holder.getAdapterPosition(), item);
                }
            }
        });
    }

    static class ViewHolder extends RViewHolder {
        private ImageView picture;
        private ImageView deletePicture;

        ViewHolder(View itemView) {
            super(itemView.getContext(), itemView);
            this.picture = (ImageView) getView(R.id.picture);
            this.deletePicture = (ImageView) getView(R.id.delete_picture);
        }
    }

    public interface OnDeleteListener {
        void onDeleteClick(int position, TextModel model);
    }
}
