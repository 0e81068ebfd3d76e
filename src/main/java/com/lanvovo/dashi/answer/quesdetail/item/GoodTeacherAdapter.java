/*
 * Binds a recommended-teacher row with avatar, a rating clamped to 0–5, name, online marker, job
 * title, answer count, tag chips and a ViewFlipper that cycles the teacher's comments. Tapping the
 * avatar or the home-page text opens a free consulting room through AnswerService. The home-page
 * tap also reports a click and first calls a navigator handler chosen by question type. Flipping
 * follows the row's lifecycle: bind schedules a delayed start, attach restarts when the holder's
 * stored comment count is above one, and detach stops it. Services are looked up once in the
 * constructor.
 */
package com.lanvovo.dashi.answer.quesdetail.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.answer.AnswerNavigator;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.enums.QuestionTypeEnum;
import com.lanvovo.dashi.answer.quesdetail.model.GoodTeacheInfoModelWraper;
import com.lanvovo.dashi.service.answer.AnswerService;
import com.lanvovo.dashi.service.ucenter.UCenterService;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;
import com.talvavan.lingjidashi.base.lib.utils.BitmapLoader;
import com.talvavan.lingjidashi.base.lib.view.LingjiRatingBar;
import com.talvavan.lingjidashi.base.lib.view.flow.FlowLayout;
import com.talvavan.lingjidashi.base.lib.view.flow.TagFlowLayout;

import java.util.List;
import java.util.Random;

import oms.mmc.permissionsutil.utils.DensityUtil;
import oms.mmc.util.ActivityStateUtil;
import mmc.image.ImageLoader2;

/**
 * 推荐好评老师
 *
 */
public class GoodTeacherAdapter extends BaseViewBinder2<GoodTeacheInfoModelWraper, GoodTeacherAdapter.TeacherViewHolder> {

    /**
     * Candidate delays in milliseconds. Bind picks one at random for the first start and another
     * for the flip interval. The index comes from nextInt(4), so this array must keep four entries
     * or that bound must change with it.
     */
    private int[] flipIntervals = {2000, 2200, 2400, 2600};
    private ImageLoader2 imageLoader;
    private FragmentActivity activity;
    private Random random;

    /**
     * Null when the router has no such service; openConsultingRoom then does nothing.
     */
    private AnswerService answerService;
    private UCenterService uCenterService;
    /**
     * Chooses which navigator handler the home-page click calls. Values other than FLASH_TEST and
     * NORMAL call neither.
     */
    private QuestionTypeEnum questionType;

    public GoodTeacherAdapter(FragmentActivity activity, QuestionTypeEnum questionType) {
        this.activity = activity;
        this.questionType = questionType;
        this.imageLoader = ImageLoader2.getInstance();
        this.answerService = (AnswerService) ServiceRouter.getService("/answers/main");
        this.uCenterService = (UCenterService) ServiceRouter.getService("/ucenters/main");
        this.random = new Random();
    }

    // Only flip while the activity is still alive and there is more than one comment
    private void startCommentFlipping(int size, TeacherViewHolder holder) {
        // The start runs from a delayed post, so by then the row may have been detached or the
        // activity finished. Rows that attach again are restarted by onViewAttachedToWindow
        // instead.
        if (!ActivityStateUtil.isFinishing(activity) && size > 1 && holder.commentFlipper.isAttachedToWindow()) {
            holder.commentFlipper.startFlipping();
        }
    }

    public ImageLoader2 getImageLoader() {
        return imageLoader;
    }

    public FragmentActivity getActivity() {
        return activity;
    }

    @Override
    protected void onViewDetachedFromWindow(@NonNull TeacherViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Stops off-screen or recycled rows from continuing to flip.
        holder.commentFlipper.stopFlipping();
    }

    @Override
    protected void onViewAttachedToWindow(@NonNull TeacherViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Attach does not receive the model, so it relies on the count stored during bind. A count
        // of 1 means one child, with nothing to flip to.
        if (holder.getCommentCount() > 1) {
            holder.commentFlipper.startFlipping();
        }
    }

    private void openConsultingRoom(String id) {
        // With no service the method also skips handleConsultingRoomEnter, so nothing is opened at
        // all.
        if (answerService == null) {
            return;
        }
        AnswerNavigator.handleConsultingRoomEnter(activity);
        answerService.routerFreeConsultingRoomAutoCreate(activity, id, null);
    }

    @NonNull
    @Override
    protected TeacherViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.answer_quesdetail_teacher_item, parent, false);
        return new TeacherViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(@NonNull final TeacherViewHolder holder, @NonNull GoodTeacheInfoModelWraper goodTeacheInfoModelWraper) {
        // This reports on every bind, including rebinding the same teacher.
        reportTeacherShow();
        final RecommendTeacherModel model = goodTeacheInfoModelWraper.getTeacher();
        ImageLoader2.getInstance().displayRound(getActivity(), model.getAvatar(), holder.avatar, R.drawable.base_avatar_round);

        float score = model.getScore();
        float tempScore = score;
        // Clamps the shown score to 0–5. For example, 6.3 shows a full bar and "5.0", and -1 shows
        // an empty bar and "0.0".
        if (tempScore > 5.0f) {
            tempScore = 5.0f;
        } else if (tempScore < 0) {
            tempScore = 0f;
        }
        holder.ratingBar.setRating(tempScore);
        holder.scoreText.setText(String.valueOf(tempScore));
        holder.nameText.setText(model.getNickname());
        holder.avatar.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View v) {
                openConsultingRoom(model.getId());
            }
        });
        if (model.isOnline()) {
            holder.online.setVisibility(View.VISIBLE);
        } else {
            holder.online.setVisibility(View.GONE);
        }
        holder.alias.setText(model.getJobTitle());
        // Appends a string resource to the raw answer count. For example, 12 becomes "12" followed
        // by that resource text.
        holder.consultCount.setText(model.getAnswerCount() + getActivity().getResources().getString(R.string.answer_quest_detail_vivitor_num));

        // A new tag adapter is built on each bind from this model's tag list.
        TagTextAdapter tagAdapter = new TagTextAdapter(getActivity(), model.getTags());
        holder.tagLayout.setAdapter(tagAdapter);
        holder.homePage.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View v) {
                reportTeacherClick();
                if (questionType == QuestionTypeEnum.FLASH_TEST) {
                    AnswerNavigator.handleFlashTestTeacherClick(holder.getContext2(), model.getId());
                } else if (questionType == QuestionTypeEnum.NORMAL) {
                    AnswerNavigator.handleNormalTeacherClick(holder.getContext2(), model.getId());
                }
                // Runs after the type-specific navigator call, and also for question types that
                // match neither branch.
                openConsultingRoom(model.getId());
            }
        });
        List<RecommendTeacherModel.CommendModel> commentList = model.getCommentList();
        // Stored before the children are built so the attach callback can read it later. A null
        // list counts as 0, which keeps attach from starting the flipper.
        holder.setCommentCount(commentList == null ? 0 : commentList.size());
        // A recycled holder still contains the previous teacher's comment views, so they are
        // cleared before adding this model's comments.
        holder.commentFlipper.removeAllViews();
        if (commentList != null && !commentList.isEmpty()) {
            holder.commentFlipper.setVisibility(View.VISIBLE);
            final int size = commentList.size();
            // Builds one single-line, end-ellipsized TextView per comment. Each has 4dp vertical
            // margins and the commenter's avatar drawn as a 20×20 circular left icon.
            for (int i = 0; i < size; i++) {
                TextView commentText = new TextView(activity);
                commentText.setMaxLines(1);
                commentText.setEllipsize(TextUtils.TruncateAt.END);
                commentText.setTextSize(12);
                commentText.setGravity(Gravity.CENTER_VERTICAL);
                commentText.setTextColor(holder.getColor2(R.color.base_txt_color_hint6));
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                int margin = DensityUtil.dip2px(activity, 4f);
                layoutParams.setMargins(0, margin, 0, margin);
                commentText.setLayoutParams(layoutParams);
                commentText.setText(commentList.get(i).getContent());
                final String url = commentList.get(i).getUser().getAvatar();
                BitmapLoader.setCircleLeftIcon(activity, commentText, url, 20, 20);
                holder.commentFlipper.addView(commentText);
            }
            // The lambda captures the holder and size, and its check runs only after the delay,
            // between 2000 and 2600 ms.
            holder.commentFlipper.postDelayed(() -> startCommentFlipping(size, holder), flipIntervals[random.nextInt(4)]);
            // This draws separately from the start delay. For example, a row may start after 2200
            // ms and then flip every 2600 ms.
            holder.commentFlipper.setFlipInterval(flipIntervals[new Random().nextInt(4)]);
        } else {
            // With no comments the flipper is hidden, and the stored count of 0 keeps attach from
            // starting it.
            holder.commentFlipper.setVisibility(View.GONE);
        }

    }

    /**
     * Caches the row's views. commentCount is the only value the holder keeps between bind and
     * attach.
     */
    static class TeacherViewHolder extends RViewHolder {
        private ImageView avatar;
        private TextView nameText;
        private TextView homePage;
        private TextView consultCount;
        private LingjiRatingBar ratingBar;
        private TextView scoreText;
        private ViewFlipper commentFlipper;
        private TagFlowLayout tagLayout;
        private TextView alias;
        private ImageView online;

        private int commentCount;

        public TeacherViewHolder(View itemView) {
            super(itemView);
            avatar = getView2(R.id.iv_teacher_avatar);
            nameText = getView2(R.id.tv_teacher_name);
            homePage = getView2(R.id.tv_teacher_home_page);
            consultCount = getView2(R.id.consult_count);
            ratingBar = getView2(R.id.rating);
            scoreText = getView2(R.id.score);
            commentFlipper = getView2(R.id.comment);
            tagLayout = getView2(R.id.tag_layout);
            alias = getView2(R.id.alias);
            online = getView2(R.id.online);
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public int getCommentCount() {
            return commentCount;
        }
    }

    /**
     * Supplies one inflated TextView per tag string to the flow layout.
     */
    private static class TagTextAdapter extends com.talvavan.lingjidashi.base.lib.view.flow.TagAdapter<String> {

        private final LayoutInflater inflater;

        public TagTextAdapter(Context context, List<String> datas) {
            super(datas);
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(FlowLayout parent, int position, String o) {
            // Inflates with attachToRoot false, so the view is returned unattached and the flow
            // layout places it.
            TextView textView = (TextView) inflater.inflate(R.layout.answer_questdetail_textview, parent, false);
            textView.setText(o);
            return textView;
        }
    }

    /**
     * Shares its event id with the click report below, which distinguishes a row shown from a row
     * tapped.
     */
    private void reportTeacherShow() {
        EventTracker.sendEventNoParams("V185_calculate_detail_teacher", "测算详情页好评老师推荐");
    }

    /**
     * Called only from the home-page tap; the avatar tap opens the room without reporting.
     */
    private void reportTeacherClick() {
        EventTracker.sendClickEvent("V185_calculate_detail_teacher", "测算详情页好评老师推荐");
    }
}
