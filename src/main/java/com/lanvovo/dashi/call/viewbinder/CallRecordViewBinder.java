/*
 * Fills one row inflated from call_record_item with a CallRecordModel's name, avatar, date,
 * duration, cost and status text, and wires the row's click handlers. The row behaves in two ways
 * depending on UserLoginStore.isTeacher(). Teachers get a consult action and see no cost or delete
 * button. Other users get a call-again action, see the cost, and can delete the record after a
 * confirm dialog. Clicks leave through the two constructor callbacks; callAgainCallback receives 0
 * from the teacher path and 1 from the other path, which tells the two apart.
 */
package com.lanvovo.dashi.call.viewbinder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.call.CallRouter2;
import com.lanvovo.dashi.call.R;
import com.lanvovo.dashi.call.model.CallRecordModel;
import com.lanvovo.dashi.call.state.callstate.VocStateEnum;
import com.lanvovo.dashi.service.ucenter.UCenterService;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;
import com.talvavan.lingjidashi.base.lib.callback.item.ItemClickListener;
import com.talvavan.lingjidashi.base.lib.callback.item.ItemPositionClickListener;
import com.talvavan.lingjidashi.base.lib.account.LoginManager;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;
import com.talvavan.lingjidashi.base.lib.view.dialog.ConfirmDialog;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.utils.TimeFormatUtils;
import com.noober.background.view.BLTextView;

import mmc.image.ImageLoader2;
import oms.mmc.listener.SafeClickListener;

public class CallRecordViewBinder extends BaseViewBinder2<CallRecordModel, CallRecordViewBinder.ViewHolder> {

    private FragmentActivity activity;
    private ItemPositionClickListener<String> callAgainCallback;
    private ItemClickListener<CallRecordModel> deleteCallback;
    private UCenterService ucenterService;

    public CallRecordViewBinder(FragmentActivity activity, ItemPositionClickListener<String> callAgainCallback, ItemClickListener<CallRecordModel> deleteCallback) {
        this.activity = activity;
        this.callAgainCallback = callAgainCallback;
        this.deleteCallback = deleteCallback;
        // Looked up once per binder, and the result is not checked here; the avatar click checks
        // it for null before each use.
        ucenterService = (UCenterService) ServiceRouter.getService("/ucenters/main");
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.call_record_item, parent, false);
        return new ViewHolder(view);
    }


    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull CallRecordModel model) {
        // TextUtils.isEmpty treats null and "" alike, so either value falls back to the
        // call_record_time string.
        String statusDesc = model.getVocStatusDesc();
        if (!TextUtils.isEmpty(statusDesc)) {
            holder.callStatusView.setText(statusDesc);
        } else {
            holder.callStatusView.setText(R.string.call_record_time);
        }

        // Cost text is filled on every bind, even for teachers, whose cost view is hidden just
        // below.
        holder.callCostView.setText(holder.getString(R.string.call_record_consume, model.getVocTotalPrice()));

        // Each listener created below captures this uid, so a click acts on the row as it was at
        // bind time.
        String uid = model.getUid();
        // Visibility is set to one value or the other on each bind, so a holder bound again never
        // keeps the previous row's state.
        holder.deleteView.setVisibility(UserLoginStore.isTeacher() ? View.GONE : View.VISIBLE);
        // The pay status badge shows only when getPayStatus() returns exactly 2; any other value
        // hides it.
        holder.payStatusView.setVisibility(model.getPayStatus() == 2 ? View.VISIBLE : View.GONE);

        if (UserLoginStore.isTeacher()) {
            holder.callActionView.setText(R.string.call_record_consult);
            holder.callCostView.setVisibility(View.GONE);
            holder.callActionView.setOnClickListener(new SafeClickListener() {
                @Override
                protected void onViewClick(View v) {
                    // An SVIP user with a registered consult launcher starts the consult directly;
                    // anyone else runs the routing hook and then passes 0 with the uid to
                    // callAgainCallback.
                    if (LoginManager.getInstance().isSvip() && LoginManager.getInstance().getConsultLauncher() != null) {
                        LoginManager.getInstance().getConsultLauncher().startConsult(activity, uid);
                    } else {
                        CallRouter2.onConsultClick(uid, UserLoginStore.isVerified());
                        callAgainCallback.onItemClick(0, uid);
                    }
                }
            });

        } else {
            holder.callActionView.setText(R.string.call_record_again);
            holder.callCostView.setVisibility(View.VISIBLE);
            SafeClickListener againClick = new SafeClickListener() {
                @Override
                protected void onViewClick(View v) {
                    // Logs the tracking event first, then passes 1 with the uid, unlike the 0 sent
                    // from the teacher path.
                    EventTracker.trackModuleClick("my_order_call_again", "我的订单_通话_再次通话");
                    callAgainCallback.onItemClick(1 ,uid);
                }
            };
            holder.callActionView.setOnClickListener(againClick);
        }
        // Duration is visible only when the voc status equals VocStateEnum.CONNECTED, though its
        // text is set below either way.
        if(model.getVocStatus() != VocStateEnum.CONNECTED.getStatus()){
            holder.callTimeLengthView.setVisibility(View.GONE);
        }else {
            holder.callTimeLengthView.setVisibility(View.VISIBLE);
        }
        ImageLoader2.getInstance().display(activity, model.getAvatar(), holder.avatarView,
                -1);
        holder.nameView.setText(model.getNickname());
        holder.onlineView.setVisibility(model.isOnline() ? View.VISIBLE : View.GONE);
        // createdAt is scaled from seconds to milliseconds; the long literal keeps the product
        // from overflowing int, since 1,700,000,000 × 1000 far exceeds the int maximum.
        holder.callDateView.setText(TimeFormatUtils.formatDate("yyyy-MM-dd HH:mm:ss",
                 (model.getCreatedAt() * 1000L)));
        holder.callTimeLengthView.setText(TimeFormatUtils.formatHmsColon(model.getVocDuration()));
        holder.avatarView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onViewClick(View v) {
                // With no user-center service the click does nothing; non-teachers also fire the
                // avatar routing hook before the user center opens.
                if (ucenterService != null) {
                    if (!UserLoginStore.isTeacher()) {
                        CallRouter2.onAvatarClick(uid);
                    }
                    ucenterService.goUCenter(uid);
                }
            }
        });
        holder.deleteView.setOnClickListener(new SafeClickListener() {

            // Called only from the dialog's confirm action; logs the confirmation, then hands the
            // record to deleteCallback if one was given.
            private void confirmDelete(final CallRecordModel callRecordModel){
                EventTracker.trackModuleClick("my_order_call_delete_confirm", "我的订单_通话_删除_确定");
                if (deleteCallback != null) {
                    deleteCallback.onItemClick(callRecordModel);
                }
            }

            @Override
            protected void onViewClick(View v) {
                EventTracker.trackModuleClick("my_order_call_delete", "我的订单_通话_删除");
                // The lambda captures this bind's model, so confirming deletes the record the
                // dialog was opened for.
                ConfirmDialog confirmDialog = new ConfirmDialog(activity, activity);
                confirmDialog.setTitle(holder.getString(R.string.call_delete_call_order_record_tip));
                confirmDialog.setOnConfirmListener(()-> confirmDelete(model));
                confirmDialog.show();
            }
        });

    }


    public static class ViewHolder extends RViewHolder {

        private ImageView avatarView;
        private TextView nameView;
        private ImageView onlineView;
        private TextView callDateView;
        private TextView callTimeLengthView;
        private TextView callActionView;
        private TextView callCostView;
        private TextView callStatusView;
        private TextView deleteView;
        private BLTextView payStatusView;

        public ViewHolder(@NonNull View itemView) {
            // Child views are found once per holder, so binding only sets data; each cast needs
            // the layout view to have that type, or creating the holder throws ClassCastException.
            super(itemView);
            avatarView = (ImageView) getView(R.id.avatar);
            nameView = (TextView) getView(R.id.name);
            onlineView = (ImageView) getView(R.id.online);
            callDateView = (TextView) getView(R.id.call_date);
            callTimeLengthView = (TextView) getView(R.id.call_time_lengh);
            callActionView = (TextView) getView(R.id.call_action);
            callCostView = (TextView) getView(R.id.call_cost);
            callStatusView = (TextView) getView(R.id.call_status);
            deleteView = (TextView) getView(R.id.tv_delete);
            payStatusView = (BLTextView) getView(R.id.tv_pay_status);
        }
    }
}
