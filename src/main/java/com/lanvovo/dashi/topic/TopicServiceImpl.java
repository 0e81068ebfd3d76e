/*
 * Acts as the topic module's service, registered with ARouter at "/topics/main". Fragment getters
 * hand back class names, showRuleDialog delegates to TopicNavigator, and each router method packs
 * its arguments into a Bundle under fixed string keys and navigates by path through
 * RouterHelper.ServiceRouter. The class keeps no state.
 */
package com.lanvovo.dashi.topic;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.service.base.ApiTypes;
import com.lanvovo.dashi.service.topic.TopicService;
import com.lanvovo.dashi.service.topic.enums.CollectEnum;
import com.lanvovo.dashi.topic.collect.CollectFragment;
import com.lanvovo.dashi.topic.follow.FollowFragment;
import com.lanvovo.dashi.topic.topiclist.TopicFragment;
import com.talvavan.lingjidashi.base.lib.RouterHelper;

/**
 * <p>
 * 提供给外层的接口服务类。
 * <p>
 */
@Route(
        path = "/topics/main",
        name = "话题模块服务"
)
public class TopicServiceImpl implements ApiTypes, TopicService {

    /**
     * Nothing is set up here, so no other method depends on init having run first.
     */
    @Override
    public void init(Context context) {

    }

    /**
     * A class name rather than an instance is returned, so each caller creates the fragment
     * itself.
     */
    @Override
    public String getTopicFragment() {
        return TopicFragment.class.getName();
    }

    @Override
    public String getFollowFragment() {
        return FollowFragment.class.getName();
    }

    @Override
    public String getPointCollectFragment() {
        return CollectFragment.class.getName();
    }

    @Override
    public void showRuleDialog(Activity activity, LifecycleOwner lifecycleOwner, boolean needDelayClose) {
        TopicNavigator.showRuleDialog(activity, lifecycleOwner, needDelayClose);
    }


    @Override
    public void routerTopicPublish() {
        RouterHelper.ServiceRouter.navigate("/topic/publish");
    }

    /**
     * "extra_topic_id" is the same key routerTopicAnswerEdit uses for its topic id.
     */
    @Override
    public void routerTopicDetail(String topicId) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_topic_id", topicId);
        RouterHelper.ServiceRouter.navigate("/topic/detail", bundle);
    }

    @Override
    public void routerTopicAnswerDetail(String topicAnswerId) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_topic_answer_id", topicAnswerId);
        RouterHelper.ServiceRouter.navigate("/topic/answer/detail", bundle);
    }

    /**
     * The bundle is forwarded untouched; to match routerArticleDetail(String) it would carry
     * "extra_topic_answer_id" and "extra_is_article" set to true.
     */
    @Override
    public void routerArticleDetail(Bundle bundle) {
        RouterHelper.ServiceRouter.navigate("/topic/answer/detail", bundle);
    }

    /**
     * Articles and answers share the "/topic/answer/detail" path; only the true "extra_is_article"
     * flag sets this call apart from routerTopicAnswerDetail.
     */
    @Override
    public void routerArticleDetail(String topicAnswerId) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_topic_answer_id", topicAnswerId);
        bundle.putBoolean("extra_is_article", true);
        RouterHelper.ServiceRouter.navigate("/topic/answer/detail", bundle);
    }

    @Override
    public void routerTopicAnswerEdit(String topicId, String topicTitle) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_topic_id", topicId);
        bundle.putString("extra_title", topicTitle);
        RouterHelper.ServiceRouter.navigate("/topic/answer/edit", bundle);
    }

    /**
     * Uses the same path as routerTopicAnswerEdit but sends the answer id and its content instead
     * of a topic id, marked by "topic_answer_is_edit_again", a key without the "extra_" prefix.
     */
    @Override
    public void routerTopicAnswerEditAgain(String topicAnswerId, String topicTitle, String topicAnswerContent) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("topic_answer_is_edit_again",true);
        bundle.putString("extra_topic_answer_id", topicAnswerId);
        bundle.putString("extra_title", topicTitle);
        bundle.putString("extra_topic_answer_content", topicAnswerContent);
        RouterHelper.ServiceRouter.navigate("/topic/answer/edit", bundle);
    }

    @Override
    public void routerCollect(CollectEnum collectType) {
        // The collection page opens on the tab whose index is the enum's code.
        Bundle bundle = new Bundle();
        // A null collectType throws NullPointerException here, before any navigation happens.
        bundle.putInt("extra_collect_type", collectType.getCode());
        RouterHelper.ServiceRouter.navigate("/topic/collect", bundle);
    }
}
