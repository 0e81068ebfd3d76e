/*
 * Renders a list row holding two text buttons and forwards their clicks to a listener given at
 * construction. onCreateViewHolder inflates the row layout, and the ViewHolder looks up both
 * buttons once. onBindViewHolder then attaches a click handler to each button. The item carries no
 * data, so binding only wires clicks: the follow-all button calls onFollowAll and the list button
 * calls onGoListView.
 */
package com.lanvovo.dashi.topic.follow.teacherlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.topic.R;
import com.talvavan.lingjidashi.base.lib.ViewCallbacks.OnClickCallback;
import com.talvavan.lingjidashi.base.lib.list.MultiTypeLingAdapter;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

public class TeacherConfirmViewBinder extends MultiTypeLingAdapter<TeacherConfirmItem, TeacherConfirmViewBinder.ViewHolder> {

    /**
     * May be null; both click handlers check it at click time, so a null listener makes the
     * buttons do nothing.
     */
    private TeacherConfirmListener listener;

    public TeacherConfirmViewBinder(TeacherConfirmListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected TeacherConfirmViewBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View view = inflater.inflate(R.layout.topic_follow_teacher_confirm_item, parent, false);
        return new TeacherConfirmViewBinder.ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull TeacherConfirmViewBinder.ViewHolder holder, @NonNull TeacherConfirmItem item) {
        // Handlers are set again on every bind, replacing those left on a recycled row.
        holder.followAllView.setOnClickListener(new OnClickCallback() {
            @Override
            public void onViewClick(View v) {
                if (listener != null) {
                    listener.onFollowAll();
                }
            }
        });
        holder.goListView.setOnClickListener(new OnClickCallback() {
            @Override
            public void onViewClick(View v) {
                if (listener != null) {
                    listener.onGoListView();
                }
            }
        });
    }


    static class ViewHolder extends RViewHolder {

        private TextView followAllView;
        private TextView goListView;

        ViewHolder(View itemView) {
            super(itemView.getContext(), itemView);
            // The casts assume both ids are TextViews in the inflated row layout.
            followAllView = (TextView) getView(R.id.topic_teacher_follow_all);
            goListView = (TextView) getView(R.id.topic_teacher_follow_go_list);
        }
    }

    public interface TeacherConfirmListener {

        void onFollowAll();

        void onGoListView();
    }
}
