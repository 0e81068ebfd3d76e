/*
 * An update to a user's decorations: chat bubble images for each platform, a frame image, and a
 * bubble decoration model whose type comes from the login model package.
 */
package com.lanvovo.dashi.livestream.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class IMPbFrameUpdateModel extends IIMBaseModel implements Serializable {

    /**
     * Gson matches the key exactly as written, so the JSON must use this spelling for the field to
     * be filled.
     */
    @SerializedName("bubbles_imagei_o_s")
    private String bubblesImageiOS;
    @SerializedName("bubbles_image_android")
    private String bubblesImageAndroid;
    @SerializedName("frame_image")
    private String frameImage;
    @SerializedName("bubbles_decoratived")
    private com.lanvovo.dashi.service.login.model.BubblesDecorativedModel bubblesDecoratived;

    public String getBubblesImageiOS() {
        return bubblesImageiOS;
    }

    public String getBubblesImageAndroid() {
        return bubblesImageAndroid;
    }

    public String getFrameImage() {
        return frameImage;
    }

    public com.lanvovo.dashi.service.login.model.BubblesDecorativedModel getBubblesDecoratived() {
        return bubblesDecoratived;
    }

}
