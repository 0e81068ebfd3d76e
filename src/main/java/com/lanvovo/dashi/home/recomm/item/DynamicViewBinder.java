/*
 * Binds one recommended-feed item to a row that shows the author's name, up to two tags, avatar,
 * content text, like and comment counts, a top icon and a background image, and opens the item's
 * detail screen when tapped. Author data comes from the nested User when one exists; otherwise the
 * item's own nickname and avatar fields are used. The background image loads asynchronously, and a
 * tag stored on the holder before the request lets the callback drop results meant for an item the
 * holder no longer shows.
 */
package com.lanvovo.dashi.home.recomm.item;

import common.view.flow.helper.TagFlowHelper;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.home.R;
import com.lanvovo.dashi.service.fm.FMService;
import com.lanvovo.dashi.service.home.HomeRecommModel;
import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.service.ucenter.UCenterService;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.utils.TimeFormatUtils;
import com.talvavan.lingjidashi.base.lib.utils.ListStringUtils;
import com.talvavan.lingjidashi.base.lib.view.flow.TagFlowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import mmc.image.ImageLoadCallback;
import mmc.image.ImageLoader2;

import oms.mmc.listener.OnSingleClickListener;

/**
 * <p>
 * 类阐述： 推荐首页动态item
 * </p>
 */
public class DynamicViewBinder extends BaseViewBinder2<HomeRecommModel, DynamicViewBinder.ViewHolder> {

    /**
     * Context passed to every ImageLoader2 call in onBindViewHolder.
     */
    private FragmentActivity activity;

    private FMService fmService;
    public DynamicViewBinder(FragmentActivity activity){
        this.activity = activity;

        fmService = (FMService) ServiceRouter.getService("/fms/main");
    }

    @NonNull
    @Override
    protected DynamicViewBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The parent is passed only for layout parameters; attachToRoot is false so the list
        // attaches the row itself.
        return new ViewHolder(inflater.inflate(R.layout.home_list_item_dynamic,parent,false));
    }

    @Override
    protected void onBindViewHolder(@NonNull DynamicViewBinder.ViewHolder holder, @NonNull HomeRecommModel item) {

        User user = item.getUser();
        // A non-null User takes priority over the item's top-level nickname and avatar fields.
        if(user != null){
            holder.nameView.setVisibility(View.VISIBLE);
            holder.nameView.setText(user.getNickname());

            List<String> tags = user.getTags();
            // With a null or empty tag list the flow layout is hidden and nothing is loaded into
            // it.
            holder.flagLayout.setVisibility(ListStringUtils.isListEmpty(tags) ? View.GONE : View.VISIBLE);
            if(!ListStringUtils.isListEmpty(tags)){
                // At most two tags are shown; for five tags only indices 0 and 1 reach
                // TagFlowHelper, through a subList view of the user's list.
                if(tags.size() > 2){
                    tags = tags.subList(0,2);
                }
                TagFlowHelper.load(holder.getContext2(),holder.flagLayout,tags,
                        R.drawable.base_bg_12corner_4d0076ff, Color.parseColor("#ffffff"));
            }
            // 绑定头像
            ImageLoader2.getInstance().load(activity,user.getAvatar(),holder.avatarView,0);
        }else{
            // Fallback when the item carries no User: an empty nickname hides the name view, and
            // the item's own avatar field is loaded.
            String nickname = item.getNickname();
            holder.nameView.setVisibility(TextUtils.isEmpty(nickname) ? View.GONE : View.VISIBLE);
            // Hidden explicitly because a recycled holder may still show tags from an earlier item
            // that had a User.
            holder.flagLayout.setVisibility(View.GONE);
            holder.nameView.setText(nickname);
            // 绑定头像
            ImageLoader2.getInstance().load(activity,item.getAvatar(),holder.avatarView,0);
        }

        // 标题
        holder.titleView.setText(item.getContent());
        // 点赞数 、评论数
        holder.praiseCountView.setText(TimeFormatUtils.formatCountWPlus(item.getLike()));
        holder.discussCountView.setText(TimeFormatUtils.formatCountWPlus(item.getComment()));

        // 绑定点赞评论图标颜色
        holder.praiseIconView.setColorFilter(Color.parseColor("#ffffff"));
        // The white tint is set on every bind, so each reused row gets the same icon colour.
        holder.discussIconView.setColorFilter(Color.parseColor("#ffffff"));

        // 绑定标签图标
        ImageLoader2.getInstance().load(activity,item.getTopIcon(),holder.tagView,0);

        // item的点击事件
        holder.itemView.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Both tracking events are sent on every tap, before the navigation attempt.
                EventTracker.sendEventNoParams("homepage_focus_dynamic","首页_关注_动态");
                EventTracker.sendEventNoParams("homepage_focus_like_dynamic","首页_关注_猜你喜欢_动态");
                // The service is looked up at tap time; if the router returns null the tap still
                // tracks but does not navigate.
                UCenterService uCenterService = (UCenterService) ServiceRouter.getService("/ucenters/main");
                if(uCenterService != null){
                    uCenterService.routerDynamicDetail(item.getId());
                }
            }
        });

        // 动态背景图，加载失败时使用默认背景
        holder.topicLayout.setTag(R.id.topic_layout, item);
        // The tag set just above records which item this holder now shows; each callback checks it
        // so a slow load for an item bound earlier cannot overwrite the background of a reused
        // holder.
        ImageLoader2.getInstance().loadWithCallback(activity, item.getBackgroundBlock(), new ImageLoadCallback() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                // Reference comparison, so only the exact item instance from this bind passes; any
                // later bind replaces the tag and this result is ignored.
                if(holder.topicLayout.getTag(R.id.topic_layout) != item){
                    return;
                }
                holder.topicLayout.setBackground(new BitmapDrawable(bitmap));
            }

            @Override
            public void onError() {
                if(holder.topicLayout.getTag(R.id.topic_layout) != item){
                    return;
                }
                // A failed load for the current item falls back to the bundled default background.
                holder.topicLayout.setBackgroundResource(R.drawable.home_danamic_bg);
            }
        });
    }

    /**
     * Looks up each child view once when the holder is created, so binding never searches the view
     * tree.
     */
    public static class ViewHolder extends RViewHolder {

        private TextView nameView;
        private TextView titleView;
        private TextView praiseCountView;
        private TextView discussCountView;
        private ImageView tagView;

        private TagFlowLayout flagLayout;

        private ConstraintLayout topicLayout;
        private CircleImageView avatarView;

        private ImageView praiseIconView;
        private ImageView discussIconView;

        public ViewHolder(View itemView) {
            // Passes the row's own context together with the view to the base holder.
            super(itemView.getContext(),itemView);
            nameView = (TextView) getView2(R.id.name);
            titleView = (TextView) getView2(R.id.title);
            praiseCountView = (TextView) getView2(R.id.praise_count);
            discussCountView = (TextView) getView2(R.id.discuss_count);

            topicLayout = (ConstraintLayout) getView2(R.id.topic_layout);
            tagView = (ImageView) getView2(R.id.tag);

            flagLayout = (TagFlowLayout) getView2(R.id.flag);
            avatarView = (CircleImageView) getView2(R.id.avatar);

            praiseIconView = (ImageView) getView2(R.id.ivPraiseIcon);
            discussIconView = (ImageView) getView2(R.id.ivDiscussIcon);
        }
    }
}
