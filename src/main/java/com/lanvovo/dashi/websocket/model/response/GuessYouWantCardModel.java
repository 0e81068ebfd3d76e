/*
 * Holds the card as a list of tags, each with a selection flag, a name and its own list of
 * questions with id and ask. Gson fills these from tags, is_select, name, list, id and ask. The
 * selection flag has a setter, so the page can move the selection between tags after parsing,
 * while name and ask have no setters.
 */
package com.lanvovo.dashi.websocket.model.response;

import com.google.gson.annotations.SerializedName;
import com.lanvovo.dashi.answer.chat.model.response.SendMsgModel;

import java.io.Serializable;
import java.util.List;

/**
 * 猜您想咨询卡片推送（guessYouWantCard）：按标签（name）分组的问题（id, ask），点击问题发出它的 id。
 */
public class GuessYouWantCardModel extends SendMsgModel {

    private static final long serialVersionUID = 3071149263319851626L;

    @SerializedName("tags")
    private List<TagBean> tags;

    public List<TagBean> getTags() {
        return tags;
    }

    public void setTags(List<TagBean> tags) {
        this.tags = tags;
    }

    /**
     * The tag and question lists are null rather than empty when their keys are missing, so code
     * that loops over them has to handle null.
     */
    public static class TagBean implements Serializable {

        private static final long serialVersionUID = -6431470083176658425L;

        /**
         * 是否选中；卡片显示时只有一个标签选中
         */
        @SerializedName("is_select")
        private boolean isSelect;

        @SerializedName("name")
        private String name;

        @SerializedName("list")
        private List<ListBean> list;

        public String getName() {
            return name;
        }

        public boolean isSelect() {
            return isSelect;
        }

        /**
         * isSelect is primitive, so a tag without is_select parses as unselected; nothing here
         * enforces a single selected tag, so each caller must keep that rule.
         */
        public void setSelect(boolean select) {
            isSelect = select;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean implements Serializable {

            private static final long serialVersionUID = 1706538921364497052L;

            @SerializedName("id")
            private String id;

            @SerializedName("ask")
            private String ask;

            public String getAsk() {
                return ask;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }
        }
    }
}
