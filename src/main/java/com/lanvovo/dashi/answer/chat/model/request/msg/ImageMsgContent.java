/*
 * Builds the content of an image chat message. Every instance gets the IMAGE code from MsgTypeEnum
 * as its msg_type, which tells it apart from the other BaseMsgContent kinds. Gson writes the
 * image, thumb, format, width and height keys, and by its default it leaves out any field that is
 * null.
 */
package com.lanvovo.dashi.answer.chat.model.request.msg;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvovo.dashi.answer.chat.enums.MsgTypeEnum;

/**
 * An image message's content: the uploaded image, its thumbnail, format and size.
 */
public class ImageMsgContent extends BaseMsgContent {

    private static final long serialVersionUID = 1L;

    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("thumb")
    @Expose
    private String thumb;
    @SerializedName("format")
    @Expose
    private String format;
    @SerializedName("width")
    @Expose
    private Integer width;
    @SerializedName("height")
    @Expose
    private Integer height;

    /**
     * Only the image is known here, so thumb, format, width and height stay null.
     */
    public ImageMsgContent(String image) {
        this(image, null, null, null, null);
    }

    public ImageMsgContent(String image, String thumb, String format, Integer width, Integer height) {
        msgType = MsgTypeEnum.IMAGE.getCode();
        this.image = image;
        this.thumb = thumb;
        this.format = format;
        this.width = width;
        this.height = height;
    }

    public String getImage() {
        return image;
    }
}
