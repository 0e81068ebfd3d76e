/*
 * Describes the custom payload sent with an offline push, which OfflinePushUtils turns into JSON.
 * The outer object holds an action code and an action_content object, which holds two type strings
 * and a data object with from_uid, room_id and uid; @SerializedName sets each JSON key. All three
 * classes implement Serializable with fixed serialVersionUIDs, so serialized forms stay readable
 * while the fields do not change.
 */
package com.lanvovo.dashi.livestream.thirdpush;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 离线push的消息体
 *
 */
public class TimOffLineModel implements Serializable {

    private static final long serialVersionUID = 4046343336489553928L;

    @Expose
    @SerializedName("action_content")
    private ActioncontentModel actioncontent;
    @Expose
    @SerializedName("action")
    private int action = 110;

    public int getAction() {
        return action;
    }

    public ActioncontentModel getActioncontent() {
        return actioncontent;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setActioncontent(ActioncontentModel actioncontent) {
        this.actioncontent = actioncontent;
    }

    /**
     * Its two strings start as ask_question and free_chat_room, so only data has to be set to send
     * those values; the setters replace them.
     */
    public static class ActioncontentModel implements Serializable{

        private static final long serialVersionUID = -2049147762813602831L;

        @Expose
        @SerializedName("data")
        private DataModel data;
        @Expose
        @SerializedName("global_type")
        private String globalType = "ask_question";
        @Expose
        @SerializedName("func_type")
        private String funcType = "free_chat_room";

        /**
         * Holds three id strings, all null until their setters are called.
         */
        public static class DataModel implements Serializable {
            private static final long serialVersionUID = -1523194633923843776L;
            @Expose
            @SerializedName("from_uid")
            private String fromUid;
            @Expose
            @SerializedName("room_id")
            private String roomId;
            @Expose
            @SerializedName("uid")
            private String uid;

            public String getFromUid() {
                return fromUid;
            }

            public String getRoomId() {
                return roomId;
            }

            public String getUid() {
                return uid;
            }

            public void setFromUid(String fromUid) {
                this.fromUid = fromUid;
            }

            public void setRoomId(String roomId) {
                this.roomId = roomId;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }
        }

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
    }

}
