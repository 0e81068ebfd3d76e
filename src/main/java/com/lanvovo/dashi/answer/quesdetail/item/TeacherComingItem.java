/*
 * Binds the card for an answerer who has taken a question: avatar, name, score, status title,
 * answer count and tag chips, plus a link to the answerer's home page. The constructor fetches the
 * user-center service by route and keeps the activity for image loading and string resources.
 * Holders are reused, so each bind rebuilds the tag adapter from the model and resets the bottom
 * margin before applying the FLASH_TEST case. Clicking the home-page link runs jumpUCenter, which
 * opens that page by uid when the service was found.
 */
package com.lanvovo.dashi.answer.quesdetail.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.enums.QuestionTypeEnum;
import com.lanvovo.dashi.answer.quesdetail.model.TeacherComingModel;
import com.lanvovo.dashi.service.answer.OrderSourceEnum;
import com.lanvovo.dashi.service.ucenter.UCenterService;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.utils.DensityUtils;
import com.talvavan.lingjidashi.base.lib.view.LingjiRatingBar;
import com.talvavan.lingjidashi.base.lib.view.flow.FlowLayout;
import com.talvavan.lingjidashi.base.lib.view.flow.TagFlowLayout;

import java.util.List;

import mmc.image.ImageLoader2;

public class TeacherComingItem extends BaseViewBinder2<TeacherComingModel, TeacherComingItem.TeacherComingHolder> {

    private QuestionTypeEnum questionType;
    private UCenterService ucenterService;
    private FragmentActivity activity;

    public TeacherComingItem(FragmentActivity activity, QuestionTypeEnum questionType) {
        this.questionType = questionType;
        // jumpUCenter returns early if this lookup gave null, so the constructor does not check
        // it.
        this.ucenterService = (UCenterService) ServiceRouter.getService("/ucenters/main");
        this.activity = activity;
    }

    @NonNull
    @Override
    protected TeacherComingItem.TeacherComingHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.answer_quesdetail_teacher_coming, parent, false);
        return new TeacherComingItem.TeacherComingHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull TeacherComingHolder holder, @NonNull TeacherComingModel model) {
        ImageLoader2.getInstance().displayImage(activity, model.getAvatar(), holder.avatarView, R.drawable.base_avatar_round);
        holder.nameView.setText(model.getNickname());
        holder.ratingBar.setRating(model.getScore());
        holder.scoreView.setText(String.valueOf(model.getScore()));
        // isRead picks between the analyzing and coming strings, so the title follows whether the
        // answerer has read the question.
        holder.titleView.setText(model.isRead() ? holder.getString3(R.string.answer_quest_detail_statu_teacher_analizing) : holder.getString3(R.string.answer_quest_detail_statu_teacher_coming));
        // The answer count is joined directly to the suffix resource; 12 answers gives "12"
        // followed by that text.
        holder.visitorNumView.setText(model.getAnswers() + activity.getResources().getString(R.string.answer_quest_detail_vivitor_num));
        // A new adapter on each bind means the tags replace those of the item previously shown in
        // this holder rather than merging with them.
        TeacherTagAdapter adapter = new TeacherTagAdapter(holder.tagLayout.getContext(), model.getTags());
        holder.tagLayout.setAdapter(adapter);
        // Helper accounts get no home-page link; every other account sees it.
        holder.homePageView.setVisibility(model.isTeacherHelper() ? View.GONE : View.VISIBLE);
        // The listener captures this bind's model, so a recycled holder always opens the uid of
        // the item it currently shows.
        holder.homePageView.setOnClickListener(new com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener() {
            @Override
            public void onViewClick(View v) {
                jumpUCenter(model.getUid());
            }
        });
        ((RecyclerView.LayoutParams) holder.itemView.getLayoutParams()).bottomMargin = holder.defaultBottomMargin;
        // The bottom margin was reset to defaultBottomMargin just before this check. Without that
        // reset, a holder that received 5 dp for a FLASH_TEST item with statu 1 would keep it when
        // rebound to any other item.
        if (questionType == QuestionTypeEnum.FLASH_TEST) {
            if (model.getStatu() == 1) {
                ((RecyclerView.LayoutParams) holder.itemView.getLayoutParams()).bottomMargin = DensityUtils.dip2px(holder.secondLayout.getContext(), 5f);
            }
        }
    }

    /**
     * Returns without navigating if the service lookup in the constructor failed; otherwise it
     * passes the uid to the service.
     */
    private void jumpUCenter(String uid) {
        if (ucenterService == null) {
            return;
        }

        if (questionType == QuestionTypeEnum.FLASH_TEST) {
            OrderSourceEnum.LJDS_DDXQ_SC_ZCZX.getSource();
        } else if (questionType == QuestionTypeEnum.NORMAL) {
            OrderSourceEnum.LJDS_DDXQ_TW_ZCZX.getSource();
        } else if (questionType == QuestionTypeEnum.TOUTING) {
            OrderSourceEnum.LJDS_DDXQ_TT_ZCZX.getSource();
        }

        ucenterService.goUCenter(uid);
    }

    static class TeacherComingHolder extends RViewHolder {

        private ConstraintLayout secondLayout = getView2(R.id.cl_second);
        private TextView titleView = getView2(R.id.tv_tea_title);
        private ImageView avatarView = getView2(R.id.iv_teacher_avatar);
        private TextView nameView = getView2(R.id.tv_teacher_name);
        private TextView homePageView = getView2(R.id.tv_teacher_home_page);
        private LingjiRatingBar ratingBar = getView2(R.id.rating);
        private TextView scoreView = this.<TextView>getView2(R.id.score);
        private TextView visitorNumView = getView2(R.id.visitor_num);
        private TagFlowLayout tagLayout = getView2(com.lanvovo.dashi.comment.R.id.tag_layout);
        /**
         * Read in the constructor from the params the row got at inflation, before any bind
         * changes them; binds restore this value.
         */
        private final int defaultBottomMargin;

        TeacherComingHolder(View convertView) {
            super(convertView);
            defaultBottomMargin = ((RecyclerView.LayoutParams) convertView.getLayoutParams()).bottomMargin;
        }
    }


    private static class TeacherTagAdapter extends com.talvavan.lingjidashi.base.lib.view.flow.TagAdapter<String> {

        /**
         * Created once from the tag layout's context and reused for every chip view.
         */
        private final LayoutInflater inflater;

        public TeacherTagAdapter(Context context, List<String> datas) {
            super(datas);
            inflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(FlowLayout parent, int position, String tag) {
            // Each tag gets a freshly inflated TextView. Inflating against parent without
            // attaching gives it layout params generated by that parent.
            TextView textView = (TextView) inflater.inflate(R.layout.answer_questdetail_textview, parent, false);
            textView.setText(tag);
            return textView;
        }
    }
}
