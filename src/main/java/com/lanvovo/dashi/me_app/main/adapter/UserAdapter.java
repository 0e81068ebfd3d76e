/*
 * Binds one User to the Me tab's header row. It fills the avatar, the name, the following and fans
 * counts and four count cells, and sets click handlers that each send a MeRouter click event and
 * then route. The user-center and topic services are looked up once, in the constructor. When
 * either lookup gives null, the clicks that need that service do nothing. Every bind sets new
 * listeners that capture the User being bound.
 */
package com.lanvovo.dashi.me_app.main.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvovo.dashi.me.MeRouter;
import com.lanvovo.dashi.me.UserFollowRouter;
import com.lanvovo.dashi.me_app.R;
import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.service.topic.TopicService;
import com.lanvovo.dashi.service.topic.enums.CollectEnum;
import com.lanvovo.dashi.service.ucenter.UCenterService;
import com.talvavan.lingjidashi.base.lib.BaseLib;
import com.talvavan.lingjidashi.base.lib.ViewCallbacks;
import com.talvavan.lingjidashi.base.lib.list.MultiTypeLingAdapter;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.utils.SpanStringBuilder;
import mmc.image.ImageLoader;

/**
 * The user header row of the Me tab (avatar, name, following / fans, posts, collections, topics,
 * history). MineFragment registers it for User.
 */
public class UserAdapter extends MultiTypeLingAdapter<User, UserAdapter.ViewHolder> {

    private Activity activity;
    private ImageLoader imageLoader;
    private UCenterService uCenterService;
    private TopicService topicService;

    /**
     * Resolves both services by route path once per adapter, so every later bind and click reuses
     * these references instead of looking them up again.
     */
    public UserAdapter(Activity activity) {
        this.activity = activity;
        imageLoader = ImageLoader.getInstance();
        uCenterService = (UCenterService) BaseLib.RouterHelper.navigate("/ucenters/main");
        topicService = (TopicService) BaseLib.RouterHelper.navigate("/topics/main");
    }

    /**
     * The owning activity: binding uses it to load the avatar and to read and format string
     * resources.
     */
    public Activity getActivity() {
        return activity;
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // Inflated with attachToRoot false, because the list attaches the returned holder's view
        // itself.
        View view = inflater.inflate(R.layout.me_main_item_user, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(final ViewHolder holder, final User user) {
        /**
         * 用户信息：
         * 头像，名字，关注，粉丝数量
         */
        imageLoader.display(getActivity(), user.getAvatar(), holder.avatar, -1);
        // A null or empty nickname leaves the name view's current text unchanged.
        if (!TextUtils.isEmpty(user.getNickname())) {
            holder.name.setText(user.getNickname());
        }
        // The format resource gets the count as its argument, so a count of 5 is shown as that
        // resource with 5 substituted.
        String follow = getActivity().getString(R.string.me_user_follow, user.getCareCount());
        holder.like.setText(follow);
        String fans = getActivity().getString(R.string.me_user_fans, user.getFansCount());
        holder.followers.setText(fans);


        // Opens the list of users this user follows, titled with the nickname and keyed by the
        // user id.
        holder.like.setOnClickListener(new ViewCallbacks.OnClickCallback() {
            @Override
            public void onClick(View v) {
                UserFollowRouter.follow(true, user.getNickname(),user.getId());
            }
        });
        // Same route as the following list, but isLike false, so the fans list opens.
        holder.followers.setOnClickListener(new ViewCallbacks.OnClickCallback() {
            @Override
            public void onClick(View v) {
                UserFollowRouter.follow(false, user.getNickname(),user.getId());
            }
        });
        // When the whole row is clicked, the User is flagged with setMine(true) before the user
        // center opens for its id. Without the user-center service, nothing happens, not even the
        // click event.
        holder.itemView.setOnClickListener(new ViewCallbacks.OnClickCallback() {
            @Override
            public void onClick(View v) {
                if (uCenterService != null) {
                    MeRouter.openItem(holder.getContext());
                    user.setMine(true);
                    uCenterService.goUCenter(user.getId());
                }
            }
        });

        /**
         * 动态 收藏  帖子  历史信息
         */

        SpanStringBuilder span = new SpanStringBuilder();
        // Puts the count at twice the text size on the first line and the label under it. For
        // example, getDynamic() giving 12 shows a large "12", then a newline, then the dynamic
        // label.
        span.appendSpan(String.valueOf(user.getDynamic()), new RelativeSizeSpan(2.0f));
        span.append("\n");
        span.append(getActivity().getString(R.string.me_user_dynamic));
        holder.dynamic.setText(span);

        SpanStringBuilder span1 = new SpanStringBuilder();
        span1.appendSpan(String.valueOf(user.getCollectView()), new RelativeSizeSpan(2.0f));
        span1.append("\n");
        span1.append(getActivity().getString(R.string.me_user_collect));
        holder.collect.setText(span1);

        SpanStringBuilder span2 = new SpanStringBuilder();
        span2.appendSpan(String.valueOf(user.getFollowTopic()), new RelativeSizeSpan(2.0f));
        span2.append("\n");
        span2.append(getActivity().getString(R.string.me_user_topic));
        holder.topic.setText(span2);

        SpanStringBuilder span3 = new SpanStringBuilder();
        span3.appendSpan(String.valueOf(user.getHistory()), new RelativeSizeSpan(2.0f));
        span3.append("\n");
        span3.append(getActivity().getString(R.string.me_user_history));
        holder.history.setText(span3);

        // Opens the same user center as the row click, but does not call setMine first.
        holder.dynamic.setOnClickListener(new ViewCallbacks.OnClickCallback() {
            @Override
            public void onClick(View v) {
                if (uCenterService != null) {
                    MeRouter.openDynamic(holder.getContext());
                    uCenterService.goUCenter(user.getId());
                }


            }
        });
        // Collections and topics both open the topic service's collect page; the CollectEnum value
        // picks COLLECT or TOPIC.
        holder.collect.setOnClickListener(new ViewCallbacks.OnClickCallback() {
            @Override
            public void onClick(View v) {
                if (topicService != null) {
                    MeRouter.openCollect(holder.getContext());
                    topicService.routerCollect(CollectEnum.COLLECT);
                }
            }
        });
        holder.topic.setOnClickListener(new ViewCallbacks.OnClickCallback() {
            @Override
            public void onClick(View v) {
                if (topicService != null) {
                    MeRouter.openTopic(holder.getContext());
                    topicService.routerCollect(CollectEnum.TOPIC);
                }
            }
        });

        // This is the only stat cell that needs no service: it sends its click event and then
        // navigates to the history route directly.
        holder.history.setOnClickListener(new ViewCallbacks.ClickCallback() {
            @Override
            public void onClick(View v) {
                MeRouter.openHistory(holder.getContext());
                BaseLib.RouterHelper.navigate("/topic/history");
            }
        });

    }

    /**
     * Holds the row's views, found once by id when the holder is created, so that binding does not
     * search the view tree again.
     */
    static class ViewHolder extends RViewHolder {
        private ImageView avatar;

        private TextView name;
        private TextView like;
        private TextView followers;
        private TextView dynamic;
        private TextView collect;
        private TextView topic;
        private TextView history;

        ViewHolder(View itemView) {
            // RViewHolder is built with the item view's own context along with the view, and the
            // lookups in initViews rely on it.
            super(itemView.getContext(), itemView);
            initViews();
        }

        private void initViews() {
            avatar = (ImageView) getView(R.id.me_user_avatar);
            name = (TextView) getView(R.id.me_user_name);
            like = (TextView) getView(R.id.me_user_like);
            followers = (TextView) getView(R.id.me_user_followers);
            dynamic = (TextView) getView(R.id.me_user_dynamic);
            collect = (TextView) getView(R.id.me_user_collect);
            topic = (TextView) getView(R.id.me_user_topic);
            history = (TextView) getView(R.id.me_user_history);
        }

    }

}
