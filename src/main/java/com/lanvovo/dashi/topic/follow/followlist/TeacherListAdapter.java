/*
 * Binds the single TeacherListModel header row of the follow feed. Each row view holds its own
 * four-column grid of User cells, drawn by TeacherFollowAdapter, and a change button that calls
 * back into the OnChangeListener given at construction. The activity, tag and client passed in are
 * forwarded unchanged to every view holder and its nested binder.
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
import com.lanvovo.dashi.topic.follow.teacherlist.TeacherFollowAdapter;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

import me.drakeet.multitype.Items;

public class TeacherListAdapter extends BaseViewBinder2<TeacherListModel, TeacherListAdapter.TeacherViewHolder> {

    /**
     * FollowListFragment implements this and sends a new count-of-4 request when notified.
     */
    public interface OnChangeListener {
        void onChangeClick();
    }

    private Activity activity;
    private String tag;
    private FollowClient client;
    private OnChangeListener changeListener;

    public TeacherListAdapter(Activity activity, String tag, FollowClient client, OnChangeListener changeListener) {
        this.activity = activity;
        this.tag = tag;
        this.client = client;
        this.changeListener = changeListener;
    }

    @NonNull
    @Override
    protected TeacherViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.topic_follow_teacher_list_item, parent, false);
        // Each holder builds its nested adapter once, here, so rebinding only swaps the grid's
        // data.
        return new TeacherViewHolder(activity, tag, client, view);
    }

    @Override
    protected void onBindViewHolder(@NonNull TeacherViewHolder holder, @NonNull TeacherListModel teacherListModel) {
        holder.bindData(teacherListModel);
        // The listener is reassigned on every bind, replacing the previous one on a recycled
        // holder.
        holder.changeView.setOnClickListener(v -> onChangeClick(v));
    }

    private void onChangeClick(View v) {
        changeListener.onChangeClick();
    }

    public Activity getActivity() {
        return activity;
    }

    static class TeacherViewHolder extends RViewHolder {

        private RecyclerView teacherRecycler;
        private TextView changeView;

        /**
         * Backing list of the nested grid, owned by this holder and refilled by bindData.
         */
        private Items items = new Items();
        private com.talvavan.lingjidashi.base.lib.list.RAdapter adapter;

        TeacherViewHolder(Activity activity, String tag, FollowClient client, View itemView) {
            super(itemView.getContext(), itemView);
            bindViews(itemView);
            adapter = new com.talvavan.lingjidashi.base.lib.list.RAdapter();
            // Every grid item is a User. The trailing 1 goes to TeacherFollowAdapter as given.
            adapter.registerBinder(User.class, new TeacherFollowAdapter(activity, tag, client, 1));
            GridLayoutManager layoutManager = new GridLayoutManager(itemView.getContext(), 4);
            teacherRecycler.setLayoutManager(layoutManager);
            adapter.setItems(items);
            teacherRecycler.setAdapter(adapter);
        }

        private void bindViews(View itemView) {
            this.changeView = itemView.findViewById(R.id.topic_teacher_change);
            this.teacherRecycler = itemView.findViewById(R.id.topic_teacher_list);
        }

        /**
         * Replaces the grid contents wholesale. getData must be non-null here; the fragment only
         * adds the row after setting non-empty data.
         */
        public void bindData(TeacherListModel teacherListModel) {
            items.clear();
            items.addAll(teacherListModel.getData());
            adapter.notifyDataSetChanged();
        }

    }
}
