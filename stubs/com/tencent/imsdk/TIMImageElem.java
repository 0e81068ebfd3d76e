// Stand-in for the Tencent IM SDK (not served): an image element; the three sizes all point at the local file.
package com.tencent.imsdk;

import android.graphics.BitmapFactory;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class TIMImageElem extends TIMElem {
    private String path;
    private int level;
    private final String uuid = UUID.randomUUID().toString();

    public TIMImageElem() {
        type = TIMElemType.Image;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Every size is the local file at full size, whatever the level; the real SDK serves
     * scaled-down Thumb and Large copies.
     */
    public List<TIMImage> getImageList() {
        List<TIMImage> list = new ArrayList<>();
        if (path == null) {
            return list;
        }
        File file = new File(path);
        String url = file.toURI().toString();
        int width = 0;
        int height = 0;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        width = Math.max(options.outWidth, 0);
        height = Math.max(options.outHeight, 0);
        for (TIMImageType imageType : TIMImageType.values()) {
            list.add(new TIMImage(imageType, uuid + "_" + imageType.name(), url, file.length(), width, height));
        }
        return list;
    }
}
