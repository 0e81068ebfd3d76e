// Stand-in for the Zego live-room SDK (not served): a message sent to the room.
package com.zego.zegoliveroom.entity;

public class ZegoRoomMessage {
    public String fromUserID;
    public String fromUserName;
    public long messageID;
    public String content;
    public int messageType;
    public int messagePriority;
    public int messageCategory;
    public int roleType;
}
