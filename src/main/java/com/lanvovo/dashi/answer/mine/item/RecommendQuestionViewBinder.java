/*
 * Binds an AskModel to a recommended-question row: the asker's avatar and nickname, the question
 * text, an optional image grid, the ask time, the touting count and a status label. Answered and
 * expired questions also show the teacher's avatar, score and voice length. The user part and the
 * row click each run as a small Rx stream composed with the shared lifecycleOwner binding. Tapping
 * the row opens the question detail by model id. Because holders are recycled, each bind resets
 * the views it sets conditionally before filling them.
 */
package com.lanvovo.dashi.answer.mine.item;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.answer.AnswerRouter;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.enums.QuestionStatusEnum;
import com.lanvovo.dashi.answer.mine.model.AskModel;
import com.lanvovo.dashi.answer.mine.model.ImageInfoModel;
import com.lanvovo.dashi.service.login.User;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.list.MultiTypeLingAdapter;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.view.DividerItemDecoration;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import me.drakeet.multitype.Items;
import mmc.image.ImageLoader;

public class RecommendQuestionViewBinder extends MultiTypeLingAdapter<AskModel, RecommendQuestionViewBinder.ViewHolder> {
    /**
     * Used as the context for image loading and handed to each image grid adapter.
     */
    private Activity activity;
    /**
     * Passed to RxLifecycle.bindLifecycle for both the user stream and the click stream of every
     * bound row.
     */
    private LifecycleOwner lifecycleOwner;


    public RecommendQuestionViewBinder(Activity activity, LifecycleOwner lifecycleOwner) {
        this.activity = activity;
        this.lifecycleOwner = lifecycleOwner;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(
            @NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Inflates without attaching to parent, leaving the RecyclerView to add the row itself.
        return new ViewHolder(inflater.getContext(), inflater.inflate(R.layout.answer_ask_recommend_question_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull final AskModel model) {
        Context context = holder.itemView.getContext();
        // Null models and models without a user are filtered out, so for them this bind leaves
        // avatar and nickname cleared.
        holder.avatar.setImageDrawable(null);
        holder.nickname.setText("");
        // The user fields are filled through a just/filter/map chain, so a missing user skips only
        // the avatar and nickname while the rest of the row still binds.
        Observable.just(model)
                .filter(new Predicate<AskModel>() {
                    @Override
                    public boolean test(AskModel model) throws Exception {
                        return model != null && model.getUser() != null;
                    }
                })
                .map(new Function<AskModel, User>() {
                    @Override
                    public User apply(AskModel model) throws Exception {
                        return model.getUser();
                    }
                })
                .compose(RxLifecycle.bindLifecycle(lifecycleOwner))
                .subscribe(new Consumer<User>() {
                    @Override
                    public void accept(User user) throws Exception {
                        ImageLoader.getInstance().display(activity, user.getAvatar(), holder.avatar, -1);
                        holder.nickname.setText(user.getNickname());
                    }
                });
        holder.content.setText(model.getAsk());
        // A null or empty image list hides the grid; both branches set visibility because a
        // recycled holder may still show the previous question's grid.
        if (model.getImageInfo() != null && model.getImageInfo().size() > 0) {
            holder.imageRv.setVisibility(View.VISIBLE);
            // Three columns per row: five images lay out as a row of three and a row of two.
            holder.imageRv.setLayoutManager(new GridLayoutManager(context, 3));
            Items items = new Items();
            items.addAll(model.getImageInfo());
            RAdapter adapter = new RAdapter(items);
            // Each ImageInfoModel item is bound by an ImageListAdapter, which also receives the
            // full image list.
            adapter.register(ImageInfoModel.class, new ImageListAdapter(activity, model.getImageInfo()));
            holder.imageRv.setAdapter(adapter);

            // The holder's RecyclerView survives recycling, so the divider is added only on its
            // first bind; adding it every time would stack another decoration and widen the gaps
            // on each reuse.
            if (holder.imageRv.getItemDecorationCount() == 0) {
                holder.imageRv.addItemDecoration(new DividerItemDecoration(context, 0, 10, R.color.oms_mmc_white));
            }

        } else {
            holder.imageRv.setVisibility(View.GONE);
        }
        holder.date.setText(model.getAskTimeFormat());

        // The touting count fills the format argument of answer_ask_touting_count_desc_2.
        String count = context.getResources().getString(R.string.answer_ask_touting_count_desc_2, model.getTouting());
        holder.toutingCountDesc.setText(count);

        // WAIT_ANSWER gives the waiting label with no answer section; ALREADY_ANSWER and EXPIRED
        // give their labels and show the answer section; any other code leaves the label empty and
        // the answer section hidden.
        boolean isShowAnswerResult = false;
        String status = "";
        if (model.getStatus() == QuestionStatusEnum.WAIT_ANSWER.getCode()) {
            // 待回复
            status = context.getResources().getString(R.string.answer_ask_question_status_wait_answer);
        } else if (model.getStatus() == QuestionStatusEnum.ALREADY_ANSWER.getCode()) {
            // 已回复
            status = context.getResources().getString(R.string.answer_ask_question_status_have_to_answer);
            isShowAnswerResult = true;
        } else if (model.getStatus() == QuestionStatusEnum.EXPIRED.getCode()) {
            //超时
            status = context.getResources().getString(R.string.answer_ask_question_status_expired);
            isShowAnswerResult = true;
        }

        if (isShowAnswerResult) {
            holder.answerLayout.setVisibility(View.VISIBLE);
            // Requires getTeacher() to be non-null whenever the status is ALREADY_ANSWER or
            // EXPIRED, since its avatar and score are read without a check.
            ImageLoader.getInstance().display(activity, model.getTeacher().getAvatar(), holder.answerTeacherAvatar, -1);
            holder.answerTeacherScore.setText(String.valueOf(model.getTeacher().getScore()));
            // The media time is inserted into the answer_ask_voice_time format string.
            holder.resultVoiceTime.setText(context.getResources().getString(R.string.answer_ask_voice_time, model.getMediaTime()));
        } else {
            holder.answerLayout.setVisibility(View.GONE);
        }
        holder.answerStatus.setText(status);

        // The click maps to the id of the model captured at this bind, and the router opens the
        // detail screen for that id.
        RxViews.clicks(holder.itemView)
                .map(new Function<Object, String>() {
                    @Override
                    public String apply(Object o) throws Exception {
                        return model.getId();
                    }
                })
                .compose(RxLifecycle.bindLifecycle(lifecycleOwner))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String id) throws Exception {
                        AnswerRouter.openQuestionDetail(id);
                    }
                });


    }

    /**
     * Field initializers run after the RViewHolder constructor has received the inflated view, so
     * each getView lookup resolves against this row's layout once per holder.
     */
    protected static class ViewHolder extends RViewHolder {
        private final LinearLayout askLayout = getView(R.id.ask_layout);
        private final ImageView avatar = getView(R.id.avatar);
        private final TextView nickname = getView(R.id.nickname);
        private final TextView content = getView(R.id.content);
        private final RecyclerView imageRv = getView(R.id.image_rv);
        private final TextView date = getView(R.id.date);
        private final TextView toutingCountDesc = getView(R.id.touting_count_desc);

        private final LinearLayout answerLayout = getView(R.id.answer_layout);
        private final ImageView answerTeacherAvatar = getView(R.id.answer_teacher_avatar);
        private final TextView answerTeacherScore = getView(R.id.answer_teacher_score);
        private final TextView resultVoice = getView(R.id.result_voice);
        private final TextView resultVoiceTime = getView(R.id.result_voice_time);
        private final TextView answerStatus = getView(R.id.answer_status);

        public ViewHolder(Context context, View view) {
            super(context, view);
        }
    }
}
