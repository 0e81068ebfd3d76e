/*
 * Binds one leaderboard card, a PopularModel, into a title plus a horizontal list of teachers. The
 * model's sortType decides the title text, the icon beside it and which of the three user lists
 * fills the inner list. Each bind builds a fresh non-scrolling LinearLayoutManager and RAdapter,
 * registers a new PopularItemViewBinder for User items with the same sortType, and relays its
 * follow callbacks to this binder's own OnFollowUserListener.
 */
package com.lanvovo.dashi.home.recomm.item;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.home.R;
import com.lanvovo.dashi.home.recomm.model.PopularModel;
import com.lanvovo.dashi.service.login.User;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class PopularViewBinder extends BaseViewBinder2<PopularModel, PopularViewBinder.ViewHolder> {
    private FragmentActivity activity;
    private OnFollowUserListener onFollowUserListener;
    /**
     * Mirrors PopularItemViewBinder.OnFollowUserListener so the outer caller never has to deal
     * with the item binder's type.
     */
    public interface OnFollowUserListener{
        void onFollow(String userId,TextView tvFollow);
    }

    public PopularViewBinder(FragmentActivity activity, OnFollowUserListener onFollowUserListener) {
        this.activity = activity;
        this.onFollowUserListener = onFollowUserListener;
    }

    public class ViewHolder extends RViewHolder {
        private RecyclerView popularRecycler;
        private TextView titleView;

        public ViewHolder(View itemView) {
            super(itemView);
            popularRecycler = (RecyclerView) getView2(R.id.rvPopular);
            titleView = (TextView) getView2(R.id.tvTitle);
        }
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.home_popular_view_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull PopularModel item) {
        // Starts empty on every bind; an unknown sortType leaves it empty, sets no drawable and
        // keeps whatever title text the view already had.
        Items items = new Items();
        String sortType = item.getSortType();

        Drawable drawable = null;
        if ("evaluation".equals(sortType)) {
            holder.titleView.setText(activity.getResources().getString(R.string.base_evaluation_txt));
            items.addAll(item.getEvaluation());
            drawable = activity.getResources().getDrawable(R.drawable.home_follow_evaluation_icon);
        } else if ("popularity".equals(sortType)) {
            holder.titleView.setText(activity.getResources().getString(R.string.base_popularity_txt));
            items.addAll(item.getPopularity());
            drawable = activity.getResources().getDrawable(R.drawable.home_follow_popularity_icon);
        } else if ("speediness".equals(sortType)) {
            holder.titleView.setText(activity.getResources().getString(R.string.base_speediness_txt));
            items.addAll(item.getSpeediness());
            drawable = activity.getResources().getDrawable(R.drawable.home_follow_speediness_icon);
        }
        // Title text is black (#000000) only for evaluation and orange (#fe7740) for every other
        // sort type, including unknown ones.
        holder.titleView.setTextColor(Color.parseColor("evaluation".equals(sortType)?"#000000":"#fe7740"));
        holder.titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);

        // Scrolling is turned off, so the row lays its items out side by side and the user cannot
        // swipe through them; inner positions 0 to 2 are what the item binder turns into rank
        // badges.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity,
                LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        holder.popularRecycler.setLayoutManager(linearLayoutManager);
        MultiTypeAdapter multiTypeAdapter = new RAdapter(items);
        // A new item binder per bind carries the current sortType, which it needs for its
        // statistic text and tracking events.
        PopularItemViewBinder popularItemViewBinder = new PopularItemViewBinder(activity, sortType, new PopularItemViewBinder.OnFollowUserListener() {
            @Override
            public void onFollow(String userId, TextView tvFollow) {
                // The outer listener is checked at click time, so a null listener just drops
                // follow clicks.
                if(onFollowUserListener!=null){
                    onFollowUserListener.onFollow(userId,tvFollow);
                }
            }
        });
        multiTypeAdapter.register(User.class, popularItemViewBinder);
        holder.popularRecycler.setAdapter(multiTypeAdapter);
    }
}
