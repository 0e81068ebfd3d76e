/*
 * Renders one server category card as two nested four-column grids: the top grid shows every top
 * item, and the child grid shows at most the first four child items. Each grid gets its own
 * adapter and item binder. gettings builds one flat tab list in the same order, top items first
 * and then the capped children, so a clicked item can be matched to its tab by index. A click
 * opens the category by name and, if the answer service was found, passes the tab list and index
 * either to AnalyticsLogger or to the service, depending on the AppConfig flag. Both item binders
 * choose images the same way.
 */
package com.lanvovo.dashi.answer.main.item;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lanvovo.dashi.answer.AnalyticsLogger;
import com.lanvovo.dashi.answer.AnswerNavigator;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.main.model.ServerCategoryModel;
import com.lanvovo.dashi.service.answer.AnswerService;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil;
import com.talvavan.lingjidashi.base.lib.base.fragment.TabInFo;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.login.AppConfig;
import mmc.image.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * The outer binder for one category row; the nested binders and adapters it creates report clicks
 * back through ItemClickListener lambdas defined here.
 */
public class ServerCategoryViewBinder extends BaseViewBinder2<ServerCategoryModel, ServerCategoryViewBinder.ViewHolder> {

    /**
     * Kept for navigation, image loading and the nested binders; every row this binder renders
     * shares this one activity.
     */
    private Activity activity;
    private AnswerService answerService;

    public ServerCategoryViewBinder(Activity activity) {
        this.activity = activity;
        // Looked up once by route path, and the result can be null, so both click callbacks check
        // it before routing or logging.
        answerService = (AnswerService) ServiceRouter.getService("/answers/main");
    }

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.answer_server_category_item, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ServerCategoryModel serverCategoryModel) {

        Context context = holder.itemView.getContext();

        // Built fresh on each bind and captured by both click lambdas, so each row's callbacks
        // index into that row's own tab list.
        ArrayList<TabInFo> tipTabs = gettings(serverCategoryModel);

        // A new layout manager and adapter are set on every bind, so a recycled holder drops the
        // previous row's items and callbacks.
        holder.topList.setLayoutManager(new GridLayoutManager(context, 4));
        Items topItems = new Items();
        topItems.addAll(serverCategoryModel.getTop());
        MultiTypeAdapter topAdapter = new RAdapter(topItems);
        topAdapter.register(ServerCategoryModel.ItemModel.class, new TopItemViewBinder(activity, (model, position) -> {

            AnswerNavigator.openCategory(activity, model.getName());

            if (answerService != null) {
                // When the flag is on, the click only goes to AnalyticsLogger and the service's
                // routing call is skipped.
                if (AppConfig.getInstance().isEnabled()) {
                    AnalyticsLogger.trackClick(tipTabs, position);
                } else {
                    answerService.routerCategotyList(tipTabs, position);
                }
            }

        }));
        holder.topList.setAdapter(topAdapter);
        holder.childList.setLayoutManager(new GridLayoutManager(context, 4));

        Items childItems = new Items();
        MultiTypeAdapter childAdapter = new RAdapter(childItems);
        childAdapter.register(ServerCategoryModel.ItemModel.class, new ChildItemViewBinder(activity, (callbackModel, position) -> {

            AnswerNavigator.openCategory(activity, callbackModel.getName());

            // Child tabs follow the top tabs in the tab list
            int offset = serverCategoryModel.getTop().size();

            if (answerService != null) {
                if (AppConfig.getInstance().isEnabled()) {
                    // Worked example: with 3 top items, a click on the child at grid position 1
                    // gives index 3 + 1 = 4, which is the second child entry that gettings
                    // appended after the three top tabs.
                    AnalyticsLogger.trackClick(tipTabs, offset + position);
                } else {
                    answerService.routerCategotyList(tipTabs, offset + position);
                }
            }

        }));
        holder.childList.setAdapter(childAdapter);
        List<ServerCategoryModel.ItemModel> child = serverCategoryModel.getChild();
        // Must match the same four-item cap in gettings; if the two differ, the child offsets
        // would point at the wrong tabs. subList gives a view over the model's list rather than a
        // new list.
        if (child != null && child.size() > 4) {
            child = child.subList(0, 4);
        }
        // With a null child list, the lower grid keeps an empty item list.
        if (child != null) {
            childItems.addAll(child);
        }
    }

    /**
     * Builds the tab list that both click callbacks index into. Each entry has two empty strings,
     * a Bundle holding the item id under "ext_data", and the item name.
     */
    @NonNull
    private ArrayList<TabInFo> gettings(@NonNull ServerCategoryModel serverCategoryModel) {
        ArrayList<TabInFo> tabTips = new ArrayList<>();
        for (ServerCategoryModel.ItemModel itemModel : serverCategoryModel.getTop()) {
            Bundle data = new Bundle();
            data.putString("ext_data", itemModel.getId());
            tabTips.add(new TabInFo("", "", data, itemModel.getName()));
        }

        List<ServerCategoryModel.ItemModel> child = serverCategoryModel.getChild();
        // Same cap as in onBindViewHolder, so positions line up between the child grid and this
        // list.
        if (child != null && child.size() > 4) {
            child = child.subList(0, 4);
        }

        if (child != null) {
            for (ServerCategoryModel.ItemModel itemModel : child) {
                Bundle data = new Bundle();
                data.putString("ext_data", itemModel.getId());
                tabTips.add(new TabInFo("", "", data, itemModel.getName()));
            }
        }
        return tabTips;
    }

    /**
     * Holds the two nested grids found by id in the row layout.
     */
    protected static class ViewHolder extends RViewHolder {

        private final RecyclerView topList;
        private final RecyclerView childList;

        ViewHolder(View itemView) {
            super(itemView);
            topList = itemView.findViewById(R.id.top_list);
            childList = itemView.findViewById(R.id.child_list);
        }
    }

    /**
     * Binds one top-grid cell: its name, its image, an optional tag badge, and a click that
     * reports the model and its current adapter position.
     */
    private static class TopItemViewBinder extends BaseViewBinder2<ServerCategoryModel.ItemModel, TopItemViewBinder.ChildViewHolder> {

        private Activity activity;
        private ItemClickListener listener;
        private ImageLoader2 imageLoader;

        public TopItemViewBinder(Activity activity, ItemClickListener listener) {
            this.activity = activity;
            this.listener = listener;
            imageLoader = ImageLoader2.getInstance();
        }

        @Override
        @NonNull
        protected ChildViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            final View itemView = inflater.inflate(R.layout.answer_server_category_child_item_top, parent, false);
            return new ChildViewHolder(itemView);
        }

        @Override
        protected void onBindViewHolder(@NonNull ChildViewHolder holder, @NonNull ServerCategoryModel.ItemModel model) {
            holder.nameView.setText(model.getName());
            // With the flag on, the model's image field is used. Otherwise the icon field is used,
            // and icons ending in ".gif" are loaded through Glide as animated GIFs.
            if (AppConfig.getInstance().isEnabled()) {
                imageLoader.load(activity, model.getImage(), holder.imageView, -1);
            } else {
                String icon = model.getIcon();
                // The empty check comes before endsWith, so a null or empty icon skips Glide and
                // goes to imageLoader.
                if (!(TextUtils.isEmpty(icon)) && icon.endsWith(".gif")) {
                    Glide.with(activity).asGif().load(icon).into(holder.imageView);
                } else {
                    imageLoader.load(activity, icon, holder.imageView, -1);
                }
            }

            // Visibility is set in both branches because holders are reused, so a badge from an
            // earlier item must be hidden explicitly.
            if (TextUtils.isEmpty(model.getTagIcon())) {
                holder.tagView.setVisibility(View.GONE);
            } else {
                holder.tagView.setVisibility(View.VISIBLE);
                imageLoader.load(activity, model.getTagIcon(), holder.tagView, 0);
            }
            // The click is handled in onLoginClick of ViewClickUtil.LoginClickListener rather than
            // in a plain onClick.
            holder.itemView.setOnClickListener(new ViewClickUtil.LoginClickListener() {
                @Override
                public void onLoginClick(View v) {
                    if (listener != null) {
                        // The position is read when the click happens, not when the cell is bound,
                        // so it reflects where the cell is now. It is the position within this
                        // grid only; the outer callback adds any offset.
                        listener.onItemClick(model, holder.getAdapterPosition());
                    }
                }
            });
        }

        protected static class ChildViewHolder extends RViewHolder {

            private final ImageView imageView;

            private final TextView nameView;

            private final ImageView tagView;

            public ChildViewHolder(View itemView) {
                super(itemView);
                imageView = getView(R.id.image);
                nameView = getView(R.id.name);
                tagView = getView(R.id.tag);
            }
        }
    }

    /**
     * Same binding as TopItemViewBinder but with the child cell layout. Positions it reports start
     * at zero within the child grid.
     */
    protected static class ChildItemViewBinder extends BaseViewBinder2<ServerCategoryModel.ItemModel, ChildItemViewBinder.ChildItemViewHolder> {

        private Activity activity;
        private ItemClickListener listener;
        private ImageLoader2 imageLoader;

        public ChildItemViewBinder(Activity activity, ItemClickListener listener) {
            this.activity = activity;
            this.listener = listener;
            imageLoader = ImageLoader2.getInstance();
        }

        @Override
        @NonNull
        protected ChildItemViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            final View itemView = inflater.inflate(R.layout.answer_server_category_child_item, parent, false);
            return new ChildItemViewHolder(itemView);
        }

        @Override
        protected void onBindViewHolder(@NonNull ChildItemViewHolder holder, @NonNull ServerCategoryModel.ItemModel model) {

            // Same image choice as the top binder: the image field when the flag is on, otherwise
            // the icon, using Glide for ".gif" icons.
            if (AppConfig.getInstance().isEnabled()) {
                imageLoader.load(activity, model.getImage(), holder.imageView, -1);
            } else {
                String icon = model.getIcon();
                if (!(TextUtils.isEmpty(icon)) && icon.endsWith(".gif")) {
                    Glide.with(activity).asGif().load(icon).into(holder.imageView);
                } else {
                    imageLoader.load(activity, icon, holder.imageView, -1);
                }
            }

            // Reset on every bind for the same reuse reason as in the top binder.
            if (TextUtils.isEmpty(model.getTagIcon())) {
                holder.tagView.setVisibility(View.GONE);
            } else {
                holder.tagView.setVisibility(View.VISIBLE);
                imageLoader.load(activity, model.getTagIcon(), holder.tagView, 0);
            }
            holder.nameView.setText(model.getName());
            holder.itemView.setOnClickListener(new ViewClickUtil.LoginClickListener() {
                @Override
                public void onLoginClick(View v) {
                    if (listener != null) {
                        // The outer lambda turns this grid-local position into a tab-list index by
                        // adding the number of top items.
                        listener.onItemClick(model, holder.getAdapterPosition());
                    }
                }
            });
        }

        static class ChildItemViewHolder extends RViewHolder {

            private final ImageView imageView;

            private final TextView nameView;

            private final ImageView tagView;

            public ChildItemViewHolder(View itemView) {
                super(itemView);
                imageView = getView(R.id.image);
                nameView = getView(R.id.name);
                tagView = getView(R.id.tag);
            }
        }
    }

    /**
     * Callback from a grid cell to the outer binder. The position is relative to the grid that
     * raised it, not to the full tab list.
     */
    public interface ItemClickListener {
        void onItemClick(ServerCategoryModel.ItemModel model, int position);
    }
}
