/*
 * Holds an activity, a lifecycle owner and a delayed-close flag, and start() forwards all three
 * unchanged to TopicNavigator.showRuleDialog. Nothing is shown until start() is called.
 */
package com.lanvovo.dashi.topic.publish.flow;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.topic.TopicNavigator;

/**
 * Start of the ask-a-question flow: it shows the publish rules dialog (TopicRuleDialog).
 */
public class TopicPublishFlow {

    private final Activity activity;
    private final LifecycleOwner lifecycleOwner;
    private final boolean needDelayClose;

    public TopicPublishFlow(Activity activity, LifecycleOwner lifecycleOwner, boolean needDelayClose) {
        this.activity = activity;
        this.lifecycleOwner = lifecycleOwner;
        this.needDelayClose = needDelayClose;
    }

    public void start() {
        TopicNavigator.showRuleDialog(activity, lifecycleOwner, needDelayClose);
    }
}
