/*
 * Binds an FM programme row: the item's content as title, its like value as the play total, and
 * its background block and top icon as pictures. A tap first reports the row through the optional
 * listener, passing the author's id and the item id, then opens the programme's album through the
 * FM service. Either step is skipped when its listener or service is absent.
 */
package com.lanvovo.dashi.home.recomm.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.home.R;
import com.lanvovo.dashi.service.fm.FMService;
import com.lanvovo.dashi.service.home.HomeRecommModel;
import com.lanvovo.dashi.service.login.User;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;

import mmc.image.ImageLoader2;

/**
 * An FM programme row of the recommendation feed. A tap reports it and opens the programme.
 */
public class FMViewBinder extends BaseViewBinder2<HomeRecommModel, FMViewBinder.ViewHolder> {

    /**
     * Receives the author's id as sid, or null when the item has no user, and the item's own id.
     */
    public interface OnItemClickListener {
        void onItemClick(String sid, String itemId);
    }

    private final FragmentActivity activity;
    private final OnItemClickListener listener;

    public FMViewBinder(FragmentActivity activity, OnItemClickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.home_list_item_fm, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HomeRecommModel item) {
        // Read at bind time and captured by the click, so the reported id belongs to the item
        // bound to this holder.
        User user = item.getUser();
        holder.title.setText(item.getContent());
        holder.playTotal.setText(item.getLike());
        ImageLoader2.getInstance().load(activity, item.getBackgroundBlock(), holder.pic, 0);
        ImageLoader2.getInstance().load(activity, item.getTopIcon(), holder.tag, 0);
        // Set again on every bind, so a reused holder reports and opens its current item.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(user != null ? user.getId() : null, item.getId());
            }
            // Looked up per tap; without a registered FM service the tap only reports.
            FMService fmService = ServiceRouter.getService("/fms/main");
            if (fmService != null) {
                fmService.enterAlbum(item.getId());
            }
        });
    }

    public static class ViewHolder extends RViewHolder {
        final TextView title;
        final TextView playTotal;
        final ImageView pic;
        final ImageView tag;

        public ViewHolder(View itemView) {
            super(itemView.getContext(), itemView);
            title = getView2(R.id.title);
            playTotal = getView2(R.id.play_total);
            pic = getView2(R.id.pic);
            tag = getView2(R.id.tag);
        }
    }
}
