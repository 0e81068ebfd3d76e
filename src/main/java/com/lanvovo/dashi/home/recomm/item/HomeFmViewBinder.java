/*
 * Binds a recommended FM programme: title, like count, and a selected title when the programme is
 * marked as playing. A tap hands the whole item to the play callback, then marks this programme as
 * playing and selects its title, then asks the FM service to start it in the live player. Because
 * the playing flag lives on the data, a rebind after scrolling shows the same highlight.
 */
package com.lanvovo.dashi.home.recomm.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.home.R;
import com.lanvovo.dashi.home.recomm.model.HomeRecommendModel;
import com.lanvovo.dashi.service.fm.FMService;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;

import kotlin.jvm.functions.Function1;

/**
 * A recommended FM programme. A tap marks it as playing, hands it to the play action (which
 * clears the previous one) and starts it in the FM live player.
 */
public class HomeFmViewBinder extends BaseViewBinder2<HomeRecommendModel, HomeFmViewBinder.ViewHolder> {

    /**
     * A raw callback; it gets the whole item and its return value is ignored.
     */
    private final Function1 onPlay;

    public HomeFmViewBinder(Function1 onPlay) {
        this.onPlay = onPlay;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.home_common_fm_item, parent, false));
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HomeRecommendModel item) {
        HomeRecommendModel.Data data = item.getData();
        // Rows with no data are left unbound, so no text or click is set for them.
        if (data == null) {
            return;
        }
        holder.name.setText(data.getTitle());
        holder.playCount.setText(String.valueOf(data.getLikeCount()));
        // Drives the highlighted look from the stored flag rather than from the tap alone, so
        // recycled holders show the right state.
        holder.name.setSelected(data.isPlaying());
        holder.itemView.setOnClickListener(v -> {
            if (onPlay != null) {
                // Runs before this row's flag is set, so a callback that clears the previous
                // programme's flag cannot unmark the one just tapped.
                onPlay.invoke(item);
            }
            data.setPlaying(true);
            holder.name.setSelected(true);
            FMService fmService = ServiceRouter.getService("/fms/main");
            if (fmService != null) {
                // The programme id is passed for both id arguments, with "audio" as the type.
                fmService.goFMLive("audio", data.getId(), data.getId());
            }
        });
    }

    public static class ViewHolder extends RViewHolder {
        final TextView name;
        final TextView playCount;

        public ViewHolder(View itemView) {
            super(itemView.getContext(), itemView);
            name = getView2(R.id.fm_name);
            playCount = getView2(R.id.play_count);
        }
    }
}
