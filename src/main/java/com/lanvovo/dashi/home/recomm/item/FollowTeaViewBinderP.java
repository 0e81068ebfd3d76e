/*
 * Binds a FollowItemModel into a home-list row with a title, an empty-state label and a horizontal
 * nested RecyclerView of followed teachers. Each bind pulls the teacher list out of the model's
 * follow response, caps it, and gives the nested list a new RAdapter that routes
 * FollowTeacherModel items to FollowTeaViewBinder and User items to FollowTeaMoreViewBinder. When
 * the row sits first in a staggered grid, attaching it makes it span every column.
 */
package com.lanvovo.dashi.home.recomm.item;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.lanvovo.dashi.home.R;
import com.lanvovo.dashi.service.home.FollowItemModel;
import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.service.ucenter.FollowTeacherModel;
import com.lanvovo.dashi.user.follow.FollowTeaMoreViewBinder;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.utils.ListStringUtils;

import java.util.List;

import me.drakeet.multitype.Items;

public class FollowTeaViewBinderP extends BaseViewBinder2<FollowItemModel, FollowTeaViewBinderP.ViewHolder> {

    /**
     * Not used for layout here; passed to every FollowTeaViewBinder created during a bind.
     */
    private Activity activity;

    public FollowTeaViewBinderP(Activity activity) {
        this.activity = activity;
    }

    /**
     * Walks response, data and list, and returns null if any level is missing; the caller passes
     * the result straight to isListEmpty. The list is cast to FollowTeacherModel without checking
     * its elements.
     */
    private List<FollowTeacherModel> getFollowTeacherList(@NonNull FollowItemModel data) {
        List<FollowTeacherModel> list = null;
        HttpModel<? extends HttpListModel> httpListModel = data.getHomeFollowTeaData();
        if (httpListModel != null && httpListModel.getData() != null && httpListModel.getData().getList() != null) {
            list = (List<FollowTeacherModel>) httpListModel.getData().getList();
        }
        return list;
    }

    @Override
    protected void onViewAttachedToWindow(@NonNull ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // Only staggered grid params have a span setting, and only the item at layout position 0
        // is stretched to full width.
        if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            int position = holder.getLayoutPosition();
            if (position == 0) {
                StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
                params.setFullSpan(true);
            }
        }
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.home_follow_item_parent, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull FollowItemModel model) {
        holder.titleView.setText(R.string.user_my_follow);
        List<FollowTeacherModel> dataList = getFollowTeacherList(model);
        User user = model.getUser();
        Items items = new Items();
        if (!ListStringUtils.isListEmpty(dataList)) {
            holder.emptyView.setVisibility(View.GONE);
            // at most five teachers, followed by the user as a "more" entry
            if (dataList.size() > 5) {
                items.addAll(dataList.subList(0, 5));
                items.add(user);
            } else {
                items.addAll(dataList);
            }
        } else {
            // The adapter below is still built with an empty item list, so rows left over from an
            // earlier bind of this holder are cleared.
            holder.emptyView.setVisibility(View.VISIBLE);
        }

        // A new adapter and binder pair is made on every bind instead of reusing the previous one.
        RAdapter adapter = new RAdapter(items);
        FollowTeaViewBinder teaViewBinder = new FollowTeaViewBinder(activity);
        adapter.register(User.class, new FollowTeaMoreViewBinder());
        adapter.register(FollowTeacherModel.class, teaViewBinder);

        holder.followList.setNestedScrollingEnabled(true);
        holder.followList.setAdapter(adapter);
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    public static class ViewHolder extends RViewHolder {

        private TextView titleView;
        private TextView emptyView;
        private RecyclerView followList;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);
            emptyView = itemView.findViewById(R.id.empty_view);
            followList = itemView.findViewById(R.id.follow_list);
            // Set once per holder, so later binds only change the adapter, not the scrolling
            // direction.
            followList.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false));
        }
    }

}
