/*
 * Shows one FM album as a named row. A tap looks up the FM service through the service router at
 * tap time and, if the service is found and the activity is not finishing, opens the album by its
 * id.
 */
package com.lanvovo.dashi.ucenter.tcenter.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.service.fm.FMService;
import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.ucenter.R;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;

import me.drakeet.multitype.ItemViewBinder;

/**
 * One of a teacher's FM albums: its name; a tap opens the album.
 */
public class FmViewBinder extends ItemViewBinder<User.FMModel, FmViewBinder.ViewHolder> {

    private final FragmentActivity activity;

    /** The pages pass their lifecycle owner too; opening an album needs only the activity. */
    public FmViewBinder(FragmentActivity activity, LifecycleOwner lifecycleOwner) {
        this.activity = activity;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.ucenter_fm_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull User.FMModel item) {
        holder.nameView.setText(item.getName());
        // The listener is replaced on each bind, so it refers to the item currently bound to this
        // holder.
        holder.itemView.setOnClickListener(v -> {
            // The service is looked up per tap rather than stored. A null result means no FM
            // service is registered, and the tap does nothing.
            FMService fmService = ServiceRouter.getService("/fms/main");
            // Skips opening when the activity is finishing, such as for a tap that arrives after
            // the page began closing.
            if (fmService != null && !activity.isFinishing()) {
                fmService.enterAlbum(item.getId());
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView nameView;

        ViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.fm_item_name);
        }
    }
}
