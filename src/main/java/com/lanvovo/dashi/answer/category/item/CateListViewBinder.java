/*
 * Fills each row of a teacher list from a CategoryItem: avatar, optional tag and online icons,
 * name, job title, years of work, a score clamped to 0–5, answer count, a quoted sign line and a
 * price pair. The public constructor hands off to a private one with the default row layout.
 * onCreateViewHolder inflates that layout, and the ViewHolder looks up every child view once, so
 * onBindViewHolder only pushes data into cached views. A tap on a row calls the ItemClickCallback
 * with the teacher id and service id. ServerTagAdapter builds one tag view per service model for a
 * TagFlowLayout.
 */
package com.lanvovo.dashi.answer.category.item;

import com.lanvovo.dashi.consultservice.viewbinder.ServerCardBinder;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.gcssloop.widget.RCImageView;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.category.model.ServerCategoryTeacherListModel;
import com.lanvovo.dashi.service.login.User;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.view.BaseLiveRoomAnim;
import com.talvavan.lingjidashi.base.lib.view.LingjiRatingBar;
import com.talvavan.lingjidashi.base.lib.view.flow.FlowLayout;
import com.talvavan.lingjidashi.base.lib.view.flow.TagFlowLayout;
import com.talvavan.lingjidashi.base.lib.view.flow.TagAdapter;
import mmc.image.ImageLoader2;

import java.util.List;

public class CateListViewBinder extends BaseViewBinder2<ServerCategoryTeacherListModel.CategoryItem, CateListViewBinder.ViewHolder> {

    private static final String TAG = "CateListViewBinder";

    private LayoutInflater mInflater;
    private FragmentActivity mActivity;
    private int mLayoutId;
    private ItemClickCallback mItemClickCallback;

    /**
     * One animator is kept for the whole binder, not one per row, so recycling any row cancels it
     * while it is running.
     */
    private ObjectAnimator mAnimator;

    public CateListViewBinder(FragmentActivity activity, ItemClickCallback itemClickCallback) {
        this(activity, itemClickCallback, R.layout.answer_ask_teacher_list_item);
    }

    @Override
    protected void onViewRecycled(@NonNull ViewHolder holder) {
        super.onViewRecycled(holder);
        // Cancelling only while it is running means a row is never recycled with this animation
        // still going.
        if (mAnimator != null && mAnimator.isRunning()) {
            mAnimator.cancel();
        }
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A layout id of 0 falls back to the default row layout. The public constructor always
        // passes that default, so the fallback only matters for other ids.
        View view = inflater.inflate(mLayoutId == 0 ? R.layout.answer_ask_teacher_list_item : mLayoutId, parent, false);
        return new ViewHolder(inflater.getContext(), view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder helper, @NonNull ServerCategoryTeacherListModel.CategoryItem item) {
        // A row whose item has no teacher returns early with nothing changed, so a recycled holder
        // keeps what it showed before.
        if (item.getTeacher() == null) {
            return;
        }
        Context context = helper.itemView.getContext();
        User teacher = item.getTeacher();
        ImageLoader2.getInstance().load(mActivity, teacher.getAvatar(), helper.avatarView, R.drawable.base_def_img_rect);
        // The tag icon is only touched when the holder found that view in the inflated layout.
        if (helper.tagIcon != null) {
            String tagIcon = item.getTagIcon();
            if (TextUtils.isEmpty(tagIcon)) {
                helper.tagIcon.setVisibility(View.GONE);
            } else {
                helper.tagIcon.setVisibility(View.VISIBLE);
                // A placeholder of 0 is passed here, unlike the avatar, which gets a default
                // drawable.
                ImageLoader2.getInstance().loadPlain(mActivity, tagIcon, helper.tagIcon, 0);
            }
        }
        if (helper.onlineIcon != null) {
            // The online icon follows isEnableCall, not a separate online flag.
            helper.onlineIcon.setVisibility(teacher.isEnableCall() ? View.VISIBLE : View.GONE);
        }
        helper.nicknameText.setText(teacher.getNickname());
        String jobTitle = teacher.getJobTitle();
        if (!TextUtils.isEmpty(jobTitle)) {
            helper.jobTitleText.setVisibility(View.VISIBLE);
            helper.jobTitleText.setText(jobTitle);
        } else {
            // The text is cleared as well as hidden, so a recycled row never keeps an old title
            // behind GONE.
            helper.jobTitleText.setVisibility(View.GONE);
            helper.jobTitleText.setText("");
        }
        String workYears = helper.getString(R.string.answer_ask_question_job_year, item.getYear());
        helper.workYearText.setText(workYears);

        float teacherScore;
        // The score is clamped to the 0–5 range the rating bar shows. For example, 7.2 becomes 5,
        // -1 becomes 0 and 4.5 stays 4.5. The same clamped value is formatted into the score text.
        if (teacher.getScore() > 5) {
            teacherScore = 5f;
        } else if (teacher.getScore() < 0) {
            teacherScore = 0f;
        } else {
            teacherScore = teacher.getScore();
        }
        helper.ratingBar.setRating(teacherScore);
        String score = helper.getString(R.string.answer_ask_teacher_score_desc2, teacherScore);
        helper.scoreText.setText(score);
        SpannableString spannableString = new SpannableString(helper.getString(R.string.answer_ask_teacher_consult_count_tip, item.getAnswers()));
        // All but the last three characters of the formatted tip get the hint color. For example,
        // a 10-character tip colors characters 0–6. The formatted string must be at least three
        // characters long, or the span end would be negative.
        spannableString.setSpan(new ForegroundColorSpan(helper.getColor(R.color.base_txt_color_hint6)), 0, spannableString.length() - 3, Spanned.SPAN_MARK_MARK);
        helper.answerCountText.setText(spannableString);

        String teacherSign = item.getTeacher().getIntroduce();
        // TextUtils.isEmpty treats null and "" alike. So a missing introduction still sets the
        // quoted text but hides both the sign line and its arrow.
        helper.signText.setText("“" + teacherSign + "”");
        helper.signText.setVisibility(TextUtils.isEmpty(teacherSign) ? View.GONE : View.VISIBLE);
        helper.signArrowIcon.setVisibility(TextUtils.isEmpty(teacherSign) ? View.GONE : View.VISIBLE);
        // The final price and the original amount go to the price view and the original-price view
        // together.
        ServerCardBinder.bindPricePair(helper.getContext(), item.getFinalPrice(), item.getOriginalMoney(), helper.serverPriceText, helper.serverPriceOriginText);
        // The id is captured when the row is bound. Because a new listener is set on every bind, a
        // recycled view always reports the teacher it currently shows.
        final String id = teacher.getId();
        helper.itemView.setOnClickListener(new ViewClickUtil.LoginClickListener() {
            @Override
            public void onLoginClick(View v) {
                if (mItemClickCallback != null) {
                    // The service id is read from the item at click time, not at bind time.
                    mItemClickCallback.onTeacherClick(id, item.getServiceId());
                }
            }
        });
    }


    /**
     * Only the public two-argument constructor reaches this one, and it supplies the layout id.
     */
    private CateListViewBinder(FragmentActivity activity, ItemClickCallback itemClickCallback, @LayoutRes int layoutId) {
        this.mInflater = LayoutInflater.from(activity);
        this.mActivity = activity;
        this.mItemClickCallback = itemClickCallback;
        this.mLayoutId = layoutId;
    }

    /**
     * Receives row taps as teacher id and service id pairs. In this binder only onTeacherClick is
     * called.
     */
    public interface ItemClickCallback {
        void onTeacherClick(String teacherId, String serviceId);

        void onConsultClick(String teacherId, String serviceId);
    }

    /**
     * Views are looked up in an instance initializer. It runs after the superclass constructor
     * returns, so getView already has the item view to search.
     */
    public static class ViewHolder extends RViewHolder {
        private RCImageView avatarView;
        private ImageView onlineIcon;
        private ImageView tagIcon;

        private ImageView livingAnimImage;
        private TextView nicknameText;
        private LingjiRatingBar ratingBar;
        private TextView scoreText;
        private TextView answerCountText;
        private TextView jobTitleText;
        private TextView workYearText;
        private TagFlowLayout serverTagLayout;
        public TextView serverPrizeText;

        public TextView serverPriceText;//服务价格
        public TextView serverPriceOriginText;//服务价格 原价
        public TextView serverPriceRaiseText;//服务价格 加价

        public TextView signText;
        private ImageView consultIcon;

        private FrameLayout consultHimLayout;
        private ImageView signArrowIcon;

        private LinearLayout livingTipLayout;
        private BaseLiveRoomAnim livingAnim;

        {
            avatarView = (RCImageView) getView(R.id.avatar);
            livingAnimImage = (ImageView) getView(R.id.ivLivingAnim);
            onlineIcon = (ImageView) getView(R.id.online);
            tagIcon = (ImageView) getView(R.id.tag_icon);
            nicknameText = (TextView) getView(R.id.nickname);
            ratingBar = (LingjiRatingBar) getView(R.id.score_rating_bar);
            scoreText = (TextView) getView(R.id.score);
            answerCountText = (TextView) getView(R.id.answer_count);
            jobTitleText = (TextView) getView(R.id.job_title);
            workYearText = (TextView) getView(R.id.work_year);
            serverTagLayout = (TagFlowLayout) getView(R.id.server_ls_layout);
            serverPrizeText = (TextView) getView(R.id.server_prize);
            serverPriceText = (TextView) getView(R.id.server_price);
            serverPriceOriginText = (TextView) getView(R.id.server_price_origin);
            serverPriceRaiseText = (TextView) getView(R.id.server_price_raise);
            signText = (TextView) getView(R.id.tvSign);
            consultIcon = (ImageView) getView(R.id.consult);
            consultHimLayout = (FrameLayout) getView(R.id.flConsultHim);
            signArrowIcon = (ImageView) getView(R.id.ivSignArrow);
            livingTipLayout = (LinearLayout) getView(R.id.llLivingTip);
            livingAnim = (BaseLiveRoomAnim) getView(R.id.livingAnim);
        }

        ViewHolder(Context context, View itemView) {
            super(context, itemView);
        }
    }

    /**
     * Turns each service model into a small tag view for a TagFlowLayout.
     */
    public static class ServerTagAdapter extends TagAdapter<ServerCategoryTeacherListModel.CategoryItem.ServiceModel> {
        private LayoutInflater layoutInflater;

        public ServerTagAdapter(List<ServerCategoryTeacherListModel.CategoryItem.ServiceModel> datas) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position, ServerCategoryTeacherListModel.CategoryItem.ServiceModel serverModel) {
            // The inflater is created lazily from the first parent's context and reused for later
            // tags.
            if (layoutInflater == null) {
                layoutInflater = LayoutInflater.from(parent.getContext());
            }
            // A fresh view is inflated on every call. Nothing is recycled between tags.
            View view = layoutInflater.inflate(R.layout.answer_ask_teacher_list_item_server, parent, false);
            ImageView discountIcon = view.findViewById(R.id.discount);
            TextView discountText = view.findViewById(R.id.name);
            // The discount icon is shown only when the service is marked as discounted. The name
            // view always gets the service name.
            discountIcon.setVisibility(serverModel.isDiscount() ? View.VISIBLE : View.GONE);
            discountText.setText(serverModel.getName());
            return view;
        }

    }

}
