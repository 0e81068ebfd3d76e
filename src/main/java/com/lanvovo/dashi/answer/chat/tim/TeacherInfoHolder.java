/*
 * Fills a teacher's profile header from a User: avatar, answer count, a clamped star rating,
 * evaluation total and a short row of tags. Tapping the header opens that teacher's user-centre
 * page through the router. bindViews must run on the inflated layout before fillData, since
 * fillData writes to the views it looks up. Calling fillData again with another user replaces the
 * tag adapter and the click listener.
 */
package com.lanvovo.dashi.answer.chat.tim;

import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.gcssloop.widget.RCImageView;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.service.ucenter.UCenterService;
import com.talvavan.lingjidashi.base.lib.ViewCallbacks.OnClickCallback;
import com.talvavan.lingjidashi.base.lib.router.RouterHelper;
import com.talvavan.lingjidashi.base.lib.utils.SpanStringBuilder;
import com.talvavan.lingjidashi.base.lib.utils.DensityUtils;
import com.talvavan.lingjidashi.base.lib.view.flow.FlowLayout;
import com.talvavan.lingjidashi.base.lib.view.flow.TagFlowLayout;
import com.talvavan.lingjidashi.base.lib.view.flow.TagAdapter;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import mmc.image.ImageLoader;

/**
 * 老师详情信息
 */
class TeacherInfoHolder {
    private TagFlowLayout tagLayout;
    private MaterialRatingBar ratingBar;
    private View infoLayout;
    private TextView answersView;
    private TextView scoreView;
    private TextView commentsView;
    private RCImageView avatar;

    void bindViews(View view) {
        infoLayout = view.findViewById(R.id.tea_info_layout);
        avatar = view.findViewById(R.id.tea_avatar);
        answersView = view.findViewById(R.id.tea_answers);
        ratingBar = view.findViewById(R.id.teac_rating);
        scoreView = view.findViewById(R.id.tea_score);
        commentsView = view.findViewById(R.id.tea_comments);
        tagLayout = view.findViewById(R.id.tea_tag);
    }


    void fillData(final FragmentActivity activity, ImageLoader imageLoader, final User user) {
        // The info block is shown only when data is filled in.
        infoLayout.setVisibility(View.VISIBLE);
        // 头像
        imageLoader.display(activity, user.getAvatar(), avatar, R.drawable.base_avatar_round);
        // 回复数
        int anwsers = user.getAnswerCount();
        SpanStringBuilder ssb = new SpanStringBuilder();
        int orangeClr = activity.getResources().getColor(R.color.base_color_accent);
        // The count is drawn in the accent colour and followed by a plain suffix string, so 12
        // shows as a coloured "12" then the tip text.
        ssb.appendSpan(String.valueOf(anwsers), new ForegroundColorSpan(orangeClr));
        ssb.append(activity.getString(R.string.answer_ask_teacher_consult_count_tip2));
        answersView.setText(ssb);
        // 评分
        float score = user.getScore();
        // The score is clamped to 0..5 for the rating bar, so 6.3 becomes 5, -1 becomes 0 and 4.5
        // stays as is; the score text uses the same clamped value.
        if (score > 5) {
            score = 5;
        }

        if (score < 0) {
            score = 0;
        }
        ratingBar.setRating(score);
        scoreView.setText(activity.getString(R.string.answer_ask_teacher_score_desc2, score));
        // 评价总数
        String visitTimes = user.getEvaluateTotal();
        // The evaluation total is a String and is passed to the format as is.
        commentsView.setText(activity.getString(R.string.answer_ask_teacher_evaluate_total, visitTimes));
        // 标签
        final List<String> tagList = new ArrayList<>();
        // Only the first academic entry is used, and a null or empty list is skipped. The
        // work-year tag is always added, so the row holds one or two tags.
        if (user.getAcademic() != null && user.getAcademic().size() > 0) {
            tagList.add(user.getAcademic().get(0));
        }
        tagList.add(activity.getString(R.string.answer_ask_question_job_year, user.getWorkYear()));

        // A new TextView is built for each tag position instead of being inflated from a layout.
        tagLayout.setAdapter(new TagAdapter<String>(tagList) {
            @Override
            public View getView(FlowLayout parent, int position, String tag) {
                return createTagView(tag);
            }

            @NonNull
            private TextView createTagView(String tag) {
                TextView tv = new TextView(activity);
                tv.setText(tag);
                tv.setBackgroundResource(R.drawable.base_bg_teacher_tag);
                tv.setTextSize(12);
                // A long tag is cut to one line of at most 9 ems with a trailing ellipsis; the
                // padding is 8dp horizontally and 2dp vertically, converted to pixels.
                tv.setMaxEms(9);
                tv.setMaxLines(1);
                tv.setEllipsize(TextUtils.TruncateAt.END);
                tv.setPadding(DensityUtils.dp2px(activity, 8), DensityUtils.dp2px(activity, 2), DensityUtils.dp2px(activity, 8), DensityUtils.dp2px(activity, 2));
                tv.setTextColor(ContextCompat.getColor(activity, R.color.base_teacher_tag_text));
                return tv;
            }
        });

        infoLayout.setOnClickListener(new OnClickCallback() {
            @Override
            public void onViewClick(View v) {
                // 跳转到老师页面
                UCenterService service = (UCenterService) RouterHelper.navigation("/ucenters/main");
                // The router lookup can return null, in which case the tap does nothing.
                if (service != null) {
                    // Uses the id of the user captured when fillData ran.
                    service.goUCenter(user.getId());
                }
            }
        });
    }


}
