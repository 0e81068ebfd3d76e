/*
 * Binds the header row of the publish-success list, which offers two actions for the item's topic
 * and teacher. A tap on the look-quiz view is tracked, routes to the topic detail for the item's
 * topic id and finishes the host activity. A tap on consult-now goes through an Rx click stream
 * that drops clicks unless its checks pass, then tracks the tap and asks the answer service to
 * auto-create a free consulting room. The click subscription is kept on the holder so each rebind
 * replaces the previous one, and it is also tied to the lifecycle owner.
 */
package com.lanvovo.dashi.topic.publish.viewbinder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.lanvovo.dashi.service.answer.AnswerService;
import com.lanvovo.dashi.service.topic.TopicService;
import com.lanvovo.dashi.topic.R;
import com.lanvovo.dashi.topic.TopicTracker;
import com.lanvovo.dashi.topic.publish.model.PublishSuccessHeaderModel;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;
import com.talvavan.lingjidashi.base.lib.RouterHelper;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import oms.mmc.util.ActivityUtils;

/**
 * Header of the publish-success list. One button opens the new topic and the other opens a free
 * consulting room with the first recommended teacher. Both close the hosting activity.
 */
public class TopicPublishSuccessHeaderBinder extends BaseViewBinder2<PublishSuccessHeaderModel, TopicPublishSuccessHeaderBinder.PublishSuccessHeaderHolder> {
    /**
     * Both services are looked up once by route path in the constructor and shared by every bound
     * row.
     */
    private TopicService topicService;
    private AnswerService answerService;
    private Activity activity;
    private LifecycleOwner lifecycleOwner;

    public TopicPublishSuccessHeaderBinder(Activity activity, LifecycleOwner lifecycleOwner) {
        this.activity = activity;
        this.lifecycleOwner = lifecycleOwner;
        topicService = (TopicService) RouterHelper.getService("/topics/main");
        answerService = (AnswerService) RouterHelper.getService("/answers/main");
    }

    @NonNull
    @Override
    protected PublishSuccessHeaderHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new PublishSuccessHeaderHolder(inflater.getContext(), inflater.inflate(R.layout.topic_pubish_success_header_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull final PublishSuccessHeaderHolder holder, @NonNull final PublishSuccessHeaderModel item) {
        // Replaces any listener from an earlier bind, so a recycled holder always acts on the
        // current item.
        holder.lookQuiz.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View v) {
                TopicTracker.trackReleaseSucCheckQuizClick(holder.getContext2());
                topicService.routerTopicDetail(item.getTopicId());
                activity.finish();
            }
        });
        // Only open the consulting room while the page is alive and there is something to consult about
        if (holder.clickDisposable != null) {
            holder.clickDisposable.dispose();
        }
        holder.clickDisposable = RxViews.clicks(holder.consultNow).filter(new Predicate<Object>() {
            @Override
            public boolean test(Object o) throws Exception {
                return !ActivityUtils.isActivityDestroyed(activity) && answerService != null && !TextUtils.isEmpty(item.getTeacherId());
            }
        }).map(new Function<Object, Activity>() {
            @Override
            public Activity apply(Object o) throws Exception {
                return activity;
            }
        }).as(AutoDisposeUtils.autoDispose(lifecycleOwner)).subscribe(new Consumer<Activity>() {
            @Override
            public void accept(Activity activity) throws Exception {
                TopicTracker.trackReleaseSucConsultClick(holder.getContext2());
                // The teacher id is passed as the market id; the filter has already ensured it is
                // non-empty.
                String marketId = item.getTeacherId();
                answerService.routerFreeConsultingRoomAutoCreate(lifecycleOwner, marketId, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                        // Qualified with the outer class because the consumer's parameter shadows
                        // the field; the page closes only once navigation arrives.
                        TopicPublishSuccessHeaderBinder.this.activity.finish();
                    }
                });
            }
        });
    }

    /**
     * Carries the click disposable so the Rx subscription follows the holder through recycling.
     */
    static class PublishSuccessHeaderHolder extends RViewHolder {
        private final TextView lookQuiz;
        private final TextView consultNow;
        private Disposable clickDisposable;

        public PublishSuccessHeaderHolder(Context context, View itemView) {
            super(context, itemView);
            lookQuiz = (TextView) getView2(R.id.look_quiz);
            consultNow = (TextView) getView2(R.id.consult_now);
        }
    }
}
