/*
 * Models one auto-reply payload. The step string picks the card, and the other fields are optional
 * parts that only some cards fill. Gson builds the top-level fields and the nested tag, teacher,
 * live and service beans from their JSON keys, so any key a card does not send leaves its field
 * null or false. Tags hold lists of question entries, and each tag also carries a select flag that
 * setSelect changes.
 */
package com.lanvovo.dashi.websocket.model.response.msg;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * 自动回复消息体：step 决定展示哪种卡片（live_recommend、teacher_recommend、integral_shop、other_recommend、
 * cs_recommend、server_recommend 等），其余字段按卡片取用
 */
public class AutomaticResponseMsg implements Serializable {

    private static final long serialVersionUID = 3152871048513740612L;

    /**
     * Kept as a raw string rather than an enum, so a step value the client does not know still
     * deserializes without error.
     */
    @SerializedName("step")
    private String step;

    @SerializedName("text")
    private String text;

    @SerializedName("image")
    private String image;

    /**
     * 推荐问题的分类
     */
    @SerializedName("tags")
    private List<TagBean> tags;

    /**
     * 推荐的老师
     */
    @SerializedName("teacher")
    private TeacherBean teacher;

    /**
     * 推荐的直播
     */
    @SerializedName("live_info")
    private LiveInfoBean liveInfoBean;

    /**
     * 直播的是否当前咨询的老师
     */
    @SerializedName("is_current_teacher")
    private boolean currentTeacher;

    /**
     * 点击跳转的动作内容，原样交给消息处理
     */
    @SerializedName("actioncontent")
    private Object actioncontent;

    /**
     * 推荐的服务
     */
    @SerializedName("services")
    private List<ServiceBean> serviceBeanList;

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImage() {
        return image;
    }

    /**
     * Only step, text and serviceBeanList have setters; every other top-level field is set only
     * when Gson deserializes the message.
     */
    public List<TagBean> getTags() {
        return tags;
    }

    public TeacherBean getTeacher() {
        return teacher;
    }

    public LiveInfoBean getLiveInfoBean() {
        return liveInfoBean;
    }

    /**
     * Returns false both when the server sends false and when the key is absent, so the two cases
     * cannot be told apart.
     */
    public boolean isCurrentTeacher() {
        return currentTeacher;
    }

    /**
     * Typed Object, so Gson builds its default tree for whatever sits under "actioncontent": a map
     * for an object, a list for an array, and a String, Double or Boolean for a primitive. Callers
     * must check the type before casting.
     */
    public Object getActioncontent() {
        return actioncontent;
    }

    /**
     * The field name differs from the "services" key; the annotation, not the name, ties the two
     * together.
     */
    public List<ServiceBean> getServiceBeanList() {
        return serviceBeanList;
    }

    public void setServiceBeanList(List<ServiceBean> serviceBeanList) {
        this.serviceBeanList = serviceBeanList;
    }

    /**
     * One question category: a display name plus its list of question entries, which Gson fills,
     * and a select flag that setSelect changes to mark the chosen category.
     */
    public static class TagBean implements Serializable {

        private static final long serialVersionUID = -2086416702262545961L;

        @SerializedName("name")
        private String name;

        @SerializedName("list")
        private List<ListBean> list;

        /**
         * 是否选中（界面状态）
         */
        private boolean select;

        public String getName() {
            return name;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Starts false on a freshly parsed tag unless the JSON carries a "select" key. The field
         * has no annotation, so Gson matches it by its own name.
         */
        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        /**
         * A single recommended question: its id and the question text from "ask", with no setters
         * after deserialization.
         */
        public static class ListBean implements Serializable {

            private static final long serialVersionUID = 6650393526113581042L;

            @SerializedName("id")
            private String id;

            @SerializedName("ask")
            private String ask;

            public String getId() {
                return id;
            }

            public String getAsk() {
                return ask;
            }
        }
    }

    /**
     * The recommended teacher card. Every field is a string exactly as sent, including
     * numeric-looking ones such as score, year and answers, so any numeric use needs parsing.
     */
    public static class TeacherBean implements Serializable {

        private static final long serialVersionUID = 1925760335167390268L;

        @SerializedName("id")
        private String id;

        @SerializedName("nickname")
        private String nickname;

        @SerializedName("avatar")
        private String avatar;

        @SerializedName("job_title")
        private String jobTitle;

        @SerializedName("score")
        private String score;

        @SerializedName("year")
        private String year;

        @SerializedName("answers")
        private String answers;

        @SerializedName("open_voc")
        private String openVoc;

        public String getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getJobTitle() {
            return jobTitle;
        }

        public String getScore() {
            return score;
        }

        public String getYear() {
            return year;
        }

        public String getAnswers() {
            return answers;
        }

        public String getOpenVoc() {
            return openVoc;
        }
    }

    public static class LiveInfoBean implements Serializable {

        private static final long serialVersionUID = -4305713262148395467L;

        @SerializedName("cover")
        private String cover;

        @SerializedName("popularity")
        private String popularity;

        @SerializedName("title")
        private String title;

        public String getCover() {
            return cover;
        }

        public String getPopularity() {
            return popularity;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * 推荐的服务
     */
    public static class ServiceBean implements Serializable {

        /**
         * This nested type is also the element type of SystemServiceMsg.services, so changing its
         * fields or this id affects both payloads.
         */
        private static final long serialVersionUID = -5731948650204170993L;

        @SerializedName("id")
        private String id;

        @SerializedName("service_name")
        private String serviceName;

        @SerializedName("price")
        private String price;

        public String getId() {
            return id;
        }

        public String getServiceName() {
            return serviceName;
        }

        public String getPrice() {
            return price;
        }
    }
}
