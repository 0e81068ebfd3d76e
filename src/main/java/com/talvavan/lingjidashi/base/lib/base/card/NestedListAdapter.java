/*
 * Renders each HttpListModel as a horizontally scrolling RecyclerView nested inside the outer
 * list. The holder's root view is created in code rather than inflated. On each bind a fresh
 * RAdapter is built and handed to the AdapterCallback so the caller can configure it. It is then
 * attached and filled with the model's list. The callback runs before setItems, so the caller's
 * setup is in place before any data arrives.
 */
package com.talvavan.lingjidashi.base.lib.base.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvavan.lingjidashi.base.R;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.utils.ListStringUtils;

import java.util.List;

public class NestedListAdapter extends BaseViewBinder2<HttpListModel, RViewHolder> {
    /**
     * May be null; dispatchAdapter then skips the callback.
     */
    private final AdapterCallback callback;

    public NestedListAdapter(AdapterCallback callback) {
        this.callback = callback;
    }

    private void dispatchAdapter(RAdapter adapter) {
        if (callback != null) {
            callback.onAdapterReady(adapter);
        }
    }

    @NonNull
    @Override
    protected RViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        Context context = inflater.getContext();
        // The RecyclerView itself is the holder's root view, which is why onBindViewHolder casts
        // getRootView() back to RecyclerView.
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        return new RViewHolder(recyclerView);
    }

    @Override
    protected void onBindViewHolder(@NonNull RViewHolder holder, @NonNull HttpListModel httpListModel) {
        FrameLayout.LayoutParams layoutParams;
        // Sets full width and a height that wraps the nested row; this is needed because a
        // RecyclerView built in code has no layout params of its own.
        layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        holder.getRootView().setBackgroundColor(holder.getContext().getResources().getColor(R.color.base_text_color_primary));

        holder.getRootView().setLayoutParams(layoutParams);

        List list = httpListModel.getList();
        // When ListStringUtils reports the list empty, any adapter left from an earlier bind of
        // this recycled holder is detached. The method returns before the callback, so
        // onAdapterReady is not called for empty rows.
        if(ListStringUtils.isListEmpty(list)){((RecyclerView) holder.getRootView()).setAdapter(null); return;}
        RAdapter adapter = new RAdapter();

        dispatchAdapter(adapter);        //回调方法

        RecyclerView v = (RecyclerView) holder.getRootView();
        v.setAdapter(adapter);
        adapter.setItems(list);
        adapter.notifyDataSetChanged();

    }


    public interface AdapterCallback {
        void onAdapterReady(RAdapter adapter);
    }
}
