/*
 * Static entry points into topic publishing. The two navigate methods resolve an ARouter path to a
 * fragment, attach a serializable extra, and push it on the given activity with request code 0.
 * openTopicPublish packs the topic detail into a Bundle and opens the publish route through
 * RouterHelper. runPublishFlow builds a TopicPublishFlow and starts it at once.
 */
package com.lanvovo.dashi.topic;

import com.alibaba.android.arouter.launcher.ARouter;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.topic.model.TopicDetailModel;
import com.lanvovo.dashi.topic.publish.flow.TopicPublishFlow;
import com.lanvovo.dashi.topic.publish.model.TopicPublishParams;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.router.RouterHelper;

public class TopicPublishNavigator {

    public static void navigateToChooseTag(BaseLingJiActivity baseLingJiActivity, TopicPublishParams params) {
        // navigation() returns Object, so this cast throws ClassCastException if the route
        // resolves to anything other than a BaseLingJiFragment.
        BaseLingJiFragment fragment = (BaseLingJiFragment) ARouter.getInstance()
                .build("/topic/publish/choose_tag")
                .withSerializable("extra_topic_publish_params", params)
                .navigation();
        baseLingJiActivity.startFragmentForResult(fragment,
                0);
    }

    /**
     * Uses the same "extra_topic_detail" key as openTopicPublish, so both screens read the detail
     * under one name.
     */
    public static void navigateToPublishSuccess(BaseLingJiActivity baseLingJiActivity, TopicDetailModel detailModel) {
        BaseLingJiFragment fragment = (BaseLingJiFragment) ARouter.getInstance()
                .build("/topic/publish/success")
                .withSerializable("extra_topic_detail", detailModel)
                .navigation();
        baseLingJiActivity.startFragmentForResult(fragment, 0);
    }

    public static void openTopicPublish(TopicDetailModel topicDetail) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_topic_detail", topicDetail);
        RouterHelper.open("/topic/publish",
                bundle);
    }

    /**
     * Each call creates a new flow, and no reference to it is kept here.
     */
    public static void runPublishFlow(Activity activity, LifecycleOwner lifecycleOwner, boolean fromChildTab) {
        TopicPublishFlow flow = new TopicPublishFlow(activity, lifecycleOwner, fromChildTab);
        flow.start();
    }
}
