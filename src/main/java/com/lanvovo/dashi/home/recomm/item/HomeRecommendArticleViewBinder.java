/*
 * Binds a recommended article row: author name and avatar, a text line and the like count, with a
 * tap that opens the item. Three overridable hooks pick the layout, the text line and the target,
 * so a subclass can reuse the whole binding with different values. Items without data are skipped.
 */
package com.lanvovo.dashi.home.recomm.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.home.R;
import com.lanvovo.dashi.home.recomm.model.HomeRecommendModel;
import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.service.topic.TopicService;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;

import mmc.image.ImageLoader2;

/**
 * A recommended article: author, title and likes. A tap opens the article. The dynamic's binder
 * is this one with its own layout, text and target.
 */
public class HomeRecommendArticleViewBinder extends BaseViewBinder2<HomeRecommendModel, HomeRecommendArticleViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The layout comes from the hook, so a subclass's own layout is inflated here.
        return new ViewHolder(inflater.inflate(layoutId(), parent, false));
    }

    /**
     * Must hold the name, title, praise_count and avatar views the holder looks up.
     */
    protected int layoutId() {
        return R.layout.home_list_item_topic;
    }

    /**
     * The text shown in the title view; articles use the title.
     */
    protected String text(HomeRecommendModel.Data data) {
        return data.getTitle();
    }

    /**
     * Does nothing when no topic service is registered.
     */
    protected void open(HomeRecommendModel.Data data) {
        TopicService topicService = ServiceRouter.getService("/topics/main");
        if (topicService != null) {
            topicService.routerArticleDetail(data.getId());
        }
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HomeRecommendModel item) {
        HomeRecommendModel.Data data = item.getData();
        // An item with no data binds nothing and gets no click.
        if (data == null) {
            return;
        }
        User user = data.getUser();
        // A missing author clears the name, since TextView shows null as empty text.
        holder.name.setText(user != null ? user.getNickname() : null);
        // The avatar is only loaded when there is an author.
        if (user != null) {
            ImageLoader2.getInstance().load(holder.getContext2(), user.getAvatar(), holder.avatar, 0);
        }
        holder.title.setText(text(data));
        // Converted with String.valueOf so the count is shown as text.
        holder.praiseCount.setText(String.valueOf(data.getLikeCount()));
        // Calls the hook, so a subclass's own target is opened.
        holder.itemView.setOnClickListener(v -> open(data));
    }

    public static class ViewHolder extends RViewHolder {
        final TextView name;
        final TextView title;
        final TextView praiseCount;
        final ImageView avatar;

        public ViewHolder(View itemView) {
            super(itemView.getContext(), itemView);
            name = getView2(R.id.name);
            title = getView2(R.id.title);
            praiseCount = getView2(R.id.praise_count);
            avatar = getView2(R.id.avatar);
        }
    }
}
