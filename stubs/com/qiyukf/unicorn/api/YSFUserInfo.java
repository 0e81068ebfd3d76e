// Stand-in for Qiyu Unicorn's YSFUserInfo (not served): who the chat user is.
package com.qiyukf.unicorn.api;

public class YSFUserInfo {
    public String userId;
    public String data;
}
