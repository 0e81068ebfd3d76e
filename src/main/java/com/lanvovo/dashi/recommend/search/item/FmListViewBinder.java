package com.lanvovo.dashi.recommend.search.item;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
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
import com.lanvovo.dashi.recommend.search.model.FmListModel;
import com.lanvovo.dashi.recommend.search.model.FmResultModel;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;

import me.drakeet.multitype.Items;

/**
 * Desc: 搜索功能——FM 列表: the FM section of the all-results page: a title with the count, the
 * albums found, and a "more" link to the full FM search for the same keyword.
 */
public class FmListViewBinder extends BaseViewBinder2<FmListModel, FmListViewBinder.FmListViewHolder> {

    private final Context context;
    private final LifecycleOwner lifecycleOwner;

    public FmListViewBinder(Context context, LifecycleOwner lifecycleOwner) {
        this.context = context;
        this.lifecycleOwner = lifecycleOwner;
    }

    @NonNull
    @Override
    protected FmListViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.recommend_search_user_list_item, parent, false);
        // The panel hands over the application context; the album rows open pages from the
        // activity the list is shown in.
        Context host = parent.getContext();
        while (!(host instanceof Activity) && host instanceof ContextWrapper) {
            host = ((ContextWrapper) host).getBaseContext();
        }
        return new FmListViewHolder((Activity) host, root);
    }

    @Override
    protected void onBindViewHolder(@NonNull final FmListViewHolder holder, @NonNull final FmListModel item) {
        int size = item.getList() != null ? item.getList().size() : 0;
        holder.titleView.setText(holder.getString4(R.string.recommend_search_title_fm, size));
        holder.items.clear();
        if (item.getList() != null) {
            holder.items.addAll(item.getList());
        }
        holder.adapter.notifyDataSetChanged();

        // The keyword comes from the first album, as the page stamped it on every one. The click
        // stream is subscribed once per holder and reads the holder's current model.
        holder.model = item;
        if (holder.moreBound) {
            return;
        }
        holder.moreBound = true;
        RxViews.clicks(holder.moreView)
                .filter(o -> holder.model.getList() != null && !holder.model.getList().isEmpty()
                        && !TextUtils.isEmpty(holder.model.getList().get(0).getKeyword()))
                .map(o -> holder.model.getList().get(0).getKeyword())
                .as(AutoDisposeUtils.<String>bindLifecycle(lifecycleOwner))
                .subscribe(SearchRouter::openUserSearchWithType);
    }

    static class FmListViewHolder extends RViewHolder {
        private final TextView titleView;
        private final TextView moreView;
        private final Items items = new Items();
        private final RAdapter adapter = new RAdapter(items);
        private FmListModel model;
        private boolean moreBound;

        FmListViewHolder(Activity activity, View root) {
            super(root.getContext(), root);
            titleView = root.findViewById(R.id.re_search_title);
            moreView = root.findViewById(R.id.re_search_user_more);
            RecyclerView listView = root.findViewById(R.id.re_search_user_list);
            adapter.register(FmResultModel.class, new FmResultViewBinder(activity, false));
            listView.setLayoutManager(new LinearLayoutManager(root.getContext()));
            listView.setAdapter(adapter);
        }
    }
}
