/*
 * Builds the newcomer gift card by inflating one sub-view per gift into a linear container at bind
 * time. Each sub-view shows the gift's title and image. On tap it passes the gift's action and
 * action content to the home service. The container is emptied at the start of every bind.
 */
package com.lanvovo.dashi.home.recomm.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.home.R;
import com.lanvovo.dashi.home.dialog.model.NewComerModel;
import com.lanvovo.dashi.service.home.HomeService;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;

import mmc.image.ImageLoader2;

/**
 * The newcomer gift card: one entry per gift, each opening its action.
 */
public class NewComerViewBinder extends BaseViewBinder2<NewComerModel, NewComerViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.home_recomm_new_comer_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull NewComerModel item) {
        // Emptying first matters because holders are recycled; without it, the gifts of an earlier
        // card would stay and new ones would pile up after them.
        holder.container.removeAllViews();
        // A null gift list leaves the card empty after the clear.
        if (item.getDataList() == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(holder.getContext2());
        for (NewComerModel.Item gift : item.getDataList()) {
            // Inflating with attachToRoot false lets the container's layout params apply; the view
            // is added explicitly at the end of the loop.
            View view = inflater.inflate(R.layout.home_recomm_new_comer_sub_item, holder.container, false);
            ((TextView) view.findViewById(R.id.new_comer_title)).setText(gift.getTitle());
            ImageLoader2.getInstance().load(holder.getContext2(), gift.getImage(), (ImageView) view.findViewById(R.id.new_comer_image), 0);
            view.setOnClickListener(v -> {
                HomeService homeService = ServiceRouter.getService("/homes/main");
                if (homeService != null) {
                    // The home service interprets the action; when the service is absent, the tap
                    // is ignored.
                    homeService.msgHandle(gift.getAction(), gift.getActionContent());
                }
            });
            holder.container.addView(view);
        }
    }

    public static class ViewHolder extends RViewHolder {
        final LinearLayout container;

        public ViewHolder(View itemView) {
            super(itemView.getContext(), itemView);
            container = getView2(R.id.new_comer_container);
        }
    }
}
