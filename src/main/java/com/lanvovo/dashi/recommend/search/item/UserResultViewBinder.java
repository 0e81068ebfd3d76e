/*
 * Binds a user row in search results: an avatar, the nickname and job title with the search
 * keyword highlighted, a fan count and a follow button. The user-center and follow services are
 * looked up once in the constructor and may be null, so each click path checks its service first.
 * Avatar taps go through an Rx click stream that is tied to the lifecycle owner and replaced on
 * each bind. Follow taps send a request whose callback flips the model's follow flag and refreshes
 * the button only if the holder still shows that same model.
 */
package com.lanvovo.dashi.recommend.search.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.recommend.R;
import com.lanvovo.dashi.recommend.search.model.UserResultModel;
import com.lanvovo.dashi.service.answer.OrderSourceEnum;
import com.lanvovo.dashi.service.login.FollowTracker;
import com.lanvovo.dashi.service.login.UserFollowSourceEnum;
import com.lanvovo.dashi.service.mine.FollowTeaRrequestModel;
import com.lanvovo.dashi.service.mine.MineService;
import com.lanvovo.dashi.service.ucenter.UCenterService;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.FragmentClickListener;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpCallback;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.HttpResultUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.TextSpanUtils;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;

import java.util.Collections;
import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import mmc.image.ImageLoader;
import oms.mmc.util.ActivityUtils;

public class UserResultViewBinder extends BaseViewBinder2<UserResultModel, UserResultViewBinder.ViewHolder> {
    /**
     * Sent as the second argument of every follow request made from this binder.
     */
    static final String className = "com.lanvovo.dashi.recommend.search.item.UserResultViewBinder";

    FragmentActivity activity;

    MineService mineService;

    private UCenterService uCenterService;
    private final LifecycleOwner lifecycleOwner;

    public UserResultViewBinder(FragmentActivity activity, LifecycleOwner lifecycleOwner) {
        this.activity = activity;
        this.lifecycleOwner = lifecycleOwner;
        // Either lookup may yield null; the avatar and follow paths below check the matching
        // service before use.
        mineService = (MineService) ServiceRouter.getService("/mines/main");
        uCenterService = (UCenterService) ServiceRouter.getService("/ucenters/main");
    }

    /**
     * A followed user's button becomes INVISIBLE rather than GONE, so it keeps its space and the
     * rest of the row does not shift.
     */
    final void updateFollowVisibility(ViewHolder holder, boolean isFollow) {
        if (isFollow) {
            holder.followView.setVisibility(View.INVISIBLE);
        } else {
            holder.followView.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup parent) {
        return new ViewHolder(layoutInflater.getContext(), layoutInflater.inflate(R.layout.recommend_search_user_result_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull UserResultModel itemModel) {
        Context context = viewHolder.itemView.getContext();
        ImageLoader.getInstance().loadRoundImage(activity, itemModel.getAvatar(), viewHolder.avatarView, R.drawable.base_avatar_round);
        // Nickname and job title are both highlighted in the accent colour wherever the search
        // keyword appears.
        TextSpanUtils.highlightKeyword(context, viewHolder.nicknameView, itemModel.getNickname(), itemModel.getKeyword(), R.color.base_color_accent);
        TextSpanUtils.highlightKeyword(context, viewHolder.titleView, itemModel.getJobTitle(), itemModel.getKeyword(), R.color.base_color_accent);
        // The fan count fills the placeholder in the string resource.
        String fansWords = context.getResources().getString(R.string.recommend_search_user_fans_count, itemModel.getFansCount());
        viewHolder.fansCountView.setText(fansWords);
        updateFollowVisibility(viewHolder, itemModel.isFollow());

        // Records which model this holder now shows, so a follow response that arrives after the
        // row is recycled can tell that the holder has moved on to another user.
        viewHolder.boundItem = itemModel;
        // Avatar clicks open the user's center, disposed on rebind or with the lifecycle owner
        if (viewHolder.avatarClickDisposable != null) {
            // Without this, a recycled holder would keep earlier subscriptions, and one tap could
            // also open the user center of a user shown before.
            viewHolder.avatarClickDisposable.dispose();
        }
        viewHolder.avatarClickDisposable = RxViews.clicks(viewHolder.avatarView)
                .filter(new Predicate<Object>() {
                    @Override
                    public boolean test(Object o) throws Exception {
                        // Drops taps when no user-center service was found.
                        return UserResultViewBinder.this.uCenterService != null;
                    }
                })
                .as(AutoDisposeUtils.bindLifecycle(lifecycleOwner))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object obj) throws Exception {
                        if (UserResultViewBinder.this.uCenterService != null) {
                            // itemModel is captured at bind time, so a tap opens the user this
                            // bind showed.
                            UserResultViewBinder.this.uCenterService.goUCenter(itemModel.getId(), OrderSourceEnum.LJDS_SS_TX.getSource(), null);
                        }
                    }
                }, RxViews.errorConsumer());
        // Each bind sets a new listener that carries this bind's model and holder, replacing the
        // one set before.
        viewHolder.followView.setOnClickListener(new FollowClickListener(itemModel, context, viewHolder));
    }

    private class FollowClickListener extends FragmentClickListener {
        final UserResultModel item;
        final Context context;
        final ViewHolder holder;

        @Override
        public void onSingleClick(View v) {
            // Captures the state before the request, so the callback sets exactly the opposite
            // value that was requested.
            final boolean isFollow = item.isFollow();
            // The request is skipped without feedback when the service is missing, the user id is
            // empty, or the activity is finished.
            if (mineService != null && !TextUtils.isEmpty(item.getId()) && !ActivityUtils.isFinished(activity)) {
                // Asks for the opposite of the current state: for a followed user (isFollow true)
                // it sends false, which is an unfollow.
                mineService.reqFollow(activity,
                        className,
                        Collections.singletonList(item.getId()),
                        !isFollow,
                        new FollowCallback(isFollow));
            }
        }

        private class FollowCallback implements HttpCallback<HttpModel<List<FollowTeaRrequestModel>>> {

            final boolean isFollow;

            private FollowCallback(boolean isFollow) {
                this.isFollow = isFollow;
            }

            @Override
            public void onResult(HttpModel<List<FollowTeaRrequestModel>> backdata) {
                if (HttpResultUtils.checkSuccess(backdata)) {
                    // The model changes only on success, so a failed request leaves both the flag
                    // and the button as they were.
                    item.setFollow(!isFollow);
                    if (item.isFollow()) {
                        // Tracking and the success toast happen only when the new state is
                        // followed, not after an unfollow.
                        FollowTracker.trackFollow(UserFollowSourceEnum.SEARCH_RESULT, item.getId());
                        ToastUtils.show(context, R.string.recommend_search_follow_success);
                    }
                    // Updates the captured holder only if it still shows this item.
                    if (holder.boundItem == item) {
                        // Compared by identity, so a holder that has been rebound to another user
                        // keeps that user's button.
                        updateFollowVisibility(holder, item.isFollow());
                    }
                } else {
                    ToastUtils.show(context, R.string.base_net_error);
                }
            }
        }

        FollowClickListener(UserResultModel item, Context context, ViewHolder holder) {
            this.item = item;
            this.context = context;
            this.holder = holder;
        }
    }

    protected static class ViewHolder extends RViewHolder {
        private final ImageView avatarView = (ImageView) getView2(R.id.avatar);
        private final TextView nicknameView = (TextView) getView2(R.id.nickname);
        private final TextView titleView = (TextView) getView2(R.id.title);
        private final TextView fansCountView = (TextView) getView2(R.id.fans_count);
        private final TextView followView = (TextView) getView2(R.id.follow);
        /**
         * Subscription from the last bind; it stays null until the first bind and is disposed when
         * the holder is bound again.
         */
        private Disposable avatarClickDisposable;
        /**
         * Model from the last bind, which the follow callback checks by identity.
         */
        private UserResultModel boundItem;

        public ViewHolder(Context context, View itemView) {
            super(context, itemView);
        }
    }
}
