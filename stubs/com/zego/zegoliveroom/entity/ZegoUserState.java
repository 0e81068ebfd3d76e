// Stand-in for the Zego live-room SDK (not served): a user joining (updateFlag 1) or leaving (2) a room.
package com.zego.zegoliveroom.entity;

public class ZegoUserState {
    public String userID;
    public String userName;
    public int updateFlag;
    public int roomRole;
}
