package com.talvavan.lingjidashi.base.lib.view.share;

import android.app.Activity;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

import mmc.image.ImageLoader;

/**
 * Shares a WeChat mini program card to a WeChat chat. The cover is loaded from its address first;
 * if it can't be loaded the card goes without one. WeChat falls back to webpageUrl where the mini
 * program can't open.
 */
public final class MiniProgramShare {

    /** WeChat limits a mini program cover to 128 KB. */
    private static final int MAX_THUMB_BYTES = 128 * 1024;

    private MiniProgramShare() {
    }

    public static void shareMiniProgram(Activity activity, String userName, String path, String webpageUrl,
                                        String title, String description, String imageUrl) {
        ImageLoader.getInstance().loadBitmap(activity, imageUrl, bitmap -> {
            WXMiniProgramObject miniProgram = new WXMiniProgramObject();
            miniProgram.webpageUrl = webpageUrl;
            miniProgram.userName = userName;
            miniProgram.path = path;
            miniProgram.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;

            WXMediaMessage message = new WXMediaMessage(miniProgram);
            message.title = title;
            message.description = description;
            if (bitmap != null) {
                message.thumbData = compress(bitmap);
            }

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = "miniProgram" + System.currentTimeMillis();
            req.message = message;
            req.scene = SendMessageToWX.Req.WXSceneSession;
            IWXAPI api = WXAPIFactory.createWXAPI(activity, "WECHAT_APP_ID");
            api.sendReq(req);
        });
    }

    /** JPEG, lowering the quality until it fits WeChat's limit. */
    private static byte[] compress(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        do {
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            quality -= 10;
        } while (out.size() > MAX_THUMB_BYTES && quality > 10);
        return out.toByteArray();
    }
}
