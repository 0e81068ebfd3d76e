/*
 * Fills the teacher summary panel of a chat page from a User. initViews caches the child views and
 * the shared image loader, and bindData must run after it, because every binding step writes
 * through those cached fields. bindData shows the panel, loads the avatar, writes the answer
 * count, rating, review total and tags, and makes a click on the panel open the user centre for
 * that user. Each bindData call replaces the tag adapter and the click listener, so the panel
 * follows the most recently bound user.
 */
package com.lanvovo.dashi.answer.chat.page;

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
 * <pre>
 *     desc   : 咨询老师信息子信息
 * </pre>
 */
class TeacherInfoHolder {

    private View infoLayout;
    private RCImageView avatarView;
    private TextView answerCountView;
    private MaterialRatingBar ratingBar;
    private TextView commentsView;
    private TextView scoreView;
    private TagFlowLayout tagLayout;
    private ImageLoader imageLoader;

    void initViews(View view) {
        infoLayout = view.findViewById(R.id.tea_info_layout);
        avatarView = view.findViewById(R.id.tea_avatar);
        answerCountView = view.findViewById(R.id.tea_answers);
        ratingBar = view.findViewById(R.id.teac_rating);
        scoreView = view.findViewById(R.id.tea_score);
        commentsView = view.findViewById(R.id.tea_comments);
        tagLayout = view.findViewById(R.id.tea_tag);
        imageLoader = ImageLoader.getInstance();
    }

    /**
     * The user is dereferenced at once, so a non-null User is a precondition; the click listener
     * below captures this same user.
     */
    void bindData(final FragmentActivity context, final User user) {
        infoLayout.setVisibility(View.VISIBLE);
        // R.drawable.base_avatar_round is passed as the placeholder image for the avatar.
        imageLoader.loadImage(context, user.getAvatar(), avatarView, R.drawable.base_avatar_round);
        int answerCount = user.getAnswerCount();
        // The count is drawn in the accent colour and followed by the plain tip string; for
        // example, 12 renders as an accent-coloured "12" followed by the tip text.
        SpanStringBuilder spanBuilder = new SpanStringBuilder();
        int accentColor = context.getResources().getColor(R.color.base_color_accent);
        spanBuilder.appendWithSpan(String.valueOf(answerCount), new ForegroundColorSpan(accentColor));
        spanBuilder.append(context.getString(R.string.answer_ask_teacher_consult_count_tip2));
        answerCountView.setText(spanBuilder);

        // Clamps the score to the rating bar's 0 to 5 range before it is drawn and formatted, so
        // 7.2 shows as 5 and -1 as 0, and the score text always shows the clamped value, not the
        // raw one.
        float score = user.getScore();
        if (score > 5) {
            score = 5;
        }
        if (score < 0) {
            score = 0;
        }
        ratingBar.setRating(score);
        scoreView.setText(context.getString(R.string.answer_ask_teacher_score_desc2, score));

        String evaluateTotal = user.getEvaluateTotal();
        commentsView.setText(context.getString(R.string.answer_ask_teacher_evaluate_total, evaluateTotal));

        // The list holds one or two tags: the first academic entry, only when that list is
        // non-null and non-empty, and then the work-year tag, which is always last.
        List<String> tagList = new ArrayList<>();
        if (user.getAcademic() != null && user.getAcademic().size() > 0) {
            tagList.add(user.getAcademic().get(0));
        }

        tagList.add(context.getString(R.string.answer_ask_question_job_year, user.getWorkYear()));
        tagLayout.setAdapter(new TagAdapter<String>(tagList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                return createTagView(s);
            }

            @NonNull
            private TextView createTagView(String tagTxt) {
                TextView textView = new TextView(context);
                textView.setText(tagTxt);
                textView.setBackgroundResource(R.drawable.base_bg_teacher_tag);
                textView.setTextSize(12);
                textView.setMaxEms(9);
                textView.setMaxLines(1);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setPadding(DensityUtils.dp2px(context, 8), DensityUtils.dp2px(context, 2),
                        DensityUtils.dp2px(context, 8), DensityUtils.dp2px(context, 2));
                textView.setTextColor(ContextCompat.getColor(context, R.color.base_teacher_tag_text));
                return textView;
            }
        });
        infoLayout.setOnClickListener(new OnClickCallback() {
            @Override
            public void onViewClick(View v) {
                // The user-centre service is looked up by router path on each click; when the
                // lookup returns null, the click does nothing.
                UCenterService service = (UCenterService) RouterHelper.getService("/ucenters/main");
                if (service != null) {
                    service.goUCenter(user.getId());
                }
            }
        });
    }
}
