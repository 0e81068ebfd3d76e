/*
 * Shows how many rewards a teacher's live room received. On tap, it packs the room's ids into a
 * Bundle and hands it to the page's TeaCenterUI callback, which does the routing. The binder
 * starts no screen itself, and it uses the activity only to format the count string.
 */
package com.lanvovo.dashi.ucenter.tcenter.item;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.ucenter.R;
import com.lanvovo.dashi.ucenter.tcenter.client.TeaCenterClient2.TeaCenterUI;
import com.lanvovo.dashi.ucenter.tcenter.model.RewardListModel;

import me.drakeet.multitype.ItemViewBinder;

/**
 * The rewards a teacher's live room got: how many; a tap opens the room's reward ranking with the
 * extras the live room passes to it (room id, live id, host, whether it is the host's own).
 */
public class RewardListViewBinder extends ItemViewBinder<RewardListModel, RewardListViewBinder.ViewHolder> {

    private final FragmentActivity activity;
    private final TeaCenterUI ui;

    public RewardListViewBinder(FragmentActivity activity, TeaCenterUI ui) {
        this.activity = activity;
        this.ui = ui;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.ucenter_reward_list_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull RewardListModel item) {
        // The reward number is passed as the format argument of the count string resource.
        holder.countView.setText(activity.getString(R.string.ucenter_reward_count, item.getLiveRewardNumber()));
        holder.itemView.setOnClickListener(v -> {
            // The bundle is built fresh on each tap from the bound item, so it carries that item's
            // values at tap time. The key strings are the contract with whatever consumes the
            // bundle, so changing one here alone breaks that hand-off.
            Bundle bundle = new Bundle();
            bundle.putString("extra_l_id", item.getRoomId());
            bundle.putString("extra_live_id", item.getLiveId());
            bundle.putString("extra_u_id", item.getTeacherId());
            // This extra is a boolean, while the other three are strings.
            bundle.putBoolean("extra_is_host", item.isMine());
            // Routing is left to the page's callback, which receives the finished bundle.
            ui.onRewardListRoute(bundle);
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView countView;

        ViewHolder(View itemView) {
            super(itemView);
            countView = itemView.findViewById(R.id.reward_list_count);
        }
    }
}
