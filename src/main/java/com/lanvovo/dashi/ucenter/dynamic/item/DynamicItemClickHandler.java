package com.lanvovo.dashi.ucenter.dynamic.item;

import android.app.Activity;

import com.lanvovo.dashi.service.topic.model.TopicAllItemModel;
import com.lanvovo.dashi.service.ucenter.UCenterService;

/**
 * What a tap on a dynamic row does, for the dynamic binders of the home pages: the author opens
 * the author's home page (with the page's source), the row opens the dynamic's detail page, and
 * "repost" opens the publish page with the dynamic to repost.
 */
public class DynamicItemClickHandler {

    private final String source;
    private final UCenterService uCenterService;
    private final Activity activity;

    /**
     * @param source where the rows are shown (AssociationRouter.SOURCE_USER_CENTER or SOURCE_TEACHER_CENTER)
     */
    public DynamicItemClickHandler(String source, UCenterService uCenterService, Activity activity) {
        this.source = source;
        this.uCenterService = uCenterService;
        this.activity = activity;
    }

    public void onUserClick(TopicAllItemModel item) {
        if (uCenterService != null && item.getUser() != null && !activity.isFinishing()) {
            uCenterService.goUCenter(item.getUser().getId(), source, null);
        }
    }

    public void onItemClick(TopicAllItemModel item) {
        if (uCenterService != null && !activity.isFinishing()) {
            uCenterService.routerDynamicDetail(item.getId());
        }
    }

    public void onRepostClick(TopicAllItemModel item) {
        if (uCenterService != null && !activity.isFinishing()) {
            uCenterService.routeDynamicRePost(item);
        }
    }
}
