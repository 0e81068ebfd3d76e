/*
 * Shows a ServerTopListAllModel as a horizontal strip of three ranking boards. Each bind wraps the
 * evaluation, repurchase and popularity lists, in that order, into ServerTopListModel items tagged
 * with their sort type. Those items go to a fresh RAdapter whose ServerTopListAdapter binder
 * receives the activity and the sort callback, so a board's sort type reaches the callback without
 * this class handling any click itself.
 */
package com.lanvovo.dashi.answer.main.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.main.model.ServerTopListAllModel;
import com.lanvovo.dashi.answer.main.model.ServerTopListModel;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

import kotlin.jvm.functions.Function1;
import me.drakeet.multitype.Items;

public class ServerTopListAdapter2 extends BaseViewBinder2<ServerTopListAllModel,
        ServerTopListAdapter2.TopListViewHolder> {
    private FragmentActivity activity;

    /**
     * Stays null when the one-argument constructor is used; it is passed to ServerTopListAdapter
     * as it stands.
     */
    private Function1<String, ?> sortCallback;

    public ServerTopListAdapter2(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Each board passes its sort type to the callback when its "more" image is tapped.
     */
    public ServerTopListAdapter2(FragmentActivity activity, Function1<String, ?> sortCallback) {
        this.activity = activity;
        this.sortCallback = sortCallback;
    }

    @NonNull
    @Override
    protected TopListViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                                   @NonNull ViewGroup parent) {
        View itemView =
                inflater.inflate(R.layout.answer_server_toplist_horizontal_item, parent, false);
        return new TopListViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(@NonNull TopListViewHolder holder,
                                    @NonNull ServerTopListAllModel item) {
        // The item list, layout manager and adapter are all rebuilt on every bind, so nothing from
        // a previous model carries over to the next one.
        Items items = new Items();
        ServerTopListModel serverTopListModel = new ServerTopListModel();
        // The sort type string tags which board a list belongs to and is what the board hands to
        // the sort callback.
        serverTopListModel.setSortType("evaluation");
        serverTopListModel.setList(item.getEvaluation());
        items.add(serverTopListModel);

        ServerTopListModel serverTopListModel2 = new ServerTopListModel();
        serverTopListModel2.setSortType("repurchase");
        serverTopListModel2.setList(item.getRepurchase());
        items.add(serverTopListModel2);

        ServerTopListModel serverTopListModel3 = new ServerTopListModel();
        serverTopListModel3.setSortType("popularity");
        serverTopListModel3.setList(item.getPopularity());
        items.add(serverTopListModel3);

        // The layout manager takes the holder's context rather than the activity and lays the
        // boards out horizontally, not reversed.
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(holder.getContext2(),
                LinearLayoutManager.HORIZONTAL, false));
        RAdapter adapter = new RAdapter(items);
        // Each bind registers a new ServerTopListAdapter, which gets the same activity and
        // callback that this binder was constructed with.
        adapter.register(ServerTopListModel.class, new ServerTopListAdapter(activity, sortCallback));
        holder.recyclerView.setAdapter(adapter);
    }

    static class TopListViewHolder extends RViewHolder {
        private RecyclerView recyclerView;

        public TopListViewHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.server_top_list_horizontal_rv);
        }
    }
}
