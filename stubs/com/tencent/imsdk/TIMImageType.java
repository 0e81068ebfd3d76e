// Stand-in for the Tencent IM SDK (not served): the size of an image.
package com.tencent.imsdk;

public enum TIMImageType {
    Original,
    Thumb,
    Large
}
