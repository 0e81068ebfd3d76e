/*
 * A Gson payload carried by notification buttons, made of a global type, a function type and a
 * nested data object with an id, an audio id and an action type. The view layer fills it in,
 * serialises it to JSON and hands it to a pending intent. It is Serializable so it can also travel
 * as a whole object.
 */
package com.lanvovo.dashi.fm.live.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @describe 直播-通知栏-模型
 */

public class FMLiveJumpNotificationModel implements Serializable {

    private static final long serialVersionUID = 3831647687110836114L;
    /**
     * Written to and read from JSON under the snake_case key global_type, not under the field
     * name.
     */
    @SerializedName("global_type")
    @Expose
    private String globalType;

    @SerializedName("func_type")
    @Expose
    private String funcType;

    @Expose
    private DataModel data;

    public static class DataModel implements Serializable{

        private static final long serialVersionUID = -146662372973831754L;

        @Expose
        private String id;

        @SerializedName("audio_id")
        @Expose
        private String audioId;

        private String type;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAudioId() {
            return audioId;
        }

        public void setAudioId(String audioId) {
            this.audioId = audioId;
        }


        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }


    public DataModel getData() {
        return data;
    }

    public void setData(DataModel data) {
        this.data = data;
    }

    public String getFuncType() {
        return funcType;
    }

    public void setFuncType(String funcType) {
        this.funcType = funcType;
    }

    public String getGlobalType() {
        return globalType;
    }

    public void setGlobalType(String globalType) {
        this.globalType = globalType;
    }

}
