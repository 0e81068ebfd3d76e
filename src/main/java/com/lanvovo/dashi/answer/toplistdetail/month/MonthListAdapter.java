/*
 * Renders a MonthNo23Model row as a nested two-column grid of users. Each TopListHolder builds its
 * own RecyclerView adapter once and registers MonthNo1Adapter for MonthNo1Model cells. bindHolder
 * passes the row's users and sort type to bindUsers, which replaces the grid's contents.
 */
package com.lanvovo.dashi.answer.toplistdetail.month;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.toplistdetail.model.MonthNo1Model;
import com.lanvovo.dashi.answer.toplistdetail.model.MonthNo23Model;
import com.lanvovo.dashi.service.login.User;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;

public class MonthListAdapter extends BaseViewBinder2<MonthNo23Model, MonthListAdapter.TopListHolder> {
    /**
     * Passed to every holder, so each MonthNo1Adapter that a holder creates gets the activity.
     */
    private FragmentActivity activity;

    public MonthListAdapter(FragmentActivity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    protected TopListHolder createHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.answer_server_toplist_month_item, viewGroup, false);
        return new TopListHolder(view, activity);
    }

    @Override
    protected void bindHolder(@NonNull TopListHolder holder, @NonNull MonthNo23Model model) {
        holder.bindUsers(model.getUsers(), model.getSortType());
    }

    static class TopListHolder extends RViewHolder {
        /**
         * Backing list of the nested adapter; bindUsers refills it in place, so the adapter
         * created in the constructor keeps seeing current data.
         */
        private Items items;
        private RAdapter adapter;

        TopListHolder(View itemView, FragmentActivity activity) {
            super(itemView);

            RecyclerView topListRV = (RecyclerView) this.getView2(R.id.top_list);

            items = new Items();
            adapter = new RAdapter(items);
            adapter.register(MonthNo1Model.class, new MonthNo1Adapter(activity));
            // Two cells per row; for example, five users fill three rows, and the last row has one
            // cell.
            topListRV.setLayoutManager(new GridLayoutManager(itemView.getContext(), 2));
            topListRV.setAdapter(adapter);
        }

        public void bindUsers(List<User> userList, String sortType) {
            // A null or empty list empties the grid, so a recycled holder shows no previous
            // users.
            if (userList == null || userList.isEmpty()) {
                items.clear();
                adapter.notifyDataSetChanged();
                return;
            }
            // Each user becomes one MonthNo1Model carrying the row's sortType, in list order.
            List<MonthNo1Model> models = new ArrayList<>();
            for (int i = 0; i < userList.size(); i++) {
                MonthNo1Model model = new MonthNo1Model(userList.get(i), sortType);
                models.add(model);
            }

            // Clearing before adding replaces whatever a recycled holder showed last, rather than
            // appending to it.
            items.clear();
            items.addAll(models);
            adapter.notifyDataSetChanged();
        }
    }

}
