/*
 * Fills one teacher card per entry of a multi-type list: onCreateViewHolder inflates the card
 * layout, and onBindViewHolder copies the entry's teacher profile, work years, score, evaluation
 * count, price pair, coupon tip and up to three service rows into the held views. Holders are
 * reused across entries, so every conditional part of the card is reset on each bind rather than
 * only set when present. Tapping the card reports the teacher id to OnTeacherClickListener. The
 * consult button's handler uses the AnswerService that the constructor fetched from the router.
 */
package com.lanvovo.dashi.answer.main.item;

import com.lanvovo.dashi.consultservice.viewbinder.ServerCardBinder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.gcssloop.widget.RCImageView;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.category.model.ServerCategoryTeacherListModel;
import com.lanvovo.dashi.service.answer.AnswerService;
import com.lanvovo.dashi.service.login.User;
import com.talvavan.lingjidashi.base.lib.ViewCallbacks;
import com.talvavan.lingjidashi.base.lib.config.LoginPrefs;
import com.talvavan.lingjidashi.base.lib.list.MultiTypeLingAdapter;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.router.RouterHelper;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;

import java.util.List;

import com.talvavan.lingjidashi.base.lib.view.LingjiRatingBar;
import mmc.image.ImageLoader;

public class CategoryTeacherAdapter extends MultiTypeLingAdapter<ServerCategoryTeacherListModel.CategoryItem, CategoryTeacherAdapter.TeacherViewHolder> {
    private LayoutInflater inflater;
    private FragmentActivity activity;
    private OnTeacherClickListener listener;
    private AnswerService answerService;

    public CategoryTeacherAdapter(FragmentActivity activity, OnTeacherClickListener listener) {
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.listener = listener;
        // Looked up once per adapter through the router path and kept for the consult button's
        // click handler.
        this.answerService = (AnswerService) RouterHelper.getService("/answers/main");
    }

    @NonNull
    @Override
    protected TeacherViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.answer_ask_teacher_list_item, parent, false);
        return new TeacherViewHolder(inflater.getContext(), itemView);
    }

    @Override
    protected void onBindViewHolder(@NonNull TeacherViewHolder holder, @NonNull ServerCategoryTeacherListModel.CategoryItem model) {
        Context context = holder.itemView.getContext();
        final User teacher = model.getTeacher();
        // The placeholder drawable is shown while the avatar loads or when it cannot be shown.
        ImageLoader.getInstance().display(activity, teacher.getAvatar(), holder.avatar, R.drawable.base_def_img_rect);
        holder.nickname.setText(teacher.getNickname());


        // The text is cleared as well as hidden, so a reused holder cannot show the previous
        // teacher's title if it is later made visible.
        if (!TextUtils.isEmpty(teacher.getJobTitle())) {
            holder.jobTitle.setVisibility(View.VISIBLE);
            holder.jobTitle.setText(teacher.getJobTitle());
        } else {
            holder.jobTitle.setVisibility(View.GONE);
            holder.jobTitle.setText("");
        }

        holder.workYear.setText(holder.getString(R.string.answer_ask_question_job_year, model.getYear()));

        // Clamp the score to the rating bar's 0..5 range
        float score = teacher.getScore();
        if (score > 5) {
            score = 5;
        } else if (score < 0) {
            score = 0;
        }
        holder.ratingBar.setRating(score);
        // The text is formatted from the clamped value, so the bar and the label always agree: a
        // raw score of 7.5 shows as a full bar and as 5, and -1 shows as an empty bar and as 0.
        holder.score.setText(holder.getString(R.string.answer_ask_teacher_score_desc2, score));
        holder.answerCount.setText(holder.getString(R.string.answer_ask_teacher_evaluate_count, model.getEvaluateTotal()));

        ServerCardBinder.bindCouponTip(holder.getContext(), model.getCoupon(), holder.serverPrize);
        ServerCardBinder.bindPricePair(context, model.getFinalPrice(), model.getOriginalMoney(), holder.serverPrice, holder.serverPriceOrigin);

        // Reused holders still contain the service rows of the entry they last showed, so the rows
        // are cleared first; otherwise the count below would already be three and no new row would
        // be added.
        holder.serverLayout.removeAllViews();
        List<ServerCategoryTeacherListModel.CategoryItem.ServiceModel> serviceModels = model.getService();
        if (serviceModels != null) {
            // The child count is checked after each addView, so a list of five services yields
            // exactly three rows, a list of two yields two, and a null list yields none.
            for (int i = 0; i < serviceModels.size(); i++) {
                ServerCategoryTeacherListModel.CategoryItem.ServiceModel serviceModel = serviceModels.get(i);
                // Uses the inflater created from the activity in the constructor, not the one
                // passed to onCreateViewHolder.
                View serverItem = inflater.inflate(R.layout.answer_ask_teacher_list_item_server, holder.serverLayout, false);
                ImageView ivDiscuss = serverItem.findViewById(R.id.discount);
                TextView name = serverItem.findViewById(R.id.name);
                // INVISIBLE keeps the badge's space, so service names stay aligned whether or not
                // a row is discounted.
                ivDiscuss.setVisibility(serviceModel.isDiscount() ? View.VISIBLE : View.INVISIBLE);
                name.setText(serviceModel.getName());
                holder.serverLayout.addView(serverItem);
                // Show at most three services
                if (holder.serverLayout.getChildCount() >= 3) {
                    break;
                }
            }
        }

        // The teacher is captured at bind time, so each click reports the id of the entry
        // currently bound to this holder; a null listener makes the tap do nothing.
        holder.itemView.setOnClickListener(new ViewCallbacks.OnClickCallback() {
            @Override
            public void onClickCallback(View v) {
                if (null != listener) {
                    listener.onTeacherClick(teacher.getId());
                }
            }
        });

        holder.consult.setOnClickListener(new ViewCallbacks.OnClickCallback() {
            @Override
            public void onClickCallback(View v) {
                if(LoginPrefs.isLogin()){
                    ToastUtils.show(CategoryTeacherAdapter.this.activity,R.string.base_teacher_no_chat);
                }else{
                    answerService.routerFreeConsultingRoomAutoCreate(activity,teacher.getId(),null);
                }
            }
        });
    }

    /**
     * Field initializers run after the RViewHolder constructor returns, so each view is looked up
     * once per holder and then reused on every bind.
     */
    static class TeacherViewHolder extends RViewHolder {
        private RCImageView avatar = getView(R.id.avatar);
        private TextView nickname = getView(R.id.nickname);
        private LingjiRatingBar ratingBar = getView(R.id.score_rating_bar);
        private TextView score = getView(R.id.score);
        private TextView answerCount = getView(R.id.answer_count);
        private TextView jobTitle = getView(R.id.job_title);
        private TextView workYear = getView(R.id.work_year);
        private ViewGroup serverLayout = getView(R.id.server_ls_layout);
        private TextView serverPrize = getView(R.id.server_prize);
        private TextView serverPrice = getView(R.id.server_price);
        private TextView serverPriceOrigin = getView(R.id.server_price_origin);
        private View consult = getView(R.id.consult);

        TeacherViewHolder(Context context, @NonNull View itemView) {
            super(context, itemView);
        }
    }

    public interface OnTeacherClickListener {
        /**
         * Receives the id of the tapped teacher as returned by User.getId().
         */
        void onTeacherClick(String uuid);
    }
}
