// Stand-in for the Zego live-room SDK (not served): a message sent to a big room.
package com.zego.zegoliveroom.entity;

public class ZegoBigRoomMessage {
    public String fromUserID;
    public String fromUserName;
    public String messageID;
    public String content;
    public int messageType;
    public int messageCategory;
    public int roleType;
}
