/*
 * Binds rows of answers in followed topics, adding to the shared base binding. Tapping the name or
 * avatar opens the author's user center. A bold-bullet chat label appears only when the binder is
 * not hidden and the author has user type 2. Taps on the chat label and on the whole row run
 * through Rx click streams. Those streams are kept per view in a weak map, so rebinding a recycled
 * view disposes its old subscription first. The router-fetched services may be null, and each use
 * checks for that.
 */
package com.lanvovo.dashi.topic.follow.followlist;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.service.answer.AnswerService;
import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.service.topic.TopicService;
import com.lanvovo.dashi.service.topic.model.TopicAllItemModel;
import com.lanvovo.dashi.service.ucenter.UCenterService;
import com.lanvovo.dashi.topic.R;
import com.lanvovo.dashi.topic.item.BaseTopicAnswerViewBinder;
import com.talvavan.lingjidashi.base.lib.BaseLib.RouterHelper;
import com.talvavan.lingjidashi.base.lib.ViewCallbacks.OnClickCallback;
import com.talvavan.lingjidashi.base.lib.tracking.ChannelUtils;
import com.talvavan.lingjidashi.base.lib.utils.SpanStringBuilder;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;

import io.reactivex.functions.Predicate;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * <p>Description:关注话题回答 ViewBinder</p>
 */
public class FollowTopicAnswerViewBinder extends BaseTopicAnswerViewBinder {

    private LifecycleOwner lifecycleOwner;
    private UCenterService uCenterService;
    private AnswerService answerService;
    private TopicService topicService;
    /**
     * Weak keys let entries vanish once a row view is collected. The remove-then-put in
     * onBindViewHolder keeps at most one live click subscription per view.
     */
    private final Map<View, Disposable> clickDisposables = new WeakHashMap<>();
    /**
     * Starts as true, so chat labels stay hidden until setHidden(false) is called. The flag is
     * read at bind time, so it only affects rows bound later.
     */
    private boolean hidden = true;

    public FollowTopicAnswerViewBinder(Activity activity, LifecycleOwner lifecycleOwner) {
        super(activity);
        this.lifecycleOwner = lifecycleOwner;

        this.uCenterService = (UCenterService) RouterHelper.getService("/ucenters/main");
        this.answerService = (AnswerService) RouterHelper.getService("/answers/main");
        this.topicService = (TopicService) RouterHelper.getService("/topics/main");
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    /**
     * Without disposing here, a recycled view would fire both the old and the new subscription,
     * and the old one would route using the previous row's model.
     */
    private void disposeClicks(View view) {
        Disposable previous = clickDisposables.remove(view);
        if (previous != null) {
            previous.dispose();
        }
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull TopicAllItemModel model) {
        super.onBindViewHolder(holder, model);
        final Context context = holder.getContext();
        // user is dereferenced without a null check in the click listeners and the type test, so
        // each model must carry a user.
        final User user = model.getUser();
        holder.nameText.setOnClickListener(new OnClickCallback() {
            @Override
            public void onViewClick(View view) {
                if (null != uCenterService) {
                    uCenterService.goUCenter(user.getId());
                }
            }
        });

        //图片点击事件
        holder.avatarImage.setOnClickListener(new OnClickCallback() {
            @Override
            public void onViewClick(View view) {
                if (null != uCenterService) {
                    uCenterService.goUCenter(user.getId());
                }
            }
        });

        // With hidden true, or a user type other than 2 (for example 1), the label is gone. The
        // text is also cleared so a recycled row shows no stale label.
        if (hidden) {
            holder.chatView.setVisibility(View.GONE);
            holder.chatView.setText("");
        } else {
            if (user.getUserType() == 1) {
                holder.chatView.setVisibility(View.GONE);
                holder.chatView.setText("");
            } else if (user.getUserType() == 2) {
                holder.chatView.setVisibility(View.VISIBLE);
                SpanStringBuilder builder = new SpanStringBuilder();
                builder.appendSpan("•", new StyleSpan(Typeface.BOLD));
                builder.append(" ");
                builder.append(context.getString(R.string.topic_chat));
                holder.chatView.setText(builder);
            } else {
                holder.chatView.setVisibility(View.GONE);
                holder.chatView.setText("");
            }
        }

        // Checked after the type logic, so a hidden channel hides the label even for type 2. The
        // label text is left as set.
        if (ChannelUtils.isHiddenChannel(holder.getContext())) {
            holder.chatView.setVisibility(View.GONE);
        }

        // 免费咨询
        disposeClicks((View) holder.chatView);
        // The filter drops taps while answerService is null. The stream is composed with the
        // lifecycle binding for lifecycleOwner.
        clickDisposables.put((View) holder.chatView, RxViews.clicks((View) holder.chatView)
                .filter(new Predicate<Object>() {
                    @Override
                    public boolean test(Object o) throws Exception {
                        return answerService != null;
                    }
                })
                .compose(RxLifecycle.bindLifecycle(lifecycleOwner))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Reads model.getUser() at tap time and passes null as the last argument.
                        answerService.routerFreeConsultingRoomAutoCreate(lifecycleOwner, model.getUser().getId(), null);
                    }
                }));

        // 点击条目
        disposeClicks(holder.itemView);
        // A row tap opens the answer detail for this model's id, when topicService is present.
        clickDisposables.put(holder.itemView, RxViews.clicks(holder.itemView)
                .filter(new Predicate<Object>() {
                    @Override
                    public boolean test(Object o) throws Exception {
                        return topicService != null;
                    }
                })
                .compose(RxLifecycle.bindLifecycle(lifecycleOwner))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        topicService.routerTopicAnswerDetail(model.getId());
                    }
                }));
    }

}
