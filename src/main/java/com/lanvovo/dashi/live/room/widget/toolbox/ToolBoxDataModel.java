/*
 * Mutable holder for two parallel countdown states, reward and server recommend, each a flag, an
 * int progress and a long restore time. Getters return the fields as stored, and each setter
 * writes one field without checking its range and returns this, so calls chain, e.g. new
 * ToolBoxDataModel().setRewardCountDown(true).setRewardProgress(30) sets two fields in one
 * expression. RoomToolBoxContext passes one instance to its drawer state on each bind.
 */
package com.lanvovo.dashi.live.room.widget.toolbox;

import java.io.Serializable;

public class ToolBoxDataModel implements Serializable {
    /**
     * A fixed serialVersionUID keeps instances serialized by one build readable by another as long
     * as the fields stay compatible.
     */
    private static final long serialVersionUID = 5404353251912649387L;

    private boolean isRewardCountDown;
    private int rewardProgress;
    private long rewardRestoreTime;
    private boolean isServerRecommendCountDown;
    private int serverRecommendProgress;
    private long serverRecommendRestoreTime;

    public int getRewardProgress() {
        return rewardProgress;
    }

    public long getRewardRestoreTime() {
        return rewardRestoreTime;
    }

    public int getServerRecommendProgress() {
        return serverRecommendProgress;
    }

    public long getServerRecommendRestoreTime() {
        return serverRecommendRestoreTime;
    }

    public boolean isRewardCountDown() {
        return isRewardCountDown;
    }

    public boolean isServerRecommendCountDown() {
        return isServerRecommendCountDown;
    }

    public ToolBoxDataModel setRewardCountDown(boolean rewardCountDown) {
        isRewardCountDown = rewardCountDown;
        return this;
    }

    public ToolBoxDataModel setRewardProgress(int rewardProgress) {
        this.rewardProgress = rewardProgress;
        return this;
    }

    public ToolBoxDataModel setRewardRestoreTime(long rewardRestoreTime) {
        this.rewardRestoreTime = rewardRestoreTime;
        return this;
    }

    public ToolBoxDataModel setServerRecommendCountDown(boolean serverRecommendCountDown) {
        isServerRecommendCountDown = serverRecommendCountDown;
        return this;
    }

    public ToolBoxDataModel setServerRecommendProgress(int serverRecommendProgress) {
        this.serverRecommendProgress = serverRecommendProgress;
        return this;
    }

    public ToolBoxDataModel setServerRecommendRestoreTime(long serverRecommendRestoreTime) {
        this.serverRecommendRestoreTime = serverRecommendRestoreTime;
        return this;
    }
}
