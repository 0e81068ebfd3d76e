/*
 * Describes one entry in the room's tool box: its tool type, its ToolBoxDataModel, optional state
 * strings for forbid, microphone and camera, and a progress flag. Each of the three constructors
 * sets the type and the data plus at most one extra field, which is either hasProgress or
 * forbidType. micType and cameraType are set only through setters and stay null until then.
 */
package com.lanvovo.dashi.live.room.model;

import com.lanvovo.dashi.live.room.enums.RoomToolTypeEnum;
import com.lanvovo.dashi.live.room.widget.toolbox.ToolBoxDataModel;

import java.io.Serializable;

public class RoomToolModel implements Serializable{

    private static final long serialVersionUID = -4514708415363809125L;
    /**
     * MIC_ON and CAMERA_ON share "on", and MIC_OFF, CAMERA_OFF and FORBID_TYPE_OFF share "off", so
     * a value alone does not show which field it belongs to; compare it only against the field it
     * was read from.
     */
    public static final String MIC_ON="on";
    public static final String MIC_OFF="off";
    public static final String CAMERA_ON="on";
    public static final String CAMERA_OFF="off";
    /**
     * These values are meant for forbidType, but neither the constructor nor any setter checks
     * them.
     */
    public static final String FORBID_TYPE_ALL="all";
    public static final String FORBID_TYPE_ORDINARY = "ordinary";
    public static final String FORBID_TYPE_OFF="off";

    private RoomToolTypeEnum mTypeEnum;

    private boolean hasProgress;

    private String forbidType;

    private String micType;

    private String cameraType;

    private ToolBoxDataModel dataModel;

    /**
     * Leaves forbidType, micType and cameraType null and hasProgress false.
     */
    public RoomToolModel(RoomToolTypeEnum typeEnum,ToolBoxDataModel dataModel){
        mTypeEnum = typeEnum;
        this.dataModel=dataModel;
    }

    public String getCameraType() {
        return cameraType;
    }

    public ToolBoxDataModel getDataModel() {
        return dataModel;
    }

    public String getForbidType() {
        return forbidType;
    }

    public String getMicType() {
        return micType;
    }

    public RoomToolTypeEnum getTypeEnum() {
        return mTypeEnum;
    }

    public boolean isHasProgress() {
        return hasProgress;
    }

    public void setCameraType(String cameraType) {
        this.cameraType = cameraType;
    }

    public void setDataModel(ToolBoxDataModel dataModel) {
        this.dataModel = dataModel;
    }

    public void setHasProgress(boolean hasProgress) {
        this.hasProgress = hasProgress;
    }

    public void setMicType(String micType) {
        this.micType = micType;
    }

    public RoomToolModel setTypeEnum(RoomToolTypeEnum typeEnum) {
        mTypeEnum = typeEnum;
        return this;
    }

    public RoomToolModel(RoomToolTypeEnum typeEnum, boolean hasProgress, ToolBoxDataModel dataModel){
        mTypeEnum = typeEnum;
        this.hasProgress = hasProgress;
        this.dataModel=dataModel;
    }

    /**
     * Sets only forbidType beyond the type and the data, so hasProgress stays false.
     */
    public RoomToolModel(RoomToolTypeEnum typeEnum, String forbidType, ToolBoxDataModel dataModel) {
        mTypeEnum = typeEnum;
        this.forbidType = forbidType;
        this.dataModel = dataModel;
    }
}
