/*
 * Binds each InviteTeacherModel to a list row that shows the avatar, nickname and job title, plus
 * an invite button. The button's text, text appearance and background follow the model's invited
 * flag. Tapping the row opens that user's center by uid through a service looked up by path.
 * Tapping the invite button, if the model is not yet invited, marks it invited and hands the model
 * and the row position to the callback. Only onBindViewHolder calls updateInviteButton, so the
 * button changes its look only when the row is bound again.
 */
package com.lanvovo.dashi.topic.inviteteacher.viewbinder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.service.ucenter.UCenterService;
import com.lanvovo.dashi.topic.R;
import com.lanvovo.dashi.topic.inviteteacher.model.InviteTeacherModel;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;
import com.talvavan.lingjidashi.base.lib.listener.callback.InviteCallback;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;

import mmc.image.ImageLoader2;

/**
 * 查看邀请大师回答详情-列表
 */
public class InviteTeacherItemVieBinder extends BaseViewBinder2<InviteTeacherModel, InviteTeacherItemVieBinder.ViewHolder> {

    private Activity activity;
    private InviteCallback<InviteTeacherModel> callBack;
    private UCenterService uCenterService;

    public InviteTeacherItemVieBinder(Activity context, InviteCallback<InviteTeacherModel> callback) {
        activity = context;
        callBack = callback;
        // Looked up once per binder and shared by all rows. The cast expects the object registered
        // at this path to be a UCenterService.
        uCenterService = (UCenterService) ServiceRouter.getService("/ucenters/main");
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater from, @NonNull ViewGroup parent) {
        // attachToRoot is false because the list attaches the row itself.
        View itemView = from.inflate(R.layout.topic_answer_detail_invite_teacher, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull InviteTeacherModel model) {
        // Loads the URL into the avatar view as a rounded image, using the activity as context.
        ImageLoader2.getInstance().getLoader().loadUrlImageToRound(activity,
                holder.avatarView, model.getAvatar(),0);
        holder.nameView.setText(model.getNickname());
        holder.titleView.setText(model.getJobTitle());
        // The invited state is captured when the row is bound. The click handler tests the
        // model, not this captured flag.
        final boolean isInvite = model.isIsInvite();
        updateInviteButton(isInvite, holder);

        holder.itemView.setOnClickListener(new LoginClickListener() {
            @Override
            public void onViewClick(View v) {
                uCenterService.goUCenter(model.getUid());
            }
        });

        holder.inviteView.setOnClickListener(new LoginClickListener() {
            @Override
            public void onViewClick(View v) {
                // The model flag is tested, not the captured one, so repeated taps trigger the
                // callback at most once for each model.
                if (!model.isIsInvite()) {
                    model.setIsInvite(true);
                    // The position is read when the button is clicked, not captured at bind time.
                    callBack.onInvite(model ,getPosition(holder));
                }
            }
        });
    }

    /**
     * When isInvite is true the button gets the invited label, the pressed style and the pressed
     * background. When it is false it gets the answer2 label, base_button_solid and bg6.
     */
    private void updateInviteButton(boolean isInvite, ViewHolder holder) {
        holder.inviteView.setText(activity.getString(isInvite ? R.string.topic_publish_success_label_invitation_answered : R.string.topic_publish_success_label_invitation_answer2));
        int textAppearance = isInvite ? R.style.base_button_solid_press : R.style.base_button_solid;
        holder.inviteView.setTextAppearance(holder.getContext2(), textAppearance);
        int backgroundRes = isInvite ? R.drawable.base_common_btn_press : R.drawable.base_common_btn_bg6;
        holder.inviteView.setBackgroundResource(backgroundRes);
    }

    /**
     * Finds the four views once, so binding does not search the layout again.
     */
    public class ViewHolder extends RViewHolder {
        private ImageView avatarView;
        private TextView nameView;
        private TextView titleView;
        private TextView inviteView;

        public ViewHolder(View itemView) {
            super(itemView.getContext(), itemView);

            avatarView = (ImageView) getView2(R.id.topic_user_avatar);
            nameView = (TextView) getView2(R.id.topic_user_name);
            titleView = (TextView) getView2(R.id.topic_user_title);
            inviteView = (TextView) getView2(R.id.topic_user_invite);
        }
    }

}
