/*
 * Renders one confirmation row with two text buttons and passes their clicks to the
 * ConfirmListener given to the constructor. Binding never reads the TeacherConfirm item. Both
 * buttons get fresh handlers on each bind, and only the listener decides what "follow all" and "go
 * to list" do. When the listener is null, the row still shows but its buttons do nothing.
 */
package com.lanvovo.dashi.topic.follow.teacherlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.topic.R;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

public class TeacherConfirmAdapter extends BaseViewBinder2<TeacherConfirm, TeacherConfirmAdapter.ConfirmViewHolder> {
    /**
     * May be null. Each click handler checks it at click time, so a null listener makes both
     * buttons do nothing instead of throwing.
     */
    private ConfirmListener listener;

    public TeacherConfirmAdapter(ConfirmListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ConfirmViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.topic_follow_teacher_confirm_item, parent, false);
        return new ConfirmViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ConfirmViewHolder holder, @NonNull TeacherConfirm content) {
        // Handlers are attached at bind time rather than in the holder, and they read the listener
        // field only when clicked.
        holder.followAll.setOnClickListener(new ViewClickUtil.LoginClickListener() {
            @Override
            public void onLoginClick(View v) {
                if (listener != null) {
                    listener.onFollowAll();
                }
            }
        });
        holder.followGoList.setOnClickListener(new ViewClickUtil.LoginClickListener() {
            @Override
            public void onLoginClick(View v) {
                if (listener != null) {
                    listener.onGoList();
                }
            }
        });
    }

    static class ConfirmViewHolder extends RViewHolder {
        private TextView followAll;
        private TextView followGoList;

        ConfirmViewHolder(View itemView) {
            super(itemView.getContext(), itemView);

            // Both ids must resolve to TextViews in the inflated layout, or these casts fail while
            // the holder is being built.
            followAll = (TextView) getView2(R.id.topic_teacher_follow_all);
            followGoList = (TextView) getView2(R.id.topic_teacher_follow_go_list);
        }
    }

    /**
     * Implemented by the host screen. Each method matches exactly one button in the row.
     */
    public interface ConfirmListener {
        void onFollowAll();

        void onGoList();
    }
}
