/*
 * Renders one matched user in the horizontal search list: avatar, nickname and job title, with the
 * search keyword passed along for highlighting. Tapping the row calls goUCenter with that user's
 * id. The image loader and the UCenterService are looked up once in the constructor and shared by
 * every bound view.
 */
package com.lanvovo.dashi.recommend.search.item;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.recommend.R;
import com.lanvovo.dashi.recommend.search.model.UserResultModel;
import com.lanvovo.dashi.service.ucenter.UCenterService;
import com.talvavan.lingjidashi.base.lib.BaseLib;
import com.talvavan.lingjidashi.base.lib.ClickListeners;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.utils.TextSpanUtils;
import mmc.image.ImageLoader;

/**
 * Desc: 搜索功能——用户item
 */
public class UserResultItem extends BaseViewBinder2<UserResultModel, UserResultItem.UserResultViewHolder> {
    private Activity activity;
    private ImageLoader imageLoader;
    /**
     * Resolved through the router by path and may be null, so the click handler checks it before
     * use.
     */
    private UCenterService uCenterService;

    public UserResultItem(Activity activity) {
        this.activity = activity;
        imageLoader = ImageLoader.getInstance();
        uCenterService = (UCenterService) BaseLib.RouterHelper.getService("/ucenters/main");
    }

    @Override
    @NonNull
    protected UserResultViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.recommend_search_user_item, parent, false);
        return new UserResultViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull UserResultViewHolder holder, @NonNull final UserResultModel model) {
        Context context = holder.itemView.getContext();
        String key = model.getKeyword();
        imageLoader.loadImage(activity, model.getAvatar(), holder.avatarView, -1);
        
                // The nickname and the job title each go to TextSpanUtils.setHighlightText with
                // the model's keyword and the accent colour resource.
                TextSpanUtils.setHighlightText(context,holder.nameView, model.getNickname(), key,
                        R.color.base_color_accent);
        String title = model.getJobTitle();
        TextSpanUtils.setHighlightText(context, holder.titleView, title, key,
                R.color.base_color_accent);
        // A new listener is set on every bind, so a recycled row always opens the id of the model
        // it currently shows.
        holder.itemView.setOnClickListener(new ClickListeners.OnClickCallback() {
            @Override
            public void onClickView(View v) {
                if (uCenterService != null) {
                    uCenterService.goUCenter(model.getId());
                }
            }
        });
    }

    static class UserResultViewHolder extends RViewHolder {
        private ImageView avatarView;
        private TextView nameView;
        private TextView titleView;

        /**
         * Caches the three child views once so binds don't repeat findViewById.
         */
        UserResultViewHolder(View root) {
            super(root.getContext(), root);

            initViews(root);
        }

        private void initViews(View root) {
            avatarView = (ImageView) root.findViewById(R.id.re_user_avatar);
            nameView = (TextView) root.findViewById(R.id.re_user_name);
            titleView = (TextView) root.findViewById(R.id.re_user_title);
        }
    }
}
