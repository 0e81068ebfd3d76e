/*
 * Binds a search result section that lists matching users: a title with the user count, a
 * horizontal RecyclerView of users drawn by UserResultItem, and a "more" link. UserListItem
 * creates one UserListViewHolder per view, and its constructor wires an RAdapter to the holder's
 * own Items list. Each bind refills that list through updateList and points the holder at the new
 * model. The "more" click stream is built on a holder's first bind only. While the lifecycle owner
 * allows, it opens the user search with the first user's keyword from whatever model the holder
 * has at click time.
 */
package com.lanvovo.dashi.recommend.search.item;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.recommend.R;
import com.lanvovo.dashi.recommend.SearchRouter;
import com.lanvovo.dashi.recommend.search.model.UserListModel;
import com.lanvovo.dashi.recommend.search.model.UserResultModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import me.drakeet.multitype.Items;

/**
 * Desc: 搜索功能——用户列表
 */
public class UserListItem extends BaseViewBinder2<UserListModel, UserListItem.UserListViewHolder> {
    /**
     * Handed to each holder so the nested UserResultItem can load avatars with it.
     */
    private Activity activity;
    /**
     * Scopes the "more" click subscriptions through RxLifecycle.bindLifecycle.
     */
    private LifecycleOwner lifecycleOwner;

    public UserListItem(Activity activity, LifecycleOwner lifecycleOwner) {
        this.activity = activity;
        this.lifecycleOwner = lifecycleOwner;
    }

    public Activity getActivity() {
        return activity;
    }

    @Override
    @NonNull
    protected UserListViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.recommend_search_user_list_item, parent, false);

        return new UserListViewHolder(activity, root);
    }

    @Override
    protected void onBindViewHolder(@NonNull final UserListViewHolder holder, @NonNull final UserListModel item) {
        Context context = holder.itemView.getContext();
        int size = 0;
        if (item.getList() != null) {
            size = item.getList().size();
        }
        // The count is the title string's format argument: a list of 3 users passes 3, and a null
        // list passes 0.
        holder.titleView.setText(context.getResources().getString(R.string.recommend_search_title_user, size));

        holder.updateList(item);

        // The click stream is subscribed once per holder; the filters read the holder's current
        // model at click time. The first one stops the later get(0)
        // calls from failing on a null or empty list.
        holder.model = item;
        // A rebound, recycled holder already has its subscription, so returning here avoids
        // stacking a second one that would open the search twice per click.
        if (holder.moreBound) {
            return;
        }
        holder.moreBound = true;
        RxViews.clicks(holder.moreView)
                .filter(new Predicate<Object>() {
                    @Override
                    public boolean test(Object o) throws Exception {
                        return holder.model.getList() != null && holder.model.getList().size() > 0;
                    }
                })
                .filter(new Predicate<Object>() {
                    @Override
                    public boolean test(Object o) throws Exception {
                        return !TextUtils.isEmpty(holder.model.getList().get(0).getKeyword());
                    }
                })
                .map(new Function<Object, String>() {
                    @Override
                    public String apply(Object o) throws Exception {
                        // This is the same first-user keyword the previous filter checked, and it
                        // becomes the search key.
                        return holder.model.getList().get(0).getKeyword();
                    }
                })
                .as(RxLifecycle.bindLifecycle(lifecycleOwner))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(@NonNull String key) throws Exception {
                        SearchRouter.openUserSearch(key);
                    }
                });
    }

    static class UserListViewHolder extends RViewHolder {
        private TextView titleView;
        private TextView moreView;
        private RecyclerView listView;

        private Items items = new Items();
        private RAdapter adapter;
        private UserListModel model;
        /**
         * Set on the first bind so the click subscription is created once per holder.
         */
        private boolean moreBound;

        UserListViewHolder(Activity activity, View root) {
            super(root.getContext(), root);
            initViews(root);

            // The nested adapter draws each UserResultModel with UserResultItem in a horizontal
            // layout and is given this holder's items list.
            adapter = new RAdapter();
            adapter.register(UserResultModel.class, new UserResultItem(activity));
            LinearLayoutManager layoutManager = new LinearLayoutManager(root.getContext(), RecyclerView
                    .HORIZONTAL, false);
            listView.setLayoutManager(layoutManager);
            adapter.setItems(items);
            listView.setAdapter(adapter);
        }

        private void initViews(View root) {
            moreView = (TextView) root.findViewById(R.id.re_search_user_more);
            listView = (RecyclerView) root.findViewById(R.id.re_search_user_list);
            titleView = (TextView) root.findViewById(R.id.re_search_title);
        }

        /**
         * Replaces the contents in place: clears the list, copies the new users (none for a null
         * list), then refreshes the whole nested list.
         */
        public void updateList(UserListModel item) {
            items.clear();
            if (item.getList() != null) {
                items.addAll(item.getList());
            }
            adapter.notifyDataSetChanged();
        }
    }
}
