/*
 * Fills one teacher card per list row in a service-area teacher list, showing avatar, online and
 * live badges, a limited-time discount, job title, years of work, a clamped score, a consult
 * count, the intro and the price. A row tap calls OnServiceClickListener.onCall from a
 * LoginClickListener. An avatar tap opens the teacher's live room through LiveService when the row
 * is live and has room info, and otherwise also falls back to onCall. Each live row keeps its
 * rotation animator on its holder, so a rebind can cancel it, while the binder keeps the latest
 * one in a shared field. handleCallClick and handleChatClick choose between chat and call from
 * login state, call availability and the free-chat flag.
 */
package com.lanvovo.dashi.answer.category.item;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.gcssloop.widget.RCImageView;
import com.lanvovo.dashi.answer.AnswerNavigator;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.category.model.ServerCategoryTeacherListModel.CategoryItem;
import com.lanvovo.dashi.answer.category.model.ServiceAreaTeacherModel;
import com.lanvovo.dashi.service.call.CallRouter;
import com.lanvovo.dashi.service.live.LiveInfoModel;
import com.lanvovo.dashi.service.live.LiveService;
import com.talvavan.lingjidashi.base.lib.httpcallback.ApiTypes;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.login.LoginClickListener;
import com.talvavan.lingjidashi.base.lib.view.BaseLiveRoomAnim;
import com.talvavan.lingjidashi.base.lib.view.LingjiRatingBar;
import com.talvavan.lingjidashi.base.lib.view.flow.FlowLayout;
import com.talvavan.lingjidashi.base.lib.view.flow.TagAdapter;
import com.talvavan.lingjidashi.base.lib.view.flow.TagFlowLayout;

import java.util.List;

import app.server.card.listener.ServerCardBinder;
import mmc.image.ImageLoader2;
import oms.mmc.listener.AvatarClickListener;

/**
 * Binds ServiceAreaTeacherModel items into ViewHolder rows, so every view state set here must be
 * set for both outcomes, because holders are reused across items.
 */
public class ServerAreaTeacherListViewBinder extends BaseViewBinder2<ServiceAreaTeacherModel, ServerAreaTeacherListViewBinder.ViewHolder> {

    private final String logTag = getClass().getSimpleName();
    private LayoutInflater inflater;
    private FragmentActivity activity;
    private OnServiceClickListener callback;
    private int layoutRes;

    /**
     * Set by the public constructor after chaining, because the private constructor does not take
     * this flag.
     */
    private boolean fromServiceCategory;
    /**
     * Resolved once per binder from ServiceRouter by the path "/lives/main". The cast throws
     * ClassCastException if the registered service is not a LiveService.
     */
    private LiveService liveService;

    /**
     * Always chains with answer_ask_teacher_list_item as the row layout.
     */
    public ServerAreaTeacherListViewBinder(FragmentActivity activity, boolean fromServiceCategory, OnServiceClickListener onItemClickCallback) {
        this(activity, onItemClickCallback, R.layout.answer_ask_teacher_list_item);
        this.fromServiceCategory = fromServiceCategory;
    }

    /**
     * The inflater stored here comes from the activity, but onCreateViewHolder uses the inflater
     * it is passed instead.
     */
    private ServerAreaTeacherListViewBinder(FragmentActivity activity, OnServiceClickListener onItemClickCallback, @LayoutRes int layoutRes) {
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.callback = onItemClickCallback;
        this.layoutRes = layoutRes;
        this.liveService = (LiveService) ServiceRouter.getService("/lives/main");
    }

    /**
     * With calling enabled, a logged-in user gets the chat page, the chat-opened mark and
     * onFreeChat. A logged-out user gets the answer page and then CallRouter's call-page routing.
     * With calling disabled the choice passes to handleChatClick. For example, callEnable false on
     * an item with free chat off ends in onCall.
     */
    private void handleCallClick(boolean callEnable, Context context, String teacherUid, @NonNull CategoryItem item) {
        if (callEnable) {
            if (ApiTypes.getInstance().isLoggedIn()) {
                //聊天页面
                AnswerNavigator.openChat(context, teacherUid);
                AnswerNavigator.markChatOpened();
                if (callback != null) {
                    callback.onFreeChat(teacherUid, item.getServiceId());
                }
            } else {
                // Reached only when ApiTypes reports no login. No listener callback fires on this
                // branch.
                AnswerNavigator.openAnswerPage(activity, teacherUid);
                CallRouter.routeCallPageIfLoggedIn(activity, teacherUid);
            }
        }else {
            handleChatClick(context,callback, item,teacherUid);
        }
    }

    /**
     * Items without free chat only notify onCall and open nothing themselves. Free-chat items open
     * the chat first and then notify onFreeChat. A null listener skips the notification on both
     * paths.
     */
    private void handleChatClick(Context context,OnServiceClickListener mOnItemClickCallback,CategoryItem item,String teacherUid){
        if (!item.enableFreeChat()){
            if (mOnItemClickCallback != null) {
                mOnItemClickCallback.onCall(teacherUid, item.getServiceId());
            }
        }else {
            AnswerNavigator.openChat(context, teacherUid);
            if (mOnItemClickCallback != null) {
                mOnItemClickCallback.onFreeChat(teacherUid, item.getServiceId());
            }
        }
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Falls back to the default row layout when layoutRes is 0. Passing false leaves attaching
        // the view to the list.
        final View view = inflater.inflate(layoutRes == 0 ? R.layout.answer_ask_teacher_list_item : layoutRes, parent, false);
        return new ViewHolder(inflater.getContext(), view);
    }

    /**
     * One field serves every row. Each bind of a live row replaces it, so it holds only the
     * animator of the most recently bound live row, while each row cancels its own earlier animator.
     */
    private ObjectAnimator rotateAnimator;
    /**
     * Recycled holders still carry the previous item's state, so each section below sets
     * visibility, text or animation for both of its outcomes.
     */
    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull final ServiceAreaTeacherModel item) {
        Context context = holder.itemView.getContext();
        ServiceAreaTeacherModel.TeacherBean mTeacherBean = item.getTeacher();
        ImageLoader2.getInstance().display(activity, mTeacherBean.getAvatar(), holder.avatar, R.drawable.base_def_img_rect);
        // A vocStatus of 1 shows the online icon. The online-hidden check must run after it,
        // because it overrides that result to GONE.
        holder.onlineIcon.setVisibility(item.isVocStatus() == 1 ? View.VISIBLE : View.GONE);
        if (ApiTypes.getInstance().isOnlineHidden()) {
            holder.onlineIcon.setVisibility(View.GONE);
        }

        ServiceAreaTeacherModel.DiscountBean discountBean = item.getDiscount();
        if (discountBean != null && !TextUtils.isEmpty(discountBean.getDiscount())) {
            String discountText = discountBean.getDiscount();
            // The outer check has already excluded an empty discount, so on this path the label
            // always becomes VISIBLE.
            holder.limitDiscountText.setVisibility(TextUtils.isEmpty(discountText) ? View.GONE : View.VISIBLE);
            holder.limitDiscountText.setText(context.getResources().getString(R.string.base_server_teacher_list_limit_discount_txt, discountText));
        } else {
            holder.limitDiscountText.setVisibility(View.GONE);
        }

        // 昵称
        holder.nickname.setText(mTeacherBean.getNickname());

        if (!TextUtils.isEmpty(mTeacherBean.getJob_title())) {
            holder.jobTitleText.setVisibility(View.VISIBLE);
            holder.jobTitleText.setText(mTeacherBean.getJob_title());
        } else {
            holder.jobTitleText.setVisibility(View.GONE);
            // Clearing the text keeps a reused row from holding the previous teacher's title
            // behind the hidden view.
            holder.jobTitleText.setText("");
        }
        int year = item.getYear();
        holder.workYearText.setText(holder.getString4(R.string.answer_ask_question_job_year, year));
        // 老师评分
        String score = mTeacherBean.getScore();
        // Float.parseFloat throws on a null or non-numeric score. The result is clamped to the
        // range 0 to 5, so "5.8" becomes 5, "-1" becomes 0 and "4.6" is kept.
        float realScore = Float.parseFloat(score);
        if (realScore > 5){
            realScore = 5;
        }else if (realScore < 0){
            realScore = 0;
        }
        holder.scoreRatingBar.setRating(realScore);
        holder.scoreText.setText(holder.getString4(R.string.answer_ask_teacher_score_desc2, realScore));
        // 老师被咨询的数量
        int showAnswerCount = mTeacherBean.getAnswers();
        SpannableString consultStr = new SpannableString(holder.getString4(R.string.answer_ask_teacher_consult_count_tip, showAnswerCount));
        // Colors the text from index 0 up to length minus 3, leaving the last three characters in
        // the default color. For example, with a 10-character result, indices 0 to 6 are tinted
        // and 7 to 9 are not. The formatted text needs at least three characters, or the span end
        // would be negative.
        consultStr.setSpan(new ForegroundColorSpan(holder.getColor2(R.color.base_txt_color_hint6)), 0, consultStr.length() - 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.answerCountText.setText(consultStr);
        // 签名（老师介绍）
        if (ApiTypes.getInstance().isLoggedIn()){
            holder.signText.setVisibility(View.GONE);
            holder.signArrow.setVisibility(View.GONE);
        }else {
            String care = item.getTeacher().getIntroduce();
            holder.signText.setText("“" + care + "”");
            holder.signText.setVisibility(TextUtils.isEmpty(care) ? View.GONE : View.VISIBLE);
            holder.signArrow.setVisibility(TextUtils.isEmpty(care) ? View.GONE : View.VISIBLE);
        }
        String price = item.getPrice();
        // isEmpty short-circuits before parsing, so a null or empty price never reaches
        // Double.parseDouble. That call still throws on non-numeric text. "0" hides all three
        // price views, while "9.9" shows them and hands the current and original prices to
        // ServerCardBinder.
        if (TextUtils.isEmpty(price) || Double.parseDouble(price) <= 0.0) {
            holder.priceText.setVisibility(View.GONE);
            holder.priceRaiseText.setVisibility(View.GONE);
            holder.priceOriginText.setVisibility(View.GONE);
        }else {
            holder.priceText.setVisibility(View.VISIBLE);
            holder.priceRaiseText.setVisibility(View.VISIBLE);
            holder.priceOriginText.setVisibility(View.VISIBLE);
            ServerCardBinder.bindPricePair(holder.getContext2(),price,item.getOriginal_money(),holder.priceText,holder.priceOriginText);
        }

        final int liveStatus = item.getLiveStatus();
        // A liveStatus of 1 marks the teacher as live. Any other value takes the non-live branch.
        if (liveStatus == 1) {
            holder.livingIcon.setVisibility(View.VISIBLE);
            // Cancels the animator this holder started for an earlier item, so a reused live row
            // never runs two rotations at once.
            if (holder.livingRotateAnimator != null) {
                holder.livingRotateAnimator.cancel();
            }
            // Spins the icon one full turn per 1000 ms at constant speed, repeating until it is
            // cancelled.
            rotateAnimator = ObjectAnimator.ofFloat(holder.livingIcon, "rotation", 0.0f, 360.0f);
            rotateAnimator.setDuration(1000);
            rotateAnimator.setInterpolator(new LinearInterpolator());
            rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
            rotateAnimator.start();
            holder.livingRotateAnimator = rotateAnimator;

            holder.livingTipLayout.setVisibility(View.VISIBLE);
            // Clears the background resource and sets the size to 12 before starting the
            // animation.
            holder.livingAnim.setBackgroundResource(0);
            holder.livingAnim.setSize(12);
            holder.livingAnim.startAnimation();
        }else {
            holder.livingIcon.setVisibility(View.INVISIBLE);
            holder.livingTipLayout.setVisibility(View.GONE);
            // Cancelling and nulling the animator lets the next live bind start fresh. The shared
            // rotateAnimator field is left unchanged.
            if (holder.livingRotateAnimator != null) {
                holder.livingRotateAnimator.cancel();
                holder.livingRotateAnimator = null;
            }
        }

        // Captured as final so the row click listener below can read it.
        final String teacherUid = mTeacherBean.getUid();

        holder.avatar.setOnClickListener(new AvatarClickListener() {
            @Override
            protected void onViewClick(View v) {
                ServiceAreaTeacherModel.LiveRoomInfoBean liveRoomInfo = item.getLiveRoomInfo();
                // Opening the live room needs both room info and a live status. The LiveInfoModel
                // is therefore always built with status 1, plus the room's ids and the teacher's
                // uid.
                if (null != liveRoomInfo && liveStatus == 1){
                    EventTracker.trackModuleClick("service_category_teachers_card_live", "服务tab_服务分类_老师卡片_直播中");
                    LiveInfoModel liveInfo = new LiveInfoModel();
                    liveInfo.setId(liveRoomInfo.getId());
                    liveInfo.setLiveId(liveRoomInfo.getLiveId());
                    liveInfo.setImGroupId(liveRoomInfo.getImGroupId());
                    liveInfo.setStatus(liveStatus);
                    liveInfo.setUid(mTeacherBean.getUid());
                    liveInfo.setIsVideo(liveRoomInfo.getIsVideo());
                    liveService.pareToLive(activity,liveInfo);
                }else {
                    if (callback != null) {
                        // Without a live room, the avatar acts like a row tap, passing service_id
                        // to onCall as a string.
                        callback.onCall(mTeacherBean.getUid(), String.valueOf(item.getService_id()));
                    }
                }
            }
        });

        // onLoginClick is the hook this listener type calls on a tap. The row reports the captured
        // uid and the item's service id.
        holder.itemView.setOnClickListener(new LoginClickListener() {

            @Override
            public void onLoginClick(View v) {
                if (callback != null) {
                    callback.onCall(teacherUid, String.valueOf(item.getService_id()));
                }
            }
        });

    }

    /**
     * Returns the animator of the most recently bound live row, or null if no live row has been
     * bound yet. Binding a non-live row does not clear it.
     */
    public ObjectAnimator getRotateAnimator() {
        return rotateAnimator;
    }

    /**
     * The field initializers run after the super constructor stores itemView, so getView can
     * already look up each child view when they run.
     */
    public static class ViewHolder extends RViewHolder {
        private RCImageView avatar = (RCImageView) getView(R.id.avatar);
        private ImageView livingIcon = (ImageView) getView(R.id.ivLivingAnim);
        private ImageView onlineIcon = (ImageView) getView(R.id.online);
        private ImageView tagIcon = (ImageView) getView(R.id.tag_icon);
        private TextView nickname = (TextView) getView(R.id.nickname);
        private LingjiRatingBar scoreRatingBar = (LingjiRatingBar) getView(R.id.score_rating_bar);
        private TextView scoreText = (TextView) getView(R.id.score);
        private TextView answerCountText = (TextView) getView(R.id.answer_count);
        private TextView jobTitleText = (TextView) getView(R.id.job_title);
        private TextView workYearText = (TextView) getView(R.id.work_year);
        private TagFlowLayout serviceLayout = (TagFlowLayout) getView(R.id.server_ls_layout);
        public TextView prizeText = (TextView) getView(R.id.server_prize);
        public TextView priceText = (TextView) getView(R.id.server_price);
        public TextView priceOriginText = (TextView) getView(R.id.server_price_origin);
        public TextView priceRaiseText = (TextView) getView(R.id.server_price_raise);
        public TextView signText = (TextView) getView(R.id.tvSign);
        private ImageView consultIcon = (ImageView) getView(R.id.consult);
        private FrameLayout consultContainer = (FrameLayout) getView(R.id.flConsultHim);
        private ImageView signArrow = (ImageView) getView(R.id.ivSignArrow);
        private LinearLayout livingTipLayout = (LinearLayout) getView(R.id.llLivingTip);
        private BaseLiveRoomAnim livingAnim = (BaseLiveRoomAnim) getView(R.id.livingAnim);
        private TextView limitDiscountText = (TextView) getView(R.id.tv_limit_discount);
        /**
         * Owned by this holder so that a later bind of the same holder can cancel the rotation it
         * started.
         */
        private ObjectAnimator livingRotateAnimator;

        ViewHolder(Context context, View itemView) {
            super(context, itemView);
        }

    }

    /**
     * Both callbacks receive the teacher uid and the service id as strings.
     */
    public interface OnServiceClickListener {
        void onCall(String teacherId, String serviceId);

        void onFreeChat(String teacherId, String serviceId);
    }

    /**
     * Builds one tag view per service for a TagFlowLayout, showing its name and a discount badge.
     */
    public static class ServiceTagAdapter extends TagAdapter<CategoryItem.ServiceModel> {

        private LayoutInflater inflater;

        public ServiceTagAdapter(List<CategoryItem.ServiceModel> datas) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position, CategoryItem.ServiceModel s) {
            // Created lazily from the first parent's context and then reused for later tags.
            if (inflater == null) {
                inflater = LayoutInflater.from(parent.getContext());
            }
            // Inflates a fresh view on every call, and only then sets its discount badge and name.
            View tagView = inflater.inflate(R.layout.answer_ask_teacher_list_item_server, parent, false);
            ImageView discountView = tagView.findViewById(R.id.discount);
            TextView nameView = tagView.findViewById(R.id.name);
            // The discount badge is hidden unless the service is flagged as discounted.
            discountView.setVisibility(s.isDiscount() ? View.VISIBLE : View.GONE);
            nameView.setText(s.getName());
            return tagView;
        }
    }
}
