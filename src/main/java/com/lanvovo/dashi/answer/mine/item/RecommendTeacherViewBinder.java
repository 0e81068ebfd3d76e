/*
 * Binds a User to a recommended-teacher card showing avatar, score, name and job title, plus a
 * quiz label with a bold bullet. A click on the quiz label passes a filter that requires the
 * ucenterService field to be set and the user id to be non-empty. It then records a click event
 * chosen by the questionType given to the constructor and opens that user's center on the
 * PROVIDER_SERVER tab. The activity serves both as the image-loading context and as the lifecycle
 * the click stream is bound to.
 */
package com.lanvovo.dashi.answer.mine.item;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.ConsultClickTracker;
import com.lanvovo.dashi.answer.enums.QuestionTypeEnum;
import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.service.mine.MineService;
import com.lanvovo.dashi.service.ucenter.UCenterService;
import com.lanvovo.dashi.service.ucenter.UCenterTabTypeEnum;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.list.MultiTypeLingAdapter;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.SpanStringBuilder;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import mmc.image.ImageLoader;

public class RecommendTeacherViewBinder extends MultiTypeLingAdapter<User, RecommendTeacherViewBinder.RecommendTeacherViewHolder> {

    private BaseLingJiActivity activity;
    /**
     * Chooses which tracking call runs on a quiz click; it is fixed for the binder's lifetime.
     */
    private QuestionTypeEnum questionType;
    /**
     * Read by the click filter; while it is null, quiz clicks do nothing.
     */
    @Autowired(name = "/ucenters/main")
    UCenterService ucenterService;

    @Autowired(name = "/mines/main")
    MineService mineService;

    public RecommendTeacherViewBinder(BaseLingJiActivity activity, QuestionTypeEnum questionType) {
        this.activity = activity;
        this.questionType = questionType;
    }

    @NonNull
    @Override
    protected RecommendTeacherViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new RecommendTeacherViewHolder(inflater.getContext(), inflater.inflate(R.layout.answer_ask_question_recommend_teacher_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull final RecommendTeacherViewHolder holder, @NonNull final User user) {
        ImageLoader.getInstance().display(activity, user.getAvatar(), holder.avatar, -1);
        holder.teacherScore.setText(String.valueOf(user.getScore()));
        // A null nickname is shown as an empty label rather than the text "null".
        holder.name.setText(user.getNickname() == null ? "" : String.valueOf(user.getNickname()));
        holder.jobTitle.setText(user.getJobTitle());

        // The click source is given the activity, and the filter is checked on every click, so a
        // user with an empty id never navigates.
        RxViews.clicks(holder.quiz, activity)
                .filter(new Predicate<Activity>() {
                    @Override
                    public boolean test(Activity activity) throws Exception {
                        return ucenterService != null && !TextUtils.isEmpty(user.getId());
                    }
                })

                .compose(RxLifecycle.bindLifecycle(activity))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {

                        // FLASH_TEST and NORMAL each log their own event; any other question type
                        // logs nothing but still opens the user center.
                        if (questionType == QuestionTypeEnum.FLASH_TEST) {
                            ConsultClickTracker.trackMyFocusClick(holder.getContext(), user.getId());
                        } else if (questionType == QuestionTypeEnum.NORMAL) {
                            ConsultClickTracker.trackOrderDetailOtherConsultClick(holder.getContext(), user.getId());
                        }

                        ucenterService.goUCenter(user.getId(), UCenterTabTypeEnum.PROVIDER_SERVER);
                    }
                });
        // The quiz text is rebuilt on every bind from the holder's context, so it follows that
        // context's string resources.
        holder.quiz.setText(createQuizText(holder.getContext()));


    }

    /**
     * Only the bullet carries the bold StyleSpan; the following space and the localized quiz label
     * stay in the default style.
     */
    private SpanStringBuilder createQuizText(Context context) {
        SpanStringBuilder builder = new SpanStringBuilder();
        builder.appendWithSpan("•", new StyleSpan(Typeface.BOLD));
        builder.append(" ");
        builder.append(context.getString(R.string.answer_ask_quiz));
        return builder;
    }

    /**
     * Views are looked up by id once per holder, when the field initializers run after the base
     * constructor.
     */
    static class RecommendTeacherViewHolder extends RViewHolder {
        private final ImageView avatar = getView(R.id.avatar);
        private final TextView teacherScore = getView(R.id.teacher_score);
        private final TextView name = getView(R.id.name);
        private final TextView jobTitle = getView(R.id.job_title);
        private final TextView quiz = getView(R.id.quiz);

        public RecommendTeacherViewHolder(Context context, View view) {
            super(context, view);
        }

    }
}
