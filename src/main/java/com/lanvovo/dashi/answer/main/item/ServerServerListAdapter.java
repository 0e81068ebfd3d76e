/*
 * Binds a ServerServerListModel row as a nested vertical list that shows a category title strip,
 * the model itself and a "more" footer. Each holder builds its inner RAdapter with three binders
 * once, in its constructor, and reuses the same Items list on every bind. Tapping a title tab
 * stores the new index on the model and rebinds, which opens that category again through
 * AnswerNavigator. When every teacher list in the model's new items is empty, the categories go to
 * the CategoryListener and the inner list is left alone. The footer builds tabs from the main
 * categories plus up to four other categories and hands them, with the current index, to
 * AnswerService.
 */
package com.lanvovo.dashi.answer.main.item;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.answer.AnswerNavigator;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.category.model.ServiceAreaTeacherModel;
import com.lanvovo.dashi.answer.main.model.ServerCategoryModel;
import com.lanvovo.dashi.answer.main.model.ServerServerListModel;
import com.lanvovo.dashi.answer.main.model.ServerServerListMoreModel;
import com.lanvovo.dashi.answer.main.model.ServerServerListTitleModel;
import com.lanvovo.dashi.service.answer.AnswerService;
import com.lanvovo.dashi.service.ucenter.UCenterService;
import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;
import com.talvavan.lingjidashi.base.lib.base.fragment.TabInFo;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpCallback;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.utils.ListStringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.Items;

public class ServerServerListAdapter extends BaseViewBinder2<ServerServerListModel, ServerServerListAdapter.ServerListViewHolder> {
    /**
     * Each adapter keeps the activity passed to its own constructor. Holders created by this
     * adapter, and their bindData's openCategory call, use that activity.
     */
    private FragmentActivity activity;
    /**
     * Passed to every holder; it receives the category list whenever a bind finds no teacher data
     * at all.
     */
    private CategoryListener categoryListener;

    public ServerServerListAdapter(FragmentActivity activity, CategoryListener categoryListener) {
        this.activity = activity;
        this.categoryListener = categoryListener;
    }

    @NonNull
    @Override
    protected ServerListViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The view is inflated with attachToRoot false because the RecyclerView attaches item
        // views itself.
        return new ServerListViewHolder(inflater.inflate(R.layout.answer_server_list_item,
                parent, false), activity, categoryListener);
    }

    @Override
    protected void onBindViewHolder(@NonNull ServerListViewHolder holder, @NonNull ServerServerListModel item) {
        holder.bindData(item);
    }

    /**
     * The holder keeps the last bound model, so the click callbacks, created once in the
     * constructor, always act on whichever model is current.
     */
    static class ServerListViewHolder extends RViewHolder {
        private ServerServerListModel model;
        private CategoryListener listener;
        private AnswerService answerService;
        private UCenterService ucenterService;
        private Items items;
        private RAdapter adapter;
        private FragmentActivity activity;

        ServerListViewHolder(View itemView, FragmentActivity activity, CategoryListener categoryListener) {
            super(itemView);
            listener = categoryListener;
            this.activity = activity;
            // Both services are looked up once per holder by their route path; answerService is
            // null-checked before it is used.
            answerService = (AnswerService) ServiceRouter.getService("/answers/main");
            ucenterService = (UCenterService) ServiceRouter.getService("/ucenters/main");
            RecyclerView view = (RecyclerView) getView(R.id.top_list);
            // This Items instance is the adapter's backing list, so bindData clears and refills it
            // in place and then notifies.
            items = new Items();
            adapter = new RAdapter(items);
            adapter.register(ServerServerListTitleModel.class, new ServerServerListTitleAdapter(activity, new HttpCallback<Integer>() {
                @Override
                public void onResult(Integer data) {
                    // Tapping the tab that is already selected, for example index 2 while the
                    // current index is 2, returns at once without reopening or rebinding.
                    if (model.getCurrentIndex() == data) {
                        return;
                    }
                    model.setCurrentIndex(data);
                    // Rebinding with the same model opens the newly selected category and rebuilds
                    // the three rows.
                    bindData(model);
                }
            }));
            adapter.register(ServerServerListModel.class, new ServerListBinder(activity));
            adapter.register(ServerServerListMoreModel.class, new ServerMoreBinder(new HttpCallback<String>() {
                @Override
                public void onResult(String data) {
                    // Both category lists are required; if either is null the tap has no effect
                    // and no event is sent.
                    if (model.getCates() == null || model.getOtherCates() == null) {
                        return;
                    }
                    EventTracker.sendEventNoParams("service_recommend_more", "服务tab_推荐咨询_查看更多");
                    // Main categories come first and other categories after them, so 3 main and 6
                    // other categories give 3 + 4 = 7 tabs.
                    ArrayList<TabInFo> list = new ArrayList<>();
                    for (ServerCategoryModel.ItemModel itemModel : model.getCates()) {
                        Bundle tabBundle = new Bundle();
                        // Each tab carries its category id under "ext_data" and uses the category
                        // name as its title.
                        tabBundle.putString("ext_data", itemModel.getId());
                        list.add(new TabInFo("", "", tabBundle, itemModel.getName()));
                    }
                    // Only the first four other categories are added as tabs
                    List<ServerCategoryModel.ItemModel> temp = model.getOtherCates();
                    if (temp != null && temp.size() > 4) {
                        temp = temp.subList(0, 4);
                    }
                    for (ServerCategoryModel.ItemModel itemModel :
                            temp) {
                        Bundle tabBundle = new Bundle();
                        tabBundle.putString("ext_data", itemModel.getId());
                        list.add(new TabInFo("", "", tabBundle, itemModel.getName()));
                    }
                    if (answerService != null) {
                        // The current index points into the main categories, which sit first in
                        // the tab list, so it selects the same category there.
                        answerService.routerCategotyList(list, model.getCurrentIndex());
                    }
                }
            }));
            view.setLayoutManager(new LinearLayoutManager(activity));
            view.setAdapter(adapter);
        }

        /**
         * Returns true for a map with no entries or one whose lists are all empty, and false at
         * the first non-empty list; dataList must be non-null because its entries are iterated
         * directly.
         */
        private boolean allListsEmpty(HashMap<String, List<ServiceAreaTeacherModel>> dataList) {
            for (Map.Entry<String, List<ServiceAreaTeacherModel>> entry : dataList.entrySet()) {
                List<ServiceAreaTeacherModel> list = entry.getValue();
                if (!ListStringUtils.isListEmpty(list)) {
                    return false;
                }
            }
            return true;
        }

        public void bindData(ServerServerListModel model) {
            this.model = model;
            // With no model or no categories the adapter is notified but the items are not
            // cleared, so earlier rows stay on screen.
            if (model == null || model.getCates() == null || model.getCates().size() <= 0) {
                adapter.notifyDataSetChanged();
                return;
            }
            List<ServerCategoryModel.ItemModel> tempList = model.getCates();
            // The current index must be within the category list, because get throws otherwise.
            ServerCategoryModel.ItemModel tempModel = tempList.get(model.getCurrentIndex());
            AnswerNavigator.openCategory(activity, tempModel.getName());
            // In the empty-data case the items are neither changed nor notified.
            if (allListsEmpty(model.getNewItems())) {
                if (listener != null) {
                    listener.onCategories(tempList);
                }
            } else {
                items.clear();
                // The rows are always title, model and footer, in that order; the model row is
                // drawn by ServerListBinder.
                items.add(new ServerServerListTitleModel(tempList));
                items.add(model);
                items.add(new ServerServerListMoreModel());
                adapter.notifyDataSetChanged();
            }
        }
    }

    public interface CategoryListener {
        void onCategories(List<ServerCategoryModel.ItemModel> categories);
    }
}
