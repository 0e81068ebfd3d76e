/*
 * Renders a recommended teacher row on the publish-success list and turns its invite button into a
 * one-shot action. Each bind loads the avatar, name and job title from the RecommTeaModel. It
 * styles the button by the model's invited flag. It then replaces the holder's click subscription
 * with a new one tied to the given lifecycle owner. A click reaches the OnInvitationClickListener,
 * with the adapter position and the model, only while a listener is set and the model is still
 * uninvited; once the flag is set, later clicks are filtered out.
 */
package com.lanvovo.dashi.topic.publish.viewbinder;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.topic.R;
import com.lanvovo.dashi.topic.TopicTracker;
import com.lanvovo.dashi.topic.publish.model.RecommTeaModel;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import mmc.image.ImageLoader2;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

public class SuccRecommTeaViewBinder extends BaseViewBinder2<RecommTeaModel, SuccRecommTeaViewBinder.ViewHolder> {

    protected static class ViewHolder extends RViewHolder {
        private final ImageView avatarImage = (ImageView) getView2(R.id.teacher_avatar_iv);
        private final TextView nameText = (TextView) getView2(R.id.teacher_name_tv);
        private final TextView descText = (TextView) getView2(R.id.teacher_desc_tv);
        private final TextView invitationAnswerText = (TextView) getView2(R.id.invitation_answer_tv);
        /**
         * Holds the current click subscription so that a rebind of this recycled holder can
         * dispose it before subscribing again.
         */
        private Disposable clickDisposable;

        public ViewHolder(Context context, View itemView) {
            super(context, itemView);
        }
    }


    /**
     * Passed to AutoDisposeUtils on every bind, so click subscriptions also end with this owner's
     * lifecycle and not only on rebinding.
     */
    private LifecycleOwner lifecycleOwner;

    private OnInvitationClickListener onInvitationClickListener;


    public SuccRecommTeaViewBinder(LifecycleOwner lifecycleOwner, OnInvitationClickListener onClickInvitation) {
        this.lifecycleOwner = lifecycleOwner;
        this.onInvitationClickListener = onClickInvitation;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        return new ViewHolder(inflater.getContext(), inflater.inflate(R.layout.topic_pubish_success_teacher_item, viewGroup, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull final RecommTeaModel recommTeaModel) {

        User teacher = recommTeaModel.getTeacher();
        // The cast requires the row's context to be an Activity; a holder inflated with any other
        // context fails here with ClassCastException.
        ImageLoader2.getInstance().display((Activity) holder.itemView.getContext(), teacher.getAvatar(), holder.avatarImage, R.drawable.base_avatar_round);
        holder.nameText.setText(teacher.getNickname());
        holder.descText.setText(teacher.getJobTitle());

        // 是否已邀请
        if (!recommTeaModel.isInvitation()) {
            // 未邀请
            holder.invitationAnswerText.setTextColor(holder.getColor2(R.color.base_common_text_color2));
            holder.invitationAnswerText.setBackgroundResource(R.drawable.base_btn_border_normal);
            holder.invitationAnswerText.setText(R.string.topic_publish_success_label_invitation_answer);
        } else {
            // 已邀请
            holder.invitationAnswerText.setTextColor(holder.getColor2(R.color.base_txt_color_hint2));
            holder.invitationAnswerText.setBackgroundResource(R.drawable.base_btn_border_pressed);
            holder.invitationAnswerText.setText(R.string.topic_publish_success_label_invitation_answered);
        }

        // Without disposing first, a recycled holder would keep the previous row's subscription,
        // and one click would also report that row's old model and position.
        if (holder.clickDisposable != null) {
            holder.clickDisposable.dispose();
        }
        holder.clickDisposable = RxViews
                .clicks(holder.invitationAnswerText)
                .filter(new Predicate<Object>() {
                    @Override
                    public boolean test(Object o) throws Exception {
                        // Evaluated at click time, not at bind time, so setting the model's flag
                        // after a click stops further invitations even before the row is rebound;
                        // a null listener also drops every click.
                        return onInvitationClickListener != null && !recommTeaModel.isInvitation();
                    }
                })
                .as(AutoDisposeUtils.autoDispose(lifecycleOwner))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The tracking event is sent before the listener runs, once for each click
                        // that passes the filter.
                        TopicTracker.trackReleaseReleaseClick(holder.getContext2());
                        // getAdapterPosition returns RecyclerView.NO_POSITION (-1) if the item was
                        // removed or the adapter changed since the last layout, and the listener
                        // then receives that value.
                        onInvitationClickListener.onInvitationClick(holder.getAdapterPosition(), recommTeaModel);
                    }
                });
    }


    /**
     * 点击邀请回答事件
     */
    public interface OnInvitationClickListener {

        /**
         * recommTeaModel is the same instance bound to the row, so setting its invited flag here
         * is seen by the next filter check.
         */
        void onInvitationClick(int position, RecommTeaModel recommTeaModel);
    }
}
