/*
 * Image variant of the chat message: to the shared SendMsgModel fields it adds an ImageMsg body
 * read from the key img and a flat image address read from img_url.
 */
package com.lanvovo.dashi.answer.chat.model.response;

import com.google.gson.annotations.SerializedName;
import com.lanvovo.dashi.answer.chat.model.response.msg.ImageMsg;

/**
 * 描述：WSS响应图片消息
 * <p>
 */
public class SendImgMsgModel extends SendMsgModel {

    /**
     * 序列化ID
     */
    private static final long serialVersionUID = -7109657602958275886L;

    /**
     * With no SerializedName, Gson reads this from the key matching the field name, img.
     */
    private ImageMsg img;

    @SerializedName("img_url")
    private String imgUrl;

    /**
     * @return 图片消息体
     */
    public ImageMsg getImg() {
        return img;
    }

    /**
     * 图片地址
     *
     * @return
     */
    public String getImgUrl() {
        return imgUrl;
    }

    public void setImg(ImageMsg img) {
        this.img = img;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
