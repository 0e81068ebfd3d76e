/*
 * Renders group announcement messages in the chat room list. onCreateViewHolder inflates the
 * announcement layout and caches its text view in the holder, and onBindViewHolder fills that view
 * from the model after the base binding runs. Announcement text containing a URL becomes tappable,
 * and each tap is routed through openUrl to the home service's URL router.
 */
package com.lanvovo.dashi.association.chat.room.item;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.association.R;
import com.lanvovo.dashi.livestream.model.IMAnnouncementMsgModel;
import com.lanvovo.dashi.service.home.HomeService;
import com.talvavan.lingjidashi.base.lib.RouterManager;
import com.talvavan.lingjidashi.base.lib.utils.LinkTextUtils;

import kotlin.Unit;

/**
 * 公告
 */
public class AnnouncementBinder extends BaseViewBinder<IMAnnouncementMsgModel, AnnouncementBinder.AnnouncementViewHolder> {
    public AnnouncementBinder(Activity context, BaseViewBinder.OnClickAvatarListener clickAvatarListener) {
        super(context, clickAvatarListener);
    }

    /**
     * 通过首页服务打开公告中的链接
     */
    static Unit openUrl(String url) {
        // The lookup returns null when nothing is registered under this route path, and then the
        // link tap does nothing.
        HomeService service = (HomeService) RouterManager.ServiceFinder.getService("/homes/main");
        if (service != null) {
            service.routerUrl(url);
        }
        return null;
    }

    @NonNull
    @Override
    protected AnnouncementViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the list adds the row to the parent itself.
        View view = inflater.inflate(R.layout.association_room_im_item_announcement_receive, parent,
                false);
        return new AnnouncementViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull final AnnouncementViewHolder holder,
                                    @NonNull final IMAnnouncementMsgModel model) {
        super.onBindViewHolder(holder, model);

        String text = model.getAnnouncement();
        // Text with a link is rendered with tappable links that open through openUrl; other text
        // is set as it is.
        if (LinkTextUtils.containsUrl(text)) {
            LinkTextUtils.setLinkText(holder.contentView, text, StringActionTwo.INSTANCE);
        } else {
            holder.contentView.setText(model.getAnnouncement());
        }
    }

    /**
     * Finds the content view once per inflated row, so rebinding a recycled row reuses the cached
     * reference.
     */
    static class AnnouncementViewHolder extends BaseViewBinder.ViewHolder {
        private TextView contentView;

        AnnouncementViewHolder(View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.announcement_content);
        }
    }
}
