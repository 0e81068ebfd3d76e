/*
 * Serializable snapshot of a topic's id, follow and answer counts, follow flag and whether the
 * user published it, copied from a TopicDetailModel. Counts, follow flag and id can be changed
 * later through setters; mePublish is set only by the constructor.
 */
package com.lanvovo.dashi.topic.topicdetail.model;

import com.lanvovo.dashi.topic.model.TopicDetailModel;

import java.io.Serializable;

public class TopicFollowStateModel implements Serializable {

    private static final long serialVersionUID = -1708191401013631489L;
    private String id;

    private int followCount;

    private int answerCount;

    private boolean follow;
    private boolean mePublish;


    /**
     * Copies values at construction, so later changes to the detail model are not reflected here;
     * the argument must be non-null.
     */
    public TopicFollowStateModel(TopicDetailModel mTopicDetail) {
        this.id = mTopicDetail.getId();
        this.followCount = mTopicDetail.getFollowCount();
        this.answerCount = mTopicDetail.getAnswerCount();
        this.follow = mTopicDetail.isFollow();
        this.mePublish = mTopicDetail.isMePublish();
    }

    public int getAnswerCount() {
        return answerCount;
    }

    public boolean getFollow() {
        return follow;
    }

    public int getFollowCount() {
        return followCount;
    }

    public String getId() {
        return id;
    }

    public boolean getMePublish() {
        return mePublish;
    }

    public void setAnswerCount(int answerCount) {
        this.answerCount = answerCount;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public void setId(String id) {
        this.id = id;
    }
}
