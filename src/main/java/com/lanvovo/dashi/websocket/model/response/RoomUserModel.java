package com.lanvovo.dashi.websocket.model.response;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

// GENERATED
public class RoomUserModel implements Serializable {



    public static class LiveRoleType implements Serializable {


    }




    public static class LiveRoleType implements Serializable {


    }

    public static class CouponModel implements Serializable {


    }
}
