package com.lanvovo.dashi.live.applyfor.model;

import com.lanvovo.dashi.service.live.LiveInfoModel;

/**
 * The bottom of the live application form: cover, announcement (with the server's default) and
 * conclusion. liveInfo is set when an existing application is shown; noEdit locks the form.
 */
public class ApplyLiveFooterViewModel {

    private String liveCover;
    private String liveAnnounce;
    private String liveConclusion;
    private LiveInfoModel liveInfo;
    private boolean noEdit;

    public String getLiveCover() {
        return liveCover;
    }

    public void setLiveCover(String liveCover) {
        this.liveCover = liveCover;
    }

    public String getLiveAnnounce() {
        return liveAnnounce;
    }

    public void setLiveAnnounce(String liveAnnounce) {
        this.liveAnnounce = liveAnnounce;
    }

    /**
     * The server's default announcement fills the field only while it is empty.
     */
    public void setDefaultAnnouncement(String announcement) {
        if (liveAnnounce == null || liveAnnounce.isEmpty()) {
            this.liveAnnounce = announcement;
        }
    }

    public String getLiveConclusion() {
        return liveConclusion;
    }

    public void setLiveConclusion(String liveConclusion) {
        this.liveConclusion = liveConclusion;
    }

    public LiveInfoModel getLiveInfo() {
        return liveInfo;
    }

    public void setLiveInfo(LiveInfoModel liveInfo) {
        this.liveInfo = liveInfo;
        // the live's announcement goes with it, as the form shows and sends it again
        this.liveAnnounce = liveInfo.getAnnouncement();
    }

    public boolean isNoEdit() {
        return noEdit;
    }

    public void setNoEdit(boolean noEdit) {
        this.noEdit = noEdit;
    }
}
