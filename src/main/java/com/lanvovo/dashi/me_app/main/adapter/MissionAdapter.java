/*
 * Supplies the mission row for a MultiType list of MeItem entries. onCreateViewHolder inflates the
 * mission layout without attaching it to the parent, and the holder only wraps that view.
 * onBindViewHolder leaves the view as inflated, so every row looks the same whatever MeItem it
 * gets.
 */
package com.lanvovo.dashi.me_app.main.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.me_app.R;
import com.lanvovo.dashi.me_app.main.MeItem;

import me.drakeet.multitype.ItemViewBinder;

public class MissionAdapter extends ItemViewBinder<MeItem, MissionAdapter.MissionViewHolder> {

    @Override
    protected MissionViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.me_main_item_mission, parent, false);
        return new MissionViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(MissionViewHolder holder, MeItem item) {

    }

    static class MissionViewHolder extends RecyclerView.ViewHolder {

        MissionViewHolder(View itemView) {
            super(itemView);
        }
    }
}
