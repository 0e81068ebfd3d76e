/*
 * Read-only Gson model of a user's display decoration. It holds the frame image, two bubble image
 * strings and a nested BubblesDecorativedModel. It also has nickname, avatar, an int mystery-card
 * flag and an enter SVGA URL.
 */
package com.lanvovo.dashi.service.login.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class UserFrameImageModel implements Serializable {

    @SerializedName("frame_image")
    private String frameImage;
    /**
     * The nested JSON object is parsed into BubblesDecorativedModel, and the field is null when
     * the key is absent.
     */
    @SerializedName("bubbles_decoratived")
    private BubblesDecorativedModel bubblesDecoratived;
    /**
     * android_bubbles_image and bubbles_image are separate keys kept in separate fields, and
     * nothing here picks one over the other.
     */
    @SerializedName("android_bubbles_image")
    private String androidBubblesImage;
    @SerializedName("bubbles_image")
    private String bubblesImage;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("avatar")
    private String avatar;
    /**
     * This is an int rather than a boolean, and it reads 0 when the key is missing.
     */
    @SerializedName("is_mystery_card")
    private int isMysteryCard;
    @SerializedName("enter_svga_url")
    private String enterSvgaUrl;

    public String getFrameImage() {
        return frameImage;
    }

    public BubblesDecorativedModel getBubblesDecoratived() {
        return bubblesDecoratived;
    }

    public String getAndroidBubblesImage() {
        return androidBubblesImage;
    }

    public String getBubblesImage() {
        return bubblesImage;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getIsMysteryCard() {
        return isMysteryCard;
    }

    public String getEnterSvgaUrl() {
        return enterSvgaUrl;
    }

}
