/*
 * Binds one entry of a touting list into a row showing the question text, an optional three-column
 * image grid and the answer time. For answered or expired questions it also shows the teacher's
 * avatar, score and voice length. The bind sets up three taps. The bottom button opens a free
 * consulting room with the same teacher, the avatar opens that teacher's user center, and the
 * whole row opens the question detail. The avatar tap is scoped to the activity's lifecycle, while
 * the row tap and the consulting-room call use the LifecycleOwner passed in.
 */
package com.lanvovo.dashi.answer.mine.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.lanvovo.dashi.answer.AnswerRouter;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.enums.QuestionStatusEnum;
import com.lanvovo.dashi.answer.mine.model.AskModel;
import com.lanvovo.dashi.answer.mine.model.ImageInfoModel;
import com.lanvovo.dashi.answer.mine.model.ToutingListModel;
import com.lanvovo.dashi.service.answer.AnswerService;
import com.lanvovo.dashi.service.mine.MineService;
import com.lanvovo.dashi.service.ucenter.UCenterService;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.list.MultiTypeLingAdapter;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.view.DividerItemDecoration;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;
import mmc.image.ImageLoader;

public class ToutingItemBinder extends MultiTypeLingAdapter<ToutingListModel.ListModel, ToutingItemBinder.ToutingViewHolder> {
    @Autowired(name = "/answers/main")
    AnswerService answerService;
    @Autowired(name = "/ucenters/main")
    UCenterService uCenterService;
    @Autowired(name = "/mines/main")
    MineService mineService;

    /**
     * Used for resources, image loading and as the lifecycle scope of the avatar tap.
     */
    private BaseLingJiActivity activity;
    /**
     * Passed to the consulting-room router and used as the lifecycle scope of the row tap.
     */
    private LifecycleOwner owner;
    private MineItemCallbacks.ItemListener<ToutingListModel.ListModel> listener;

    public ToutingItemBinder(BaseLingJiActivity activity, MineItemCallbacks.ItemListener listener, LifecycleOwner owner) {
        this.activity = activity;
        this.owner = owner;
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ToutingViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ToutingViewHolder(inflater.getContext(), inflater.inflate(R.layout.answer_ask_mine_touting_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ToutingViewHolder holder, @NonNull final ToutingListModel.ListModel model) {
        // This local widens the field to AppCompatActivity for Context uses such as the grid,
        // colors and strings. Calls that need the BaseLingJiActivity type use this.activity
        // instead.
        AppCompatActivity activity = this.activity;
        // The ask block is hidden on every bind, so this row never shows it.
        holder.askLayout.setVisibility(View.GONE);
        holder.content.setText(model.getAsk().getAsk());

        // 配图展示
        if (model.getImageInfo() != null && model.getImageInfo().size() > 0) {
            holder.imageRv.setVisibility(View.VISIBLE);
            // The grid has three columns, so five images fill two rows, one of three and one of
            // two.
            holder.imageRv.setLayoutManager(new GridLayoutManager(activity, 3));
            Items items = new Items();
            items.addAll(model.getImageInfo());
            // A fresh adapter is built on each bind from a copy of the image list, so the grid
            // always matches the current model.
            MultiTypeAdapter adapter = new RAdapter(items);
            adapter.register(ImageInfoModel.class, new ImageListAdapter(this.activity, model.getImageInfo()));
            holder.imageRv.setAdapter(adapter);
            // Holders are recycled, so this guard adds the spacing decoration only once per grid
            // instead of stacking another one on each bind.
            if (holder.imageRv.getItemDecorationCount() == 0) {
                holder.imageRv.addItemDecoration(new DividerItemDecoration(activity, 0, 10, R.color.oms_mmc_white));
            }
        } else {
            // A null or empty image list hides the grid, so a reused holder does not keep showing
            // the previous row's images.
            holder.imageRv.setVisibility(View.GONE);
        }
        holder.date.setText(model.getAsk().getAnswerTime());
        activity.getResources().getString(R.string.answer_ask_touting_count_desc, model.getAsk().getTouting());
        // This is true only when the status code equals ALREADY_ANSWER or EXPIRED. WAIT_ANSWER or
        // any other code hides the answer block.
        boolean showAnswer = model.getAsk().getStatus() != QuestionStatusEnum.WAIT_ANSWER.getCode()
                && (model.getAsk().getStatus() == QuestionStatusEnum.ALREADY_ANSWER.getCode()
                || model.getAsk().getStatus() == QuestionStatusEnum.EXPIRED.getCode());
        if (showAnswer) {
            holder.answerLayout.setVisibility(View.VISIBLE);
            // The teacher model is read only on this branch, that is, only for answered or expired
            // questions.
            ImageLoader.getInstance().loadImage(this.activity,
                    model.getTeacher().getAvatar(), holder.answerTeacherAvatar, -1);
            holder.answerTeacherScore.setText(String.valueOf(model.getTeacher().getScore()));
            // The media time is formatted through the voice-time string resource rather than shown
            // raw.
            holder.resultVoiceTime.setText(activity.getResources()
                    .getString(R.string.answer_ask_voice_time, model
                            .getAsk().getMediaTime()));
        } else {
            // The answer block is hidden explicitly, so a recycled holder from an answered row
            // does not leak its teacher data.
            holder.answerLayout.setVisibility(View.GONE);
        }
        // 重新提问
        holder.tvDelete.setTextColor(ContextCompat.getColor(activity, R.color.base_common_text_color2));
        holder.tvDelete.setBackgroundResource(R.drawable.base_common_btn_bg);
        holder.tvDelete.setText(activity.getResources().getText(R.string.answer_ask_question_one_again));
        // The button is restyled and relabelled on every bind. A tap opens a free consulting room
        // with this row's teacher, and nothing happens if answerService was not injected.
        holder.tvDelete.setOnClickListener(v -> {
            if (answerService != null) {
                answerService.routerFreeConsultingRoomAutoCreate(owner, model.getTeacher().getId(), null);
            }
        });

        // 个人中心
        RxViews.clicks(holder.answerTeacherAvatar)
                .filter(new Predicate<Object>() {
                    @Override
                    public boolean test(Object o) throws Exception {
                        // Drops the tap when the service is absent or the teacher id is null or
                        // empty, so goUCenter always gets a usable id.
                        return uCenterService != null && !TextUtils.isEmpty(model.getTeacher
                                ().getId());
                    }
                })
                .as(RxLifecycle.bindLifecycle(this.activity))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Unlike the reserve-tip row, this call passes no tab, only the teacher
                        // id.
                        uCenterService.goUCenter(model.getTeacher().getId());
                    }
                });
        // The row tap passes only when the ask and its id exist. The map step then hands the
        // AskModel on, so the subscriber reads the id from it.
        RxViews.clicks(holder.itemView)
                .filter(new Predicate<Object>() {
                    @Override
                    public boolean test(Object o) throws Exception {
                        return model.getAsk() != null && !TextUtils.isEmpty(model.getAsk().getId());
                    }
                })
                .map(new Function<Object, AskModel>() {
                    @Override
                    public AskModel apply(Object o) throws Exception {
                        return model.getAsk();
                    }
                })
                .as(RxLifecycle.bindLifecycle(owner))
                .subscribe(new Consumer<AskModel>() {
                    @Override
                    public void accept(AskModel askModel) throws Exception {
                        // This opens the question detail by ask id.
                        AnswerRouter.openQuestionDetail(askModel.getId());
                    }
                });
    }


    /**
     * All child views are looked up once per holder. Each bind then only updates their content and
     * visibility.
     */
    static class ToutingViewHolder extends RViewHolder {
        private final LinearLayout askLayout;
        private final TextView content;
        private final androidx.recyclerview.widget.RecyclerView imageRv;
        private final TextView date;
        private final LinearLayout answerLayout;
        private final ImageView answerTeacherAvatar;
        private final TextView answerTeacherScore;
        private final TextView resultVoice;
        private final TextView resultVoiceTime;
        private final TextView answerStatus;
        private final TextView tvDelete;

        public ToutingViewHolder(Context context, View itemView) {
            super(context, itemView);
            askLayout = (LinearLayout) getView(R.id.ask_layout);
            content = (TextView) getView(R.id.content);
            imageRv = (androidx.recyclerview.widget.RecyclerView) getView(R.id.image_rv);
            date = (TextView) getView(R.id.date);
            answerLayout = (LinearLayout) getView(R.id.answer_layout);
            answerTeacherAvatar = (ImageView) getView(R.id.answer_teacher_avatar);
            answerTeacherScore = (TextView) getView(R.id.answer_teacher_score);
            resultVoice = (TextView) getView(R.id.result_voice);
            resultVoiceTime = (TextView) getView(R.id.result_voice_time);
            answerStatus = (TextView) getView(R.id.answer_status);
            tvDelete = (TextView) getView(R.id.tv_delete);
        }
    }
}
