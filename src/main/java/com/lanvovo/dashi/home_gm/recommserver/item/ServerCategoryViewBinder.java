/*
 * Binds a server-category block made of two grids: top items in 4 columns and child items in 5
 * columns. For each bound model it builds one tab list, top categories first and then child
 * categories. Each tab carries the category id under "ext_data" and the category name. A click in
 * either grid reports the item name to HomeEventTracker, then passes the tab list and a tab index
 * to AnswerService, so the destination opens on the clicked category. The two nested binders draw
 * each item's icon and name and forward clicks through ItemClickListener.
 */
package com.lanvovo.dashi.home_gm.recommserver.item;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.home.HomeEventTracker;
import com.lanvovo.dashi.home.core.ServerCategoryModel;
import com.lanvovo.dashi.home_gm.R;
import com.lanvovo.dashi.service.answer.AnswerService;
import com.talvavan.lingjidashi.base.lib.ViewCallbacks;
import com.talvavan.lingjidashi.base.lib.router.RouterHelper;
import com.talvavan.lingjidashi.base.lib.base.fragment.TabInFo;
import com.talvavan.lingjidashi.base.lib.list.MultiTypeLingAdapter;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

import java.util.ArrayList;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;
import mmc.image.ImageLoader;

public class ServerCategoryViewBinder extends MultiTypeLingAdapter<ServerCategoryModel, ServerCategoryViewBinder.ViewHolder> {
    private Activity activity;
    /**
     * Looked up once by route path in the constructor. When it is null, clicks are still tracked
     * but nothing is opened.
     */
    private AnswerService answerService;

    public ServerCategoryViewBinder(Activity activity) {
        this.activity = activity;
        answerService = (AnswerService) RouterHelper.getService("/answers/main");
    }

    @NonNull
    @Override
    protected ServerCategoryViewBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.home_server_category_item, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull final ServerCategoryModel item) {
        // New layout managers and adapters are created on every bind, so a recycled holder never
        // keeps the previous model's lists or listeners.
        final Context context = holder.itemView.getContext();
        // Tab order must match the grids: indices 0 to top size - 1 are top categories, and the
        // child categories follow. For example, 3 top and 5 child items give 8 tabs, and child 0
        // is tab 3.
        final ArrayList<TabInFo> tabs = new ArrayList<>();
        for (ServerCategoryModel.ItemModel category : item.getTop()) {
            Bundle bundle = new Bundle();
            bundle.putString("ext_data", category.getId());
            tabs.add(new TabInFo("", "", bundle, category.getName()));
        }
        for (ServerCategoryModel.ItemModel category : item.getChild()) {
            Bundle bundle = new Bundle();
            bundle.putString("ext_data", category.getId());
            tabs.add(new TabInFo("", "", bundle, category.getName()));
        }
        holder.topList.setLayoutManager(new GridLayoutManager(context, 4));
        Items items = new Items();
        items.addAll(item.getTop());
        MultiTypeAdapter adapter = new RAdapter(items);
        // Top items come first in tabs, so a top grid position is used directly as the tab index.
        adapter.register(ServerCategoryModel.ItemModel.class, new TopItemViewBinder(activity, new ItemClickListener() {
            @Override
            public void onItemClick(ServerCategoryModel.ItemModel model, int pos) {
                HomeEventTracker.trackRecommendFocusClick(activity, model.getName());
                if (answerService != null) {
                    answerService.routerCategotyList(tabs, pos);
                }
            }
        }));
        holder.topList.setAdapter(adapter);
        holder.childList.setLayoutManager(new GridLayoutManager(context, 5));
        Items childlItems = new Items();
        MultiTypeAdapter childAdapter = new RAdapter(childlItems);
        childAdapter.register(ServerCategoryModel.ItemModel.class, new ChildItemViewBinder(activity, new ItemClickListener() {
            @Override
            public void onItemClick(ServerCategoryModel.ItemModel model, int pos) {
                HomeEventTracker.trackRecommendFocusClick(activity, model.getName());
                // Child tabs follow the top tabs in the tab list
                int topSize = item.getTop().size();
                if (answerService != null) {
                    // For example, with 4 top items, a click on the third child (pos 2) opens tab
                    // 6.
                    answerService.routerCategotyList(tabs, topSize + pos);
                }
            }
        }));
        holder.childList.setAdapter(childAdapter);
        childlItems.addAll(item.getChild());

    }

    /**
     * Holds the two RecyclerViews for one category block; onBindViewHolder fills both of them.
     */
    protected static class ViewHolder extends RViewHolder {

        private final RecyclerView topList;
        private final RecyclerView childList;

        ViewHolder(View view) {
            super(view);

            topList = view.findViewById(R.id.top_list);
            childList = view.findViewById(R.id.child_list);
        }
    }


    /**
     * Draws one child category cell and passes clicks to the listener supplied by the outer
     * binder, which adds the top-list offset.
     */
    protected static class ChildItemViewBinder extends MultiTypeLingAdapter<ServerCategoryModel.ItemModel, ChildItemViewBinder.ChildViewHolder> {
        private Activity activity;
        private ItemClickListener listener;

        public ChildItemViewBinder(Activity activity, ItemClickListener listener) {
            this.activity = activity;
            this.listener = listener;
        }

        @NonNull
        @Override
        protected ChildItemViewBinder.ChildViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            View root = inflater.inflate(R.layout.home_server_category_child_item, parent, false);
            return new ChildViewHolder(root);
        }

        @Override
        protected void onBindViewHolder(@NonNull final ChildViewHolder holder, @NonNull final ServerCategoryModel.ItemModel item) {
            ImageLoader.getInstance().loadImage(activity, item.getIcon(), holder.image, -1);
            holder.name.setText(item.getName());
            holder.itemView.setOnClickListener(new ViewCallbacks.OnClickCallback() {
                @Override
                public void onViewClick(View v) {
                    if (listener != null) {
                        // The position is read at click time, so it is the item's current position
                        // in the child grid, not the one it had at bind time.
                        listener.onItemClick(item, holder.getAdapterPosition());
                    }
                }
            });
        }

        static class ChildViewHolder extends RViewHolder {
            private final ImageView image;
            private final TextView name;

            public ChildViewHolder(View view) {
                super(view);
                image = getView(R.id.image);
                name = getView(R.id.name);
            }
        }
    }

    /**
     * Does the same work as ChildItemViewBinder but inflates its own layout; its click positions
     * are used directly as tab indices.
     */
    private static class TopItemViewBinder extends MultiTypeLingAdapter<ServerCategoryModel.ItemModel, TopItemViewBinder.ChildViewHolder2> {
        private Activity activity;
        private ItemClickListener listener;

        public TopItemViewBinder(Activity activity, ItemClickListener listener) {
            this.activity = activity;
            this.listener = listener;
        }

        @NonNull
        @Override
        protected TopItemViewBinder.ChildViewHolder2 onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            View root = inflater.inflate(R.layout.home_server_category_child_item2, parent, false);
            return new ChildViewHolder2(root);
        }

        @Override
        protected void onBindViewHolder(@NonNull final ChildViewHolder2 holder, @NonNull final ServerCategoryModel.ItemModel item) {
            holder.name.setText(item.getName());
            ImageLoader.getInstance().loadImage(activity, item.getIcon(), holder.image, -1);
            holder.itemView.setOnClickListener(new ViewCallbacks.OnClickCallback() {
                @Override
                public void onViewClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(item, holder.getAdapterPosition());
                    }
                }
            });
        }

        protected static class ChildViewHolder2 extends RViewHolder {
            private final ImageView image;
            private final TextView name;

            public ChildViewHolder2(View view) {
                super(view);
                image = getView(R.id.image);
                name = getView(R.id.name);
            }
        }
    }

    /**
     * pos is the adapter position within the clicked grid. The outer binder turns it into an index
     * in the combined tab list.
     */
    public interface ItemClickListener {
        void onItemClick(ServerCategoryModel.ItemModel model, int pos);
    }
}
