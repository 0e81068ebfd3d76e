/*
 * Holds the state of the upper half of the live application form between the screen and the
 * request that sends it. Most members are plain getters and setters. setLiveInfo also copies the
 * first entry of the live's type list into liveTypeId and liveTypeName. Loading an existing
 * application therefore pre-selects its type, and a later setLiveTypeId or setLiveTypeName call
 * overrides that choice.
 */
package com.lanvovo.dashi.live.applyfor.model;

import com.lanvovo.dashi.livestream.model.IMGoodsModel;
import com.lanvovo.dashi.service.live.LiveInfoModel;

import java.util.List;

/**
 * The top of the live application form: theme, type, start time, audio or video, the paid call
 * and its prices, and the recommended services and goods. liveInfo is set when an existing
 * application is shown; noEdit locks the form.
 */
public class ApplyLiveTopViewModel {

    /**
     * liveTheme, liveTypeName and liveTime start as empty strings rather than null, so a form
     * bound before anything is chosen shows blank text. liveTypeId and the other reference fields
     * start as null.
     */
    private String liveTheme = "";
    private String liveTypeId;
    private String liveTypeName = "";
    private String liveTime = "";
    /**
     * isVideo and isPaidCall are int values that stay 0 until a setter is called.
     */
    private int isVideo;
    private int isPaidCall;
    private String lastPaidCallPrice;
    private String lastAdjustOnlinePrice;
    /**
     * The setter stores the list reference as given, so a caller that changes the list afterwards
     * changes what getPaidCallPrice returns.
     */
    private List<String> paidCallPrice;
    private String serviceRecommend;
    private String serviceRecommendId;
    private IMGoodsModel imGoodsModel;
    private LiveInfoModel liveInfo;
    /**
     * noEdit is false until set, so a newly created form is editable.
     */
    private boolean noEdit;

    public String getLiveTheme() {
        return liveTheme;
    }

    public void setLiveTheme(String liveTheme) {
        this.liveTheme = liveTheme;
    }

    public String getLiveTypeId() {
        return liveTypeId;
    }

    public void setLiveTypeId(String liveTypeId) {
        this.liveTypeId = liveTypeId;
    }

    public String getLiveTypeName() {
        return liveTypeName;
    }

    public void setLiveTypeName(String liveTypeName) {
        this.liveTypeName = liveTypeName;
    }

    public String getLiveTime() {
        return liveTime;
    }

    public void setLiveTime(String liveTime) {
        this.liveTime = liveTime;
    }

    public int getIsVideo() {
        return isVideo;
    }

    public void setIsVideo(int isVideo) {
        this.isVideo = isVideo;
    }

    public int getIsPaidCall() {
        return isPaidCall;
    }

    public void setIsPaidCall(int isPaidCall) {
        this.isPaidCall = isPaidCall;
    }

    public String getLastPaidCallPrice() {
        return lastPaidCallPrice;
    }

    public void setLastPaidCallPrice(String lastPaidCallPrice) {
        this.lastPaidCallPrice = lastPaidCallPrice;
    }

    public String getLastAdjustOnlinePrice() {
        return lastAdjustOnlinePrice;
    }

    public void setLastAdjustOnlinePrice(String lastAdjustOnlinePrice) {
        this.lastAdjustOnlinePrice = lastAdjustOnlinePrice;
    }

    public List<String> getPaidCallPrice() {
        return paidCallPrice;
    }

    public void setPaidCallPrice(List<String> paidCallPrice) {
        this.paidCallPrice = paidCallPrice;
    }

    public String getServiceRecommend() {
        return serviceRecommend;
    }

    public void setServiceRecommend(String serviceRecommend) {
        this.serviceRecommend = serviceRecommend;
    }

    public String getServiceRecommendId() {
        return serviceRecommendId;
    }

    public void setServiceRecommendId(String serviceRecommendId) {
        this.serviceRecommendId = serviceRecommendId;
    }

    public IMGoodsModel getImGoodsModel() {
        return imGoodsModel;
    }

    public void setImGoodsModel(IMGoodsModel imGoodsModel) {
        this.imGoodsModel = imGoodsModel;
    }

    public LiveInfoModel getLiveInfo() {
        return liveInfo;
    }

    public void setLiveInfo(LiveInfoModel liveInfo) {
        // getType is called on liveInfo without a check, so passing null throws
        // NullPointerException after the field has already been assigned.
        this.liveInfo = liveInfo;
        // the live's type (its first theme) goes with it, as the form sends it again
        if (liveInfo.getType() != null && !liveInfo.getType().isEmpty()) {
            // Only index 0 is read; a list of three types sets the form to the first one. A null
            // or empty list leaves liveTypeId and liveTypeName as they were, for example the
            // empty-string default name.
            liveTypeId = liveInfo.getType().get(0).getId();
            liveTypeName = liveInfo.getType().get(0).getName();
        }
    }

    public boolean isNoEdit() {
        return noEdit;
    }

    public void setNoEdit(boolean noEdit) {
        this.noEdit = noEdit;
    }
}
