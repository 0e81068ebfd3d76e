/*
 * Gson model of the new-comer gift list, plus one flag that code sets after parsing.
 */
package com.lanvovo.dashi.home.dialog.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 新手专享 / 新手专区：一组礼包条目；activity2 区分第二种展示。
 */
public class NewComerModel implements Serializable {

    /**
     * Null when the JSON has no "list" key.
     */
    @SerializedName("list")
    private List<Item> dataList;

    /**
     * Transient: Gson skips it and Java serialization drops it, so it reads false after parsing or
     * deserializing until setActivity2 runs.
     */
    private transient boolean activity2;

    public List<Item> getDataList() {
        return dataList;
    }

    public boolean isActivity2() {
        return activity2;
    }

    public void setActivity2(boolean activity2) {
        this.activity2 = activity2;
    }

    public static class Item implements Serializable {

        @SerializedName("title")
        private String title;

        @SerializedName("image")
        private String image;

        /**
         * Paired with actionContent, in the same way as the chat card's action.
         */
        @SerializedName("action")
        private String action;

        @SerializedName("action_content")
        private String actionContent;

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public String getAction() {
            return action;
        }

        public String getActionContent() {
            return actionContent;
        }
    }
}
