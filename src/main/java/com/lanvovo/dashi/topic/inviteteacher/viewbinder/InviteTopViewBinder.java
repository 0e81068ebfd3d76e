/*
 * Binds the header row of the invite list. It inflates the header layout and shows the subtitle
 * from an InviteTopViewModel. Binding only replaces the subtitle text, so a recycled header shows
 * the subtitle of whichever model was bound last.
 */
package com.lanvovo.dashi.topic.inviteteacher.viewbinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.topic.R;
import com.lanvovo.dashi.topic.inviteteacher.model.InviteTopViewModel;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;

/**
 * 查看邀请大师回答详情-列表-头部
 */
public class InviteTopViewBinder extends BaseViewBinder2<InviteTopViewModel, InviteTopViewBinder.ViewHolder> {
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater from, @NonNull ViewGroup parent) {
        // attachToRoot is false because the list attaches the row itself.
        View itemView = from.inflate(R.layout.topic_answer_detail_invite_teacher_topview, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull InviteTopViewModel model) {
        holder.subtitleView.setText(model.getSubTitle());
    }

    public class ViewHolder extends RViewHolder {
        private TextView subtitleView;

        public ViewHolder(View itemView) {
            super(itemView.getContext(), itemView);

            // The subtitle view is looked up once, when the holder is created, and reused on every
            // bind.
            subtitleView = (TextView) getView2(R.id.subtitle);
        }
    }

}
