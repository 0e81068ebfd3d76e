/*
 * Binds one leaderboard card per ServerTopListModel. The card's header image and padding are
 * picked from the model's sort type, and its users are shown in a nested vertical list whose rows
 * are bound by TopListNormalAdapter. Tapping the header sends a tracking event and a click log for
 * that sort type, then passes the sort type to the optional callback. When the model's user list
 * is empty, a status view takes the nested list's place.
 */
package com.lanvovo.dashi.answer.main.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.answer.AnalyticsLogger;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.main.model.ServerTopListModel;
import com.lanvovo.dashi.answer.main.model.TopListNormalModel;
import com.lanvovo.dashi.service.login.User;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;
import com.talvavan.lingjidashi.base.lib.utils.ListStringUtils;
import com.talvavan.lingjidashi.base.lib.utils.DensityUtils;

import java.util.List;

import kotlin.jvm.functions.Function1;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import oms.mmc.listener.SingleClickListener;

public class ServerTopListAdapter extends BaseViewBinder2<ServerTopListModel, ServerTopListAdapter.ServerTopViewHolder> {

    private FragmentActivity activity;

    /**
     * Stays null when the one-argument constructor is used; the header click checks for null
     * before invoking it.
     */
    private Function1<String, ?> sortCallback;

    /**
     * Without a callback, tapping the header only sends the tracking and click logs.
     */
    public ServerTopListAdapter(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * The callback gets the board's sort type when its "more" image is tapped.
     */
    public ServerTopListAdapter(FragmentActivity activity, Function1<String, ?> sortCallback) {
        this.activity = activity;
        this.sortCallback = sortCallback;
    }

    @NonNull
    @Override
    protected ServerTopViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.answer_server_top_list_vertical_item,parent,false);
        return new ServerTopViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ServerTopViewHolder holder, @NonNull ServerTopListModel model) {
        String sortType = model.getSortType();
        // A sort type other than these three leaves the header background and padding as they were
        // last set on this holder, which may be from another model shown earlier in the recycled
        // view.
        if ("evaluation".equals(sortType)) {
            holder.topImage.setBackgroundResource(R.drawable.answer_server_top_list_evaluation_bg);
            // Evaluation gets 10 dp of left padding, popularity 10 dp of right padding and
            // repurchase none; DensityUtils.dp turns the dp value into pixels for the holder's
            // context.
            holder.bgLayout.setPadding(DensityUtils.dp(holder.getContext2(),10f), 0, 0, 0);
        } else if ("popularity".equals(sortType)) {
            holder.topImage.setBackgroundResource(R.drawable.answer_server_top_list_popularity_bg);
            holder.bgLayout.setPadding(0, 0, DensityUtils.dp(holder.getContext2(),10f), 0);
        } else if ("repurchase".equals(sortType)) {
            holder.topImage.setBackgroundResource(R.drawable.answer_server_top_list_speediness_bg);
            holder.bgLayout.setPadding(0, 0, 0, 0);
        }
        // A new listener is set on every bind and replaces the old one, so the click always uses
        // the sort type of the model bound most recently.
        holder.topImage.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if ("evaluation".equals(sortType)) {
                    EventTracker.sendEventNoParams("service_evaluation_more", "服务tab_好评榜_更多");
                } else if ("popularity".equals(sortType)) {
                    EventTracker.sendEventNoParams("service_popular_more", "服务tab_人气榜_更多");
                } else if ("repurchase".equals(sortType)) {
                    EventTracker.sendEventNoParams("service_repurchase_more", "服务tab_复购榜_更多");
                }
                // Logged for every sort type, unknown ones included, with "week" as the first
                // argument.
                AnalyticsLogger.trackClick("week", model.getSortType());
                if (sortCallback != null) {
                    sortCallback.invoke(model.getSortType());
                }
            }
        });
        // The loop below iterates this list before the emptiness check, so getList must not return
        // null here.
        List<User> list = model.getList();
        Items items = new Items();
        for (User user : list) {
            // Each user is wrapped with an empty first argument and the board's sort type, which
            // the row binder uses to choose its metric text and its navigation.
            items.add(new TopListNormalModel("",user, sortType));
        }
        // A fresh layout manager and adapter are built on every bind, so the nested list shows
        // only the current model's users and never rows left over from a recycled card.
        holder.listView.setLayoutManager(new LinearLayoutManager(holder.getContext2()));
        MultiTypeAdapter adapter = new RAdapter(items);
        adapter.register(TopListNormalModel.class, new TopListNormalAdapter(activity));
        holder.listView.setAdapter(adapter);
        if (ListStringUtils.isListEmpty(list)) {
            holder.statusView.setVisibility(View.VISIBLE);
            holder.listView.setVisibility(View.GONE);
        } else {
            holder.statusView.setVisibility(View.GONE);
            holder.listView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Looks up the card's four child views once, when the holder is created, so binds do not
     * search the view tree again.
     */
    static class ServerTopViewHolder extends RViewHolder {

        private FrameLayout bgLayout;
        private ImageView topImage;
        private RelativeLayout statusView;
        private RecyclerView listView;

        public ServerTopViewHolder(View itemView) {
            super(itemView);
            bgLayout = itemView.findViewById(R.id.server_top_list_bg);
            topImage = itemView.findViewById(R.id.server_top_bg);
            statusView = itemView.findViewById(R.id.server_top_list_status_view);
            listView = itemView.findViewById(R.id.server_top_list_rv);
        }
    }
}
