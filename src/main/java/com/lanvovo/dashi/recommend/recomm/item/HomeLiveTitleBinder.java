/*
 * Binds the live-section title row, whose only behaviour is a "more" link. The holder finds the
 * more_lives TextView once, and each bind sets its click listener to call the MoreCallback given
 * at construction. The HomeLiveTitleModel itself is not read.
 */
package com.lanvovo.dashi.recommend.recomm.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.recommend.R;
import com.lanvovo.dashi.recommend.recomm.model.HomeLiveTitleModel;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.Listeners.MoreCallback;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

/**
 * 推荐页面直播标题
 */
public class HomeLiveTitleBinder extends BaseViewBinder2<HomeLiveTitleModel, HomeLiveTitleBinder.ViewHolder> {
    private MoreCallback callback;

    public HomeLiveTitleBinder(MoreCallback callback){
        this.callback = callback;
    }
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return new ViewHolder(layoutInflater.inflate(R.layout.recommend_live_home_title, viewGroup, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull HomeLiveTitleModel homeLiveTitleModel) {
        // A fresh listener replaces the old one on each bind. The constructor's callback is called
        // directly, so it has to be non-null by the time the text is tapped.
        viewHolder.moreLives.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onMoreClick();
            }
        });
    }

    public static class ViewHolder extends RViewHolder {
        private TextView moreLives;
        public ViewHolder(View view) {
            super(view.getContext(), view);
            moreLives = (TextView) getView2(R.id.more_lives);
        }
    }
}
