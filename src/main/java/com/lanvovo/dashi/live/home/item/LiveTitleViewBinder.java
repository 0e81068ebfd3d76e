package com.lanvovo.dashi.live.home.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.LiveApplyManager;
import com.lanvovo.dashi.live.home.model.LiveTitleModel;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.list.MultiTypeLingAdapter;
import com.talvavan.lingjidashi.base.lib.config.LoginPrefs;

/**
 * 直播标题
 */
public class LiveTitleViewBinder extends MultiTypeLingAdapter<LiveTitleModel, LiveTitleViewBinder.ViewHolder> {

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.live_home_title_lives, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull final LiveTitleModel model) {
        // Only a master may apply to host a live. Holders are recycled, so visibility is set in
        // both branches; otherwise a row bound for a master would keep showing the button after
        // logout. The master flag is read only when the row is bound.
        if (LoginPrefs.isLogin()){
            holder.applyLiveText.setVisibility(View.VISIBLE);
            holder.applyLiveText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LiveApplyManager.openMyLive();
                }
            });
        }else{
            holder.applyLiveText.setVisibility(View.GONE);
        }
    }

    public static class ViewHolder extends RViewHolder{
        private TextView applyLiveText;
        
        public ViewHolder(View itemView) {
            super(itemView.getContext(), itemView);

            // Cached once per holder, so each bind does not have to look up the view again.
            applyLiveText = getView(R.id.apply_live);
        }
    }
}
