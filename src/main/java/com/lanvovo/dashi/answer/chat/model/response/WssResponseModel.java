/*
 * Envelope around every socket response: type names the business kind, code and msg give the
 * result, time and date_time give the server clock, and data holds the typed payload T. One
 * envelope class thus carries any of the message models. Gson can fill data with a concrete type
 * only when parsing is given the full generic type; otherwise erasure leaves it as Gson's default
 * maps and lists.
 */
package com.lanvovo.dashi.answer.chat.model.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 描述：WSS响应数据
 * <p>
 */
public class WssResponseModel<T> implements Serializable {

    /**
     * 序列化ID
     */
    private static final long serialVersionUID = 5382521170980030619L;

    private String type;

    /**
     * Kept as a string, so comparisons against result codes must use string values.
     */
    private String code;

    private String msg;

    /**
     * 服务器当前时间
     */
    private long time;

    @SerializedName("date_time")
    private String dateTime;

    /**
     * Stays null when the response has no data key.
     */
    private T data;

    /**
     * The tag of the message a warning is about (an image still uploading), when it has one.
     */
    @SerializedName("msg_tag")
    private String msgTag;

    /**
     * Only parsing fills this, as it has no setter; null when msg_tag is absent.
     */
    public String getMsgTag() {
        return msgTag;
    }

    /**
     * 业务类型,同聊天消息中的type类型
     *
     * @return type值
     */
    public String getType() {
        return type;
    }

    /**
     * 响应码
     *
     * @return 响应码
     */
    public String getCode() {
        return code;
    }

    /**
     * 业务数据
     *
     * @return 业务数据
     */
    public T getData() {
        return data;
    }

    /**
     * @return 服务器时间字符串
     */
    public String getDateTime() {
        return dateTime;
    }

    /**
     * @return 提示信息
     */
    public String getMsg() {
        return msg;
    }

    /**
     * @return 服务器时间
     */
    public long getTime() {
        return time;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "WssResponse{" + "type='" + type + '\'' +
                ", code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", time='" + time + '\'' +
                ", dateTime='" + dateTime + '\'' +
                ", data=" + data +
                '}';
    }

}
