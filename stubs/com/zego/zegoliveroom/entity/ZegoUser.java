// Stand-in for the Zego live-room SDK (not served): a user to send a command to.
package com.zego.zegoliveroom.entity;

public class ZegoUser {
    public String userID;
    public String userName;
}
