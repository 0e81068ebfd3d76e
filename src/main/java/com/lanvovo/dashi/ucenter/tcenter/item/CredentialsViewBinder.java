/*
 * Lays out all of a teacher's credential pictures in one row. Each bind empties the holder's
 * linear layout, then adds one square image view per credential, sized from a dimension resource
 * and spaced by a right margin, and asks the shared image loader to fill each one. A null
 * credential list leaves the row empty.
 */
package com.lanvovo.dashi.ucenter.tcenter.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.ucenter.R;
import com.lanvovo.dashi.ucenter.model.CredentialModel;
import com.lanvovo.dashi.ucenter.tcenter.model.CredentialsModel;

import me.drakeet.multitype.ItemViewBinder;
import mmc.image.ImageLoader2;

/**
 * A teacher's credentials: one picture a credential, side by side.
 */
public class CredentialsViewBinder extends ItemViewBinder<CredentialsModel, CredentialsViewBinder.ViewHolder> {

    private final FragmentActivity activity;

    /** The pages pass their lifecycle owner too; showing the pictures needs only the activity. */
    public CredentialsViewBinder(LifecycleOwner lifecycleOwner, FragmentActivity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.ucenter_credentials_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull CredentialsModel item) {
        // Clearing first matters because RecyclerView reuses holders; without it a recycled row
        // would keep the previous teacher's pictures and append the new ones after them.
        holder.imagesLayout.removeAllViews();
        if (item.getCredentials() == null) {
            return;
        }
        int size = activity.getResources().getDimensionPixelSize(R.dimen.ucenter_credential_size);
        for (CredentialModel credential : item.getCredentials()) {
            // A new view is created for each credential on every bind; an empty list adds none.
            ImageView image = new ImageView(activity);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            // The gap is an eighth of the side, by integer division: a 96 px size gives a 12 px
            // margin, and 100 px also gives 12.
            params.rightMargin = size / 8;
            holder.imagesLayout.addView(image, params);
            ImageLoader2.getInstance().displayRound(activity, credential.getCredentialImgUrl(), image, -1);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final LinearLayout imagesLayout;

        ViewHolder(View itemView) {
            super(itemView);
            imagesLayout = itemView.findViewById(R.id.credentials_images);
        }
    }
}
