/*
 * Opens topic pages and the rule dialog from one place. The two result-returning helpers ask
 * ARouter for a fragment by path, attach a Serializable extra and start it for a result on the
 * given activity. routerTopicPublishWithDetail instead goes through RouterHelper.ServiceRouter
 * with a Bundle, and showRuleDialog builds a TopicRuleDialog and shows it at once. All methods are
 * static and keep no state.
 */
package com.lanvovo.dashi.topic;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvovo.dashi.topic.model.TopicDetailModel;
import com.lanvovo.dashi.topic.publish.dialog.TopicRuleDialog;
import com.lanvovo.dashi.topic.publish.model.TopicPublishParams;
import com.talvavan.lingjidashi.base.lib.RouterHelper;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;

/**
 * <p>
 * 页面连接器。
 * <p>
 */
public class TopicNavigator {

    /**
     * 跳转到话题发布成功页面
     *
     * @param activity    绑定的activity
     * @param topicDetail 话题详情
     */
    public static void navigateToPublishSuccess(BaseLingJiActivity activity, TopicDetailModel topicDetail) {
        // navigation() returns a plain Object, so the cast throws ClassCastException if the path
        // resolves to anything other than a BaseLingJiFragment; request code 0 is the same one
        // navigateToChooseTag passes.
        activity.startFragmentForResult(
                (BaseLingJiFragment) ARouter.getInstance()
                        .build("/topic/publish/success")
                        .withSerializable("extra_topic_detail", topicDetail)
                        .navigation(),
                0
        );
    }

    /**
     * 跳转到选择标签页面
     *
     * @param activity 页面绑定的activity
     * @param params   标签选择参数
     */
    public static void navigateToChooseTag(BaseLingJiActivity activity, TopicPublishParams params) {
        activity.startFragmentForResult(
                (BaseLingJiFragment) ARouter.getInstance()
                        .build("/topic/publish/choose_tag")
                        .withSerializable("extra_topic_publish_params", params)
                        .navigation(),
                0
        );
    }

    /**
     * 跳转到话题发布页面，并带上话题详情
     *
     * @param topicDetail 话题详情
     */
    public static void routerTopicPublishWithDetail(TopicDetailModel topicDetail) {
        // "extra_topic_detail" is the same key navigateToPublishSuccess attaches, so one name
        // carries the detail on both routes.
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_topic_detail",topicDetail);
        RouterHelper.ServiceRouter.navigate("/topic/publish",bundle);
    }

    /**
     * 显示规则弹框
     */
    public static void showRuleDialog(Activity activity, LifecycleOwner lifecycleOwner, boolean needDelayClose) {
        // The dialog starts its countdown as soon as it is built; needDelayClose is handed over
        // unchanged.
        TopicRuleDialog ruleDialog = new TopicRuleDialog(activity, lifecycleOwner, needDelayClose);
        ruleDialog.showWithCountdown();
    }
}
