/*
 * Shows a grid of tool shortcuts inside a single list item. Each bind builds a new four-column
 * RecyclerView adapter over the model's tool list, with the nested TopItemViewBinder drawing each
 * cell. A tap on a cell goes through ItemCallback back to this binder. The binder then opens the
 * tool by name through AnswerNavigator and, when the home service was found, passes the item's
 * action and action content to it. The outer binder and every inner binder share the one Activity
 * given to the constructor.
 */
package com.lanvovo.dashi.answer.main.baidu.item;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.answer.AnswerNavigator;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.main.baidu.model.IndexToolsListModel;
import com.lanvovo.dashi.answer.main.baidu.model.IndexToolsModel;
import com.lanvovo.dashi.service.home.HomeService;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.FragmentClickListener;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

import java.util.ArrayList;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;
import mmc.image.ImageLoader2;

public class IndexToolsViewBinder extends BaseViewBinder2<IndexToolsListModel, IndexToolsViewBinder.ViewHolder> {
    private Activity activity;
    private HomeService homeService;

    public IndexToolsViewBinder(Activity activity) {
        this.activity = activity;
        // The home service is looked up by route path through ServiceRouter and can be null, so
        // the click handler checks it before each use instead of failing.
        this.homeService = (HomeService) ServiceRouter.getService("/homes/main");
    }

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.answer_index_tools_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull IndexToolsListModel itemModel) {
        Context context = holder.itemView.getContext();
        // 工具菜单列表
        holder.topList.setLayoutManager(new GridLayoutManager(context, 4));
        // The model's tools are copied into a new Items list, so the adapter holds its own list,
        // separate from the model's.
        ArrayList<Object> list = new Items();
        list.addAll(itemModel.getIndexToolsModelList());
        MultiTypeAdapter adapter = new RAdapter(list);
        // Only IndexToolsModel is registered, so every element of getIndexToolsModelList is
        // expected to be of that type.
        adapter.register(IndexToolsModel.class, new TopItemViewBinder(activity, new ItemCallback() {
            @Override
            public void onItemClick(IndexToolsModel item) {
                // The tool is opened first, and the home service is notified afterwards.
                // getActionContent() is dereferenced without a check, so it must be non-null
                // whenever homeService exists.
                AnswerNavigator.openTool(activity, item.getName());
                if (null != homeService) {
                    homeService.msgHandle(item.getAction(), item.getActionContent().toString());
                }
            }
        }));
        holder.topList.setAdapter(adapter);
    }

    /**
     * Binds one tool cell: the name text, the icon loaded through ImageLoader2, and a tap handler
     * that forwards the cell's model to the callback.
     */
    private static class TopItemViewBinder extends BaseViewBinder2<IndexToolsModel, TopItemViewBinder.ChildViewHolder> {
        private ItemCallback callback;
        private ImageLoader2 imageLoader;
        private Activity activity;

        public TopItemViewBinder(Activity activity, ItemCallback callback) {
            this.activity = activity;
            this.callback = callback;
            this.imageLoader = ImageLoader2.getInstance();
        }

        @NonNull
        @Override
        protected ChildViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            View view = inflater.inflate(R.layout.answer_server_category_child_item_top, parent, false);
            return new ChildViewHolder(view);
        }

        @Override
        protected void onBindViewHolder(@NonNull ChildViewHolder holder, @NonNull IndexToolsModel item) {
            holder.nameView.setText(item.getName());
            imageLoader.loadImage(activity, item.getIcon(), holder.icon, -1);
            // The listener is set again on each bind so that it captures the current item, and a
            // recycled cell never reports the item it showed before.
            holder.itemView.setOnClickListener(new FragmentClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // A binder built with a null callback still draws cells, but taps do nothing.
                    if (callback != null) {
                        callback.onItemClick(item);
                    }
                }
            });
        }

        /**
         * Looks up the icon and name views once, when the holder is created, so binding does not
         * search the view tree again.
         */
        protected static class ChildViewHolder extends RViewHolder {
            private final ImageView icon;
            private final TextView nameView;

            public ChildViewHolder(View itemView) {
                super(itemView);
                icon = (ImageView) getView(R.id.image);
                nameView = (TextView) getView(R.id.name);
            }
        }
    }

    /**
     * Holds the nested RecyclerView found by the id top_list, which onBindViewHolder fills with
     * the tool grid.
     */
    protected static class ViewHolder extends RViewHolder {
        private final RecyclerView topList;

        ViewHolder(View itemView) {
            super(itemView);
            topList = itemView.findViewById(R.id.top_list);
        }
    }

    /**
     * Lets the inner cell binder hand the tapped tool back to the outer binder, which has the
     * navigator and the home service.
     */
    public interface ItemCallback {
        void onItemClick(IndexToolsModel model);
    }
}
