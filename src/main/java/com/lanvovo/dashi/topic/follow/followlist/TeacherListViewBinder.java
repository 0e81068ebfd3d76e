/*
 * Renders one list row holding a four-column grid of teacher users plus a "change" button. Each
 * row holder builds its own nested adapter once, with TeacherViewBinder registered for User items.
 * Binding replaces that adapter's item contents and refreshes it. Taps on the change button are
 * forwarded to the listener supplied by the list's owner.
 */
package com.lanvovo.dashi.topic.follow.followlist;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.topic.R;
import com.lanvovo.dashi.topic.follow.FollowClient;
import com.lanvovo.dashi.topic.follow.teacherlist.TeacherViewBinder;
import com.talvavan.lingjidashi.base.lib.list.MultiTypeLingAdapter;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

import me.drakeet.multitype.Items;

/**
 * <p>Description:专家列表viewbinder</p>
 */
public class TeacherListViewBinder extends MultiTypeLingAdapter<TeacherListModel, TeacherListViewBinder.TeacherListViewHolder> {

    private Activity activity;
    private String source;
    private FollowClient followClient;
    /**
     * Called without a null check on every change tap, so it must be non-null.
     */
    private OnChangeClickListener listener;

    public TeacherListViewBinder(Activity activity, String source, FollowClient followClient, OnChangeClickListener listener) {

        this.activity = activity;
        this.source = source;
        this.followClient = followClient;
        this.listener = listener;
    }

    public Activity getActivity() {
        return activity;
    }

    @NonNull
    @Override
    protected TeacherListViewHolder onCreateViewHolder(
            @NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.topic_follow_teacher_list_item, parent, false);

        // source and followClient are handed to the holder so its nested binder is built once per
        // holder, not once per bind.
        return new TeacherListViewHolder(activity, source, followClient, itemView);
    }

    @Override
    protected void onBindViewHolder(
            @NonNull TeacherListViewHolder holder,
            @NonNull TeacherListModel model) {
        holder.bind(model);
        // Setting the listener on each bind replaces the previous one on a recycled row.
        holder.changeView.setOnClickListener(v -> listener.onChangeClick());
    }

    static class TeacherListViewHolder extends RViewHolder {
        private RecyclerView recyclerView;
        private TextView changeView;
        /**
         * This one Items instance is given to the adapter once in the constructor. bind mutates it
         * in place, so the adapter sees new data without another setItems call.
         */
        private Items items = new Items();
        private RAdapter adapter;

        TeacherListViewHolder(Activity activity, String source, FollowClient followClient, View itemView) {
            super(itemView.getContext(), itemView);
            initViews(itemView);
            adapter = new RAdapter();
            adapter.register(User.class, new TeacherViewBinder(activity, source, followClient, 1));
            // Four columns per grid row, so eight teachers fill two rows.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(itemView.getContext(), 4);
            recyclerView.setLayoutManager(gridLayoutManager);
            adapter.setItems(items);
            recyclerView.setAdapter(adapter);
        }

        private void initViews(View itemView) {
            changeView = itemView.findViewById(R.id.topic_teacher_change);
            recyclerView = itemView.findViewById(R.id.topic_teacher_list);
        }

        /**
         * model.getData() is passed straight to addAll, so it must be non-null. An empty list
         * leaves the grid empty.
         */
        public void bind(TeacherListModel model) {
            items.clear();
            items.addAll(model.getData());
            // A full refresh is used because the whole list was replaced rather than edited item
            // by item.
            adapter.notifyDataSetChanged();
        }
    }

    public interface OnChangeClickListener {
        void onChangeClick();
    }
}
