/*
 * Renders the hot-consult card: a header with a right-side link above a nested two-column grid,
 * and each bind copies the model's list into that grid. The view holder builds its grid adapter
 * once, registering two binders for HomeRecommModel and letting each item's show type pick which
 * one draws it. The right link opens the detail route only while the list has entries.
 */
package com.lanvovo.dashi.answer.main.baidu.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.answer.AnswerNavigator;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.main.baidu.RecomTypeEnum;
import com.lanvovo.dashi.answer.main.baidu.model.HotConsultModel;
import com.lanvovo.dashi.service.home.HomeRecommModel;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.ViewCallbacks.ClickListener;

import me.drakeet.multitype.Items;

/**
 * 热门咨询实现
 *
 */
public class HotConsultAdapter extends BaseViewBinder2<HotConsultModel, HotConsultAdapter.HotConsultViewHolder> {
    @Override
    @NonNull
    protected HotConsultViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new HotConsultViewHolder(inflater.inflate(R.layout.answer_ask_home_hot_consult_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull HotConsultViewHolder holder, @NonNull HotConsultModel item) {
        // The grid is refilled on every bind; with an empty list the click listener is cleared.
        holder.bindItems(item);
        // getLists() must not be null, since bindItems has already called addAll on it and this
        // size check dereferences it again.
        if (item.getLists().size() > 0) {
            holder.rightView.setOnClickListener(new ClickListener() {

                @Override
                public void onClickView(View view) {
                    ServiceRouter.navigation("/answer/hotconsult_detail");
                }
            });
        } else {
            holder.rightView.setOnClickListener(null);
        }
    }

    /**
     * Each holder owns its own Items list and RAdapter, both created once in the constructor, so a
     * rebind only swaps the list contents instead of rebuilding the grid.
     */
    static class HotConsultViewHolder extends RViewHolder {
        private TextView rightView;

        private Items items;
        private RAdapter adapter;

        public HotConsultViewHolder(View itemView) {
            super(itemView);

            rightView = getView2(R.id.right);

            RecyclerView rv = getView2(R.id.rv_hot_consult);
            // The cast requires the RecyclerView's context to be a FragmentActivity, because both
            // binders take it; any other context throws ClassCastException here.
            FragmentActivity activity = (FragmentActivity) rv.getContext();

            items = new Items();
            adapter = new RAdapter(items);
            // Two spans per row, so five items, for example, lay out as three rows with the last
            // one half filled.
            rv.setLayoutManager(new GridLayoutManager(rv.getContext(), 2));

            adapter.register(HomeRecommModel.class)
                    .to(
                            new LiveTypeViewBinder(activity, AnswerNavigator::liveService),
                            new ChatTypeViewBinder(activity, activity))
                    .withLinker((position, liveInfoModel) -> {
                        return RecomTypeEnum.getType(liveInfoModel.getShowType());
                    });

            rv.setAdapter(adapter);
        }

        private void bindItems(HotConsultModel item) {

            // The same Items instance was handed to RAdapter, so it is cleared and refilled in
            // place rather than replaced, and notifyDataSetChanged then redraws the whole grid
            // because every entry may have changed.
            items.clear();
            items.addAll(item.getLists());
            adapter.notifyDataSetChanged();
        }

    }
}
