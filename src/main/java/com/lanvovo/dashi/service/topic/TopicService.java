/*
 * Declares the topic module's entry points: three getters that return a fragment as a String, a
 * rule dialog, and router calls that open topic, answer, article, publish and collection pages.
 */
package com.lanvovo.dashi.service.topic;

import android.app.Activity;
import android.os.Bundle;
import androidx.lifecycle.LifecycleOwner;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.lanvovo.dashi.service.topic.enums.CollectEnum;

/**
 * Topic module service, an ARouter provider at "/topics/main".
 */
public interface TopicService extends IProvider {

    String getTopicFragment();

    String getFollowFragment();

    String getPointCollectFragment();

    void showRuleDialog(Activity activity, LifecycleOwner lifecycleOwner, boolean needDelayClose);

    void routerTopicPublish();

    void routerTopicDetail(String topicId);

    void routerTopicAnswerDetail(String topicAnswerId);

    /**
     * Two overloads: this one takes a prepared Bundle, the next only an answer id.
     */
    void routerArticleDetail(Bundle bundle);

    void routerArticleDetail(String topicAnswerId);

    void routerTopicAnswerEdit(String topicId, String topicTitle);

    void routerTopicAnswerEditAgain(String topicAnswerId, String topicTitle, String topicAnswerContent);

    void routerCollect(CollectEnum collectType);
}
