/*
 * Shows one credential picture per list item: the binder inflates a layout holding a single image
 * view, and each bind loads the model's image URL into it through the shared image loader, using
 * the activity passed in.
 */
package com.lanvovo.dashi.ucenter.tcenter.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.ucenter.R;
import com.lanvovo.dashi.ucenter.model.CredentialModel;

import me.drakeet.multitype.ItemViewBinder;
import mmc.image.ImageLoader2;

/**
 * One credential picture of a teacher (the credentials list of the older teacher page).
 */
public class CredentialViewBinder extends ItemViewBinder<CredentialModel, CredentialViewBinder.ViewHolder> {

    /**
     * Context handed to the image loader on every bind.
     */
    private final FragmentActivity activity;

    /** The page passes its lifecycle owner too; showing the picture needs only the activity. */
    public CredentialViewBinder(LifecycleOwner lifecycleOwner, FragmentActivity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.ucenter_credential_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull CredentialModel item) {
        // The picture is reloaded on each bind, so a recycled holder shows the new item's URL
        // instead of the one it showed before.
        ImageLoader2.getInstance().displayRound(activity, item.getCredentialImgUrl(), holder.imageView, -1);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;

        ViewHolder(View itemView) {
            super(itemView);
            // findViewById returns null if the layout lacks this id, so the layout and this id
            // must stay in step.
            imageView = itemView.findViewById(R.id.credential_image);
        }
    }
}
