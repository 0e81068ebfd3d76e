/*
 * Binds a ServiceAreaTeacherModel to a list row showing the teacher's avatar, online marker,
 * nickname, optional job title, years and answer count, and wires three tap targets. Tapping the
 * avatar opens the live room through LiveService when the live status is 1 and the user is not
 * verified. Otherwise the avatar tap, like a tap on the whole row, reports a consult click to the
 * OnItemClickCallback. The private-consult icon routes through AnswerService. Both services are
 * looked up by router path in the constructor, and the handlers null-check the callback and
 * answerService before use.
 */
package com.lanvovo.dashi.answer.main.dashi.item;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.gcssloop.widget.RCImageView;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.category.model.ServiceAreaTeacherModel;
import com.lanvovo.dashi.service.answer.AnswerService;
import com.lanvovo.dashi.service.live.LiveInfoModel;
import com.lanvovo.dashi.service.live.LiveService;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;
import com.talvavan.lingjidashi.base.lib.view.BaseLiveRoomAnim;

import mmc.image.ImageLoader2;

import oms.mmc.listener.SafeClickListener;

public class DaShiConsultServiceTeacherViewBinder extends BaseViewBinder2<ServiceAreaTeacherModel, DaShiConsultServiceTeacherViewBinder.ViewHolder> {

    private final String tag = getClass().getSimpleName();

    /**
     * LayoutInflater.
     */
    private LayoutInflater inflater;

    private FragmentActivity activity;

    private AnswerService answerService;

    private LiveService liveService;

    private OnItemClickCallback callback;

    private int layoutRes;

    /**
     * Always uses the default teacher item layout; the activity is kept as the host for image
     * loading, live room entry and consult routing.
     */
    public DaShiConsultServiceTeacherViewBinder(FragmentActivity activity, boolean fromServiceCategory,
            OnItemClickCallback onItemClickCallback) {
        this(activity, onItemClickCallback, R.layout.answer_consult_service_teacher_item);
    }

    /**
     * Resolves both services once by router path; the later handlers reuse these references
     * instead of looking them up on every click.
     */
    private DaShiConsultServiceTeacherViewBinder(FragmentActivity activity,
            OnItemClickCallback onItemClickCallback,
            @LayoutRes int layoutRes) {
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.callback = onItemClickCallback;
        this.layoutRes = layoutRes;

        this.answerService = (AnswerService) ServiceRouter.getService("/answers/main");

        this.liveService = (LiveService) ServiceRouter.getService("/lives/main");
    }

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A layoutRes of 0, the unset resource id, falls back to the default teacher item layout.
        final View view = inflater.inflate(layoutRes == 0 ? R.layout.answer_consult_service_teacher_item : layoutRes, parent, false);
        return new ViewHolder(inflater.getContext(), view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ServiceAreaTeacherModel model) {
        // The model must carry a teacher, since its fields are read here and in every click
        // handler without a check.
        final ServiceAreaTeacherModel.TeacherBean teacher = model.getTeacher();
        ImageLoader2.getInstance().display(activity, teacher.getAvatar(),
                                           holder.avatar,
                                           R.drawable.base_def_img_rect);
        holder.onlineIcon.setVisibility(model.isOnline() ? View.VISIBLE : View.GONE);
        holder.nickname.setText(teacher.getNickname());

        // Both branches set visibility and text because rows are recycled; without the else branch
        // a reused row would keep the previous teacher's title.
        if (!TextUtils.isEmpty(teacher.getJob_title())) {
            holder.jobTitle.setVisibility(View.VISIBLE);
            holder.jobTitle.setText(teacher.getJob_title());
        } else {
            holder.jobTitle.setVisibility(View.GONE);
            holder.jobTitle.setText("");
        }
        holder.workYear.setText(holder.getString(R.string.answer_ask_question_job_year, model.getYear()));
        //服务人数
        SpannableString spannableString = new SpannableString(holder.getString(R.string.answer_dashi_answer_count_txt, teacher.getAnswers()));
        // Colours only characters 0 to 2 of the formatted string, so the formatted text must be at
        // least two characters long or setSpan throws IndexOutOfBoundsException.
        spannableString.setSpan(new ForegroundColorSpan(holder.getColor(R.color.base_txt_color_normal_second)),
                0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.serviceCount.setText(spannableString);

        //头像点击：直播中进入直播间，否则回调
        holder.avatar.setOnClickListener(new SafeClickListener()
        {
            @Override
            protected void onSafeClick(View v)
            {
                // Read when the tap happens, so the live room data reflects the model at that
                // moment.
                final ServiceAreaTeacherModel.LiveRoomInfoBean liveRoomInfo = model.getLiveRoomInfo();
                // Same condition as the living tip and animation below, so the avatar opens the
                // live room exactly when the row shows the live state.
                if (model.getLiveStatus() == 1 && !UserLoginStore.isVerified())
                {
                    LiveInfoModel liveInfoModel = new LiveInfoModel();
                    liveInfoModel.setId(liveRoomInfo.getId());
                    liveInfoModel.setLiveId(liveRoomInfo.getLiveId());
                    liveInfoModel.setImGroupId(liveRoomInfo.getImGroupId());
                    liveInfoModel.setStatus(model.getLiveStatus());
                    liveInfoModel.setUid(teacher.getUid());
                    liveInfoModel.setIsVideo(liveRoomInfo.getIsVideo());
                    liveService.pareToLive(DaShiConsultServiceTeacherViewBinder.this.activity, liveInfoModel);
                }
                else
                {
                    if (callback != null)
                    {
                        // The numeric service id is passed as text, for example 12 becomes "12".
                        callback.onConsultClick(teacher.getUid(), String.valueOf(model.getService_id()));
                    }
                }
            }
        });
        // Captured once at bind time, so the row listener and the private-consult listener both
        // use this teacher's uid.
        final String uid = teacher.getUid();
        holder.itemView.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View v) {
                if (callback != null) {
                    callback.onConsultClick(uid, String.valueOf(model.getService_id()));
                }

            }
        });
        // Opens a consulting room for this teacher's uid, doing nothing if the answer service was
        // not found.
        holder.privateConsult.setOnClickListener(new SafeClickListener()
        {
            @Override
            protected void onSafeClick(View v)
            {
                if (answerService != null)
                {
                    answerService.routerFreeConsultingRoomAutoCreate(activity,uid,null);
                }
            }
        });

        // The tip is visible only for a live status of 1 with an unverified user, and is hidden in
        // every other case.
        holder.livingTip.setVisibility(model.getLiveStatus() == 1 && !UserLoginStore.isVerified() ? View.VISIBLE : View.GONE);

        if (model.getLiveStatus() == 1 && !UserLoginStore.isVerified())
        {
            // Clears any background before starting, so only the animation is drawn.
            holder.livingAnim.setBackgroundResource(0);
            holder.livingAnim.startAnimation();
        }
        else
        {
            // Stopping on the other branch keeps a recycled row from animating for a teacher who
            // is not live.
            holder.livingAnim.stopAnimation();
        }
    }

    /**
     * Looks up each child view once by id when the holder is created, so binding only sets values
     * on them.
     */
    public static class ViewHolder extends RViewHolder {
        private RCImageView avatar;
        private ImageView onlineIcon;
        private TextView nickname;
        private TextView serviceCount;
        private TextView jobTitle;
        private TextView workYear;
        private ImageView privateConsult;
        private BaseLiveRoomAnim livingAnim;
        private LinearLayout livingTip;

        ViewHolder(Context context, View itemView) {
            super(context, itemView);
            this.avatar = (RCImageView) getView(R.id.avatar);
            this.onlineIcon = (ImageView) getView(R.id.online);
            this.nickname = (TextView) getView(R.id.tv_nickname);
            this.serviceCount = (TextView) getView(R.id.tv_service_count);
            this.jobTitle = (TextView) getView(R.id.tv_job_title);
            this.workYear = (TextView) getView(R.id.tv_work_year);
            this.livingAnim = (BaseLiveRoomAnim) getView(R.id.livingAnim);
            this.livingTip = (LinearLayout) getView(R.id.llLivingTip);
            this.privateConsult = (ImageView) getView(R.id.iv_private_consult);
        }
    }

    /**
     * Only onConsultClick is invoked by this binder.
     */
    public interface OnItemClickCallback {

        void onConsultClick(String teacherUid, String mService_id);

        void onTeacherClick(String teacherUid,String mService_id);
    }
}
