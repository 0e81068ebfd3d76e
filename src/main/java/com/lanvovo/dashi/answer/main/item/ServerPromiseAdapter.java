/*
 * Renders a promise model as a row that holds a nested four-column grid of service tips. Each row
 * holder builds its own inner list and RAdapter once, and registers ServerPromiseItemAdapter for
 * ServerCategoryModel.ItemModel entries. Every bind then replaces that list's contents and
 * refreshes the grid. The activity given to the constructor is passed into each holder for the
 * grid layout and the inner binder.
 */
package com.lanvovo.dashi.answer.main.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.main.model.ServerCategoryModel;
import com.lanvovo.dashi.answer.main.model.ServerPromiseModel;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.login.AppConfig;
import com.talvavan.lingjidashi.base.lib.utils.DensityUtils;

import me.drakeet.multitype.Items;

public class ServerPromiseAdapter extends BaseViewBinder2<ServerPromiseModel, ServerPromiseAdapter.ServerPromiseViewHolder> {
    private FragmentActivity activity;


    public ServerPromiseAdapter(FragmentActivity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    protected ServerPromiseViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.answer_server_promise_item, parent, false);
        return new ServerPromiseViewHolder(view, activity);
    }

    @Override
    protected void onBindViewHolder(@NonNull ServerPromiseViewHolder holder, @NonNull ServerPromiseModel serverPromise) {
        holder.bind(serverPromise);
    }

    static class ServerPromiseViewHolder extends RViewHolder {
        private RAdapter adapter;
        private Items items;

        /**
         * The list is cleared before the input is checked. A null model or a null tip list
         * therefore leaves an empty grid, not the tips from whatever model this reused holder
         * showed before. notifyDataSetChanged runs on both paths, so the grid redraws either way.
         */
        public void bind(ServerPromiseModel serverPromise) {
            this.items.clear();
            if (serverPromise == null || serverPromise.getServiceTips() == null) {
                this.adapter.notifyDataSetChanged();
                return;
            }
            this.items.addAll(serverPromise.getServiceTips());
            this.adapter.notifyDataSetChanged();
        }

        ServerPromiseViewHolder(View itemView, FragmentActivity activity) {
            super(itemView);
            RecyclerView recyclerView = (RecyclerView) getView(R.id.top_list);
            // Tablets get 10dp of bottom padding under the grid, and phones have all padding
            // cleared.
            if (AppConfig.getInstance().isTablet()) {
                recyclerView.setPadding(0, 0, 0, DensityUtils.dp2px(recyclerView.getContext(), 10.0F));
            } else {
                recyclerView.setPadding(0, 0, 0, 0);
            }
            // The holder owns this list and adapter for its whole lifetime, and binds only change
            // the list contents.
            this.items = new Items();
            this.adapter = new RAdapter(this.items);
            this.adapter.register(ServerCategoryModel.ItemModel.class, new ServerPromiseItemAdapter(activity));
            // The grid has four columns, so six tips lay out as a row of four and a row of two.
            recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
            recyclerView.setAdapter(this.adapter);
        }
    }
}
