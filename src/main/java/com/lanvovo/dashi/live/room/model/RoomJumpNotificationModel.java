/*
 * Describes a jump notification received as JSON: a global pop-up type, a business description,
 * and a nested DataModel that carries the target's ids. Gson fills the outer fields and the nested
 * object by their serialized names, and the getters and setters only read and write them. Callers
 * must allow data to be null when the JSON omits it.
 */
package com.lanvovo.dashi.live.room.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RoomJumpNotificationModel implements Serializable {

    private static final long serialVersionUID = 3841763364272971881L;

    /**
     * 全局弹窗类型
     */
    @SerializedName("global_type")
    @Expose
    private String globalType;

    /**
     * 业务描述
     */
    @SerializedName("func_type")
    @Expose
    private String funcType;

    /**
     * 跳转消息具体数据
     */
    @Expose
    private DataModel data;

    public DataModel getData() {
        return data;
    }

    public String getFuncType() {
        return funcType;
    }

    public String getGlobalType() {
        return globalType;
    }

    public void setData(DataModel data) {
        this.data = data;
    }

    public void setFuncType(String funcType) {
        this.funcType = funcType;
    }

    public void setGlobalType(String globalType) {
        this.globalType = globalType;
    }

    /**
     * Static, so Gson can build it without an outer instance, and Serializable so that it
     * serializes along with the enclosing notification.
     */
    public static class DataModel implements Serializable{

        private static final long serialVersionUID = -6894525729490038349L;

        private String id;

        /**
         * The blank line does not matter, because both annotations apply to liveId.
         */
        @SerializedName("live_id")
        @Expose

        private String liveId;

        @SerializedName("im_group_id")
        @Expose
        private String imGroupId;

        public String getId() {
            return id;
        }

        public String getImGroupId() {
            return imGroupId;
        }

        public String getLiveId() {
            return liveId;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImGroupId(String imGroupId) {
            this.imGroupId = imGroupId;
        }

        public void setLiveId(String liveId) {
            this.liveId = liveId;
        }
    }


}
